/*
 * Checks the two storage layers and the HTTP API client. Values written by one APPPreferences
 * instance are read back by a second instance on the same context, and clear on either empties
 * what both see. SessionHandler is checked for string, boolean and int values, for removing one
 * key and for removing all. The API tests run each APIInterface call through
 * RetrofitHandler.executeRetrofit against the test's server. Each reply must arrive on the main
 * looper at the right callback of a Reply recorder. Failure paths cover a refused login, a stopped
 * server and a socket that answers with text that is not HTTP.
 */
package com.zalrivik.onetwoonedrycleanersdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.zalrivik.onetwoonedrycleanersdriver.Helper.SessionHandler;
import com.zalrivik.onetwoonedrycleanersdriver.Model.DAOBase;
import com.zalrivik.onetwoonedrycleanersdriver.Model.DAOChatDetail;
import com.zalrivik.onetwoonedrycleanersdriver.Model.DAOLogin;
import com.zalrivik.onetwoonedrycleanersdriver.Model.DAONotifications;
import com.zalrivik.onetwoonedrycleanersdriver.Model.DAOOrderDetails;
import com.zalrivik.onetwoonedrycleanersdriver.Model.DAOUpdatedOrderList;
import com.zalrivik.onetwoonedrycleanersdriver.Model.DAOUserInfo;
import com.zalrivik.onetwoonedrycleanersdriver.SessionManager.APPPreferences;
import com.zalrivik.onetwoonedrycleanersdriver.Webservice.APIInterface;
import com.zalrivik.onetwoonedrycleanersdriver.Webservice.ApiClient;
import com.zalrivik.onetwoonedrycleanersdriver.Webservice.RetrofitHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ProtocolException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import retrofit2.Call;

/**
 * J15 session storage, J16 API client.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionAndApiTest extends AppTestBase {

    @Test
    public void theSessionOutlivesItsReaderAndLogoutClearsIt() {
        Context app = RuntimeEnvironment.getApplication();
        DAOUserInfo driver = new DAOUserInfo();
        driver.setUserId("7");
        driver.setDriver_login_id("9001");
        APPPreferences preferences = new APPPreferences(app);
        preferences.putUserInfo(driver);
        preferences.setUserLoggedIn(true);
        preferences.setDriverStatus("0");
        preferences.setNotificationSubscriptionList(Arrays.asList("drivers", "driver-7"));

        // A second instance reads what the first wrote, so the values outlive the instance that
        // stored them.
        APPPreferences later = new APPPreferences(app);
        assertEquals("9001", later.getUserInfo().getDriver_login_id());
        assertTrue(later.isUserLoggedIn());
        assertEquals("0", later.getDriverStatus());
        assertEquals(Arrays.asList("drivers", "driver-7"), later.getNotificationSubscriptionList());
        // After clear, the values read back are null user info, a false login flag, an empty
        // driver status and a null subscription list.
        later.clear();
        assertNull(preferences.getUserInfo());
        assertFalse(preferences.isUserLoggedIn());
        assertEquals("", preferences.getDriverStatus());
        assertNull(preferences.getNotificationSubscriptionList());

        // SessionHandler gives "" for a missing string, false for a missing boolean and 0 for a
        // missing int, as the checks after remove and removeAll show.
        SessionHandler session = SessionHandler.getInstance();
        session.save(app, "DRIVER_ID", "7");
        assertTrue(session.saveBoolean(app, "ON_DUTY", true));
        session.saveInt(app, "PAGE", 2);
        assertEquals("7", session.get(app, "DRIVER_ID"));
        assertTrue(session.getBoolean(app, "ON_DUTY"));
        assertEquals(2, session.getInt(app, "PAGE"));
        session.remove(app, "DRIVER_ID");
        assertEquals("", session.get(app, "DRIVER_ID"));
        session.removeAll(app);
        assertFalse(session.getBoolean(app, "ON_DUTY"));
        assertEquals(0, session.getInt(app, "PAGE"));
    }

    /**
     * Records how RetrofitHandler hands back one call.
     */
    private static class Reply implements RetrofitHandler.RetrofitResHandler<Object> {
        /**
         * Stays null until any handler runs, which is the condition call waits on.
         */
        String callback;
        Object body;
        /**
         * Compares the current looper with the main looper at the moment the callback runs.
         */
        boolean onMainThread;

        private void record(String callback, Object body) {
            this.callback = callback;
            this.body = body;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onSuccess(Object responseModel, boolean isLoadMore, String responseType) {
            record("success", responseModel);
        }

        @Override
        public void onResponseFailure(Object responseModel, boolean isLoadMore, String responseType) {
            record("response failure", responseModel);
        }

        @Override
        public void onRequestFailure(Object responseModel, boolean isLoadMore, String responseType) {
            record("request failure", responseModel);
        }
    }

    /**
     * Runs one call through RetrofitHandler and waits until a callback has recorded. It then
     * asserts which callback ran and that it ran on the main thread. A DAOBase body must also
     * carry response code "1". The body comes back cast to the call's type, so a request failure
     * returns its exception object.
     */
    @SuppressWarnings("unchecked")
    private static <T> T call(Call<T> call, String expected) {
        Reply reply = new Reply();
        RetrofitHandler.executeRetrofit(RuntimeEnvironment.getApplication(), call, "TAG", reply, false);
        waitFor(() -> reply.callback != null);
        assertEquals(expected, reply.callback);
        assertTrue(reply.onMainThread);
        if (reply.body instanceof DAOBase) {
            assertEquals("1", ((DAOBase) reply.body).getResponse().getResponse_code());
        }
        return (T) reply.body;
    }

    /**
     * Arguments come as key, value pairs, so their count must be even. The api_key field is added
     * after them, and it replaces any api_key passed in.
     */
    private static HashMap<String, String> form(String... pairs) {
        HashMap<String, String> form = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            form.put(pairs[i], pairs[i + 1]);
        }
        form.put("api_key", "YOUR_API_KEY");
        return form;
    }

    @Test
    public void everyCallReachesTheServerAndParsesIntoItsModel() {
        APIInterface api = ApiClient.getClient().create(APIInterface.class);
        DAOLogin login = call(api.login(form("email", DRIVER_EMAIL, "password", DRIVER_PASSWORD)), "success");
        assertEquals("Sam Carter", login.getData().getDriver_info().getName());
        DAOUpdatedOrderList list = call(api.orderList(form("driver_id", "7", "order_type", "0", "list_type", "0", "page", "1", "limit", "10")), "success");
        assertEquals("09:00 - 11:00", list.getData().getOrder_list().get(0).getTime_slot());
        DAOOrderDetails details = call(api.orderDetails(form("driver_id", "7", "list_id", "201")), "success");
        assertEquals("Omar Ali", details.getData().getOrder_details().getAddress().getContact_name());
        call(api.updateOrderStatus(form("driver_id", "7", "list_id", "201", "status", "3")), "success");
        call(api.driverStatus(form("driver_id", "7", "status", "1")), "success");
        DAOChatDetail chat = call(api.postChatDetail("7", "3", "YOUR_API_KEY", "desc", "2"), "success");
        assertEquals(2, chat.getData().getChatDetails().size());
        call(api.postSendChat("7", "3", "YOUR_API_KEY", "Hello"), "success");
        call(api.tracking_status_update("7", "1004", "YOUR_API_KEY", "53.7997", "-1.5492"), "success");
        // The tracking call's login ID, latitude and longitude are expected back from the server
        // joined by commas for driver "7".
        assertEquals("1004,53.7997,-1.5492", server.getPosition("7"));
        DAONotifications interests = call(api.subscribeNotification(form("driver_id", "7")), "success");
        // The interests are compared as sets, so their order in the reply does not matter.
        assertEquals(new HashSet<>(Arrays.asList("drivers", "driver-7")), interests.getData().getNotification_interest_list());
        // Logout sends the driver_login_id taken from the login reply above.
        call(api.logout(form("driver_id", "7", "driver_login_id", login.getData().getDriver_login_id())), "success");
    }

    @Test
    public void refusedRepliesAndUnreachableServersReachTheirFailureHandlers() throws IOException {
        APIInterface api = ApiClient.getClient().create(APIInterface.class);
        // A login with an empty form reaches the response-failure handler with a null body.
        assertNull(call(api.login(new HashMap<>()), "response failure"));
        // With the server stopped, the next login cannot connect, and the ConnectException reaches
        // onRequestFailure as the body.
        server.stop();
        Object failure = call(api.login(form("email", DRIVER_EMAIL, "password", DRIVER_PASSWORD)), "request failure");
        assertTrue(failure instanceof ConnectException);

        // So does a server whose reply is not HTTP.
        try (ServerSocket garbled = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket client = garbled.accept()) {
                    // The first connection gets one line and a blank line, which no HTTP status
                    // line matches, and is then closed. An IOException is rethrown unchecked
                    // because a Runnable cannot throw checked exceptions.
                    client.getOutputStream().write("garbled\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }).start();
            // The client is created again after the property is set, and its login must fail with
            // a ProtocolException rather than a connection error.
            System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + garbled.getLocalPort() + "/");
            failure = call(ApiClient.getClient().create(APIInterface.class).login(form("email", DRIVER_EMAIL)), "request failure");
            assertTrue(failure instanceof ProtocolException);
        }
    }
}

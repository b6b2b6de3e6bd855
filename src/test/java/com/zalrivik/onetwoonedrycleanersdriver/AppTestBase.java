package com.zalrivik.onetwoonedrycleanersdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrivik.onetwoonedrycleanersdriver.Activity.HomeActivity;
import com.zalrivik.onetwoonedrycleanersdriver.Activity.LoginActivity;
import com.zalrivik.onetwoonedrycleanersdriver.Webservice.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.ApiServer;

/**
 * Runs each test against a fresh stand-in server (stubs/) on a free port of this machine, to
 * which ApiClient's setting points the app.
 */
public abstract class AppTestBase {

    protected static final String DRIVER_EMAIL = "sam.carter@example.com";
    protected static final String DRIVER_PASSWORD = "cleaners7";

    protected ApiServer server;

    /**
     * Robolectric leaves the manifest's content providers out; they are installed as Android does.
     */
    @Before
    @SuppressWarnings("unchecked")
    public void installProviders() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(provider.name), provider.authority);
        }
    }

    @Before
    public void startServer() throws Exception {
        server = new ApiServer(new File("stubs/seed.json"), 0);
        server.start();
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
    }

    /**
     * Runs the main looper until the condition holds, while replies come in from the server.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The activity that the given one starts next, waiting for it.
     */
    protected static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * The rows of the visible order list, once the server's reply has filled it.
     */
    protected static RecyclerView orderRows(Activity activity) {
        RecyclerView rows = activity.findViewById(R.id.fragment_today_pickup_RCV);
        waitFor(() -> rows.getAdapter() != null && rows.findViewHolderForAdapterPosition(0) != null);
        return rows;
    }

    /**
     * Taps a tab of the home screen and returns its order rows.
     */
    protected static RecyclerView showTab(HomeActivity home, int tab, Class<?> fragment) {
        home.findViewById(tab).performClick();
        waitFor(() -> fragment.isInstance(home.getVisibleFragment()));
        return orderRows(home);
    }

    protected static View row(RecyclerView rows, int position) {
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The asset that the view's typeface was made from.
     */
    protected static String fontOf(TextView view) {
        return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
    }

    /**
     * Signs in on the login screen as a driver does and opens the home screen it starts.
     */
    protected static HomeActivity logIn(String email, String password) {
        return homeAfterLogIn(email, password).setup().get();
    }

    protected static ActivityController<HomeActivity> homeAfterLogIn(String email, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((TextView) login.findViewById(R.id.etEmailAddress)).setText(email);
        ((TextView) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btn_signin_auth).performClick();
        Intent home = nextStarted(login);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, home);
    }
}

/*
 * Opens the pickup and delivery order-details screens for orders served by ApiServer, after a
 * driver has logged in before each test. It checks the header, address, contact card and item rows
 * that are shown. It also checks the map and dial intents, and completing an order through the
 * status toggle. Other cases cover orders the server refuses or does not know, and orders without
 * a contact number. One test rewrites the seed data and restarts the server, updating ApiClient's
 * base-URL property so the screens reach the new instance.
 */
package com.zalrivik.onetwoonedrycleanersdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.zalrivik.onetwoonedrycleanersdriver.Fragments.LDDeliveryOrderDetails;
import com.zalrivik.onetwoonedrycleanersdriver.Fragments.LDOrderDetails;
import com.zalrivik.onetwoonedrycleanersdriver.Webservice.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import standin.ApiServer;

/**
 * J7 pickup order details, J8 delivery order details.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest extends AppTestBase {

    /**
     * Runs before each test because the details screens load their orders from the server as the
     * logged-in driver.
     */
    @Before
    public void logInFirst() {
        logIn(DRIVER_EMAIL, DRIVER_PASSWORD);
    }

    /**
     * Starts the given screen with the order id in the LIST_ID extra. The order arrives in the
     * background, so it waits until the item list has an adapter and a bound first row before
     * returning the running activity.
     */
    private static <T extends Activity> T open(Class<T> screen, String listId) {
        T details = Robolectric.buildActivity(screen, new Intent().putExtra("LIST_ID", listId)).setup().get();
        RecyclerView items = details.findViewById(R.id.layout_order_details_RCV);
        waitFor(() -> items.getAdapter() != null && items.findViewHolderForAdapterPosition(0) != null);
        return details;
    }

    @Test
    public void pickupDetailsShowTheOrderAndCompleteIt() {
        // Order "101" is shown with order number 1001; the list id in the extra and the number on
        // screen are different values.
        LDOrderDetails details = open(LDOrderDetails.class, "101");
        View screen = details.getWindow().getDecorView();
        assertEquals(details.getString(R.string.label_pickup_details), text(screen, R.id.layout_order_details_header_TXT));
        assertEquals(details.getString(R.string.label_order_id) + " 1001", text(screen, R.id.layout_inflate_order_list_item_order_id_TXT));
        assertEquals("LS1 4AB", text(screen, R.id.layout_inflate_order_list_item_postal_code_TXT));
        assertEquals("Priya Shah", text(screen, R.id.layout_order_details_address_name_TXT));
        // The address lines are joined with a comma and a newline.
        assertEquals("12 High Street,\n Leeds,\n West Yorkshire", text(screen, R.id.layout_order_details_address_address_TXT));
        assertEquals("07700 900201", text(screen, R.id.layout_order_details_contact_number_TXT));
        RecyclerView items = details.findViewById(R.id.layout_order_details_RCV);
        // The item list mixes category headers with the item rows under them: position 0 is the
        // "Dry Cleaning" header, position 2 is "Coat" with a count of 1, and position 3 starts
        // "Laundry", giving five rows in all.
        assertEquals(5, items.getAdapter().getItemCount());
        assertEquals("Dry Cleaning", text(items.findViewHolderForAdapterPosition(0).itemView, R.id.layout_inflate_order_list_collection_main_category_TXT));
        View coat = items.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Coat", text(coat, R.id.layout_inflate_order_list_collection_sub_category_TXT));
        assertEquals("1", text(coat, R.id.layout_inflate_order_list_collection_sub_category_total_TXT));
        assertEquals("Laundry", text(items.findViewHolderForAdapterPosition(3).itemView, R.id.layout_inflate_order_list_collection_main_category_TXT));

        details.findViewById(R.id.img_map).performClick();
        Intent map = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The map query is "q=an+" followed by the same address lines, joined with ", " instead of
        // line breaks.
        assertEquals("q=an+12 High Street, Leeds, West Yorkshire", map.getData().getSchemeSpecificPart());
        details.findViewById(R.id.layout_order_details_contact_client_RLY).performClick();
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the number exactly as it is displayed, spaces included.
        assertEquals("07700 900201", dial.getData().getSchemeSpecificPart());

        // Switching the status toggle completes the order on the server, and the screen then
        // closes itself.
        details.findViewById(R.id.fragment_profile_driver_status_TGBTN).performClick();
        waitFor(details::isFinishing);
        // Reopened, the completed order keeps its toggle on and only toasts for the map.
        LDOrderDetails completed = open(LDOrderDetails.class, "101");
        ToggleButton toggle = completed.findViewById(R.id.fragment_profile_driver_status_TGBTN);
        assertTrue(toggle.isChecked());
        // Once the order is completed, the toggle stays on and can no longer be clicked, so the
        // order cannot be completed twice.
        assertFalse(toggle.isClickable());
        completed.findViewById(R.id.img_map).performClick();
        assertEquals(completed.getString(R.string.label_completed), ShadowToast.getTextOfLatestToast());
        completed.findViewById(R.id.layout_order_details_header_back_IMG).performClick();
        assertTrue(completed.isFinishing());
    }

    @Test
    public void anOrderWithoutNumberHidesTheContactCardAndAlertsOnContact() {
        // Order "103" has no contact number, so its contact card is hidden and tapping contact
        // opens an alert instead of the dialler.
        LDOrderDetails details = open(LDOrderDetails.class, "103");
        assertEquals(View.GONE, details.findViewById(R.id.layout_order_details_contact_number_CLY).getVisibility());
        details.findViewById(R.id.layout_order_details_contact_client_RLY).performClick();
        assertEquals(details.getString(R.string.label_no_contact_number),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /**
     * Without its details the screen starts no navigation and alerts that there is no number.
     */
    private static void tapMapAndContact(Activity details, int contact) {
        // Both taps happen before the check, so the single assertNull covers the map tap as well
        // as the contact tap.
        details.findViewById(R.id.img_map).performClick();
        details.findViewById(contact).performClick();
        assertNull(shadowOf(details).getNextStartedActivity());
        assertEquals(details.getString(R.string.label_no_contact_number),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aRefusedStatusUpdateUnchecksTheToggleAndShowsTheServersMessage() {
        // The server does not know "999", so no item row would ever bind; the screen is built
        // directly instead of through open(), and the test waits only for the loading dialog to
        // close.
        LDOrderDetails details = Robolectric.buildActivity(LDOrderDetails.class, new Intent().putExtra("LIST_ID", "999")).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        tapMapAndContact(details, R.id.layout_order_details_contact_client_RLY);
        // The delivery screen started with no LIST_ID extra at all must behave the same way, using
        // its own contact view id.
        tapMapAndContact(Robolectric.setupActivity(LDDeliveryOrderDetails.class), R.id.layout_delivery_order_details_contact_client_RLY);
        ToggleButton toggle = details.findViewById(R.id.fragment_profile_driver_status_TGBTN);
        toggle.performClick();
        // A refused update turns the toggle back off and shows the server's message, and the
        // screen stays open.
        waitFor(() -> !toggle.isChecked());
        assertEquals("Order not found", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(details.isFinishing());
    }

    @Test
    public void ordersWithoutAContactNumberStillShowTheirItems() throws Exception {
        // Loads the seed data, removes contact_number from every order's address and writes the
        // result to a temporary file for a fresh server.
        JsonObject seed = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/seed.json")), StandardCharsets.UTF_8), JsonObject.class);
        seed.getAsJsonArray("orders").forEach(order -> order.getAsJsonObject().getAsJsonObject("address").remove("contact_number"));
        File withoutNumbers = File.createTempFile("seed", ".json");
        Files.write(withoutNumbers.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        // The running server is stopped and replaced, and the base-URL system property is pointed
        // at the new one so that later ApiClient requests reach the rewritten data.
        server.stop();
        server = new ApiServer(withoutNumbers, 0);
        server.start();
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.getBaseUrl());

        // Both a pickup and a delivery screen must hide the contact card while still showing the
        // order-status description.
        for (Activity details : new Activity[]{open(LDOrderDetails.class, "101"), open(LDDeliveryOrderDetails.class, "201")}) {
            assertEquals(View.GONE, details.findViewById(R.id.layout_order_details_contact_number_CLY).getVisibility());
            assertEquals(View.VISIBLE, details.findViewById(R.id.layout_order_details_order_status_desc_TXT).getVisibility());
        }
    }

    @Test
    public void deliveryDetailsShowTheOrderAndCompleteIt() {
        // List id "202" is order 1005, whose address has two lines, no contact number and two item
        // rows.
        LDDeliveryOrderDetails details = open(LDDeliveryOrderDetails.class, "202");
        View screen = details.getWindow().getDecorView();
        assertEquals(details.getString(R.string.label_delivery_details), text(screen, R.id.layout_order_details_header_TXT));
        assertEquals(details.getString(R.string.label_order_id) + " 1005", text(screen, R.id.layout_inflate_order_list_item_order_id_TXT));
        assertEquals("3 Station Road,\n Horsforth", text(screen, R.id.layout_order_details_address_address_TXT));
        assertEquals(View.GONE, details.findViewById(R.id.layout_order_details_contact_number_CLY).getVisibility());
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.layout_order_details_RCV)).getAdapter().getItemCount());
        details.findViewById(R.id.layout_delivery_order_details_contact_client_RLY).performClick();
        assertEquals(details.getString(R.string.label_no_contact_number),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Completing the delivery closes its screen, just as the pickup screen does.
        details.findViewById(R.id.fragment_profile_driver_status_TGBTN).performClick();
        waitFor(details::isFinishing);
    }
}

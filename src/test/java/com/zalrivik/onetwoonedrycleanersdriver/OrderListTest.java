/*
 * Exercises the home screen's order lists for a logged-in driver: the pickup tab, the delivery tab
 * and starting an order. Rows alternate between time-slot headers and orders, and only the next
 * waiting order shows a Start button. Starting or completing an order changes what the next reload
 * shows. Refreshes are triggered by calling the SwipeRefreshLayout listener through reflection;
 * the tests cover a stopped server, a missing network, replies that arrive after their tab was
 * left, and a driver with no orders.
 */
package com.zalrivik.onetwoonedrycleanersdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalrivik.onetwoonedrycleanersdriver.Activity.HomeActivity;
import com.zalrivik.onetwoonedrycleanersdriver.Fragments.LDDeliveryOrderDetails;
import com.zalrivik.onetwoonedrycleanersdriver.Fragments.LDOrderDetails;
import com.zalrivik.onetwoonedrycleanersdriver.Fragments.LDTodaysDelivery;
import com.zalrivik.onetwoonedrycleanersdriver.Fragments.LDTodaysPickup;
import com.zalrivik.onetwoonedrycleanersdriver.Helper.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * J4 today's pickups, J5 today's deliveries, J6 start an order.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest extends AppTestBase {

    /**
     * View ids inside an order row that several tests read.
     */
    private static final int START = R.id.layout_inflate_order_list_item_start_BTN;
    private static final int ORDER_ID = R.id.layout_inflate_order_list_item_order_id_TXT;

    @Test
    public void pickupsShowTodaysSlotsWithTheNextOrderStartable() {
        HomeActivity home = logIn(DRIVER_EMAIL, DRIVER_PASSWORD);
        assertTrue(home.getVisibleFragment() instanceof LDTodaysPickup);
        RecyclerView rows = orderRows(home);
        // Five rows: a 09:00 - 11:00 header dated today, orders 1001 and 1002, a 13:00 - 15:00
        // header, then order 1003.
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals("09:00 - 11:00", text(row(rows, 0), R.id.layout_inflate_order_list_header_time_TXT));
        // The expected date is today formatted as yyyy-MM-dd and passed through the same
        // Utility.convertTime the header uses, so the test does not depend on the day it runs.
        assertEquals(Utility.getInstance().convertTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date())),
                text(row(rows, 0), R.id.layout_inflate_order_list_header_date_TXT));
        assertEquals("1001", text(row(rows, 1), ORDER_ID));
        // Of the waiting orders, only the next one (1001) can be started; 1003 has no Start
        // button.
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(START).getVisibility());
        assertEquals("1002", text(row(rows, 2), ORDER_ID));
        assertEquals("13:00 - 15:00", text(row(rows, 3), R.id.layout_inflate_order_list_header_time_TXT));
        assertEquals("1003", text(row(rows, 4), ORDER_ID));
        assertEquals(View.GONE, row(rows, 4).findViewById(START).getVisibility());
        assertEquals("2", text(home.findViewById(R.id.pickupCount), R.id.layout_home_pickup_count_TXT));

        // A tap on a waiting order that is not next only prompts.
        row(rows, 4).findViewById(R.id.layout_inflate_order_list_itme_CDV).performClick();
        assertEquals("Please complete the active order to Process this order!!",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A completed order opens its details.
        row(rows, 2).performClick();
        // Opening a completed order starts its details right away, so the started intent is read
        // directly. LIST_ID "102" is the list id, not the order number shown on the row.
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(LDOrderDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("102", details.getStringExtra("LIST_ID"));

        // Start: the server makes the order active and its details open.
        row(rows, 1).findViewById(START).performClick();
        // Start waits for the server to make the order active before opening the details, so
        // nextStarted is used here instead of reading the intent directly.
        details = nextStarted(home);
        assertEquals(LDOrderDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("101", details.getStringExtra("LIST_ID"));

        // Swipe refresh reloads: the started order is no longer startable.
        SwipeRefreshLayout swipe = home.findViewById(R.id.fragment_today_pickup_SWRL);
        // The refresh listener is read from SwipeRefreshLayout's private mListener field so a
        // reload can run without simulating a swipe gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null
                && row(rows, 1).findViewById(START).getVisibility() == View.GONE);
        // After the reload the pickup badge drops from 2 to 1, since the started order no longer
        // counts as waiting.
        assertEquals("1", text(home.findViewById(R.id.pickupCount), R.id.layout_home_pickup_count_TXT));
    }

    @Test
    public void deliveriesShowTheActiveOrderFirstAndOpenDeliveryDetails() {
        HomeActivity home = logIn(DRIVER_EMAIL, DRIVER_PASSWORD);
        orderRows(home);
        RecyclerView rows = showTab(home, R.id.layout_home_delivery_RLY, LDTodaysDelivery.class);
        // The delivery list has one slot header followed by order 1004. That order is the active
        // one, so it has no Start button.
        assertEquals("15:00 - 17:00", text(row(rows, 0), R.id.layout_inflate_order_list_header_time_TXT));
        assertEquals("1004", text(row(rows, 1), ORDER_ID));
        assertEquals(View.GONE, row(rows, 1).findViewById(START).getVisibility());
        assertEquals("1", text(home.findViewById(R.id.deliveryCount), R.id.layout_home_delivery_count_TXT));

        row(rows, 1).performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(LDDeliveryOrderDetails.class.getName(), details.getComponent().getClassName());
        // A delivery row opens the delivery details screen rather than the pickup one, carrying
        // list id "201".
        assertEquals("201", details.getStringExtra("LIST_ID"));

        // Completing the active delivery on its screen makes the next one startable.
        LDDeliveryOrderDetails screen = Robolectric.buildActivity(LDDeliveryOrderDetails.class, details).setup().get();
        waitFor(() -> text(screen.getWindow().getDecorView(), ORDER_ID).endsWith("1004"));
        screen.findViewById(R.id.fragment_profile_driver_status_TGBTN).performClick();
        waitFor(screen::isFinishing);
        // Leaving the delivery tab and coming back reloads it; order 1005 then heads the list and
        // can be started, opening list id "202".
        showTab(home, R.id.layout_home_pickup_RLY, LDTodaysPickup.class);
        RecyclerView reloaded = showTab(home, R.id.layout_home_delivery_RLY, LDTodaysDelivery.class);
        assertEquals("1005", text(row(reloaded, 1), ORDER_ID));
        row(reloaded, 1).findViewById(START).performClick();
        details = nextStarted(home);
        assertEquals(LDDeliveryOrderDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("202", details.getStringExtra("LIST_ID"));
    }

    /**
     * Swipes the visible list and waits for its spinner to stop.
     */
    private static void swipe(HomeActivity home) {
        // The same view id is looked up whichever tab is showing.
        SwipeRefreshLayout swipe = home.findViewById(R.id.fragment_today_pickup_SWRL);
        // The spinner is turned on first, so the wait proves that the listener's own reply
        // handling turns it off.
        swipe.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        waitFor(() -> !swipe.isRefreshing());
    }

    @Test
    public void aSwipeThatFailsOrFindsNoNetworkStopsItsSpinner() {
        HomeActivity home = logIn(DRIVER_EMAIL, DRIVER_PASSWORD);
        orderRows(home);
        showTab(home, R.id.layout_home_delivery_RLY, LDTodaysDelivery.class);
        // With the server stopped, the first swipe fails over the network. With no active network,
        // the second swipe fails early with the no-internet alert. The network is then restored
        // for the next tab.
        server.stop();
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        for (int tab : new int[]{R.id.layout_home_delivery_RLY, R.id.layout_home_pickup_RLY}) {
            home.findViewById(tab).performClick();
            // Runs the main looper until it is idle so the tab's fragment transaction is done
            // before the swipe.
            shadowOf(Looper.getMainLooper()).idle();
            swipe(home);
            shadowOf(connectivity).setActiveNetworkInfo(null);
            swipe(home);
            assertEquals(home.getString(R.string.no_internet_connection),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            shadowOf(connectivity).setActiveNetworkInfo(network);
        }
    }

    @Test
    public void aListReplyThatComesAfterItsTabWasLeftIsPassedOver() {
        HomeActivity home = logIn(DRIVER_EMAIL, DRIVER_PASSWORD);
        orderRows(home);
        // The tabs are switched without waiting for any list replies, so replies for tabs already
        // left arrive after their fragment is gone.
        for (int tab : new int[]{R.id.layout_home_delivery_RLY, R.id.layout_home_pickup_RLY, R.id.layout_home_delivery_RLY}) {
            home.findViewById(tab).performClick();
            home.getSupportFragmentManager().executePendingTransactions();
        }
        // The delivery list still shows 1004 at its first order row, so the late replies did not
        // overwrite it or crash the screen.
        assertEquals("1004", text(row(orderRows(home), 1), ORDER_ID));
    }

    @Test
    public void aDriverWithoutOrdersSeesTheEmptyPanel() {
        // This login belongs to a driver with no orders, so the empty panel appears while the list
        // and the driver-unavailable panel stay hidden.
        HomeActivity home = logIn("alex.morgan@example.com", "cleaners8");
        View noOrders = home.findViewById(R.id.fragment_today_pickup_no_orders_RLY);
        waitFor(() -> noOrders.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.fragment_today_pickup_RCV).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.fragment_today_pickup_driver_unavailable_RLY).getVisibility());
    }
}

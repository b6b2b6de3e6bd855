/*
 * Drives the home screen after a driver logs in, in one long scenario. It checks the tab
 * highlighting and count badges as the pickup, delivery and settings tabs are chosen, and that the
 * driver's push-notification interests are registered. It also checks that a hidden footer comes
 * back after the screen is paused and resumed, and that Back must be pressed twice to leave. The
 * controller from homeAfterLogIn is kept so the same activity can be paused and resumed partway
 * through.
 */
package com.zalrivik.onetwoonedrycleanersdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.pusher.pushnotifications.PushNotifications;
import com.zalrivik.onetwoonedrycleanersdriver.Activity.HomeActivity;
import com.zalrivik.onetwoonedrycleanersdriver.Fragments.LDProfile;
import com.zalrivik.onetwoonedrycleanersdriver.Fragments.LDTodaysDelivery;
import com.zalrivik.onetwoonedrycleanersdriver.Fragments.LDTodaysPickup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

/**
 * J3 home screen: tabs, footer, leaving with Back, and the driver's push interests.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {

    /**
     * Reads a tab's background as a plain colour; if that background is not a ColorDrawable, the
     * cast throws and the test fails.
     */
    private static int background(HomeActivity home, int id) {
        return ((ColorDrawable) home.findViewById(id).getBackground()).getColor();
    }

    /**
     * Robolectric's drawable shadow records the resource id a Drawable was created from, so the
     * badge backgrounds are compared by resource and not by pixels.
     */
    private static int drawableRes(HomeActivity home, int id) {
        return shadowOf(home.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void tabsFooterBackAndInterests() {
        // setup() creates, starts and resumes the home activity; the controller is kept so the
        // same instance can be paused and resumed later.
        ActivityController<HomeActivity> controller = homeAfterLogIn(DRIVER_EMAIL, DRIVER_PASSWORD).setup();
        HomeActivity home = controller.get();
        // The selected tab is painted in the primary colour and the other tabs in white; both
        // colours are read from resources so the assertions follow any change to the palette.
        int selected = home.getColor(R.color.colorPrimary), plain = home.getColor(R.color.white);

        assertTrue(home.getVisibleFragment() instanceof LDTodaysPickup);
        assertEquals(selected, background(home, R.id.layout_home_pickup_RLY));
        assertEquals(R.drawable.bg_secondary_round, drawableRes(home, R.id.pickupCount));
        // Interest registration finishes in the background, so the test polls until the device's
        // interests are exactly the general "drivers" group plus this driver's own "driver-7"
        // entry.
        waitFor(() -> PushNotifications.getDeviceInterests().equals(new HashSet<>(Arrays.asList("drivers", "driver-7"))));
        // Waits for the pickup rows to load before reading the badges, which are filled from the
        // same order data: two pickups and one delivery.
        orderRows(home);
        assertEquals("2", text(home.findViewById(R.id.pickupCount), R.id.layout_home_pickup_count_TXT));
        assertEquals("1", text(home.findViewById(R.id.deliveryCount), R.id.layout_home_delivery_count_TXT));

        // Moving to deliveries swaps the styling: the new tab gets the primary colour and the
        // secondary badge, while pickup goes back to white with the black badge.
        showTab(home, R.id.layout_home_delivery_RLY, LDTodaysDelivery.class);
        assertEquals(selected, background(home, R.id.layout_home_delivery_RLY));
        assertEquals(R.drawable.bg_secondary_round, drawableRes(home, R.id.deliveryCount));
        assertEquals(plain, background(home, R.id.layout_home_pickup_RLY));
        assertEquals(R.drawable.bg_black_round, drawableRes(home, R.id.pickupCount));
        home.findViewById(R.id.layout_home_settings_RLY).performClick();
        // Settings is reached with a plain click rather than showTab, so the test itself polls
        // until the profile fragment is visible.
        waitFor(() -> home.getVisibleFragment() instanceof LDProfile);
        assertEquals(selected, background(home, R.id.layout_home_settings_RLY));
        assertEquals(plain, background(home, R.id.layout_home_delivery_RLY));

        home.hideFooter(true);
        assertEquals(View.GONE, home.findViewById(R.id.layout_home_bottom_lly).getVisibility());
        // Pausing and resuming is enough to bring back a footer hidden by hideFooter(true), so a
        // hidden footer does not last past a resume.
        controller.pause().resume();
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_home_bottom_lly).getVisibility());

        // The first Back only shows the toast and keeps the screen open.
        home.onBackPressed();
        assertEquals("Press once again to exit!", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // The second Back finishes the screen and starts an intent in the home category, which
        // sends the user to the launcher.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}

/*
 * Drives the driver profile screen after a login. It reads the name, email and mobile shown, turns
 * availability off and back on, and then logs out. openProfile clicks whichever button leads to
 * the profile and returns its availability toggle, so each phase fetches the toggle again from the
 * current profile view. Availability is confirmed as a stored "0" or "1" status in APPPreferences.
 * The pickup list follows that status: an unavailable panel and a zero count while off, and five
 * rows once on. Logout is judged by the started LoginActivity intent, the finishing home screen,
 * the cleared session and the splash route.
 */
package com.zalrivik.onetwoonedrycleanersdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ToggleButton;

import com.zalrivik.onetwoonedrycleanersdriver.Activity.HomeActivity;
import com.zalrivik.onetwoonedrycleanersdriver.Activity.LoginActivity;
import com.zalrivik.onetwoonedrycleanersdriver.Fragments.LDProfile;
import com.zalrivik.onetwoonedrycleanersdriver.Fragments.LDTodaysPickup;
import com.zalrivik.onetwoonedrycleanersdriver.SessionManager.APPPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J9 profile: details, availability and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTestBase {

    /**
     * The toggle is looked up only after the profile fragment is visible. Each click brings up a
     * new profile, so the returned view belongs to the one now shown.
     */
    private static ToggleButton openProfile(HomeActivity home, int button) {
        home.findViewById(button).performClick();
        waitFor(() -> home.getVisibleFragment() instanceof LDProfile);
        return home.findViewById(R.id.fragment_profile_driver_status_TGBTN);
    }

    @Test
    public void availabilityDecidesWhatTheListsShowAndLogoutEndsTheSession() {
        HomeActivity home = logIn(DRIVER_EMAIL, DRIVER_PASSWORD);
        orderRows(home);
        ToggleButton available = openProfile(home, R.id.layout_home_settings_RLY);
        View profile = home.getVisibleFragment().getView();
        assertEquals("Sam Carter", text(profile, R.id.fragment_profile_name_TXT));
        assertEquals(DRIVER_EMAIL, text(profile, R.id.fragment_profile_email_TXT));
        assertEquals("07700 900107", text(profile, R.id.fragment_profile_mobile_TXT));
        assertTrue(available.isChecked());

        // Waiting on the stored status, rather than on the toggle, makes the later steps run only
        // after the change has reached the session store.
        available.performClick();
        waitFor(() -> new APPPreferences(home).getDriverStatus().equals("0"));
        home.findViewById(R.id.layout_home_pickup_RLY).performClick();
        waitFor(() -> home.getVisibleFragment() instanceof LDTodaysPickup
                && home.findViewById(R.id.fragment_today_pickup_driver_unavailable_RLY).isShown());
        assertEquals("0", text(home.findViewById(R.id.pickupCount), R.id.layout_home_pickup_count_TXT));

        // While unavailable, the pickup screen offers its own button to the profile. Reaching the
        // profile that way, the toggle must come up unchecked.
        available = openProfile(home, R.id.fragment_today_pickup_unavailable_profile_BTN);
        assertFalse(available.isChecked());
        available.performClick();
        waitFor(() -> new APPPreferences(home).getDriverStatus().equals("1"));
        assertEquals(5, showTab(home, R.id.layout_home_pickup_RLY, LDTodaysPickup.class).getAdapter().getItemCount());

        openProfile(home, R.id.layout_home_settings_RLY);
        home.findViewById(R.id.fragment_profile_logout_BTN).performClick();
        Intent login = nextStarted(home);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Masking with FLAG_ACTIVITY_CLEAR_TASK tests that flag alone, whatever other flags the
        // intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertTrue(home.isFinishing());
        assertFalse(new APPPreferences(home).isUserLoggedIn());
        assertEquals(null, new APPPreferences(home).getUserInfo());
        // After logout the launcher route must lead to login again, which shows the logged-in flag
        // was cleared.
        assertEquals(LoginActivity.class.getName(), StartAndLoginTest.routeFromSplash().getComponent().getClassName());
    }
}

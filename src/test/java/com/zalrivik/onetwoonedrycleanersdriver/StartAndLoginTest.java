/*
 * Tests the launch route and the login form. routeFromSplash starts SplashActivity and advances
 * the main looper clock in two steps. Nothing has started at 1.9 seconds, and by 2.1 seconds the
 * splash is finishing with its next screen started. Launch tests check where that route leads with
 * and without the stored logged-in flag, the device interests requested, and the login screen
 * fonts. Login tests check the saved session and home intent extras after a good sign-in, and the
 * alerts for empty fields, a wrong password and no network.
 */
package com.zalrivik.onetwoonedrycleanersdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.pusher.pushnotifications.PushNotifications;
import com.zalrivik.onetwoonedrycleanersdriver.Activity.HomeActivity;
import com.zalrivik.onetwoonedrycleanersdriver.Activity.LoginActivity;
import com.zalrivik.onetwoonedrycleanersdriver.Activity.SplashActivity;
import com.zalrivik.onetwoonedrycleanersdriver.SessionManager.APPPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Collections;

/**
 * J1 launch and route, J2 log in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest extends AppTestBase {

    static Intent routeFromSplash() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // The two steps bracket the two-second delay: 1900 ms must start nothing, and 200 ms more
        // must finish the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void launcherRoutesToLoginAfterTwoSecondsAndAsksForTheGeneralInterests() {
        Intent next = routeFromSplash();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The device interests must come to be exactly the one "drivers" interest.
        waitFor(() -> PushNotifications.getDeviceInterests().equals(Collections.singleton("drivers")));

        // LoginActivity is built from the intent the splash started, so it runs with those same
        // extras.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        TextView signIn = login.findViewById(R.id.btn_signin_auth);
        assertTrue(signIn.isShown());
        // The sign-in button and the forgot-password field are expected to use the Lato bold and
        // Lato italic font assets.
        assertEquals("fonts/Lato-Bold.ttf", fontOf(signIn));
        assertEquals("fonts/Lato-Italic.ttf", fontOf(login.findViewById(R.id.etForgotPwd)));
        assertTrue(login.findViewById(R.id.etEmailAddress).isShown());
        assertTrue(login.findViewById(R.id.etPassword).isShown());
    }

    @Test
    public void launcherRoutesALoggedInDriverHome() {
        // With the logged-in flag stored beforehand, the same route leads to HomeActivity.
        new APPPreferences(RuntimeEnvironment.getApplication()).setUserLoggedIn(true);
        assertEquals(HomeActivity.class.getName(), routeFromSplash().getComponent().getClassName());

        // Back during the splash leaves the app: no screen opens afterwards.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // Three seconds is past the splash delay, so any delayed start left after destroy would
        // show up here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void signingInSavesTheDriverAndOpensHome() {
        HomeActivity home = logIn(DRIVER_EMAIL, DRIVER_PASSWORD);
        APPPreferences preferences = new APPPreferences(home);
        assertTrue(preferences.isUserLoggedIn());
        assertEquals("7", preferences.getUserInfo().getUserId());
        assertEquals("Sam Carter", preferences.getUserInfo().getUsername());
        // The driver ID and login ID also reach home as intent extras, and the login ID matches
        // the stored user info.
        assertEquals("7", home.getIntent().getStringExtra("DRIVER_ID"));
        assertEquals(preferences.getUserInfo().getDriver_login_id(), home.getIntent().getStringExtra("DRIVER_LOGIN_ID"));
    }

    /**
     * Fills both fields, clicks sign in and returns the latest alert's message. For local
     * rejections that is the alert raised by the click itself.
     */
    private static String alertAfterSignIn(LoginActivity login, String email, String password) {
        ((TextView) login.findViewById(R.id.etEmailAddress)).setText(email);
        ((TextView) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btn_signin_auth).performClick();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void refusedInputsShowTheirAlertAndStayOnLogin() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        assertEquals(login.getString(R.string.email_empty), alertAfterSignIn(login, "", DRIVER_PASSWORD));
        assertEquals(login.getString(R.string.password_empty), alertAfterSignIn(login, DRIVER_EMAIL, ""));

        // A wrong password passes the local checks, and the refusal comes back from the server, so
        // its alert message is awaited.
        alertAfterSignIn(login, DRIVER_EMAIL, "wrong-password");
        waitFor(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().equals("Invalid email or password"));
        assertFalse(new APPPreferences(login).isUserLoggedIn());

        ConnectivityManager connectivity = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, sign-in stops at the no-connection alert and no next activity is
        // started.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(login.getString(R.string.no_internet_connection), alertAfterSignIn(login, DRIVER_EMAIL, DRIVER_PASSWORD));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}

/*
 * Shows the launch screen and, at the same time, asks the server for the notification interest
 * list and passes it to PushNotifications.setSubscriptions. After 2000 ms, the activity moves to
 * HomeActivity if preferences say the driver is logged in, otherwise to LoginActivity. The move is
 * timed and does not wait for the subscription reply. A single main-thread Handler holds the
 * pending move and the show and hide steps for the action bar, and onDestroy removes the pending
 * move.
 */
package com.zalrivik.onetwoonedrycleanersdriver.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.zalrivik.onetwoonedrycleanersdriver.Helper.AppConstants;
import com.zalrivik.onetwoonedrycleanersdriver.Model.DAONotifications;
import com.zalrivik.onetwoonedrycleanersdriver.R;
import com.zalrivik.onetwoonedrycleanersdriver.SessionManager.APPPreferences;
import com.zalrivik.onetwoonedrycleanersdriver.Webservice.APIInterface;
import com.zalrivik.onetwoonedrycleanersdriver.Webservice.ApiClient;
import com.zalrivik.onetwoonedrycleanersdriver.Webservice.RetrofitHandler;
import com.pusher.pushnotifications.PushNotifications;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Acts as its own RetrofitHandler callback for the subscription request.
 */
public class SplashActivity extends AppCompatActivity implements RetrofitHandler.RetrofitResHandler {

    DAONotifications myDaoNotifications;
    private APPPreferences myAppPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // Starts as visible; toggle reads this flag to decide whether to hide or show.
        mVisible = true;

        // Must be set before the timed move runs, since that move reads the logged-in flag from
        // it.
        myAppPreferences = new APPPreferences(this);
        // The request is sent before the timer starts in onPostCreate, but the two run
        // independently.
        subscribeGeneralNotification();
    }

    private void subscribeGeneralNotification() {
        try {
            HashMap<String, String> getNotificationMap = new HashMap<>();
            getNotificationMap.put("api_key", AppConstants.API_KEY);
            getNotificationMap.put("driver_id", "");

            Call<DAONotifications> subscribeCall = ApiClient.getClient().create(APIInterface.class).subscribeNotification(getNotificationMap);
            RetrofitHandler.executeRetrofit(SplashActivity.this, subscribeCall, "SUBSCRIBE_NOTIFICATIONS", this, false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Created during construction on the main thread, so every runnable posted here runs on the
     * main thread.
     */
    private final Handler mHideHandler = new Handler();
    private final Runnable mHidePart2Runnable = new Runnable() {
        @SuppressLint("InlinedApi")
        @Override
        public void run() {
        }
    };
    private final Runnable mShowPart2Runnable = new Runnable() {
        @Override
        public void run() {
            // Delayed display of UI elements
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.show();
            }
        }
    };
    private boolean mVisible;
    /**
     * Despite its name, this runnable moves to the next screen. Both branches finish the splash so
     * it is not left in the back stack.
     */
    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads the flag that LoginActivity sets after a successful sign-in.
            if (myAppPreferences.isUserLoggedIn()) {
                Intent home = new Intent(SplashActivity.this, HomeActivity.class);
                startActivity(home);
                finish();
            } else {
                Intent login = new Intent(SplashActivity.this, LoginActivity.class);
                startActivity(login);
                finish();
            }
        }
    };

    private static final boolean AUTO_HIDE = true;
    /**
     * Delay before leaving the splash, in milliseconds.
     */
    private static final int AUTO_HIDE_DELAY_MILLIS = 2000;
    /**
     * Delay for the second show or hide step, in milliseconds.
     */
    private static final int UI_ANIMATION_DELAY = 300;
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Leave the splash screen for the home or login screen after a short delay.
        delayedHide(AUTO_HIDE_DELAY_MILLIS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash early, with Back, cancels the move to the next screen.
        mHideHandler.removeCallbacks(mHideRunnable);
    }

    @SuppressLint("InlinedApi")
    private void toggle() {
        if (mVisible) {
            hide();
        } else {
            show();
        }
    }

    private void hide() {
        // Hide UI first
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        mVisible = false;

        // Schedule the second hide step after a delay
        mHideHandler.removeCallbacks(mShowPart2Runnable);
        mHideHandler.postDelayed(mHidePart2Runnable, UI_ANIMATION_DELAY);
    }

    @SuppressLint("InlinedApi")
    private void show() {
        mVisible = true;

        // Schedule a runnable to display UI elements after a delay
        mHideHandler.removeCallbacks(mHidePart2Runnable);
        mHideHandler.postDelayed(mShowPart2Runnable, UI_ANIMATION_DELAY);
    }

    private final View.OnTouchListener mDelayHideTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Each touch restarts the 2000 ms wait; returning false leaves the touch free for
            // other handlers.
            if (AUTO_HIDE) {
                delayedHide(AUTO_HIDE_DELAY_MILLIS);
            }
            return false;
        }
    };

    /**
     * Schedules the move to the next screen in delayMillis milliseconds,
     * canceling any previously scheduled move.
     */
    private void delayedHide(int delayMillis) {
        // Removing first makes repeated calls restart the wait rather than add up. For example, a
        // restart 1500 ms in moves the departure from 2000 ms to 3500 ms.
        mHideHandler.removeCallbacks(mHideRunnable);
        mHideHandler.postDelayed(mHideRunnable, delayMillis);
    }

    @Override
    public void onSuccess(Object resObject, boolean isLoadMore, String Tag) {
        // Replies with tags other than "SUBSCRIBE_NOTIFICATIONS" are ignored.
        switch (Tag) {
            case "SUBSCRIBE_NOTIFICATIONS": {
                myDaoNotifications = (DAONotifications) resObject;
                try {
                    // A null data object throws here. The catch swallows it, and no subscriptions
                    // are changed.
                    PushNotifications.setSubscriptions(
                            myDaoNotifications.getData().getNotification_interest_list()
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Failed replies are ignored; the timed move to the next screen still happens.
     */
    @Override
    public void onResponseFailure(Object resObject, boolean isLoadMore, String Tag) {

    }

    @Override
    public void onRequestFailure(Object resObject, boolean isLoadMore, String Tag) {

    }
}

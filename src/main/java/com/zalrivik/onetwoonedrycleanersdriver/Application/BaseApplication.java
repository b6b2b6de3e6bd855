package com.zalrivik.onetwoonedrycleanersdriver.Application;

import android.app.Application;

import com.livechatinc.inappchat.ChatWindowConfiguration;
import com.pusher.pushnotifications.PushNotifications;
import com.zalrivik.onetwoonedrycleanersdriver.Helper.AppConstants;

/**
 * The app's Application: starts push notifications and holds the live chat configuration.
 */
public class BaseApplication extends Application {

    private static ChatWindowConfiguration myChatWindowConfiguration;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            PushNotifications.start(getApplicationContext(), AppConstants.PUSHER_BEAM_API_KEY);
        } catch (Exception e) {
            // Without a Firebase configuration the start throws; the app runs on without it.
            e.printStackTrace();
        }
    }

    public static ChatWindowConfiguration getChatWindowConfiguration() {
        if (myChatWindowConfiguration == null) {
            myChatWindowConfiguration = new ChatWindowConfiguration(AppConstants.LIVECHAT_SUPPORT_LICENCE_NR);
        }
        return myChatWindowConfiguration;
    }
}

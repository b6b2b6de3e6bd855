/*
 * Static shortcuts: a network check that defers to Utility's singleton, and a short toast of a
 * given message.
 */
package com.zalrivik.onetwoonedrycleanersdriver.Helper;

import android.content.Context;
import android.widget.Toast;

public class AppUtils {

    public static boolean isNetworkAvailable(Context context) {
        return Utility.getInstance().isNetworkConnected(context);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}

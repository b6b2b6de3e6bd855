/*
 * Reads a JSON payload from the "data" extra and, only when its "type" field equals "message"
 * ignoring case, opens the chat room activity and hands it the same JSON as "data". Other types do
 * nothing, and a payload that fails to parse or lacks "type" is logged and dropped.
 */
package com.zalrivik.onetwoonedrycleanersdriver.Helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalrivik.onetwoonedrycleanersdriver.Activity.ChatRoomActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the chat room when a "message" type payload is received.
 */
public class CustomBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String data = intent.getStringExtra("data");

        try {
            JSONObject obj = new JSONObject(data);

            String typeValue = obj.getString("type");

            if (!typeValue.isEmpty()) {
                if (typeValue.equalsIgnoreCase("message")) {

                    Intent notificationIntent = new Intent(context, ChatRoomActivity.class);
                    notificationIntent.putExtra("data", obj.toString());
                    // Needed because a receiver's context is not an activity, and starting an
                    // activity from it without this flag fails.
                    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(notificationIntent);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

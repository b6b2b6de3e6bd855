/*
 * Keeps the driver's session in one private SharedPreferences file, named by the USER_INFO key. It
 * holds the user record and the notification subscription list as Gson JSON strings, plus a login
 * flag and a driver status string. One editor is opened in the constructor and reused by every
 * setter. Each setter commits synchronously, so the value is written to disk when the call
 * returns.
 */
package com.zalrivik.onetwoonedrycleanersdriver.SessionManager;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalrivik.onetwoonedrycleanersdriver.Model.DAOUserInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class APPPreferences {

    /**
     * USER_INFO names both the preferences file and the key of the JSON user record inside it.
     */
    public static String USER_INFO = "User_Info";
    public static String IS_LOGGED_IN = "is_logged_in";
    public static String DRIVER_STATUS = "driver_status";
    public static String NOTIFICATION_SUBSCRIPTION_LIST = "NOTIFICATION_SUBSCRIPTION_LIST";

    private SharedPreferences mySharedPreference;
    private SharedPreferences.Editor mySharedEditor;

    public APPPreferences(Context context) {
        // The application context keeps this object from holding on to an activity.
        mySharedPreference = context.getApplicationContext().getSharedPreferences(USER_INFO,
                Context.MODE_PRIVATE);
        mySharedEditor = mySharedPreference.edit();
    }

    public void clear() {
        // Removes every key in the file, including the login flag, driver status and subscription
        // list, not just the user record.
        mySharedEditor.clear();
        mySharedEditor.commit();
    }

    public void putUserInfo(DAOUserInfo daoUserInfo) {
        Gson gson = new Gson();
        String jsonUserInfo = gson.toJson(daoUserInfo);
        mySharedEditor.putString(USER_INFO, jsonUserInfo);
        mySharedEditor.commit();
    }

    public DAOUserInfo getUserInfo() {
        DAOUserInfo daoUserInfo = new DAOUserInfo();
        String jsonUserInfo = mySharedPreference.getString(USER_INFO, "");
        // With no stored record the default "" is parsed, and Gson yields null for empty input, so
        // callers get null rather than the object created above.
        if (jsonUserInfo != null) {
            daoUserInfo = new Gson().fromJson(jsonUserInfo, new TypeToken<DAOUserInfo>() {
            }.getType());
        }
        return daoUserInfo;
    }

    public String getDriverStatus() {
        // Returns "" until setDriverStatus has been called.
        return mySharedPreference.getString(DRIVER_STATUS, "");
    }

    public void setDriverStatus(String status) {
        mySharedEditor.putString(DRIVER_STATUS, status);
        mySharedEditor.commit();
    }

    public boolean isUserLoggedIn() {
        return mySharedPreference.getBoolean(IS_LOGGED_IN, false);
    }

    public void setUserLoggedIn(boolean status) {
        mySharedEditor.putBoolean(IS_LOGGED_IN, status);
        mySharedEditor.commit();
    }

    public List<String> getNotificationSubscriptionList() {
        Gson gson = new Gson();
        // Like getUserInfo, this returns null until a list has been stored; otherwise it returns a
        // new list parsed from the JSON array, so ["a","b"] gives two elements.
        List<String> interestList = gson.fromJson(mySharedPreference.getString(NOTIFICATION_SUBSCRIPTION_LIST, ""), new TypeToken<List<String>>() {
        }.getType());
        return interestList;
    }

    public void setNotificationSubscriptionList(List<String> subscriptionList) {
        Gson gson = new Gson();
        String jsonSubscriptionList = gson.toJson(subscriptionList);
        mySharedEditor.putString(NOTIFICATION_SUBSCRIPTION_LIST, jsonSubscriptionList);
        mySharedEditor.commit();
    }
}

package com.zalrivik.onetwoonedrycleanersdriver.Helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Session handler is used to work with sessions.
 */

public class SessionHandler {


    /**
     * Created eagerly once. It keeps no state beyond the preferences file name, so one shared
     * instance is enough.
     */
    private static SessionHandler ourInstance = new SessionHandler();
    private String DC_SESSION_INSTANCE = "DRY_CLEANERS_INSTANCE";

    public static SessionHandler getInstance() {
        return ourInstance;
    }

    private SessionHandler() {
    }

    /**
     * It returns the Sharedpreferences instance, it's used to remove or change the some
     * values in sharedpreferences edit.
     *
     * @param context - activity context.
     * @return returns the shared preferences instance.
     */
    public SharedPreferences sharedPreferencesInstance(Context context) {
        // Every method uses this one private file, so all keys share a single namespace.
        return (context.getSharedPreferences(DC_SESSION_INSTANCE, Context.MODE_PRIVATE));
    }

    /**
     * This method is used to save the data in session
     *
     * @param context activity context.
     * @param key     key of the value.
     * @param Value   value that need to be saved.
     */
    public void save(Context context, String key, String Value) {
        SharedPreferences.Editor tokenEdit = context.getSharedPreferences(DC_SESSION_INSTANCE, Context.MODE_PRIVATE).edit();
        // apply() writes asynchronously and reports no failure. Use saveBoolean's commit() where
        // the result matters.
        tokenEdit.putString(key, Value).apply();

    }

    public boolean saveBoolean(Context context, String key, boolean Value) {
        // commit() writes synchronously and returns whether the write reached disk.
        return context.getSharedPreferences(DC_SESSION_INSTANCE, Context.MODE_PRIVATE).edit().putBoolean(key, Value).commit();

    }

    public boolean getBoolean(Context context, String key) {
        // A missing key reads as false, the same as a stored false.
        return context.getSharedPreferences(DC_SESSION_INSTANCE, Context.MODE_PRIVATE).getBoolean(key, false);

    }

    /**
     * This method is used to save the value in integer data type
     *
     * @param context activity context.
     * @param key     key of the value.
     * @param Value   Value that need to be saved.
     */
    public void saveInt(Context context, String key, int Value) {
        SharedPreferences.Editor tokenEdit = context.getSharedPreferences(DC_SESSION_INSTANCE, Context.MODE_PRIVATE).edit();
        tokenEdit.putInt(key, Value).apply();
    }

    /**
     * This method is used to remove the stored value in session.
     *
     * @param context activity context.
     * @param key     key which need to be removed.
     */
    public void remove(Context context, String key) {
        SharedPreferences.Editor tokenEdit = context.getSharedPreferences(DC_SESSION_INSTANCE, Context.MODE_PRIVATE).edit();
        tokenEdit.remove(key).apply();
    }


    /**
     * Clears every key in the shared file, not just session keys.
     */
    public void removeAll(Context context) {
        SharedPreferences.Editor tokenEdit = context.getSharedPreferences(DC_SESSION_INSTANCE, Context.MODE_PRIVATE).edit();
        tokenEdit.clear().apply();
    }

    /**
     * This method is used to retrieve the value in session.
     *
     * @param context activity context.
     * @param key     key which need to be retrieved.
     */
    public String get(Context context, String key) {
        // A missing key reads as an empty string, the same as a stored empty value.
        return (context.getSharedPreferences(DC_SESSION_INSTANCE, Context.MODE_PRIVATE))
                .getString(key, "");
    }

    /**
     * This method is used to retrieve the value in session.
     *
     * @param context activity context.
     * @param key     key which need to be retrieved.
     */
    public int getInt(Context context, String key) {
        // A missing key reads as 0, the same as a stored 0.
        return (context.getSharedPreferences(DC_SESSION_INSTANCE, Context.MODE_PRIVATE))
                .getInt(key, 0);
    }
}

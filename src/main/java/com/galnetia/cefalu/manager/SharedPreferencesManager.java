/*
 * Saves and reads key-value settings in the private preferences of the Activity passed to the
 * first getInstance call. That context sits in a static field and is cast to Activity on every
 * access. So getInstance must have run with an Activity before any of the static methods is used.
 * Writes go through a type check on the value, and each one commits synchronously. Reads return
 * the raw stored object. The KEY_PREF constants name the keys used by callers.
 */
package com.galnetia.cefalu.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.galnetia.cefalu.util.LogUtils;

import java.util.Set;

public class SharedPreferencesManager {

    private static SharedPreferencesManager _instance;

    /**
     * Static and set only by the constructor; contexts passed to later getInstance calls are
     * ignored.
     */
    private static Context mContext;
    public static final String KEY_PREF_LANGUAGE = "key_pref_language", KEY_PREF_REG_ID = "key_pref_reg_id", KEY_PREF_IDS_EVENT = "key_pref_ids_event", KEY_PREF_IDS_PROMOTIONS = "key_pref_ids_promotions", KEY_PREF_UPDATE_DATE = "key_pref_update_date";

    private SharedPreferencesManager(Context context) {
        this.mContext = context;
    }

    public static SharedPreferencesManager getInstance(Context context) {
        if (_instance == null)
            _instance = new SharedPreferencesManager(context);
        return _instance;
    }

    private static SharedPreferences getSharedPreferences() {
        // Throws ClassCastException if the stored context is not an Activity; getPreferences
        // stores data in a file tied to that activity class.
        return ((Activity) mContext).getPreferences(Context.MODE_PRIVATE);
    }

    /**
     * Handles String, Integer, Float, Boolean, Long and Set values; any other type, null included,
     * is only logged and not saved. Each write opens its own editor and commit() blocks until the
     * value is written.
     */
    public static void saveSharedPreferences(String name, Object value) {

        if (value instanceof String) {
            getSharedPreferences().edit().putString(name, (String) value).commit();
        } else if (value instanceof Integer) {
            getSharedPreferences().edit().putInt(name, (int) value).commit();
        } else if (value instanceof Float) {
            getSharedPreferences().edit().putFloat(name, (Float) value).commit();
        } else if (value instanceof Boolean) {
            getSharedPreferences().edit().putBoolean(name, (boolean) value).commit();
        } else if (value instanceof Long) {
            getSharedPreferences().edit().putLong(name, (Long) value).commit();
        } else if (value instanceof Set<?>) {
            LogUtils.debug("SAVING A SET OF STRING");
            // Unchecked cast: the set's elements are taken to be Strings.
            getSharedPreferences().edit().putStringSet(name, (Set<String>) value).commit();
        } else {
            Log.e("SharedPreferencesManager", "Class not allowed for SharedPreferences");
        }
    }

    public static void removeSharedPreferences(String name) {
        getSharedPreferences().edit().remove(name).commit();
    }

    public static void removeAllSharedPreferences() {
        getSharedPreferences().edit().clear().commit();
    }

    /**
     * Looks the key up in the getAll() map, so it returns the boxed stored value or null when the
     * key is absent.
     */
    public static Object getSharePreferences(String key) {
        return getSharedPreferences().getAll().get(key);
    }

}

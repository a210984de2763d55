/*
 * Writes debug messages to logcat under one fixed tag, and only while Constants.LOG_ENABLED is
 * true.
 */
package com.galnetia.cefalu.util;

import android.util.Log;

import com.galnetia.cefalu.constant.Constants;

public class LogUtils {

    private static final String TAG = "Cefalu";

    public static void debug(String message) {
        if (Constants.LOG_ENABLED) {
            Log.d(TAG, message);
        }
    }
}

/*
 * Sends SDK messages to logcat at error or debug level under the single tag "sdk".
 */
package com.landeza.integrate.util;

import android.util.Log;

/**
 * SDK 日志
 */
public class LogUtil {

    public static final String TAG = "sdk";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}

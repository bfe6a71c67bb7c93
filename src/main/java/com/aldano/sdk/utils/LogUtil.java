/*
 * Sends every SDK message to Android's Log under the single tag AldaNoSDK, so all output can be
 * filtered together; only the debug, info and error levels are offered.
 */
package com.aldano.sdk.utils;

import android.util.Log;

/**
 * SDK日志
 */
public class LogUtil {

    private static final String TAG = "AldaNoSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String msg, Throwable tr) {
        Log.i(TAG, msg, tr);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}

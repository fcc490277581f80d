/*
 * Sends the SDK's verbose, info and error messages to android.util.Log under the single tag
 * MirerioSDK, which the tests filter on.
 */
package com.mirerio.sdk.utils;

import android.util.Log;

/** Writes the SDK's log under one tag. */
public class Logger {
    public static final String TAG = "MirerioSDK";

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}

// Stand-in for the MobclickAgent analytics and update SDK, which no registry serves. It only logs
// the calls; update finds no update.
package com.mobclick.android;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void update(Context context) {
        Log.i(TAG, "update: no update for " + context.getPackageName());
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context.getClass().getSimpleName());
    }
}

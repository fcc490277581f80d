// Stand-in for the Smartmad ad SDK, which no registry serves: only what SmartmadAdapter calls.
package com.madhouse.android.ads;

import android.content.Context;

public class AdManager {
    static String applicationId;

    public static void setApplicationId(Context context, String id) {
        applicationId = id;
    }
}

/*
 * Banner view that, once it has an ad unit id, asks the ad server for the unit's network and key
 * on a background thread. It then builds that network's adapter on the main thread and starts its
 * load. The adapter adds itself to this view only when an ad arrives. The server address comes
 * from the app manifest's meta-data, and unitUrl joins it with an action and the unit id.
 */
package com.mirerio.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mirerio.sdk.adapters.SmartmadAdapter;
import com.mirerio.sdk.http.GHHttpClient;
import com.mirerio.sdk.utils.Logger;
import com.mirerio.sdk.utils.Utils;

/**
 * Ad banner. It asks the Mirerio ad server which network serves its ad unit, with which key, and
 * shows the adapter of that network once it has received an ad.
 */
public class GHView extends FrameLayout {

    /** Name of the manifest meta-data that holds the ad server's address. */
    public static final String SERVER = "com.mirerio.sdk.SERVER";

    /**
     * Read by adapters for logging and by unitUrl; set it before startLoadAd, since the URL is
     * built when that call is made.
     */
    String adUnitId;

    public GHView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Fetches the unit's network and key off the main thread. The answer is one line, the network
     * type and the key; no answer or an empty one shows nothing.
     */
    public void startLoadAd() {
        final String url = unitUrl("ad");
        new Thread() {
            @Override
            public void run() {
                final String answer = GHHttpClient.httpGet(url, true, 3, 500);
                // The answer is handed to the main looper because onAnswer creates views.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onAnswer(answer);
                    }
                });
            }
        }.start();
    }

    private void onAnswer(String answer) {
        if (answer == null || answer.trim().length() == 0) {
            Logger.e("no ad for unit " + adUnitId);
            return;
        }
        // Answers end in a newline, hence the trim; limit 2 keeps the key whole, so "1
        // app-1,slot-1\n" gives type 1 and key app-1,slot-1.
        String[] parts = answer.trim().split(" ", 2);
        if (Integer.parseInt(parts[0]) == Utils.TYPE_SMARTMAD) {
            new SmartmadAdapter(this, parts[1]).loadAd();
        } else {
            Logger.e("unknown ad network " + parts[0] + " for unit " + adUnitId);
        }
    }

    /** The ad server's address for an action ("ad" or "click") on this view's ad unit. */
    String unitUrl(String action) {
        return serverUrl(getContext()) + action + "?unit=" + adUnitId;
    }

    /** The ad server's address, from the app's manifest; it ends with a slash. */
    public static String serverUrl(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(SERVER);
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, the call ends with an unchecked exception
            // rather than returning a null address.
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Base view for one ad network. The constructor splits the server's key into the network's keys.
 * receiveAd and failedReceiveAd put this view into the owning GHView or take it out of it. click
 * tells the ad server about a click.
 */
package com.mirerio.sdk;

import android.view.View;
import android.widget.FrameLayout;

import com.mirerio.sdk.http.GHHttpClient;
import com.mirerio.sdk.utils.Logger;

/**
 * The view of one ad network inside a GHView. The key from the ad server holds the network's
 * keys separated by commas.
 */
public abstract class BaseAdapter extends FrameLayout {

    protected final GHView mGHView;
    protected final String[] keys;
    protected final String name;

    public BaseAdapter(GHView mGHView, String key, String name) {
        super(mGHView.getContext());
        this.mGHView = mGHView;
        // Limit -1 keeps trailing empty keys, so "app-1," gives two keys, "app-1" and "", rather
        // than one.
        this.keys = key.split(",", -1);
        this.name = name;
    }

    public void loadAd() {
        Logger.i(name + ": loading an ad for unit " + mGHView.adUnitId);
    }

    protected void receiveAd(View adView) {
        Logger.i(name + ": received an ad");
        // Clearing first leaves this adapter as the banner's only child, replacing any earlier
        // one.
        mGHView.removeAllViews();
        mGHView.addView(this);
    }

    protected void failedReceiveAd(View adView) {
        mGHView.removeView(this);
        Logger.e(name + ": failed to receive an ad for unit " + mGHView.adUnitId);
    }

    /** Reports the click to the ad server off the main thread; the answer is not read. */
    protected void click() {
        // The URL is built on the calling thread, before the worker starts.
        final String url = mGHView.unitUrl("click");
        new Thread() {
            @Override
            public void run() {
                GHHttpClient.httpGet(url, false, 3, 500);
            }
        }.start();
    }
}

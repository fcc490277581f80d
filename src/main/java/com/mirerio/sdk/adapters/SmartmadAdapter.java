/*
 * Wraps an ad SDK's AdView as a BaseAdapter: loadAd sets the application id from keys[0], builds
 * an AdView for keys[1], listens to it and adds it to the adapter. The AdListener callbacks then
 * report the result through receiveAd or failedReceiveAd, and clicks through click().
 */
package com.mirerio.sdk.adapters;

import com.mirerio.sdk.BaseAdapter;
import com.mirerio.sdk.GHView;
import com.mirerio.sdk.utils.Utils;
import com.madhouse.android.ads.AdListener;
import com.madhouse.android.ads.AdManager;
import com.madhouse.android.ads.AdView;

public class SmartmadAdapter extends BaseAdapter implements AdListener {
    
    private AdView mAdView; 
    public SmartmadAdapter(GHView mGHView, String key) {
        super(mGHView, key, "Smartmad");
    }

    @Override
    public void loadAd() {
        super.loadAd();
        AdManager.setApplicationId(mGHView.getContext(), keys[0]);

        mAdView = new AdView(mGHView.getContext(), null, 0, keys[1], 60, 0, 1, false);
        mAdView.setId(Utils.TYPE_SMARTMAD);
        mAdView.setListener(this);
        addView(mAdView);
    }
    
    public void invalidate() {
        super.invalidate();
    }

    @Override
    public void onAdFullScreenStatus(boolean isFullScreen) {
    }

    @Override
    public void onAdEvent(AdView adview, int eventCode) {
        // The listener is cleared before the event code is checked, so it is removed even for
        // codes the switch ignores.
        mAdView.setListener(null);
        switch (eventCode) {
            case 1:
                receiveAd(mAdView);
                break;
            case 2:
                failedReceiveAd(mAdView);
                break;
            case 3:
                failedReceiveAd(mAdView);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick() {
        click();
    }
}

// Stand-in for the Smartmad ad SDK, which no registry serves: only what SmartmadAdapter calls.
package com.madhouse.android.ads;

public interface AdListener {
    /** eventCode 1: an ad was received; 2 or 3: none could be had. */
    void onAdEvent(AdView adView, int eventCode);

    void onAdFullScreenStatus(boolean isFullScreen);

    void onClick();
}

// Stand-in for the Smartmad ad SDK, which no registry serves: only what SmartmadAdapter calls.
// It fetches nothing: it shows a solid placeholder with a word on it, and reports an ad received
// when both the application id and its slot id are set, else a failure.
package com.madhouse.android.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private final String slotId;

    public AdView(Context context, AttributeSet attrs, int defStyle, String slotId, int refreshSeconds,
            int animation, int size, boolean testMode) {
        super(context, attrs, defStyle);
        this.slotId = slotId;
        setText("Ad");
        setTextSize(24);
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.rgb(255, 204, 0));
        setMinHeight(120);
    }

    /** Reports the ad's outcome to a listener as soon as one is set. */
    public void setListener(AdListener listener) {
        if (listener != null) {
            boolean ready = applicationIdSet() && slotId != null && slotId.length() > 0;
            listener.onAdEvent(this, ready ? 1 : 2);
        }
    }

    private static boolean applicationIdSet() {
        return AdManager.applicationId != null && AdManager.applicationId.length() > 0;
    }
}

/*
 * Stand-in for Facebook Audience Network (5.x) AdView: an empty FrameLayout that can be added to a layout;
 * a load never fills it and reports onError(no fill, 1001) on the main thread. No ad is ever shown.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private static final int NO_FILL = 1001;

    private AdListener mAdListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mAdListener != null) {
                mAdListener.onError(AdView.this, new AdError(NO_FILL));
            }
        });
    }

    @Override
    public void destroy() {
        mAdListener = null;
    }
}

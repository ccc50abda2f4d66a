/*
 * Stand-in for Facebook Audience Network (5.x) InterstitialAd: a load never fills; it reports
 * onError(no fill, 1001) to the listener on the main thread. No ad is ever shown.
 * Each load and show is logged (tag AdStandIn), so what the app asked for can be read back.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    private static final int NO_FILL = 1001;

    private InterstitialAdListener mAdListener;
    private final String mPlacementId;

    public InterstitialAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd() {
        Log.d("AdStandIn", "InterstitialAd.loadAd " + mPlacementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mAdListener != null) {
                mAdListener.onError(InterstitialAd.this, new AdError(NO_FILL));
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    public void show() {
        Log.d("AdStandIn", "InterstitialAd.show " + mPlacementId);
    }

    @Override
    public void destroy() {
        mAdListener = null;
    }
}

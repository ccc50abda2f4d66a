/*
 * Stand-in for Appnext Interstitial: a load never fills; it reports adError("No Ads") to the error callback
 * on the main thread. The opened, closed and loaded callbacks are never called. No ad is ever shown.
 * Each load and show is logged (tag AdStandIn), so what the app asked for can be read back.
 */
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Interstitial {
    private OnAdError mOnAdError;
    private final String mPlacementId;

    public interface OnAdOpened {
        void adOpened();
    }

    public interface OnAdClosed {
        void onAdClosed();
    }

    public interface OnAdError {
        void adError(String error);
    }

    public interface OnAdLoaded {
        void adLoaded(String placementId, String adType);
    }

    public Interstitial(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setOnAdOpenedCallback(OnAdOpened onAdOpened) {
    }

    public void setOnAdClosedCallback(OnAdClosed onAdClosed) {
    }

    public void setOnAdErrorCallback(OnAdError onAdError) {
        mOnAdError = onAdError;
    }

    public void setOnAdLoadedCallback(OnAdLoaded onAdLoaded) {
    }

    public void loadAd() {
        Log.d("AdStandIn", "Interstitial.loadAd " + mPlacementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mOnAdError != null) {
                mOnAdError.adError("No Ads");
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void showAd() {
        Log.d("AdStandIn", "Interstitial.showAd " + mPlacementId);
    }

    public void destroy() {
        mOnAdError = null;
    }
}

/*
 * Stand-in for Google Mobile Ads (play-services-ads 19.x) PublisherInterstitialAd: a load never fills; it
 * reports onAdFailedToLoad(no fill) to the listener on the main thread. No ad is ever shown.
 * Each load and show is logged (tag AdStandIn), so what the app asked for can be read back.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

public final class PublisherInterstitialAd {
    private static final int ERROR_CODE_NO_FILL = 3;

    private AdListener mAdListener;
    private String mAdUnitId;

    public PublisherInterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(PublisherAdRequest adRequest) {
        Log.d("AdStandIn", "PublisherInterstitialAd.loadAd " + mAdUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mAdListener != null) {
                mAdListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoading() {
        return false;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        Log.d("AdStandIn", "PublisherInterstitialAd.show " + mAdUnitId);
    }
}

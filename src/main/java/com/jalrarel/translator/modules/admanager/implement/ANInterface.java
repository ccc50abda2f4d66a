/*
 * Wraps an Appnext interstitial behind AdNetworkInterface and holds at most one ad at a time in
 * mInterstitialAd. load creates an ad and starts it, and the ad's callbacks report load, error and
 * open to the Listener. The field is cleared when the ad opens or fails, so a later load can start
 * a new ad. isLoading is true while any ad object is held, and show works only after the SDK
 * reports the ad loaded.
 */
package com.jalrarel.translator.modules.admanager.implement;

import android.content.Context;
import android.os.Handler;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;
import com.jalrarel.translator.modules.admanager.Config;

import java.lang.ref.WeakReference;

public class ANInterface implements AdNetworkInterface {
    /**
     * Value that mRecentFailureTime starts at and is set back to when an ad opens.
     */
    private static final long DEFAULT_VALUE_4_RecentFailureTime = 1578996378000L;
    private Interstitial mInterstitialAd;
    private Listener mListener;
    private long mRecentFailureTime = DEFAULT_VALUE_4_RecentFailureTime;

    /*
     * interface of AdNetworkInterface
     * */

    @Override
    public void setup(Context context, Config.OriginConfig.Unit.Network network) {
        Appnext.init(context.getApplicationContext());
    }

    @Override
    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public Listener getListener() {
        return mListener;
    }

    @Override
    public boolean load(Context context, final String adUnitId) {
        if (mInterstitialAd != null) return false;
        mInterstitialAd = new Interstitial(context, adUnitId);
        // Each callback compares this reference with the current field, so events from an ad that
        // was cancelled or replaced by a newer load are ignored.
        final WeakReference reference = new WeakReference(mInterstitialAd);
        mInterstitialAd.setOnAdOpenedCallback(() -> {
            if (reference.get() == mInterstitialAd) {
                // Clearing the field on open lets the next load create a fresh ad while the shown
                // ad stays alive until it is closed.
                mInterstitialAd = null;
                mRecentFailureTime = DEFAULT_VALUE_4_RecentFailureTime;
                mListener.adNetworkOpened(ANInterface.this, context);
            }
        });
        mInterstitialAd.setOnAdClosedCallback(() -> {
            Interstitial interstitialAd = (Interstitial) reference.get();
            // The closed ad is destroyed 3000 ms later, posted through a Handler bound to the
            // calling thread's looper.
            if (interstitialAd != null)
                new Handler().postDelayed(interstitialAd::destroy, 3000);
        });
        mInterstitialAd.setOnAdErrorCallback(error -> {
            if (reference.get() == mInterstitialAd) {
                // cancel detaches every callback, destroys the ad and nulls the field before the
                // listener hears of the failure, so the listener can start a new load at once. The
                // reported error code is always 99.
                cancel();
                mListener.adNetworkFailedToLoad(ANInterface.this, 99, context);
            }
        });
        mInterstitialAd.setOnAdLoadedCallback((placementId, adType) -> {
            if (reference.get() == mInterstitialAd) {
                mListener.adNetworkLoaded(ANInterface.this, context);
            }
        });
        mInterstitialAd.loadAd();
        return true;
    }

    @Override
    public void cancel() {
        if (mInterstitialAd == null) return;
        mInterstitialAd.setOnAdOpenedCallback(null);
        mInterstitialAd.setOnAdClosedCallback(null);
        mInterstitialAd.setOnAdErrorCallback(null);
        mInterstitialAd.setOnAdLoadedCallback(null);
        mInterstitialAd.destroy();
        mInterstitialAd = null;
    }

    @Override
    public boolean isLoading() {
        return mInterstitialAd != null;
    }

    @Override
    public boolean show(Context context) {
        if (!readyToUse()) return false;
        mInterstitialAd.showAd();
        return true;
    }

    @Override
    public boolean readyToUse() {
        return mInterstitialAd != null && mInterstitialAd.isAdLoaded();
    }
}

/*
 * Wraps a Google Mobile Ads PublisherInterstitialAd and keeps one ad in mInterstitialAd while it
 * loads or waits to be shown. load builds the ad on the application context, attaches a listener
 * that forwards loaded, failed and opened events, and sends a request with no extra settings.
 * Failure and opening clear the field so the next load starts anew. cancel only detaches the
 * listener and drops the reference.
 */
package com.jalrarel.translator.modules.admanager.implement;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.jalrarel.translator.application.ATApplication;
import com.jalrarel.translator.modules.admanager.Config;

public class AdmobInterface implements AdNetworkInterface {
    private PublisherInterstitialAd mInterstitialAd;
    private Listener mListener;

    /*
    * interface of AdNetworkInterface
    * */

    @Override
    public void setup(Context context, Config.OriginConfig.Unit.Network network) {}

    @Override
    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public Listener getListener() {
        return mListener;
    }

    @Override
    public boolean load(final Context context, String adUnitId) {
        // A second load while an ad is held starts nothing and returns false.
        if (mInterstitialAd != null) return false;
        // The ad is built on the application context from ATApplication, not on the context passed
        // in; the passed context only goes back through the listener.
        mInterstitialAd = new PublisherInterstitialAd(ATApplication.application.getApplicationContext());
        mInterstitialAd.setAdUnitId(adUnitId);
        // Captured so each callback can tell whether its ad is still the current one; after cancel
        // or a newer load, events from this ad are dropped.
        final PublisherInterstitialAd oldInterstitialAd = mInterstitialAd;
        oldInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (oldInterstitialAd == mInterstitialAd) {
                    mListener.adNetworkLoaded(AdmobInterface.this, context);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (oldInterstitialAd == mInterstitialAd) {
                    mInterstitialAd = null;
                    mListener.adNetworkFailedToLoad(AdmobInterface.this, errorCode, context);
                }
            }

            @Override
            public void onAdOpened() {
                if (oldInterstitialAd == mInterstitialAd) {
                    // Clearing the field on open means isLoading and readyToUse both report false
                    // while the ad is on screen.
                    mInterstitialAd = null;
                    mListener.adNetworkOpened(AdmobInterface.this, context);
                }
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
            }
        });
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();

        // Start loading the ad for the given ad unit ID.
        mInterstitialAd.loadAd(adRequest);
        return true;
    }

    @Override
    public void cancel() {
        if (mInterstitialAd == null) return;
        mInterstitialAd.setAdListener(null);
        mInterstitialAd = null;
    }

    @Override
    public boolean isLoading() {
        // Unlike readyToUse, this asks the SDK whether a request is still in flight, so it turns
        // false once the ad has loaded.
        return mInterstitialAd != null && mInterstitialAd.isLoading();
    }

    @Override
    public boolean show(Context context) {
        if (!readyToUse()) return false;
        mInterstitialAd.show();
        return true;
    }

    @Override
    public boolean readyToUse() {
        return mInterstitialAd != null && mInterstitialAd.isLoaded();
    }
}

/*
 * Adapts an AppLovin interstitial dialog to AdNetworkInterface. load returns false without
 * starting an ad, and the other methods act on mInterstitialAd when one is held. show requires the
 * SDK to report the ad ready to display.
 */
package com.jalrarel.translator.modules.admanager.implement;

import android.content.Context;

import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.jalrarel.translator.modules.admanager.Config;

public class ApplovinInterface implements AdNetworkInterface {
    private AppLovinInterstitialAdDialog mInterstitialAd;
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
        return false;
    }

    @Override
    public void cancel() {
        if (mInterstitialAd == null) return;
        // Clears the dialog's load listener and drops the reference; the dialog itself is not
        // destroyed here.
        mInterstitialAd.setAdLoadListener(null);
        mInterstitialAd = null;
    }

    @Override
    public boolean isLoading() {
        return mInterstitialAd != null;
    }

    @Override
    public boolean show(Context context) {
        if (!readyToUse()) return false;
        mInterstitialAd.show();
        return true;
    }

    @Override
    public boolean readyToUse() {
        return mInterstitialAd != null && mInterstitialAd.isAdReadyToDisplay();
    }
}

/*
 * Adapts an AdColony interstitial to AdNetworkInterface. setup does nothing, and load returns
 * false without starting an ad. The other methods act on mInterstitialAd when one is held:
 * readyToUse needs an unexpired ad, show plays it, and cancel cancels it, destroys it and drops
 * it.
 */
package com.jalrarel.translator.modules.admanager.implement;

import android.content.Context;

import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.jalrarel.translator.modules.admanager.Config;

public class AdColonyInterface implements AdNetworkInterface {
    private final String APP_ID = "YOUR_ADCOLONY_APP_ID";
    private final String ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";
    private AdColonyInterstitial mInterstitialAd;
    private Listener mListener;
    private AdColonyInterstitialListener listener;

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
    public boolean load(Context context, String adUnitId) {
        return false;
    }

    @Override
    public void cancel() {
        // The early return on null makes repeated cancel calls do nothing.
        if (mInterstitialAd == null) return;
        mInterstitialAd.cancel();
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
        mInterstitialAd.show();
        return true;
    }

    @Override
    public boolean readyToUse() {
        // Readiness is judged only by expiry here, not by a separate loaded flag.
        return mInterstitialAd != null && !mInterstitialAd.isExpired();
    }
}

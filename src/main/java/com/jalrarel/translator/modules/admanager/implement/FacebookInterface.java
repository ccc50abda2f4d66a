/*
 * Wraps an InHouseInterAd as an AdNetworkInterface and reuses one instance across loads instead of
 * building a new one each time. The first load creates it and attaches a listener that forwards
 * loaded and error events. No opened event is ever reported from this class.
 */
package com.jalrarel.translator.modules.admanager.implement;

import android.content.Context;

import com.jalrarel.translator.modules.admanager.Config;
import com.jalrarel.translator.modules.admanager.inhouse.InHouseInterAd;

public class FacebookInterface implements AdNetworkInterface {
    private InHouseInterAd mInterstitialAd;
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
        // The listener is attached only when the instance is created, so it stays in place for
        // every later load until cancel drops the instance.
        if (mInterstitialAd == null) {
            mInterstitialAd = new InHouseInterAd(context);
            mInterstitialAd.setListener(new InHouseInterAd.AdListener() {
                @Override public void onAdLoaded(InHouseInterAd inAd) {
                    mListener.adNetworkLoaded(FacebookInterface.this, context);
                }
                @Override public void onAdError(InHouseInterAd inAd, int errorCode) {
                    mListener.adNetworkFailedToLoad(FacebookInterface.this, errorCode, context);
                }
            });
        }
        // A load already in progress is left running, and false is returned.
        if (mInterstitialAd.isLoading()) return false;
        mInterstitialAd.load(context, adUnitId);
        return true;
    }

    @Override
    public void cancel() {
        if (mInterstitialAd == null) return;
        // Destroying and nulling the instance means the next load builds a fresh one with a new
        // listener.
        mInterstitialAd.destroy();
        mInterstitialAd = null;
    }

    @Override
    public boolean isLoading() {
        return mInterstitialAd != null && mInterstitialAd.isLoading();
    }

    @Override
    public boolean show(Context context) {
        if (!readyToUse()) return false;
        mInterstitialAd.show(context);
        return true;
    }

    @Override
    public boolean readyToUse() {
        return mInterstitialAd != null && mInterstitialAd.isLoaded();
    }
}

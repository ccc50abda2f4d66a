/*
 * Adapts a MoPub interstitial to AdNetworkInterface. setup initializes the MoPub SDK on the
 * application context, using the ad unit id from the network config with logging set to NONE. load
 * returns false without starting an ad, and the other methods act on mInterstitialAd when one is
 * held.
 */
package com.jalrarel.translator.modules.admanager.implement;

import android.content.Context;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubInterstitial;
import com.jalrarel.translator.modules.admanager.Config;

public class MoPubInterface implements AdNetworkInterface {
    private com.mopub.mobileads.MoPubInterstitial mInterstitialAd;
    private Listener mListener;

    /*
     * interface of AdNetworkInterface
     * */

    @Override
    public void setup(Context context, Config.OriginConfig.Unit.Network network) {
        // Initialization is skipped when the SDK already reports itself initialized, so only the
        // first setup's ad unit id is used.
        if (!MoPub.isSdkInitialized()) {
            SdkConfiguration.Builder builder = new SdkConfiguration.Builder(network.getAdUnitId());
            MoPubLog.LogLevel logLevel = MoPubLog.LogLevel.NONE;
            SdkConfiguration sdkConfiguration = builder.withLogLevel(logLevel).build();

            Context applicationContext = context.getApplicationContext();
            MoPub.initializeSdk(applicationContext, sdkConfiguration, () -> {
                // Nothing to do once initialization completes.
            });
        }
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
    public boolean load(final Context context, String adUnitId) {
        return false;
    }

    @Override
    public void cancel() {
        if (mInterstitialAd == null) return;
        // Detaches the listener, then destroys the ad and drops the reference; the early return
        // above makes repeated calls do nothing.
        mInterstitialAd.setInterstitialAdListener(null);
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
        return mInterstitialAd != null && mInterstitialAd.isReady();
    }
}

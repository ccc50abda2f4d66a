/*
 * Wraps an Audience Network interstitial. setup initializes the SDK if it is not yet initialized,
 * and load creates a new ad whenever no valid one is held. The ad listener reports open, load and
 * error to the Listener, clears mInterstitialAd on open or error, and destroys finished ads.
 * Errors other than code 1000 record mRecentFailureTime; for an hour after that, load refuses to
 * start and reports code 1001. Opening an ad resets the failure time to the default constant.
 */
package com.jalrarel.translator.modules.admanager.implement;

import android.content.Context;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.jalrarel.translator.modules.admanager.Config;

public class FanInterface implements AdNetworkInterface {
    private com.facebook.ads.InterstitialAd mInterstitialAd;
    private Listener mListener;
    /**
     * Value that mRecentFailureTime starts at and is restored to after an ad opens.
     */
    private final static long DEFAULT_VALUE_4_RecentFailureTime = 1578996378000L;
    private long mRecentFailureTime = DEFAULT_VALUE_4_RecentFailureTime;

    /*
     * interface of AdNetworkInterface
     * */

    @Override
    public void setup(Context context, Config.OriginConfig.Unit.Network network) {
        Context applicationContext = context.getApplicationContext();
        // Initialization runs only when the SDK reports it is not initialized, so repeated setup
        // calls do not start it again.
        if (!AudienceNetworkAds.isInitialized(applicationContext)) {
            // Initialize the Audience Network SDK
            AudienceNetworkAds.buildInitSettings(applicationContext)
                    .withInitListener(initResult -> Log.d("FBAudienceNetwork", initResult.getMessage()))
                    .initialize();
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
        // A held ad that the SDK has not invalidated blocks a new load; an invalidated one is
        // replaced.
        if (mInterstitialAd != null && !mInterstitialAd.isAdInvalidated()) return false;
        // Back off for an hour after a recent failure
        if (System.currentTimeMillis() - mRecentFailureTime < DateUtils.HOUR_IN_MILLIS) {
            // The failure is reported 50 ms later through a Handler, so the caller gets false
            // before its listener runs. Example: a failure recorded at t and a load at t plus 30
            // minutes gives 1,800,000 ms elapsed, which is under 3,600,000, so the load is
            // refused.
            new Handler().postDelayed(() -> mListener.adNetworkFailedToLoad(FanInterface.this, 1001, context), 50);
            return false;
        }
        mInterstitialAd = new InterstitialAd(context, adUnitId);
        mInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override public void onInterstitialDisplayed(Ad ad) {
                if (ad == mInterstitialAd) {
                    mInterstitialAd = null;
                    mRecentFailureTime = DEFAULT_VALUE_4_RecentFailureTime;
                    mListener.adNetworkOpened(FanInterface.this, context);
                }
            }
            @Override public void onInterstitialDismissed(Ad ad) {
                // Dismissed ads are destroyed after 3000 ms; the field was already cleared when
                // the ad was displayed.
                new Handler().postDelayed(ad::destroy, 3000);
            }
            @Override public void onError(Ad ad, AdError adError) {
                if (ad == mInterstitialAd) {
                    mInterstitialAd = null;
                    // Error code 1000 still clears the ad and reports failure, but it does not
                    // start the one-hour backoff.
                    if (adError.getErrorCode() != 1000) {
                        mRecentFailureTime = System.currentTimeMillis();
                    }
                    mListener.adNetworkFailedToLoad(FanInterface.this, adError.getErrorCode(), context);
                }
                // Every ad that errors is destroyed, including one that is no longer current.
                ad.destroy();
            }
            @Override public void onAdLoaded(Ad ad) {
                mListener.adNetworkLoaded(FanInterface.this, context);
            }

            @Override public void onAdClicked(Ad ad) {}
            @Override public void onLoggingImpression(Ad ad) {}
        });
        mInterstitialAd.loadAd();
        return true;
    }

    @Override
    public void cancel() {
        if (mInterstitialAd == null) return;
        mInterstitialAd.setAdListener(null);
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
        return mInterstitialAd != null && mInterstitialAd.isAdLoaded() && !mInterstitialAd.isAdInvalidated();
    }
}

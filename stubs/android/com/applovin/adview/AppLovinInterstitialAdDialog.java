/*
 * Stand-in for AppLovin (9.x) AppLovinInterstitialAdDialog: only the type; nothing makes one.
 * No ad is ever shown.
 */
package com.applovin.adview;

import com.applovin.sdk.AppLovinAdLoadListener;

public interface AppLovinInterstitialAdDialog {

    void setAdLoadListener(AppLovinAdLoadListener listener);

    void show();

    boolean isAdReadyToDisplay();
}

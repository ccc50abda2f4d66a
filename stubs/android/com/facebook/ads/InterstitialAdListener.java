/*
 * Stand-in for Facebook Audience Network (5.x) InterstitialAdListener. No ad is ever shown; the stand-in
 * ads only ever call onError.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}

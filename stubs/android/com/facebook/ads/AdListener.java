/*
 * Stand-in for Facebook Audience Network (5.x) AdListener. No ad is ever shown; the stand-in ads only
 * ever call onError.
 */
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}

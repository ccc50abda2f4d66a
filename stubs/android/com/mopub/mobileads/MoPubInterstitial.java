/*
 * Stand-in for MoPub (5.x) MoPubInterstitial: never ready; show and destroy do nothing.
 * No ad is ever shown.
 */
package com.mopub.mobileads;

public class MoPubInterstitial {

    public interface InterstitialAdListener {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
    }
}

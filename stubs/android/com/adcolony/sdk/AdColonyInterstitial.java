/*
 * Stand-in for AdColony (4.x) AdColonyInterstitial: always expired; cancel, show and destroy do nothing.
 * No ad is ever shown.
 */
package com.adcolony.sdk;

public class AdColonyInterstitial {

    public void cancel() {
    }

    public void destroy() {
    }

    public void show() {
    }

    /**
     * Always true in this stub, whereas the real class reports the ad's own expiry.
     */
    public boolean isExpired() {
        return true;
    }
}

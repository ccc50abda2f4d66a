/*
 * Stand-in for Google Mobile Ads (play-services-ads 19.x) AdSize: only the BANNER constant.
 * No ad is ever shown.
 */
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}

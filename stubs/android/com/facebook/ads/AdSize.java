/*
 * Stand-in for Facebook Audience Network (5.x) AdSize: only the BANNER_HEIGHT_50 constant.
 * No ad is ever shown.
 */
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}

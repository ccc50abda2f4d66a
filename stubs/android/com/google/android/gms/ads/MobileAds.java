/*
 * Stand-in for Google Mobile Ads (play-services-ads 19.x) MobileAds: initialising does nothing and succeeds.
 * No ad is ever shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context) {
    }
}

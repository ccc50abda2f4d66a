/*
 * Stand-in for Google Mobile Ads (play-services-ads 19.x) AdView: an empty FrameLayout that can be added
 * to a layout; loading never fills it. No ad is ever shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
        // never fills: the view stays empty
    }

    public void destroy() {
    }
}

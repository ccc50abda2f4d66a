/*
 * Stand-in for Google Mobile Ads (play-services-ads 19.x) AdRequest: an empty request.
 * No ad is ever shown.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

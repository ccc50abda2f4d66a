/*
 * Stand-in for Google Mobile Ads (play-services-ads 19.x) PublisherAdRequest: an empty request.
 * No ad is ever shown.
 */
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {

    public static final class Builder {

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}

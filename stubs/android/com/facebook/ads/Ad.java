/*
 * Stand-in for Facebook Audience Network (5.x) Ad: the common type of the stand-in ads.
 * No ad is ever shown.
 */
package com.facebook.ads;

public interface Ad {

    void destroy();
}

/*
 * Stand-in for MoPub (5.x) SdkInitializationListener. No ad is ever shown.
 */
package com.mopub.common;

public interface SdkInitializationListener {

    void onInitializationFinished();
}

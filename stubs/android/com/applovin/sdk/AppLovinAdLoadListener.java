/*
 * Stand-in for AppLovin (9.x) AppLovinAdLoadListener: only a type. No ad is ever shown.
 */
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
}

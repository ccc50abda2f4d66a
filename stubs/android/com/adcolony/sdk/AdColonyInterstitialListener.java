/*
 * Stand-in for AdColony (4.x) AdColonyInterstitialListener: only a type. No ad is ever shown.
 */
package com.adcolony.sdk;

public abstract class AdColonyInterstitialListener {
}

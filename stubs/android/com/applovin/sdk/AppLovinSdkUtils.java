/*
 * Stand-in for AppLovin (9.x) AppLovinSdkUtils: runOnUiThread runs the Runnable on the main thread
 * (at once when already there). No ad is ever shown.
 */
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinSdkUtils {

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}

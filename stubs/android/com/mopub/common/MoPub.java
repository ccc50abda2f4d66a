/*
 * Stand-in for MoPub (5.x) MoPub: initialising succeeds and calls the listener on the main thread.
 * No ad is ever shown.
 */
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPub {
    private static boolean sSdkInitialized = false;

    public static boolean isSdkInitialized() {
        return sSdkInitialized;
    }

    public static void initializeSdk(Context context, SdkConfiguration sdkConfiguration,
                                     final SdkInitializationListener sdkInitializationListener) {
        sSdkInitialized = true;
        if (sdkInitializationListener != null) {
            new Handler(Looper.getMainLooper()).post(sdkInitializationListener::onInitializationFinished);
        }
    }
}

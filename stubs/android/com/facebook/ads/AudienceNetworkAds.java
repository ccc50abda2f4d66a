/*
 * Stand-in for Facebook Audience Network (5.x) AudienceNetworkAds: initialising succeeds at once and tells
 * the init listener on the main thread. No ad is ever shown.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {
    private static boolean sInitialized = false;

    public static boolean isInitialized(Context context) {
        return sInitialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public interface InitResult {
        String getMessage();
    }

    public static class InitSettingsBuilder {
        private InitListener mInitListener;

        public InitSettingsBuilder withInitListener(InitListener initListener) {
            mInitListener = initListener;
            return this;
        }

        public void initialize() {
            sInitialized = true;
            final InitListener initListener = mInitListener;
            if (initListener != null) {
                new Handler(Looper.getMainLooper()).post(() ->
                        initListener.onInitialized(() -> "Initialized (stand-in, no ads)"));
            }
        }
    }
}

/*
 * Static helpers that read device and app state: whether an active network is connected, the
 * installed version code, and the first-launch flag kept in preferences.
 */
package com.jalrarel.translator.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.firebase.util.PrefsUtils;
import com.jalrarel.translator.common.ExtraConstants;

public class Utils {

    public static boolean isInternetConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo gives null, and this returns false instead
        // of throwing.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static int getAppVersionCode(Context context) {
        try {
            // Looks up the app's own package, so the version code comes from the installed build.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 stands for "unknown" when the package manager cannot find this package.
            return 0;
        }
    }

    // true until the user taps Start on the intro (same flag Splash and Intro use)
    public static boolean isFirstTimeOpenApp() {
        // Until the flag is first written, the default constant from ExtraConstants is returned.
        return PrefsUtils.getBoolean(ExtraConstants.PREFS_IS_FIRST_TIME_LAUNCH, ExtraConstants.PREFS_IS_FIRST_TIME_LAUNCH_DEFAULT_VALUE);
    }
}

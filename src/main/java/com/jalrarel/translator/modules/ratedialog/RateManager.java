/*
 * Opens RateActivity unless the IS_CLICK_RATE preference equals 1. A missing value reads as 0, so
 * the activity still opens. Any exception from the launch is ignored.
 */
package com.jalrarel.translator.modules.ratedialog;

import android.content.Intent;

import com.google.firebase.util.PrefsUtils;
import com.jalrarel.translator.application.ATApplication;

public class RateManager {

    public static void showRateApp() {

        int isClickRate = PrefsUtils.getInt("IS_CLICK_RATE", 0);

        if(isClickRate == 1) return;

        try {
            Intent rateIntent = new Intent(ATApplication.application, RateActivity.class);
            rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ATApplication.application.startActivity(rateIntent);
        } catch (Exception ignored) {}

    }

}

/*
 * Writes usage events to the debug log under one tag. Several events are gated by keys stored
 * through PrefsUtils, so they fire once a day or only once. The instance methods keep no fields of
 * their own, so any instance behaves the same. All the gating state lives in the ExtraConstants
 * keys.
 */
package com.jalrarel.translator.modules.tracking;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.google.firebase.util.PrefsUtils;
import com.jalrarel.translator.common.ExtraConstants;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Usage events. No analytics service is named, so each event is written to the log.
 */
public class TLTrackingManager {
    private static final String TAG = "TLTrackingManager";

    /**
     * Action names that callers can pass to trackUserAction or trackUserFirst3Actions.
     */
    public static final String ACTION_TRANSLATE_TEXT = "translate_text";
    public static final String ACTION_IMAGE_TRANSLATE = "image_translate";
    public static final String ACTION_CONVERTSATION = "conversation";

    public static void trackUserOpenApp(String deviceId) {
        // the device id is not written anywhere
        Log.d(TAG, "open_app");
    }

    // once a day
    public void trackMDAU() {
        // Formats the current day with the default time zone. Comparing it with the stored day
        // means the first call on each new calendar day logs and overwrites the value, and later
        // calls that day do nothing.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (!today.equals(PrefsUtils.getString(ExtraConstants.TIME_START, ""))) {
            PrefsUtils.putString(ExtraConstants.TIME_START, today);
            Log.d(TAG, "daily_active_user: " + today);
        }
    }

    public void trackScreen(Activity activity, Fragment fragment) {
        // The fragment must not be null, because its simple class name is the logged screen name.
        Log.d(TAG, "screen: " + fragment.getClass().getSimpleName());
    }

    public void trackUserAction(String action) {
        Log.d(TAG, "action: " + action);
    }

    // the first three actions after install, once
    public void trackUserFirst3Actions(String action) {
        // Once the third action has been stored, the flag makes every later call return
        // immediately.
        if (PrefsUtils.getBoolean(ExtraConstants.IS_TRACK_3ACTIONS, false)) {
            return;
        }
        // Calls fill the slots in order. For example, "a", "b", "c" store FIRST=a and SECOND=b,
        // then store THIRD=c, set the flag and log all three. An empty action leaves its slot
        // empty, so the next call fills the same slot again.
        if (PrefsUtils.getString(ExtraConstants.FIRST_ACTION, "").isEmpty()) {
            PrefsUtils.putString(ExtraConstants.FIRST_ACTION, action);
        } else if (PrefsUtils.getString(ExtraConstants.SECOND_ACTION, "").isEmpty()) {
            PrefsUtils.putString(ExtraConstants.SECOND_ACTION, action);
        } else {
            PrefsUtils.putString(ExtraConstants.THIRD_ACTION, action);
            PrefsUtils.putBoolean(ExtraConstants.IS_TRACK_3ACTIONS, true);
            Log.d(TAG, "first_3_actions: " + PrefsUtils.getString(ExtraConstants.FIRST_ACTION, "")
                    + ", " + PrefsUtils.getString(ExtraConstants.SECOND_ACTION, "") + ", " + action);
        }
    }

    // the first language pair used, once
    public void trackLanguage(String from, String to) {
        if (PrefsUtils.getBoolean(ExtraConstants.IS_TRACK_LANG, false)) {
            return;
        }
        // The flag is set before logging and the pair itself is not stored, so only the first pair
        // ever reaches the log.
        PrefsUtils.putBoolean(ExtraConstants.IS_TRACK_LANG, true);
        Log.d(TAG, "language: " + from + " -> " + to);
    }
}

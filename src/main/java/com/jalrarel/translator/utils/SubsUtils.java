/*
 * Keeps a per-day conversation count in preferences so that callers can cap daily use.
 * allowConversation compares today's count with a limit, and countConversation adds one to it.
 * When the stored day is older than today, the count starts again from zero. Days are kept as
 * yyyy-MM-dd strings, so plain string comparison orders them by date.
 */
package com.jalrarel.translator.utils;

import com.google.firebase.util.PrefsUtils;
import com.jalrarel.translator.common.ExtraConstants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SubsUtils {

    // Conversations used today; a stored day later than today (clock set back) still counts as today
    private static int getConversationCountToday() {
        String today = getToday();
        String countedDay = PrefsUtils.getString(ExtraConstants.PREFS_COUNTDOWN_TRANSLATE_DATE, "");
        if (countedDay.compareTo(today) < 0) {
            return 0;
        }
        return PrefsUtils.getInt(ExtraConstants.PREFS_COUNTDOWN_TRANSLATE_CONVERSATION, 0);
    }

    public static boolean allowConversation(int limit) {
        return getConversationCountToday() < limit;
    }

    public static void countConversation() {
        String today = getToday();
        String countedDay = PrefsUtils.getString(ExtraConstants.PREFS_COUNTDOWN_TRANSLATE_DATE, "");
        // The count is read before the day is rewritten; written the other way round, yesterday's
        // stored count would pass as today's.
        int count = getConversationCountToday();
        // On a new day the helper has already returned 0, so a stored count of 5 from an earlier
        // day becomes 1 under today's date.
        if (countedDay.compareTo(today) < 0) {
            PrefsUtils.putString(ExtraConstants.PREFS_COUNTDOWN_TRANSLATE_DATE, today);
        }
        PrefsUtils.putInt(ExtraConstants.PREFS_COUNTDOWN_TRANSLATE_CONVERSATION, count + 1);
    }

    private static String getToday() {
        // Locale.US keeps the digits ASCII, so string comparison of stored days works whatever the
        // device locale is.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}

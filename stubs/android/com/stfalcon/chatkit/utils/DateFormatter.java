/*
 * Stand-in for ChatKit's DateFormatter: formats a date with a pattern, and the Formatter
 * interface that MessagesListAdapter uses for the text of its date headers.
 */
package com.stfalcon.chatkit.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatter {

    private DateFormatter() {
    }

    public static String format(Date date, String pattern) {
        if (date == null) return "";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public interface Formatter {
        String format(Date date);
    }
}

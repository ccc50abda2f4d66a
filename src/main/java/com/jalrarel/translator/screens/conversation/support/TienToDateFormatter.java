/*
 * Supplies the text of the chat list's date headers as two-digit day, two-digit month and
 * four-digit year, separated by slashes.
 */
package com.jalrarel.translator.screens.conversation.support;

import com.stfalcon.chatkit.utils.DateFormatter;

import java.util.Date;

public class TienToDateFormatter implements DateFormatter.Formatter {
    @Override
    public String format(Date date) {
        return DateFormatter.format(date, "dd/MM/yyyy");
    }
}

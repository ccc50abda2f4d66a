/*
 * Copies plain text to the system clipboard. get builds a new instance around the given Context on
 * each call. copy reports success as a boolean instead of throwing.
 */
package com.jalrarel.translator.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

    private Context mContext;

    private ClipboardUtils(Context context) {
        mContext = context;
    }

    public static ClipboardUtils get(Context context) {
        return new ClipboardUtils(context);
    }

    public boolean copy(String text) {
        try {
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

/*
 * Converts between dp and px with the system display density and rounds to the nearest int; at
 * density 2.75, 10 dp gives 27.5, rounded to 28 px.
 */
package com.jalrarel.translator.utils;

import android.content.res.Resources;

public class ConvertUtils {

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int pxToDp(int px) {
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }
}

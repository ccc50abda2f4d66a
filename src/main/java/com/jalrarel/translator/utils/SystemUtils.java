package com.jalrarel.translator.utils;

import android.content.Context;

public class SystemUtils {

    // same measure as KeyboardHeightProvider (display metrics height)
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

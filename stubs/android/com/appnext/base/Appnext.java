/*
 * Stand-in for Appnext Appnext: initialising does nothing and succeeds. No ad is ever shown.
 */
package com.appnext.base;

import android.content.Context;

public class Appnext {

    /**
     * Empty in this stub, whereas the real init starts the Appnext SDK.
     */
    public static void init(Context context) {
    }
}

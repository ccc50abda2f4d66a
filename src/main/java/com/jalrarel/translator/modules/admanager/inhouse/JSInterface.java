/*
 * Exposes two methods to page JavaScript. onClose sends a local broadcast with the action
 * "__onClose" for in-app receivers, and onInstall opens its argument as a view intent in a new
 * task.
 */
package com.jalrarel.translator.modules.admanager.inhouse;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class JSInterface {
    private Context context;

    public JSInterface(Context c) {
        context = c;
    }

    @JavascriptInterface
    public void onClose(){
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("__onClose"));
    }


    @JavascriptInterface
    public void onInstall(final String package_name) {

        Handler h = new Handler();
        h.postDelayed(() -> {
            // The argument is parsed as a full URI, so it needs its own scheme to resolve to an
            // activity.
            Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse(package_name));
            market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(market);
        }, 0L);
    }
}

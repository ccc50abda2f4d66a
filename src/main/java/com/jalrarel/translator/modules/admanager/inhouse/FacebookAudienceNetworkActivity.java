/*
 * Takes the WebView that InHouseInterAd holds, moves it into this screen's container and finishes
 * on a local "__onClose" broadcast. The receiver is registered in onCreate once the view is
 * attached and unregistered in onDestroy.
 */
package com.jalrarel.translator.modules.admanager.inhouse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalrarel.translator.R;

// Shows the in-house interstitial (InHouseInterAd's WebView) full screen; the ad page closes it through JSInterface
public class FacebookAudienceNetworkActivity extends AppCompatActivity {

    private BroadcastReceiver onCloseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_audience_network);

        WebView webView = InHouseInterAd.getWebView();
        // Without a prepared WebView the screen closes at once instead of showing an empty
        // container.
        if (webView == null) {
            finish();
            return;
        }
        // A view can have only one parent, so it is detached first; addView would otherwise throw
        // IllegalStateException.
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        FrameLayout adContainer = (FrameLayout) findViewById(R.id.adContainer);
        adContainer.addView(webView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        LocalBroadcastManager.getInstance(this).registerReceiver(onCloseReceiver, new IntentFilter("__onClose"));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onCloseReceiver);
        super.onDestroy();
    }
}

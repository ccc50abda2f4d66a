/*
 * Checks three ad paths: the interstitial manager's network order for unit "1", the first-open and
 * background interstitials driven by remote config, and the in-house WebView ad's error handling.
 * Private state is reached by reflection. The manager's singleton is cleared, and AdManager's
 * remote config is replaced by an anonymous subclass with fixed answers. SDK load calls are
 * observed as ShadowLog lines, and home requests as LocalBroadcastManager broadcasts.
 */
package com.jalrarel.translator.ads;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jalrarel.translator.application.ATApplication;
import com.jalrarel.translator.modules.admanager.AdManager;

import com.jalrarel.translator.modules.admanager.InterAdManager;
import com.jalrarel.translator.modules.admanager.inhouse.InHouseInterAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InterAdTest {

    @Test
    public void unitOneAsksEachNetworkInOrderAndShowsNothing() throws Exception {
        // instance is InterAdManager's static singleton field; it is cleared before getInstance so
        // the manager is built fresh.
        Field instance = InterAdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null); // a new process: no waterfall or back-off left by an earlier test
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterAdManager ads = InterAdManager.Companion.getInstance(activity);
        ads.load(activity, "1");
        // Lets load callbacks posted to the main looper run before show, so every load attempt
        // queued so far has been made.
        ShadowLooper.idleMainLooper();
        ads.show(activity, "1");
        // An exact list match: it fixes which networks are asked and in which order, so a missing,
        // extra or repeated loadAd call fails.
        assertEquals(Arrays.asList("PublisherInterstitialAd.loadAd YOUR_ADMOB_INTERSTITIAL_UNIT_ID",
                "InterstitialAd.loadAd YOUR_FAN_PLACEMENT_ID", "Interstitial.loadAd YOUR_APPNEXT_PLACEMENT_ID"),
                ShadowLog.getLogsForTag("AdStandIn").stream().map(log -> log.msg).collect(Collectors.toList()));
        // show started no activity, so nothing was displayed.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void fbFirstOpenAndBackgroundInterstitialsThatFailSendHome() throws Exception {
        AdManager ads = new AdManager();
        Field config = AdManager.class.getDeclaredField("mFirebaseRemoteConfig");
        config.setAccessible(true);
        // Any key ending in "mode" answers "fb" and every other key answers "placement", so no
        // real config fetch is needed.
        config.set(ads, new FirebaseRemoteConfig() {
            @Override
            public String getString(String key) {
                return key.endsWith("mode") ? "fb" : "placement";
            }
        });
        // One-element array so the anonymous receiver can count into a value captured from the
        // enclosing method.
        int[] homes = {0};
        // Registered with the application's LocalBroadcastManager; only broadcasts sent through
        // that manager are counted.
        LocalBroadcastManager.getInstance(ATApplication.application).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                homes[0]++;
            }
        }, new IntentFilter("SHOW_HOME"));
        ads.loadFirstOpenInterstitial();
        ads.loadBackgroundInterstitial();
        // LocalBroadcastManager delivers through a handler on the main looper, so the count is
        // only read after idling.
        ShadowLooper.idleMainLooper();
        // Two means each of the two loads sent exactly one SHOW_HOME broadcast.
        assertEquals(2, homes[0]);
    }

    @Test
    public void inHousePageThatFailedIsNotLoaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InHouseInterAd ad = new InHouseInterAd(activity);
        List<String> events = new ArrayList<>();
        ad.setListener(new InHouseInterAd.AdListener() {
            @Override
            public void onAdLoaded(InHouseInterAd inAd) {
                events.add("loaded");
            }

            @Override
            public void onAdError(InHouseInterAd inAd, int error) {
                events.add("error");
            }
        });
        // Loopback port 1; the test calls the WebViewClient callbacks itself below instead of
        // relying on a real connection result.
        String url = "http://127.0.0.1:1/ad.html";
        ad.load(activity, url);
        WebView web = InHouseInterAd.getWebView();
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Error first, then page finished, in the order a WebView reports a failed page; the later
        // finish must not turn into a load.
        client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused", url);
        client.onPageFinished(web, url);
        assertFalse(ad.isLoaded());
        // Exactly one event, and it is "error", so onAdLoaded never fired.
        assertEquals(Collections.singletonList("error"), events);
    }
}

package com.jalrarel.translator.ads;

import android.app.Activity;

import com.jalrarel.translator.modules.admanager.InterAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InterAdTest {

    @Test
    public void unitOneAsksEachNetworkInOrderAndShowsNothing() throws Exception {
        Field instance = InterAdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null); // a new process: no waterfall or back-off left by an earlier test
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterAdManager ads = InterAdManager.Companion.getInstance(activity);
        ads.load(activity, "1");
        ShadowLooper.idleMainLooper();
        ads.show(activity, "1");
        assertEquals(Arrays.asList("PublisherInterstitialAd.loadAd YOUR_ADMOB_INTERSTITIAL_UNIT_ID",
                "InterstitialAd.loadAd YOUR_FAN_PLACEMENT_ID", "Interstitial.loadAd YOUR_APPNEXT_PLACEMENT_ID"),
                ShadowLog.getLogsForTag("AdStandIn").stream().map(log -> log.msg).collect(Collectors.toList()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

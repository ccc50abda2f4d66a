/*
 * Robolectric test of app startup. It checks the application object's initial state and text to
 * speech. It then checks that splash leads to intro on a first launch, that intro's start button
 * leads to main, and that a later splash goes straight to main.
 */
package com.jalrarel.translator.start;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.jalrarel.translator.R;
import com.jalrarel.translator.application.ATApplication;
import com.jalrarel.translator.modules.core.TSTextToSpeech;
import com.jalrarel.translator.screens.intro.ui.IntroActivity;
import com.jalrarel.translator.screens.main.ui.MainActivity;
import com.jalrarel.translator.screens.splash.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchGoesToIntroAndAfterStartToMain() {
        ATApplication app = (ATApplication) RuntimeEnvironment.getApplication();
        // Idling runs startup work the application posted before its fields are checked.
        ShadowLooper.idleMainLooper();
        assertSame(app, ATApplication.application);
        assertTrue(app.dbManager.getHistory().isEmpty() && app.dbManager.getAllFarvorite().isEmpty());
        assertNotNull(app.trackingManager);
        // With no store answering, neither the subscription flag nor the billing processor's
        // initialised state may be true.
        assertFalse("no store answers: unpaid", app.isSubcrition || app.mBillingProcessor.isInitialized());
        // speak must report success, and the shadow must record the spoken text.
        assertTrue(TSTextToSpeech.getInstance().speak("hello", "en", null));
        assertEquals("hello", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        Intent next = shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get()).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, next).setup().get();
        View start = intro.findViewById(R.id.btnStart);
        ((ViewPager) intro.findViewById(R.id.vpIntro)).setCurrentItem(2);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertTrue(intro.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());

        // A second splash goes to main, so finishing intro must be remembered across launches.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNotNull(main.findViewById(R.id.etOrigin));
    }
}

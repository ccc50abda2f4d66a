package com.jalrarel.translator.screens.intro.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.util.PrefsUtils;
import com.jalrarel.translator.R;
import com.jalrarel.translator.application.ATApplication;
import com.jalrarel.translator.screens.intro.adapter.IntroAdapter;
import com.jalrarel.translator.screens.main.ui.MainActivity;

/**
 * A simple activity that shows some images and text to present the app features
 */
public class IntroActivity extends AppCompatActivity {
    private IntroAdapter mIntroAdapter;
    private ViewPager vpIntro;
    private LinearLayout llDots;
    private FrameLayout btnStart;
    /**
     * One dot per page, sized from the adapter count in setUiPageViewController.
     */
    private ImageView[] ivDots;
    private int dotCount;

    // store name of the resource in assets of simple Intro screen images
    private String[] mImageResources = {
            "intro_slide_1",
            "intro_slide_2",
            "intro_slide_3"
    };

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getAction();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Register broadcast receiver for the "SHOW_HOME" event
        LocalBroadcastManager.getInstance(ATApplication.application.getApplicationContext()).registerReceiver(mBroadcastReceiver, new IntentFilter("SHOW_HOME"));

        // hide status bar and navigation bar in sticky IMMERSIVE mode
        Window window = getWindow();
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // normal xml layout
        setContentView(R.layout.intro_activity);

        // check if this is the first time user launch this app
        if (!PrefsUtils.getBoolean("FirstTimeLaunch", true)) {
            // finish() does not return early, so the rest of onCreate still builds the pager and
            // dots before the activity closes.
            launchHomeScreen();
        }

        // initialize components
        vpIntro = (ViewPager) findViewById(R.id.vpIntro);
        llDots = (LinearLayout) findViewById(R.id.llDots);
        btnStart = (FrameLayout) findViewById(R.id.btnStart);

        // add adapter for viewpager and items
        mIntroAdapter = new IntroAdapter(this, mImageResources);
        vpIntro.setAdapter(mIntroAdapter);
        // This runs before the listener is added, so it fires no onPageSelected; the first dot is
        // made active by setUiPageViewController instead.
        vpIntro.setCurrentItem(0);
        // A limit of 3 on each side keeps all three slides built, so swiping back never reinflates
        // or reloads an image.
        vpIntro.setOffscreenPageLimit(3);
        vpIntro.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // refresh pagination
                for (int i = 0; i < dotCount; i++) {
                    ivDots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.intro_dot_deactive));
                }
                // position indexes ivDots directly, so the dot count must match the adapter count,
                // and the dots must exist before the first swipe.
                ivDots[position].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.intro_dot_active));
                // The start button shows only on the last page, e.g. position 2 when there are 3
                // dots.
                if (position + 1 == dotCount) {
                    btnStart.setVisibility(View.VISIBLE);
                } else {
                    btnStart.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // add pagination to UI
        setUiPageViewController();

        // click btnStart to go in the home screen
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchHomeScreen();
            }
        });
    }

    // one pagination dot per intro page
    private void setUiPageViewController() {
        dotCount = mIntroAdapter.getCount();
        ivDots = new ImageView[dotCount];

        for (int i = 0; i < dotCount; i++) {
            ivDots[i] = new ImageView(this);
            ivDots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.intro_dot_deactive));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // These margins are raw pixels, not dp, so spacing varies with screen density.
            params.setMargins(4, 0, 4, 0);

            llDots.addView(ivDots[i], params);
        }

        // set the active dot to the first page
        ivDots[0].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.intro_dot_active));
    }

    // after tapping start or when the intro was already shown
    private void launchHomeScreen() {
        // The flag is written before leaving, so every later launch goes straight to the home
        // screen.
        PrefsUtils.putBoolean("FirstTimeLaunch", false);
        startActivity(new Intent(IntroActivity.this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration used the application context; LocalBroadcastManager resolves one
        // process-wide instance either way, so this removes the same receiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
    }
}

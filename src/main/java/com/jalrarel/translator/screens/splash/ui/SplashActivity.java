/*
 * Routes the app at start-up: it requests the first-open interstitial ad, listens for a local
 * "SHOW_HOME" broadcast, and reads the "FirstTimeLaunch" preference to open either the intro
 * screen or the main screen, finishing itself either way. On the very first start it also stores
 * the initialization date, the app version code and an ad flag in preferences. The broadcast
 * receiver is registered in onCreate and unregistered in onDestroy, which also destroys the
 * interstitial.
 */
package com.jalrarel.translator.screens.splash.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.util.PrefsUtils;
import com.jalrarel.translator.application.ATApplication;
import com.jalrarel.translator.common.ATLoaderListener;
import com.jalrarel.translator.modules.admanager.AdManager;
import com.jalrarel.translator.screens.intro.ui.IntroActivity;
import com.jalrarel.translator.screens.main.ui.MainActivity;
import com.jalrarel.translator.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure while requesting the ad is swallowed, so an ad problem never blocks
        // navigation.
        try {
            AdManager.getInstance().loadFirstOpenInterstitial();
        } catch (Exception ex) {
            //do nothing
        }

        // The receiver is registered before navigation, so a "SHOW_HOME" broadcast sent while this
        // activity is alive (for example by showHomescreen) also opens the main screen.
        LocalBroadcastManager.getInstance(ATApplication.application.getApplicationContext()).registerReceiver(mBroadcastReceiver, new IntentFilter("SHOW_HOME"));

        //start load splash page
        loadNextActivity(new ATLoaderListener() {
            @Override
            public void onComplete(Error e, int iResult) {
                // A result of 1 means a first launch (see loadNextActivity) and opens the intro;
                // any other value opens MainActivity whatever the connectivity.
                if (iResult == 1) {
                    loadIntroActivity();
                }
                else {
                    if (!Utils.isInternetConnected(ATApplication.application)) {
                        loadToHomeActivity();
                    }
                    else {
                        loadToHomeActivity();
                    }
                }
            }
        });

        // remember when and with which version the app was first started
        if (PrefsUtils.getString("InitializeDate", "").isEmpty()) {
            PrefsUtils.putString("InitializeDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            PrefsUtils.putInt("InitializeVersionCode", Utils.getAppVersionCode(ATApplication.application));
            PrefsUtils.putBoolean("NoAdsFirst12HoursInit", false);
        }

    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Any exception during teardown is ignored, so super.onDestroy has already run and nothing
        // else depends on this block.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
            AdManager.getInstance().destroyFirstOpenInterstitialAd();
        } catch (Exception e) {
        }
    }

    private void loadIntroActivity(){
        Intent intent = new Intent(SplashActivity.this, IntroActivity.class);
        startActivity(intent);
        finish();
    }

    private void loadToHomeActivity(){
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    /**
     * The flag defaults to true, so a fresh install reports 1. The listener is called
     * synchronously with a null error, and the flag is not cleared here.
     */
    private void loadNextActivity(ATLoaderListener atLoaderListener){
        boolean isFirstLaunch = PrefsUtils.getBoolean("FirstTimeLaunch", true);
        if (isFirstLaunch) {
            atLoaderListener.onComplete(null, 1);
        }
        else {
            atLoaderListener.onComplete(null, 0);
        }
    }

    /**
     * Acts only on the "SHOW_HOME" action, which is the only action in the filter registered in
     * onCreate.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("SHOW_HOME".equals(intent.getAction())) {
                loadToHomeActivity();
            }
        }
    };

    /**
     * For request code 1011 with data, an ActivityId of 1 opens the intro and any other value,
     * including a missing extra (-1), opens home. Without data, only a nonzero result code opens
     * home, so a result of 0 leaves the splash on screen. Other request codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1011:
            {
                if (data != null) {
                    int iActivityId = data.getIntExtra("ActivityId", -1);
                    if (iActivityId == 1) {
                        loadIntroActivity();
                    }
                    else {
                        loadToHomeActivity();
                    }
                }
                else {
                    if (resultCode != 0) {
                        loadToHomeActivity();
                    }
                }
                break;
            }
        }
    }

    /**
     * Posts a "SHOW_HOME" broadcast on the main looper after 8000 ms; the receiver then opens
     * MainActivity if it is still registered.
     */
    private void showHomescreen() {
        try {
            Handler handler = new Handler(getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent("SHOW_HOME");
                    LocalBroadcastManager.getInstance(ATApplication.application.getApplicationContext()).sendBroadcast(intent);
                }
            }, 8000);
        }
        catch (Exception e) {
        }
    }

}

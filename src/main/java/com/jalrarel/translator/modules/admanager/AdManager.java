/*
 * Loads and shows banner and interstitial ads from one of two ad networks, AdMob or the Facebook
 * ads SDK, picked at run time by Firebase Remote Config values that are read after each
 * fetchAndActivate completes. Three separate interstitial slots (in-app, first-open and
 * background) each keep an AdMob object, a Facebook object and a mode string, and each slot's
 * load, is-loaded, show and destroy methods branch on that mode, so a slot's fetch must finish
 * before its show call can do anything. Every interstitial show stamps timeShowAd, which
 * doInterstitialAction and loadBackgroundInterstitial compare with sessionTimeInSecond to space
 * ads apart. Closing or failing a first-open or background ad broadcasts SHOW_HOME through
 * LocalBroadcastManager so a listening screen can move on.
 */
package com.jalrarel.translator.modules.admanager;

import android.content.Intent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jalrarel.translator.application.ATApplication;
import com.jalrarel.translator.modules.ratedialog.RateManager;
import com.jalrarel.translator.utils.Utils;

/**
 * All ad state lives in instance fields, so callers going through getInstance share one set of ads
 * and timers, while the public constructor builds an unshared set.
 */
public class AdManager {
    /**
     * Passed to doInterstitialAction, which compares only against ACTION_SHOW; any other value,
     * ACTION_LOAD included, can only trigger a reload.
     */
    public static int ACTION_LOAD = 0;
    public static int ACTION_SHOW = 1;
    /**
     * doInterstitialAction sets this to 1 once the spacing window has passed and back to 0 right
     * after a show, which keeps the reload branch from running in that same call.
     */
    public int countAction = 0;

    /**
     * Remote Config key names; each mode value is matched exactly against "admob" or "fb", and any
     * other value makes that placement do nothing.
     */
    public static String KEY_BANNER_ID = "banner_unit_id";
    public static String KEY_BANNER_MODE = "banner_mode";

    public static String KEY_INAPP_INTER_ID = "inapp_interstitial";
    public static String KEY_INAPP_INTER_MODE = "inapp_inter_mode";

    public static String KEY_FIRST_OPEN_INTER_MODE = "first_open_inter_mode";
    public static String KEY_FIRST_OPEN_INTER_ID = "first_open_interstitial";

    public static String KEY_BACKGROUND_INTER_MODE = "background_interstitial_mode";
    public static String KEY_BACKGROUND_INTER_ID = "background_inter_id";

    /**
     * Read with getLong as a number of seconds, but only by the first-open and background loaders.
     */
    public static String KEY_SESSION_TIME = "session_time_inter_ad";

    /**
     * One ad object per placement and network; only the one matching that placement's current mode
     * string is ever checked or shown.
     */
    private com.facebook.ads.AdView adViewFb;
    private AdView adViewAdMob;
    private com.facebook.ads.InterstitialAd fbInterstitialAd;
    private com.facebook.ads.InterstitialAd fbInterstitialAdFirstOpen;
    private com.facebook.ads.InterstitialAd fbInterstitialAdBackground;
    private InterstitialAd admobInterstitialAd;
    private InterstitialAd admobInterstitialAdFirstOpen;
    private InterstitialAd admobInterstitialAdBackground;

    /**
     * Modes start empty, so compareTo never sees null and every is-loaded check returns false
     * until the matching fetch has completed.
     */
    private String bannerMode = "";
    private String inappInterMode = "";
    private String firstOpenInterMode = "";
    private String backgroundInterMode = "";

    public static AdManager mInstance;

    /**
     * Minimum gap, in seconds, between an interstitial show and the next one; stays 60 until a
     * first-open or background fetch overwrites it.
     */
    private long sessionTimeInSecond = 60;
    /**
     * Zero means no ad shown yet, so the first gap is measured from the epoch: at now =
     * 1,000,000,000,000 ms the gap is 1,000,000,000 s, far above 60, and the first check always
     * passes.
     */
    private long timeShowAd = 0;

    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    /**
     * Creates the instance on the first call and returns that same object afterwards; the check
     * and the assignment take no lock.
     */
    public static AdManager getInstance() {
        if (mInstance == null) {
            mInstance = new AdManager();
        }

        return mInstance;
    }

    public AdManager() {
        // FirebaseRemoteConfig.getInstance needs the default Firebase app to exist when this
        // constructor runs.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    }

    /**
     * Fetches config and, in the completion callback, puts a banner of the configured network into
     * adContainer; the call returns at once and the banner appears later. The completion listener
     * runs whether the fetch succeeded or failed, so on failure the last activated or default
     * values are used.
     */
    public void showBannerAd(final LinearLayout adContainer) {
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        final String bannerAdId = mFirebaseRemoteConfig.getString(KEY_BANNER_ID);
                        // getString returns an empty string for a key with no value, so an unset
                        // id stops here before bannerMode is read, leaving bannerMode at its
                        // previous value.
                        if (bannerAdId == null || bannerAdId.length() == 0) {
                            return;
                        }
                        bannerMode = mFirebaseRemoteConfig.getString(KEY_BANNER_MODE);

                        // Matching is exact and case-sensitive: a mode of "AdMob" hits neither
                        // branch and the container is left untouched.
                        if (bannerMode.compareTo("admob") == 0) {
                            showAdmobBannerAd(adContainer, bannerAdId);
                        }
                        else if (bannerMode.compareTo("fb") == 0) {
                            showFBBannerAd(adContainer, bannerAdId);
                        }
                    }
                });
    }

    public void showAdmobBannerAd(LinearLayout adContainer, String adId) {
        // Clearing the container first keeps repeated calls from stacking banners; the previous
        // AdView reference is replaced here, so destroyBannerAd later reaches only the newest
        // view.
        adContainer.removeAllViews();
        // Built on the application context rather than an activity.
        adViewAdMob = new AdView(ATApplication.application.getApplicationContext());
        adViewAdMob.setAdSize(AdSize.BANNER);
        adViewAdMob.setAdUnitId(adId);
        adContainer.addView(adViewAdMob);
        AdRequest adRequest = new AdRequest.Builder().build();
        adViewAdMob.loadAd(adRequest);
    }

    public void showFBBannerAd(LinearLayout adContainer, String adId) {
        adContainer.removeAllViews();
        // Uses the fixed 50 dp banner height of the Facebook SDK.
        adViewFb = new com.facebook.ads.AdView(ATApplication.application.getApplicationContext(), adId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        adContainer.addView(adViewFb);

        // Set a listener to get notified on changes or when the user interact with the ad
        adViewFb.setAdListener(new AdListener() {
            // All four callbacks are empty, so a load error leaves the empty ad view in the
            // container and nothing else reacts to it.
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // Initiate a request to load an ad.
        adViewFb.loadAd();
    }

    /**
     * Fetches config, then loads the in-app interstitial for the configured network without
     * showing it; showInterstitial or doInterstitialAction shows it later.
     */
    public void loadInterstitial() {
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        // The mode is stored before the loaded check because isInterstitialLoaded
                        // reads it; if the remote mode changes, the check looks at the other
                        // network's object.
                        inappInterMode = mFirebaseRemoteConfig.getString(KEY_INAPP_INTER_MODE);
                        final String interAdId = mFirebaseRemoteConfig.getString(KEY_INAPP_INTER_ID);

                        // An ad already waiting is kept rather than replaced by a new request.
                        if (isInterstitialLoaded()) {
                            return;
                        }

                        if (inappInterMode.compareTo("admob") == 0) {
                            if (interAdId != null && interAdId.length() != 0) {
                                // No listener is set, so the outcome of this load is seen only by
                                // polling isLoaded.
                                admobInterstitialAd = new InterstitialAd(ATApplication.application.getApplicationContext());
                                admobInterstitialAd.setAdUnitId(interAdId);
                                AdRequest adRequest = new AdRequest.Builder().build();
                                admobInterstitialAd.loadAd(adRequest);
                            }
                        }
                        else if (inappInterMode.compareTo("fb") == 0) {
                            if (interAdId != null && interAdId.length() != 0) {
                                // The old Facebook ad is destroyed before its reference is
                                // replaced.
                                if (fbInterstitialAd != null) fbInterstitialAd.destroy();
                                fbInterstitialAd = new com.facebook.ads.InterstitialAd(ATApplication.application.getApplicationContext(), interAdId);
                                fbInterstitialAd.loadAd();
                            }
                        }
                    }
                });
    }

    /**
     * Answers only for the network named by inappInterMode; before loadInterstitial's fetch
     * completes the mode is empty and this returns false.
     */
    public boolean isInterstitialLoaded() {
        if (inappInterMode.compareTo("admob") == 0) {
            return admobInterstitialAd != null && admobInterstitialAd.isLoaded();
        }
        else if (inappInterMode.compareTo("fb") == 0) {
            return fbInterstitialAd != null && fbInterstitialAd.isAdLoaded();
        }

        return false;
    }

    /**
     * Shows only an ad that reports loaded; an exception from show is swallowed, and in that case
     * timeShowAd is not updated.
     */
    public void showInterstitial() {
        try {
            if (inappInterMode.compareTo("admob") == 0) {
                if (admobInterstitialAd != null && admobInterstitialAd.isLoaded()) {
                    admobInterstitialAd.show();
                    timeShowAd = System.currentTimeMillis();
                }
            }
            else if (inappInterMode.compareTo("fb") == 0) {
                if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                    fbInterstitialAd.show();
                    timeShowAd = System.currentTimeMillis();
                }
            }
        }catch (Exception e){

        }

    }

    /**
     * Destroys whichever banner views were created; the fields keep their references afterwards.
     */
    public void destroyBannerAd() {
        if (adViewFb != null) {
            adViewFb.destroy();
        }
        if (adViewAdMob != null) {
            adViewAdMob.destroy();
        }
    }

    /**
     * The Facebook ad is destroyed but still referenced; the AdMob ad has no destroy call here and
     * is simply dropped, so isInterstitialLoaded returns false for AdMob afterwards.
     */
    public void destroyInterstitialAd() {
        try {
            if (fbInterstitialAd != null) {
                fbInterstitialAd.destroy();
            }

            if (admobInterstitialAd != null) {
                admobInterstitialAd = null;
            }
        }catch (Exception e){

        }
    }

    /**
     * With a 60 s gap: last show 30 s ago returns at once; 90 s ago with ACTION_SHOW and a ready
     * ad shows it and skips the reload; ACTION_LOAD with nothing ready calls loadInterstitial and
     * raises reloadCount to 1, and the next such call raises it to 2, which may open the rate
     * dialog. All exceptions are swallowed.
     */
    public void doInterstitialAction(int nAction) {
        try {
            // Integer division truncates, so 59.9 s counts as 59 and is still inside a 60 s
            // window.
            long time = (System.currentTimeMillis() - timeShowAd) / 1000;

            if (time < sessionTimeInSecond) {
                return;
            }
            countAction = 1;
            // The Facebook invalidation test applies whenever fbInterstitialAd exists, even while
            // the mode is admob.
            if (isInterstitialLoaded() && (fbInterstitialAd == null || !fbInterstitialAd.isAdInvalidated())) {
                if (nAction == ACTION_SHOW) {
                    showInterstitial();
                    countAction = 0;
                }
            }

            // Because countAction is 0 after a show, an ad consumed in this call is not reloaded
            // until a later call.
            if (!isInterstitialLoaded() && countAction == 1) {
                loadInterstitial();
                // Counts reload requests rather than successful loads and is never reset.
                reloadCount++;
                // On every second reload, offer the rate dialog once per run
                if (!Utils.isFirstTimeOpenApp() && reloadCount % 2 == 0 && !ATApplication.isShowRate){
                    RateManager.showRateApp();
                    ATApplication.isShowRate = true;
                }
            }
        }catch (Exception e) {

        }
    }

    /**
     * Package-private counter read by doInterstitialAction; it starts at 0 for each instance.
     */
    int reloadCount = 0;

    /**
     * Fetches config and loads the first-open interstitial without showing it; it also refreshes
     * sessionTimeInSecond, which the in-app path relies on.
     */
    public void loadFirstOpenInterstitial() {
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        firstOpenInterMode = mFirebaseRemoteConfig.getString(KEY_FIRST_OPEN_INTER_MODE);
                        // getLong gives 0 for a key with no value, and with 0 every later gap
                        // check passes.
                        sessionTimeInSecond = mFirebaseRemoteConfig.getLong(KEY_SESSION_TIME);
                        final String interAdId = mFirebaseRemoteConfig.getString(KEY_FIRST_OPEN_INTER_ID);

                        // Unlike loadInterstitial there is no already-loaded check, so each call
                        // builds a fresh ad and drops any one that was waiting.
                        if (firstOpenInterMode.compareTo("admob") == 0) {
                            if (interAdId != null && interAdId.length() != 0) {
                                admobInterstitialAdFirstOpen = new InterstitialAd(ATApplication.application.getApplicationContext());
                                admobInterstitialAdFirstOpen.setAdUnitId(interAdId);
                                // Failure, click and close each broadcast SHOW_HOME; onAdLoaded
                                // does nothing, so the ad waits until showFirstOpenInterstitial is
                                // called.
                                admobInterstitialAdFirstOpen.setAdListener(new com.google.android.gms.ads.AdListener() {
                                    @Override
                                    public void onAdLoaded() {
                                        super.onAdLoaded();
                                    }

                                    @Override
                                    public void onAdFailedToLoad(int errorCode) {
                                        super.onAdFailedToLoad(errorCode);
                                        showHomeScreen();
                                    }

                                    @Override
                                    public void onAdOpened() {
                                        super.onAdOpened();
                                    }

                                    @Override
                                    public void onAdClicked() {
                                        super.onAdClicked();
                                        showHomeScreen();
                                    }

                                    @Override
                                    public void onAdLeftApplication() {
                                        super.onAdLeftApplication();
                                    }

                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        showHomeScreen();
                                    }
                                });
                                AdRequest adRequest = new AdRequest.Builder().build();
                                admobInterstitialAdFirstOpen.loadAd(adRequest);
                            }
                        }
                        else if (firstOpenInterMode.compareTo("fb") == 0) {
                            if (interAdId != null && interAdId.length() != 0) {
                                fbInterstitialAdFirstOpen = new com.facebook.ads.InterstitialAd(ATApplication.application.getApplicationContext(), interAdId);
                                // Only dismiss and error broadcast SHOW_HOME here; a click does
                                // not, unlike the AdMob branch above.
                                fbInterstitialAdFirstOpen.setAdListener(new InterstitialAdListener() {
                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {

                                    }

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        showHomeScreen();
                                    }

                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        showHomeScreen();
                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {

                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {

                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {

                                    }
                                });
                                fbInterstitialAdFirstOpen.loadAd();
                            }
                        }
                    }
                });
    }

    /**
     * Answers for the network in firstOpenInterMode and returns false until the first-open fetch
     * has set it.
     */
    public boolean isFirstOpenInterstitialLoaded() {
        if (firstOpenInterMode.compareTo("admob") == 0) {
            return admobInterstitialAdFirstOpen != null && admobInterstitialAdFirstOpen.isLoaded();
        }
        else if (firstOpenInterMode.compareTo("fb") == 0) {
            return fbInterstitialAdFirstOpen != null && fbInterstitialAdFirstOpen.isAdLoaded();
        }

        return false;
    }

    /**
     * Stamps timeShowAd like the in-app show, so a first-open ad also delays the next in-app or
     * background ad by the session gap.
     */
    public void showFirstOpenInterstitial() {
        try {
            if (firstOpenInterMode.compareTo("admob") == 0) {
                if (admobInterstitialAdFirstOpen != null && admobInterstitialAdFirstOpen.isLoaded()) {
                    admobInterstitialAdFirstOpen.show();
                    timeShowAd = System.currentTimeMillis();
                }
            }
            else if (firstOpenInterMode.compareTo("fb") == 0) {
                if (fbInterstitialAdFirstOpen != null && fbInterstitialAdFirstOpen.isAdLoaded()) {
                    fbInterstitialAdFirstOpen.show();
                    timeShowAd = System.currentTimeMillis();
                }
            }
        } catch (Exception e){

        }

    }

    /**
     * Destroys the Facebook ad and drops the AdMob one, which then reads as not loaded.
     */
    public void destroyFirstOpenInterstitialAd() {
        if (fbInterstitialAdFirstOpen != null) {
            fbInterstitialAdFirstOpen.destroy();
        }

        if (admobInterstitialAdFirstOpen != null) {
            admobInterstitialAdFirstOpen = null;
        }
    }

    /**
     * Loads and shows in one flow: after the fetch, if the gap has passed it either shows an ad
     * already waiting or builds one whose load callback shows it. If the gap has not passed it
     * returns without loading, showing or broadcasting SHOW_HOME.
     */
    public void loadBackgroundInterstitial() {
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        backgroundInterMode = mFirebaseRemoteConfig.getString(KEY_BACKGROUND_INTER_MODE);
                        final String interAdId = mFirebaseRemoteConfig.getString(KEY_BACKGROUND_INTER_ID);

                        sessionTimeInSecond = mFirebaseRemoteConfig.getLong(KEY_SESSION_TIME);

                        // Same truncated-seconds arithmetic as doInterstitialAction, but compared
                        // with the value just read from config.
                        long time = (System.currentTimeMillis() - timeShowAd) / 1000;

                        if (time < sessionTimeInSecond) {
                            return;
                        }

                        if (isBackgroundInterstitialLoaded()) {
                            showBackgroundInterstitial();
                            return;
                        }

                        if (backgroundInterMode.compareTo("admob") == 0) {
                            if (interAdId != null && interAdId.length() != 0) {
                                admobInterstitialAdBackground = new InterstitialAd(ATApplication.application.getApplicationContext());
                                admobInterstitialAdBackground.setAdUnitId(interAdId);
                                // Load success shows the ad at once; failure, click and close
                                // broadcast SHOW_HOME.
                                admobInterstitialAdBackground.setAdListener(new com.google.android.gms.ads.AdListener() {
                                    @Override
                                    public void onAdLoaded() {
                                        super.onAdLoaded();
                                        showBackgroundInterstitial();
                                    }

                                    @Override
                                    public void onAdFailedToLoad(int errorCode) {
                                        super.onAdFailedToLoad(errorCode);
                                        showHomeScreen();
                                    }

                                    @Override
                                    public void onAdOpened() {
                                        super.onAdOpened();
                                    }

                                    @Override
                                    public void onAdClicked() {
                                        super.onAdClicked();
                                        showHomeScreen();
                                    }

                                    @Override
                                    public void onAdLeftApplication() {
                                        super.onAdLeftApplication();
                                    }

                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        showHomeScreen();
                                    }
                                });
                                AdRequest adRequest = new AdRequest.Builder().build();
                                admobInterstitialAdBackground.loadAd(adRequest);
                            }
                        }
                        else if (backgroundInterMode.compareTo("fb") == 0) {
                            if (interAdId != null && interAdId.length() != 0) {
                                fbInterstitialAdBackground = new com.facebook.ads.InterstitialAd(ATApplication.application.getApplicationContext(), interAdId);
                                fbInterstitialAdBackground.loadAd();
                                fbInterstitialAdBackground.setAdListener(new InterstitialAdListener() {
                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {

                                    }

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        showHomeScreen();
                                    }

                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        showHomeScreen();
                                    }

                                    // Showing from the load callback makes the ad appear as soon
                                    // as it is ready and stamps timeShowAd.
                                    @Override
                                    public void onAdLoaded(Ad ad) {
                                        showBackgroundInterstitial();
                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {
                                        // Here a click also broadcasts SHOW_HOME, unlike the
                                        // Facebook first-open listener.
                                        showHomeScreen();
                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {

                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * Reads backgroundInterMode, which is empty until loadBackgroundInterstitial's fetch
     * completes.
     */
    public boolean isBackgroundInterstitialLoaded() {
        if (backgroundInterMode.compareTo("admob") == 0) {
            return admobInterstitialAdBackground != null && admobInterstitialAdBackground.isLoaded();
        }
        else if (backgroundInterMode.compareTo("fb") == 0) {
            return fbInterstitialAdBackground != null && fbInterstitialAdBackground.isAdLoaded();
        }

        return false;
    }

    /**
     * Has no try block, so an exception from show reaches the caller, which is a fetch listener or
     * an ad callback.
     */
    public void showBackgroundInterstitial() {
        if (backgroundInterMode.compareTo("admob") == 0) {
            if (admobInterstitialAdBackground != null && admobInterstitialAdBackground.isLoaded()) {
                admobInterstitialAdBackground.show();
                timeShowAd = System.currentTimeMillis();
            }
        }
        else if (backgroundInterMode.compareTo("fb") == 0) {
            if (fbInterstitialAdBackground != null && fbInterstitialAdBackground.isAdLoaded()) {
                fbInterstitialAdBackground.show();
                timeShowAd = System.currentTimeMillis();
            }
        }
    }

    public void destroyBackgroundInterstitialAd() {
        if (fbInterstitialAdBackground != null) {
            fbInterstitialAdBackground.destroy();
        }

        if (admobInterstitialAdBackground != null) {
            admobInterstitialAdBackground = null;
        }
    }

    /**
     * Sends a local broadcast with the action SHOW_HOME inside this app process; only receivers
     * registered with LocalBroadcastManager for that action get it, and with none registered it is
     * dropped.
     */
    public void showHomeScreen() {
        Intent intent = new Intent("SHOW_HOME");
        LocalBroadcastManager.getInstance(ATApplication.application.getApplicationContext()).sendBroadcast(intent);
    }
}

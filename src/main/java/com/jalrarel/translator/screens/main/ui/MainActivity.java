/*
 * Hosts the text-translation screen inside a sliding side menu, with a toolbar, a banner ad, an
 * interstitial ad and a menu of share, rate, terms and premium links. onCreate wires everything in
 * a fixed order: the toolbar must exist before the sliding menu is built around it, and the menu
 * must exist before the first fragment is shown, because showing a fragment closes the menu. Local
 * broadcasts link it to other screens: it sends keyboard-height and menu-open events, and receives
 * requests to close the menu or ask for microphone permission. onDestroy undoes the receiver,
 * keyboard observer and banner set up in onCreate.
 */
package com.jalrarel.translator.screens.main.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.MobileAds;
import com.jalrarel.translator.R;
import com.jalrarel.translator.application.ATApplication;
import com.jalrarel.translator.common.BaseActivity;
import com.jalrarel.translator.modules.admanager.AdManager;
import com.jalrarel.translator.modules.admanager.InterAdManager;
import com.jalrarel.translator.modules.keyboard.KeyboardHeightObserver;
import com.jalrarel.translator.modules.keyboard.KeyboardHeightProvider;
import com.jalrarel.translator.modules.permissions.PermissionCallback;
import com.jalrarel.translator.modules.permissions.PermissionHelper;
import com.jalrarel.translator.modules.toolbar.TLToolbarView;
import com.jalrarel.translator.modules.tracking.TLTrackingManager;
import com.jalrarel.translator.screens.subs.SubsActivity;
import com.yarolegovich.slidingrootnav.SlidingRootNav;
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder;
import com.yarolegovich.slidingrootnav.callback.DragStateListener;

public class MainActivity extends BaseActivity
  implements KeyboardHeightObserver {
    private LinearLayout lnPremium;
    /**
     * Handles both actions this activity registers for, each checked on its own; compareTo
     * returning 0 means the action string matches exactly.
     */
    private BroadcastReceiver mLeftMenuEventReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().compareTo("NOTIFY_LEFT_MENU_CLOSED") == 0) {
                        if (mSlidingRootNav != null) {
                            mSlidingRootNav.closeMenu();
                        }
                    }

                    if (intent.getAction().compareTo("NOTIFY_REQUEST_RECORD_PERMISSIONS") == 0) {
                        // The permission callback travels as a serializable extra and is passed
                        // unchanged to the permission request.
                        PermissionCallback callback =
                                (PermissionCallback)
                                        intent.getSerializableExtra("permissioncallback");
                        requestPermission(callback);
                    }
                }
            };
    private TextView tvVersionName, tvTermofuse, tvInvitefriends, tvRate;
    private TextTranslateFragment mTextTranslateFragment;
    private TLToolbarView mToolbarView;
    private SlidingRootNav mSlidingRootNav;
    private boolean isLeftMenuOpened = false;
    private KeyboardHeightProvider mKeyboardHeightProvider;
    /**
     * Single microphone permission, shared by the request path and the static check so both look
     * at the same list.
     */
    public static final String[] PERMISSIONS = new String[]{Manifest.permission.RECORD_AUDIO};

    /**
     * Forwards every permission result to PermissionHelper so it can resolve the request it
     * started in askForPermission.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Asks only when the permission is missing; if it is already granted, nothing is requested and
     * the callback is not used here.
     */
    private void requestPermission(PermissionCallback callback) {
        if (!MainActivity.hasRecordPermission()) {
            PermissionHelper.askForPermission(this, PERMISSIONS, callback);
        }
    }

    /**
     * Static and checked against the application context, so other screens can query it without
     * holding this activity.
     */
    public static boolean hasRecordPermission() {
        return PermissionHelper.hasPermission(
                ATApplication.application, PERMISSIONS);
    }

    private void loadBannerAd() {
        LinearLayout adContainer = findViewById(R.id.banner_container);
        AdManager.getInstance().showBannerAd(adContainer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        registerLeftMenuNotify();

        // The provider measures the keyboard from the root content view; the observer is set now
        // but measuring starts only in the posted runnable below.
        mKeyboardHeightProvider =
                new KeyboardHeightProvider(getBaseContext(), findViewById(android.R.id.content));
        mKeyboardHeightProvider.setKeyboardHeightObserver(this);

        setupToolbar();
        setupSlidingRootNav(savedInstanceState);
        updateToolbar();
        initializeFragments();
        showFirstFragment();

        // Start the keyboard height provider once the root view has been laid out.
        findViewById(R.id.rootView).post(new Runnable() {
            @Override
            public void run() {
                mKeyboardHeightProvider.start();
            }
        });

        tvVersionName = findViewById(R.id.tvVersionName);
        tvTermofuse = findViewById(R.id.tvTermofuse);
        tvInvitefriends = findViewById(R.id.tvInvitefriends);
        tvRate = findViewById(R.id.tvRate);
        // The version label is a fixed string set here rather than read from the package info.
        tvVersionName.setText("2.0.2");

        tvTermofuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, WebActivity.class);
                startActivity(intent);
            }
        });

        lnPremium = findViewById(R.id.lnPremium);
        lnPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SubsActivity.class);
                startActivity(intent);
            }
        });

        tvInvitefriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                // Resolves to an empty string if the label lookup fails, so the shared text then
                // has an extra space where the name would be.
                String appName = MainActivity.this.getApplicationName();
                // The shared message is three space-separated parts: the localized share text, the
                // app name, then the link.
                i.putExtra(Intent.EXTRA_TEXT,
                        String.format("%s %s %s", getApplicationContext()
                                .getResources()
                                .getString(R.string.share_content), appName, "https://share.example/app")
                );
                startActivity(Intent.createChooser(i, "Share via").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });

        tvRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler is created on the main thread inside the click, so the delayed
                // runnable also runs there and runOnUiThread executes it at once.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String link = "com.jalrarel.translator";
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                                        "market://details?id=" + link));
                                // The activity finishes only after a store page opened; if no app
                                // handles the market scheme, the exception is swallowed and the
                                // user stays on this screen.
                                try {
                                    MainActivity.this.startActivity(intent);
                                    MainActivity.this.finish();
                                } catch (ActivityNotFoundException ignored) {
                                }
                            }
                        });
                    }
                }, 50);
            }
        });

        // Ads are initialized before the banner is requested from AdManager.
        MobileAds.initialize(this);
        loadBannerAd();

        // Any failure reading the device id or tracking is swallowed so onCreate still completes.
        try {
            String deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            TLTrackingManager.trackUserOpenApp(deviceID);
        } catch (Exception ex) {
            // ignore
        }
        // Preloads the interstitial under key "1"; the same key is shown when the menu button in
        // the toolbar is tapped.
        InterAdManager.Companion.getInstance(this).load(this, "1");
    }

    /**
     * Reads the label through its resource id; if anything in the lookup throws, the stack trace
     * is printed and an empty string is returned.
     */
    public String getApplicationName() {
        String applicationName = "";
        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            applicationName = this.getResources().getString(packageInfo.applicationInfo.labelRes);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return applicationName;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The observer is cleared before close so no height events reach this activity while it is
     * torn down.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterLeftMenuNotify();
        mKeyboardHeightProvider.setKeyboardHeightObserver(null);
        mKeyboardHeightProvider.close();
        AdManager.getInstance().destroyBannerAd();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to the app from the background is tracked again, not
        // only the first launch.
        ATApplication.application.trackingManager.trackMDAU();
    }

    /**
     * On a finger-down, hides the soft keyboard when focus is outside the touched text field; the
     * event is always passed on, so the touch still reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = this.getCurrentFocus();
            // A focused text field loses focus and the keyboard only when the raw touch point
            // falls outside its visible rectangle; a touch inside leaves typing undisturbed.
            if (currentFocus instanceof EditText) {
                Rect visibleRect = new Rect();
                currentFocus.getGlobalVisibleRect(visibleRect);
                int touchX = (int) event.getRawX();
                int touchY = (int) event.getRawY();
                if (!visibleRect.contains(touchX, touchY)) {
                    currentFocus.clearFocus();
                    InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
            } else {
                // Any other focused view just has the keyboard hidden; both null checks stop a
                // crash when nothing has focus.
                InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if(null != inputManager && null != currentFocus) {
                    inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
            }
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        notifyKeyboardChange(height);
    }

    /**
     * One filter carries both actions, so a single receiver handles them and a single unregister
     * removes both.
     */
    private void registerLeftMenuNotify() {
        IntentFilter filter = new IntentFilter("NOTIFY_LEFT_MENU_CLOSED");
        filter.addAction("NOTIFY_REQUEST_RECORD_PERMISSIONS");
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(mLeftMenuEventReceiver, filter);
    }

    private void unregisterLeftMenuNotify() {
        if (mLeftMenuEventReceiver != null) {
            LocalBroadcastManager.getInstance(this)
                    .unregisterReceiver(mLeftMenuEventReceiver);
        }
    }

    /**
     * Shows the menu button instead of back; tapping it opens the side menu and then tries to show
     * the preloaded interstitial.
     */
    private void setupToolbar() {
        mToolbarView = findViewById(R.id.toolbarView);
        mToolbarView.getBackView().setVisibility(View.GONE);
        mToolbarView.getLeftMenuView().setVisibility(View.VISIBLE);
        mToolbarView.getLeftMenuView()
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mSlidingRootNav.openMenu();
                                InterAdManager.Companion.getInstance(getApplicationContext()).show(MainActivity.this, "1");
                            }
                        });

        mToolbarView.getPremiumView().setVisibility(View.VISIBLE);
        mToolbarView.getPremiumView()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MainActivity.this, SubsActivity.class);
                        startActivity(intent);
                    }
                });

        mToolbarView.getTitleView().setText(getString(R.string.app_name));
        // A tap on the toolbar closes the menu only when the last drag ended open, relying on
        // isLeftMenuOpened being updated by the drag listener.
        mToolbarView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isLeftMenuOpened) {
                            mSlidingRootNav.closeMenu();
                        }
                    }
                });
    }

    /**
     * Runs after the sliding menu has been built around the toolbar, so the cleared navigation
     * icon is the final state.
     */
    private void updateToolbar() {
        mToolbarView.setNavigationIcon(null);
    }

    /**
     * Creates the fragment only once, so repeated calls keep the same instance.
     */
    private void initializeFragments() {
        if (mTextTranslateFragment == null) {
            mTextTranslateFragment = TextTranslateFragment.newInstance();
        }
    }

    private void showFirstFragment() {
        if (mTextTranslateFragment != null) {
            showFragment(mTextTranslateFragment);
        }
    }

    /**
     * The menu starts closed unless the saved state restores it; the content shrinks to 60% on
     * tablets and 70% otherwise, and stays tappable while the menu is open.
     */
    private void setupSlidingRootNav(Bundle savedInstanceState) {
        mSlidingRootNav = new SlidingRootNavBuilder(this)
                .withToolbarMenuToggle(mToolbarView)
                .withMenuOpened(false)
                .withContentClickableWhenMenuOpened(true)
                .withRootViewScale(getResources().getBoolean(R.bool.isTablet) ? 0.6f : 0.7f)
                .withSavedState(savedInstanceState)
                .withMenuLayout(R.layout.layout_left_menu2)
                .addDragStateListener(
                        new DragStateListener() {
                            @Override
                            public void onDragStart() {
                            }

                            // Menu state is recorded only when a drag ends, and other screens are
                            // told through the NOTIFY_LEFT_MENU_OPENED broadcast.
                            @Override
                            public void onDragEnd(boolean isMenuOpened) {
                                isLeftMenuOpened = isMenuOpened;

                                notifyLeftMenuOpened(isMenuOpened);
                            }
                        })
                .inject();
    }

    /**
     * Closes the menu first so the new screen is not left hidden behind it, then replaces whatever
     * sits in the fragment container.
     */
    private void showFragment(Fragment fragment) {
        mSlidingRootNav.closeMenu();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragmentContainer, fragment)
                .commit();
    }

    private void selectScreen(int screenPos) {
        mSlidingRootNav.closeMenu();
    }

    /**
     * The 250 ms delay lets pending UI work finish before the menu slides shut; nothing is
     * scheduled when the menu was never built.
     */
    private void closeSlideMenu() {
        if (mSlidingRootNav != null) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSlidingRootNav.closeMenu();
                }
            }, 250);
        }
    }

    /**
     * Listeners read the open state from the EXTRAS_LEFT_MENU_OPENED boolean extra.
     */
    private void notifyLeftMenuOpened(boolean value) {
        Intent intent = new Intent("NOTIFY_LEFT_MENU_OPENED");
        intent.putExtra("EXTRAS_LEFT_MENU_OPENED", value);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Sends the height reported by the provider in the EXTRAS_KEYBOARD_HEIGHT extra, so screens
     * can adjust their layout.
     */
    private void notifyKeyboardChange(int keyboardheight) {
        Intent intent = new Intent("NOTIFY_KEYBOARD_CHANGE");
        intent.putExtra("EXTRAS_KEYBOARD_HEIGHT", keyboardheight);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}

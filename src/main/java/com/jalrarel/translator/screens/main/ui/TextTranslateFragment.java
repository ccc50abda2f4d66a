/*
 * Drives the home text-translation screen: it binds the layout, shows the source and target
 * languages, and sends the source text to a translation request and a dictionary request whose
 * callbacks fill the result field, record history and reveal the dictionary entry. Source text is
 * not edited in place; focusing the field opens an input activity whose result, like camera OCR
 * and voice recognition results, is written back and passed to translateText. Language choices
 * arrive through a local broadcast, and the same local-broadcast registry also feeds the
 * keyboard-height animation, the side-menu overlay and the favourite icon. Receivers are
 * registered in onCreateView and removed in onDestroy, and mTranslateModel holds the latest text
 * pair read by saving and by the database receiver.
 */
package com.jalrarel.translator.screens.main.ui;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.applovin.sdk.AppLovinSdkUtils;
import com.bumptech.glide.Glide;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.jalrarel.translator.R;
import com.jalrarel.translator.api.base.DicReqRespone;
import com.jalrarel.translator.api.base.RecResponseTranslated;
import com.jalrarel.translator.api.models.DictionaryModel;
import com.jalrarel.translator.api.requests.ApiDictionnary;
import com.jalrarel.translator.api.requests.apiTranslater;
import com.jalrarel.translator.application.ATApplication;
import com.jalrarel.translator.database.FileModel;
import com.jalrarel.translator.database.TextModel;
import com.jalrarel.translator.database.TranslateModel;
import com.jalrarel.translator.modules.admanager.AdManager;
import com.jalrarel.translator.modules.admanager.InterAdManager;
import com.jalrarel.translator.modules.core.TSTextToSpeech;
import com.jalrarel.translator.modules.language.TopLanguageBar;
import com.jalrarel.translator.modules.overlayview.OverlayView;
import com.jalrarel.translator.modules.permissions.PermissionCallback;
import com.jalrarel.translator.modules.saveview.SaveView;
import com.jalrarel.translator.modules.tabbar.TabBarView;
import com.jalrarel.translator.modules.tracking.TLTrackingManager;
import com.jalrarel.translator.screens.camera.ui.Detail.ResultActivity;
import com.jalrarel.translator.screens.conversation.ui.ATConversationActivity;
import com.jalrarel.translator.screens.dictionary.DictionaryActivity;
import com.jalrarel.translator.screens.dictionary.fragments.concise.PosTranView;
import com.jalrarel.translator.screens.dictionary.loader.DictionaryLoader;
import com.jalrarel.translator.screens.history.ui.HistoryActivity;
import com.jalrarel.translator.screens.language.manager.LanguageUsageManager;
import com.jalrarel.translator.screens.language.model.Language;
import com.jalrarel.translator.screens.language.ui.LanguageActivity;
import com.jalrarel.translator.screens.saved.ui.SavedActivity;
import com.jalrarel.translator.utils.ClipboardUtils;
import com.jalrarel.translator.utils.SystemUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * Implements OnClickListener itself so that one switch in onClick serves the voice, speak, paste,
 * clear and translate buttons; the other controls get their own anonymous listeners.
 */
public class TextTranslateFragment extends Fragment implements  View.OnClickListener{

    private RelativeLayout itemOrigin, itemDestination, itemDictionary;
    private EditText etDestination;
    private RelativeLayout itemLine2;
    private ImageView ivDestination;
    private TopLanguageBar mTopLanguageBar;
    private OverlayView mOverlayView;
    private ProgressBar progressBar;
    /**
     * Screen height, read once in onCreateView and combined with the keyboard height to work out
     * how tall etOrigin can grow.
     */
    private int mScreenHeight = 0;
    /**
     * Collapsed height of etOrigin from the editTextTranslateHeight dimension;
     * animationForEditText shrinks the field back toward it only when the field is taller.
     */
    private int mEditTextHeight = 0;
    private int mDiff = 0;
    private EditText etOrigin;
    private ImageView ivByVoice;
    private TextView tvByVoice;
    private TextView tvClear;
    private ImageView ivOrigin;
    private TextView tvTranslate;
    /**
     * Current source and target languages, loaded from LanguageUsageManager when the view is built
     * and replaced by switchLang or the language broadcast; translateText, doSpeak and saveText
     * read their codes.
     */
    private Language mLanguageOrigin;
    private Language mLanguageDestination;

    private TabBarView mTabBarView;

    private ImageView ivSourceLang, ivDesLang;
    private ImageView ivSwitchLang;
    private ImageView ivSave;
    private ImageView ivShare;
    private ImageView ivCopy;
    private SaveView mSaveView;
    private TextView tvOrigin, tvDestination;
    private PosTranView posTranView;
    /**
     * Latest translation pair, set after a successful translation, a swap with text on both sides,
     * or a save; it stays null until one of these happens, and the database receiver does nothing
     * while it is null.
     */
    private TranslateModel mTranslateModel;

    /**
     * The translation client is created anew on each translateText call, while dictAPI is created
     * once and reused.
     */
    apiTranslater apiTrans;
    ApiDictionnary dictAPI;

    /**
     * Takes no arguments; everything the screen shows is loaded from LanguageUsageManager when the
     * view is built.
     */
    public static TextTranslateFragment newInstance() {
        TextTranslateFragment fragment = new TextTranslateFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_text_translate, container, false);

        // Receivers are registered before the views are looked up; registerNotify does nothing
        // when there is no context, and the receivers stay registered until onDestroy.
        registerNotify();

        //View
        mOverlayView = (OverlayView) view.findViewById(R.id.overlayView);
        mTopLanguageBar = (TopLanguageBar) view.findViewById(R.id.topLanguageBar);
        mTabBarView = (TabBarView) view.findViewById(R.id.tabBarView);
        mSaveView = (SaveView) view.findViewById(R.id.saveView);

        //EditText
        etOrigin = (EditText)view.findViewById(R.id.etOrigin);
        tvClear = (TextView)view.findViewById(R.id.tvClear);
        etDestination = (EditText)view.findViewById(R.id.etDestination);
        itemLine2 = (RelativeLayout)view.findViewById(R.id.itemLine2);
        tvTranslate = (TextView)view.findViewById(R.id.tvTranslate);

        //Voice
        ivByVoice = (ImageView)view.findViewById(R.id.ivByVoice);
        tvByVoice = (TextView)view.findViewById(R.id.tvByVoice);
        ivDestination = (ImageView)view.findViewById(R.id.ivDestination);
        ivOrigin = (ImageView)view.findViewById(R.id.ivOrigin);

        //Text Language
        tvOrigin = (TextView)view.findViewById(R.id.tvOrigin);
        tvDestination = (TextView)view.findViewById(R.id.tvDestination);
        ivSourceLang = (ImageView)view.findViewById(R.id.ivSourceLang);
        ivDesLang = (ImageView)view.findViewById(R.id.ivDesLang);
        itemOrigin = (RelativeLayout)view.findViewById(R.id.itemOrigin);
        itemDestination = (RelativeLayout)view.findViewById(R.id.itemDesLang);
        ivSwitchLang = (ImageView)view.findViewById(R.id.ivSwitchLang);
        itemDictionary = (RelativeLayout)view.findViewById(R.id.dictionary);

        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        //Save view
        ivSave = (ImageView)view.findViewById(R.id.ivSave);
        ivShare = (ImageView)view.findViewById(R.id.ivShare);
        ivCopy = (ImageView)view.findViewById(R.id.ivCopy);

        //Dictionnary View
        posTranView = (PosTranView) view.findViewById(R.id.posTranView);

        //Lang
        mLanguageOrigin = LanguageUsageManager.getInstance(getContext()).getCurrentLang1();
        mLanguageDestination = LanguageUsageManager.getInstance(getContext()).getCurrentLang2();

        mTopLanguageBar.setUpLeft(mLanguageOrigin);
        tvOrigin.setText(mLanguageOrigin.getLangName(getContext()));

        mTopLanguageBar.setUpRight(mLanguageDestination);
        tvDestination.setText(mLanguageDestination.getLangName(getContext()));

        // Flag icons are loaded into the language rows beside the fields, separately from the top
        // bar, which gets the languages through setUpLeft and setUpRight.
        Glide.with(ivDesLang).load(mLanguageDestination.getLangIcon()).into(ivDesLang);
        Glide.with(ivSourceLang).load(mLanguageOrigin.getLangIcon()).into(ivSourceLang);

        itemOrigin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The side selector goes to LanguageActivity as the "EXTRA" int; mLanguageReceiver
                // reads an "EXTRA" int with the same values to decide which side to update.
                gotoLanguage(ORIGIN_LANGUAGE);
            }
        });

        itemDestination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoLanguage(DESTINATION_LANGUAGE);
            }
        });

        ivSwitchLang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchLang();
            }
        });

        // Both heights are cached here for animationForEditText, which runs on every keyboard
        // broadcast.
        mScreenHeight = SystemUtils.getScreenHeight(getContext());
        mEditTextHeight = getResources().getDimensionPixelOffset(R.dimen.editTextTranslateHeight);


        // Only onTextChanged does work: non-empty text shows the clear button and turns ivOrigin
        // into a speak button, while empty text hides clear, wipes the translation, hides the
        // dictionary entry, resets the save icon and turns ivOrigin into a paste button, matching
        // the branch in onClick.
        etOrigin.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    tvClear.setVisibility(View.VISIBLE);
                    ivOrigin.setImageResource(R.drawable.ic_volume_home_on);
                }else {
                    tvClear.setVisibility(View.GONE);
                    etDestination.getText().clear();
                    itemDictionary.setVisibility(View.GONE);
                    ivSave.setImageResource(R.drawable.ic_save_home);
                    ivOrigin.setImageResource(R.drawable.ic_paste_home);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Focus is dropped first; from then on, any gain of focus opens InputTextActivity rather
        // than letting the field be edited in place.
        etOrigin.clearFocus();
        etOrigin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Existing source text is passed as "orgText"; an empty field sends no extra.
                    // The result comes back to onActivityResult under INPUT_TEXT_ACTIVITY_RESULT.
                    Intent intent = new Intent(getContext(), InputTextActivity.class);
                    if (etOrigin.getText().toString().length() > 0) {
                        intent.putExtra("orgText", etOrigin.getText().toString());
                    }
                    startActivityForResult(intent, INPUT_TEXT_ACTIVITY_RESULT);
                }
            }
        });

        // The result field is display-only: it cannot take focus, so tapping it never opens the
        // keyboard.
        etDestination.setFocusable(false);
        etDestination.setFocusableInTouchMode(false);

        //Save all
        ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyText();
            }
        });
        ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveText();
            }
        });

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareText();
            }
        });

        //Nav
        mTabBarView.getItemCamera().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoCamera();
            }
        });
        mTabBarView.getItemConversation().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoConversation();
            }
        });

        // The conversation icon and the conversation tab item open the conversation screen through
        // the same permission-checked path.
        mTabBarView.getConversationIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoConversation();
            }
        });

        mTabBarView.getItemSaved().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoSaved();
            }
        });
        mTabBarView.getItemHistory().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoHistory();
            }
        });

        // These views are routed to the fragment's own onClick switch by view id.
        ivByVoice.setOnClickListener(this);
        tvByVoice.setOnClickListener(this);
        ivDestination.setOnClickListener(this);
        ivOrigin.setOnClickListener(this);
        tvClear.setOnClickListener(this);
        tvTranslate.setOnClickListener(this);
        mTopLanguageBar.setListener(mLanguageBarListener);


        // Returning true consumes the long press, so the field's own long-press handling, such as
        // starting text selection, does not run.
        etDestination.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // Opens the dictionary screen with no extras; translateText's dictionary callback stores
        // its model in the DictionaryLoader singleton before this entry is made visible.
        itemDictionary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), DictionaryActivity.class);
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Replaces the source text and translates it at once; onActivityResult uses it for OCR text.
     * Setting the text fires the text watcher first, so an empty string clears the translation,
     * and translateText then makes no request because the trimmed source is empty.
     */
    public void forceToTranslate(String string) {
        etOrigin.setText(string);
        translateText();
    }

    /**
     * Swaps source and target in the top bar, the labels and the icons, then records the new pair.
     * It returns early until both languages and the bar exist. When both fields hold non-blank
     * text the texts swap too, with no new request, and the swapped pair goes to history and
     * becomes mTranslateModel. Example: English "hello" to French "bonjour" becomes French
     * "bonjour" to English "hello".
     */
    private void switchLang(){
        if (mLanguageOrigin == null || mLanguageDestination == null || mTopLanguageBar == null) {
            return;
        }

        // The old source is kept aside because both language fields are reassigned in turn.
        Language oldOrigin = mLanguageOrigin;
        mTopLanguageBar.setUpLeft(mLanguageDestination);
        mLanguageOrigin = mLanguageDestination;
        tvOrigin.setText(mLanguageOrigin.getLangName(getContext()));
        Glide.with(ivSourceLang).load(mLanguageOrigin.getLangIcon()).into(ivSourceLang);

        mTopLanguageBar.setUpRight(oldOrigin);
        mLanguageDestination = oldOrigin;
        tvDestination.setText(mLanguageDestination.getLangName(getContext()));
        Glide.with(ivDesLang).load(mLanguageDestination.getLangIcon()).into(ivDesLang);

        String originText = etOrigin.getText().toString();
        String desText = etDestination.getText().toString();

        LanguageUsageManager.getInstance(getContext()).recordLang1(mLanguageOrigin);
        LanguageUsageManager.getInstance(getContext()).recordLang2(mLanguageDestination);

        // If either side is blank only the languages change and the texts stay where they are, so
        // the next translation runs in the new direction.
        if ((originText.trim().length() > 0 && desText.trim().length() > 0)) {
            etOrigin.setText(desText);
            etDestination.setText(originText);

            // The models are built after setText, so they read the swapped texts together with the
            // swapped language codes.
            TextModel originTextModel = new TextModel(mLanguageOrigin.getLangCode(), etOrigin.getText().toString(), new Date());
            TextModel destinationTextModel = new TextModel(mLanguageDestination.getLangCode(), etDestination.getText().toString(), new Date());
            TranslateModel translateModel = new TranslateModel(originTextModel, destinationTextModel);
            // History gets a one-element list, the same way translateText records a successful
            // translation.
            ArrayList fileModels = new ArrayList<FileModel>();
            fileModels.add(translateModel);
            ATApplication.application.dbManager.saveFilesIntoHistoryFolder(fileModels);

            mTranslateModel = translateModel;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreateView by removing all four local-broadcast
        // receivers.
        unregisterNotify();
    }

    /**
     * Request codes for startActivityForResult: REQUEST_OPEN_CAMERA for the OCR result screen
     * launched after cropping, INPUT_TEXT_ACTIVITY_RESULT for the text entry screen; the cropper
     * uses the library's own CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private static final int REQUEST_OPEN_CAMERA = 1;
    private static final int INPUT_TEXT_ACTIVITY_RESULT = 18;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_OPEN_CAMERA) {
            // The interstitial loaded in gotoCamera is shown after the OCR text has been sent for
            // translation.
            forceToTranslate(data.getStringExtra("TextRecognitionResultString"));
            InterAdManager.Companion.getInstance(requireActivity()).show(requireActivity(),"1");
        }
        //Image Cropping
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE){
            // The cropper result is read before the code is checked so the error branch can
            // include result.getError in its toast.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Intent intent = new Intent(getContext(), ResultActivity.class);
                intent.setData(result.getUri());
                startActivityForResult(intent, REQUEST_OPEN_CAMERA);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(getContext(), "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        }
        if (requestCode == INPUT_TEXT_ACTIVITY_RESULT) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String orgText = data.getStringExtra("orgText");
                    etOrigin.setText(orgText);
                    translateText();
                }
            }else {
                // A cancelled input still keeps a non-empty draft; a null or empty one leaves the
                // previous source text untouched.
                if (data != null) {
                    String orgText = data.getStringExtra("orgText");
                    if (orgText != null && orgText.length() > 0) {
                        etOrigin.setText(orgText);
                    }
                }
            }
            // Clearing focus lets the focus listener fire again on the next touch, since it only
            // reacts to gaining focus.
            etOrigin.clearFocus();
        }
    }

    /**
     * Starts the image cropper with guidelines, a rectangular crop and no flipping; its result
     * returns under CROP_IMAGE_ACTIVITY_REQUEST_CODE. The image-translate action is tracked and an
     * interstitial is loaded here so onActivityResult can show it once OCR text comes back.
     */
    private void gotoCamera() {
        if (getContext() == null ) {
            return;
        }
        startActivityForResult(CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.ON)
                .setActivityTitle("Select text range")
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setCropMenuCropButtonTitle("Done")
                .setAllowFlipping(false)
                .setActivityMenuIconColor(R.color.colorPrimary)
                .setBackgroundColor(R.color.background_color)
                .getIntent(getContext()), CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);

        ATApplication.application.trackingManager.trackUserAction(TLTrackingManager.ACTION_IMAGE_TRANSLATE);

        InterAdManager.Companion.getInstance(getContext()).load(requireActivity(),"1");
    }

    /**
     * Opens the conversation screen directly when record permission is held. Otherwise it
     * broadcasts NOTIFY_REQUEST_RECORD_PERMISSIONS carrying a callback and waits;
     * permissionGranted rechecks the context and the permission before starting the screen, and a
     * refusal does nothing.
     */
    private void gotoConversation(){
        if (getContext() == null ) {
            return;
        }
        if (MainActivity.hasRecordPermission()) {
            Intent intent = new Intent(getContext(), ATConversationActivity.class);
            getContext().startActivity(intent);
        }else {
            PermissionCallback callback = new PermissionCallback() {
                @Override
                public void permissionGranted() {
                    if (getContext() == null ) {
                        return;
                    }
                    if (MainActivity.hasRecordPermission()) {
                        Intent intent = new Intent(getContext(), ATConversationActivity.class);
                        getContext().startActivity(intent);
                    }
                }

                @Override
                public void permissionRefused() {

                }
            };
            Intent intent = new Intent("NOTIFY_REQUEST_RECORD_PERMISSIONS");
            // The callback travels as an intent extra, so PermissionCallback has to be a type that
            // an Intent.putExtra overload accepts.
            intent.putExtra("permissioncallback", callback);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }
    private void gotoSaved(){
        if (getContext() == null ) {
            return;
        }
        Intent intent = new Intent(getContext(), SavedActivity.class);
        getContext().startActivity(intent);
    }
    private void gotoHistory(){
        if (getContext() == null ) {
            return;
        }
        Intent intent = new Intent(getContext(), HistoryActivity.class);
        getContext().startActivity(intent);
    }

    /**
     * Side selectors sent as the "EXTRA" int to LanguageActivity and compared with the broadcast's
     * "EXTRA": 0 for source, 1 for target.
     */
    private int ORIGIN_LANGUAGE = 0;
    private int DESTINATION_LANGUAGE = 1;
    private void gotoLanguage(int type){
        if (getContext() == null ) {
            return;
        }
        Intent intent = new Intent(getContext(), LanguageActivity.class);
        // Started without a result code; the chosen language comes back through LANGUAGE_BROADCAST
        // instead.
        intent.putExtra("EXTRA", type);
        getContext().startActivity(intent);
    }

    /**
     * Holds the last side-menu state received; the overlay view is shown while the menu is open
     * and hidden otherwise.
     */
    private boolean isLeftMenuOpened = false;
    private BroadcastReceiver mLeftMenuEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null) {
                return;
            }

            // compareTo returning 0 means an exact action match. A missing extras bundle is
            // ignored, while a missing boolean key reads as false and hides the overlay.
            if (intent.getAction().compareTo("NOTIFY_LEFT_MENU_OPENED") == 0) {
                if (intent.getExtras() == null) {
                    return;
                }

                isLeftMenuOpened = intent.getExtras().getBoolean("EXTRAS_LEFT_MENU_OPENED");
                mOverlayView.showHideView(isLeftMenuOpened);
            }
        }
    };

    /**
     * Subscribes four local-broadcast receivers for side menu, keyboard height, database change
     * and language choice. Each filter holds one action, and each receiver checks the action again
     * before acting.
     */
    private void registerNotify() {
        if (getContext() == null ) {
            return;
        }

        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mLeftMenuEventReceiver,
                new IntentFilter("NOTIFY_LEFT_MENU_OPENED"));
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mKeyboardReceiver, new IntentFilter("NOTIFY_KEYBOARD_CHANGE"));
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mDatabaseReceiver, new IntentFilter("NOTIFY_DATABASE_DID_CHANGE"));
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mLanguageReceiver, new IntentFilter("LANGUAGE_BROADCAST"));
    }

    private void unregisterNotify() {
        if (getContext() == null ) {
            return;
        }

        if (mLeftMenuEventReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mLeftMenuEventReceiver);
        }

        if (mKeyboardReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mKeyboardReceiver);
        }

        if (mDatabaseReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mDatabaseReceiver);
        }

        if (mLanguageReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mLanguageReceiver);
        }
    }

    /**
     * Reacts to keyboard height changes. A height under 100 always reaches animationForEditText,
     * while a larger height only resizes etOrigin when it has focus. Example: 0 passes whatever
     * the focus, 800 passes only while etOrigin is focused.
     */
    private BroadcastReceiver mKeyboardReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null) {
                return;
            }
            if (intent.getAction().compareTo("NOTIFY_KEYBOARD_CHANGE") == 0) {
                if (intent.getExtras() == null) {
                    return;
                }

                // A missing height key reads as 0, which takes the shrink branch of
                // animationForEditText.
                int keyboardHeight = intent.getExtras().getInt("EXTRAS_KEYBOARD_HEIGHT");
                if (keyboardHeight < 100 || etOrigin.hasFocus()) {
                    animationForEditText(keyboardHeight);
                }
            }
        }
    };

    /**
     * Refreshes the save icon after a database change: filled when mTranslateModel is in
     * favourites, outline otherwise.
     */
    private BroadcastReceiver mDatabaseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null) {
                return;
            }

            if (intent.getAction().compareTo("NOTIFY_DATABASE_DID_CHANGE") == 0) {
                if (mTranslateModel == null) {
                    return;
                }

                if (ATApplication.application.dbManager.wasSavedIntoFarvorite(mTranslateModel)) {
                    if (ivSave != null) {
                        ivSave.setImageResource(R.drawable.ic_save_home_fill);
                    }
                }else {
                    ivSave.setImageResource(R.drawable.ic_save_home);
                }
            }
        }
    };

    /**
     * Applies a picked language. The "EXTRA" int picks the side and defaults to source when
     * absent; a null language or missing top bar is ignored. The bar, label and icon are updated
     * each time, while the stored language and a new translation follow only when the received
     * object is a different reference from the current one.
     */
    private BroadcastReceiver mLanguageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null) {
                return;
            }

            if (intent.getAction().equals("LANGUAGE_BROADCAST")) {
                Language language =  intent.getParcelableExtra("LANGUAGE");
                int extra = intent.getIntExtra("EXTRA", ORIGIN_LANGUAGE);

                if (mTopLanguageBar == null) {
                    return;
                }

                if (language == null) {
                    return;
                }

                if (extra == ORIGIN_LANGUAGE) {
                    mTopLanguageBar.setUpLeft(language);
                    tvOrigin.setText(language.getLangName(getContext()));
                    Glide.with(ivSourceLang).load(language.getLangIcon()).into(ivSourceLang);

                    if (mLanguageOrigin != language) {
                        mLanguageOrigin = language;
                        // translateText only clears the result and loads an ad when the source is
                        // blank, so changing language on an empty screen makes no request.
                        translateText();
                    }
                }else {
                    mTopLanguageBar.setUpRight(language);
                    tvDestination.setText(language.getLangName(getContext()));
                    Glide.with(ivDesLang).load(language.getLangIcon()).into(ivDesLang);
                    if (mLanguageDestination != language) {
                        mLanguageDestination = language;
                        translateText();
                    }
                }
            }
        }
    };

    /**
     * Resizes etOrigin to fill the space above the keyboard. With a keyboard, diff = screen height
     * - keyboard height - itemLine2's top on screen, added to the current height. Example: screen
     * 2000, keyboard 800, itemLine2 at 900 gives diff 300, so a 400 field animates to 700. With
     * height 0 or less, the field animates back to the dimension height only when it is currently
     * taller.
     */
    private void animationForEditText(int keyboardHeight) {
        int diff = mScreenHeight - keyboardHeight;
        if (keyboardHeight > 0) {

            int[] location = new int[2];
            itemLine2.getLocationOnScreen(location);
            int y = location[1];

            diff = diff - y;
            // The translate button is made visible in both the grow and the shrink branch.
            tvTranslate.setVisibility(View.VISIBLE);

            // The animation starts from the current layout height, so diff acts as a change from
            // where the field is now; a negative diff shrinks it.
            ValueAnimator heightAnimation = ValueAnimator.ofInt(etOrigin.getLayoutParams().height,
                    etOrigin.getLayoutParams().height + diff );

            heightAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame writes the value into the layout params and reassigns them, which
                    // makes the view lay out again at the new height.
                    int value = (int)animation.getAnimatedValue();
                    etOrigin.getLayoutParams().height = value ;
                    etOrigin.setLayoutParams(etOrigin.getLayoutParams());
                }
            });

            heightAnimation.setEvaluator(new FloatEvaluator());
            heightAnimation.setInterpolator(new DecelerateInterpolator());
            // Duration comes from the editTextTranslateDuration integer resource, with a
            // decelerating curve; the shrink branch below uses the same settings.
            heightAnimation.setDuration(getResources().getInteger(R.integer.editTextTranslateDuration));
            heightAnimation.start();
        }else {
            // Shrinking is skipped when the field is already at or below its collapsed height, so
            // repeated close events do nothing.
            if (mEditTextHeight < etOrigin.getLayoutParams().height) {
                tvTranslate.setVisibility(View.VISIBLE);
                ValueAnimator heightAnimation = ValueAnimator.ofInt(etOrigin.getLayoutParams().height,
                        getResources().getDimensionPixelOffset(R.dimen.editTextTranslateHeight));

                heightAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (int)animation.getAnimatedValue();
                        etOrigin.getLayoutParams().height = value ;
                        etOrigin.setLayoutParams(etOrigin.getLayoutParams());
                    }
                });

                heightAnimation.setEvaluator(new FloatEvaluator());
                heightAnimation.setInterpolator(new DecelerateInterpolator());
                heightAnimation.setDuration(getResources().getInteger(R.integer.editTextTranslateDuration));
                heightAnimation.start();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each attach reports this screen to the tracking manager along with the host activity.
        ATApplication.application.trackingManager.trackScreen(getActivity(), this);
    }

    /**
     * Posts the toast to the UI thread so it can be called from any thread; with no host activity
     * the message is dropped.
     */
    private void showToast(final String text) {
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Copies the translation when there is one; the clipboard helper's boolean result picks the
     * success or error message, and an empty result shows nothing.
     */
    private void copyText() {
        if (etDestination.getText().toString().length() > 0 ) {
            if (ClipboardUtils.get(getContext()).copy(etDestination.getText().toString())) {
                showToast(getString(R.string.clipboard_copied));
            }else {
                showToast(getString(R.string.clipboard_copy_error));
            }
        }
    }

    /**
     * Toggles the current pair in favourites; both sides must be non-empty. A pair is built from
     * the fields and checked: if not saved, it is stored, the stored model replaces
     * mTranslateModel and the save banner appears with a see-all link; if already saved, it is
     * deleted. The save icon is not set here; mDatabaseReceiver sets it on
     * NOTIFY_DATABASE_DID_CHANGE.
     */
    private void saveText() {
        if (etOrigin.getText().toString().length() <=0 || etDestination.getText().toString().length() <=0  ) {
            return;
        }

        TextModel originTextModel = new TextModel(mLanguageOrigin.getLangCode(), etOrigin.getText().toString(), new Date());
        TextModel destinationTextModel = new TextModel(mLanguageDestination.getLangCode(), etDestination.getText().toString(), new Date());
        mTranslateModel = new TranslateModel(originTextModel, destinationTextModel);
        if (!ATApplication.application.dbManager.wasSavedIntoFarvorite(mTranslateModel)) {
            // On a null return the banner is not shown and mTranslateModel keeps the pair built
            // just above.
            TranslateModel translateModel  = (TranslateModel) ATApplication.application.dbManager.save1FileIntoFarvoriteFolder(mTranslateModel);
            if (translateModel != null) {
                mTranslateModel = translateModel;
                mSaveView.showWithStyle(1);
                mSaveView.getButtonSeeAll().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), SavedActivity.class);
                        startActivity(intent);
                    }
                });
            }
        }else {
            ATApplication.application.dbManager.deleteAFileInFavorite(mTranslateModel);
        }
    }

    /**
     * Shares only the translated text as plain text through a chooser, with NEW_TASK added to the
     * chooser intent.
     */
    private void shareText() {
        if (etDestination.getText().toString().length() > 0 ) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, etDestination.getText().toString());
            intent = Intent.createChooser(intent, "Share via").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * The top bar's swap and side taps lead to the same actions as the on-screen swap button and
     * language rows.
     */
    private TopLanguageBar.TopLanguageBarListener mLanguageBarListener = new TopLanguageBar.TopLanguageBarListener() {
        @Override
        public void onAutoChangeClick() {
            switchLang();
        }

        @Override
        public void onLeftItemClick() {
            gotoLanguage(ORIGIN_LANGUAGE);
        }

        @Override
        public void onRightItemClick() {
            gotoLanguage(DESTINATION_LANGUAGE);
        }
    };

    /**
     * Starts two independent requests for the source text: a translation whose callback fills
     * etDestination and records history, and a dictionary lookup that drives the progress bar and
     * the dictionary entry. The result field is cleared and an interstitial loaded even for blank
     * text; a blank or whitespace-only source makes no request and tracks nothing.
     */
    private void translateText() {
        InterAdManager.Companion.getInstance(requireContext()).load(requireActivity(),"1");
        etDestination.setText("");
        if (etOrigin.getText().toString().trim().length() > 0) {
            ATApplication.application.trackingManager.trackUserAction(TLTrackingManager.ACTION_TRANSLATE_TEXT);
            ATApplication.application.trackingManager.trackUserFirst3Actions(TLTrackingManager.ACTION_TRANSLATE_TEXT);
            ATApplication.application.trackingManager.trackLanguage(mLanguageOrigin.getLangCode(), mLanguageDestination.getLangCode());

            // A new translation client is made on each call, while dictAPI below is kept and
            // reused.
            apiTrans = new apiTranslater();
            apiTrans.runAPI(etOrigin.getText().toString(), mLanguageOrigin.getLangCode(), mLanguageDestination.getLangCode(), new RecResponseTranslated() {
                @Override
                public void onResult(TranslateModel translation, String err, String errorMessage) {
                    // A null err means success. The history pair is rebuilt from the field texts
                    // after setText, so it stores what the screen shows with the current language
                    // codes.
                    if (err == null) {
                        etDestination.setText(String.valueOf(translation.getDestinationText().getText()));
                        TextModel originTextModel = new TextModel(mLanguageOrigin.getLangCode(), etOrigin.getText().toString(), new Date());
                        TextModel destinationTextModel = new TextModel(mLanguageDestination.getLangCode(), etDestination.getText().toString(), new Date());
                        TranslateModel translateModel = new TranslateModel(originTextModel, destinationTextModel);
                        ArrayList fileModels = new ArrayList<FileModel>();
                        fileModels.add(translateModel);
                        ATApplication.application.dbManager.saveFilesIntoHistoryFolder(fileModels);

                        mTranslateModel = translateModel;
                        try {
                            // One second after a successful translation the first-open
                            // interstitial is shown, moved onto the UI thread; any exception while
                            // scheduling is ignored so it cannot affect the translation already
                            // shown.
                            new android.os.Handler().postDelayed(
                                    new Runnable() {
                                        public void run() {
                                            AppLovinSdkUtils.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    AdManager.getInstance().showFirstOpenInterstitial();
                                                }
                                            });
                                        }
                                    }, 1000);
                        }catch (Exception ex) {

                        }
                    }else {
                        // On error the result stays empty and a network-connection dialog is
                        // shown; exceptions while building or showing it, for instance with no
                        // host activity, are ignored.
                        etDestination.setText("");
                        try {
                            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                            dialog.setIcon(R.drawable.ic_warning);
                            dialog.setTitle("Notification");
                            dialog.setMessage("Please check your network connection and try again.");
                            dialog.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface arg0, int arg1) {
                                        }
                                    });
                            dialog.show();
                        }catch (Exception ex) {

                        }
                    }
                }
            });

            // The progress bar follows the dictionary request only: shown here and hidden when its
            // callback arrives, whatever the translation request does.
            progressBar.setVisibility(View.VISIBLE);
            itemDictionary.setVisibility(View.GONE);
            if (dictAPI == null) {
                dictAPI = new ApiDictionnary();
            }
            dictAPI.runAPI(etOrigin.getText().toString(), mLanguageOrigin.getLangCode(), mLanguageDestination.getLangCode(), new DicReqRespone() {
                @Override
                public void onResult(DictionaryModel dictionaryModel, String err, String errorMessage) {
                    progressBar.setVisibility(View.GONE);
                    if (err == null) {
                        // The model is stored in the DictionaryLoader singleton even if it turns
                        // out to have no concise data; on error the stored model is set to null.
                        DictionaryLoader.getInstance().setDictionaryModel(dictionaryModel);

                        try {
                            // The entry is shown only when the model, its concise part and
                            // posTranView.loadData all succeed; the && chain stops at the first
                            // null, and any exception from the nested getters hides the entry
                            // instead.
                            boolean ready = dictionaryModel != null && dictionaryModel.conciseModel != null
                                    && posTranView.loadData(dictionaryModel.conciseModel.getConciseEh().getTrsConciseModel());
                            if (ready){
                                itemDictionary.setVisibility(View.VISIBLE);
                            } else {
                                itemDictionary.setVisibility(View.GONE);
                            }
                        }catch (Exception ex){
                            itemDictionary.setVisibility(View.GONE);
                        }

                    }else {
                        itemDictionary.setVisibility(View.GONE);
                        DictionaryLoader.getInstance().setDictionaryModel(null);
                    }
                }
            });
        }
    }

    /**
     * Toggles voice input: when TSTextToSpeech reports it is speaking, it stops and restores the
     * mic icon; otherwise it shows the recording animation and starts recognition in the source
     * language. A recognised phrase replaces the source text and is translated at once, while
     * failure only restores the icon. Exceptions are swallowed.
     */
    private void textByVoice() {
        try {
            if (TSTextToSpeech.getInstance().isSpeaking()){
                TSTextToSpeech.getInstance().stopSpeak();
                ivByVoice.setImageResource(R.drawable.ic_byvoice_home);
            }else {

                Glide.with(ivByVoice).load(R.drawable.ic_recording_anim).into(ivByVoice);
                String langCode = mLanguageOrigin.getLangCode();
                TSTextToSpeech.getInstance().speechToText(langCode, new TSTextToSpeech.SpeechRecognizerListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailed(int statusCode) {
                        ivByVoice.setImageResource(R.drawable.ic_byvoice_home);
                    }

                    @Override
                    public void onRecognizer(String text) {
                        if (etOrigin == null) {
                            return;
                        }

                        etOrigin.setText(text);
                        ivByVoice.setImageResource(R.drawable.ic_byvoice_home);
                        translateText();
                    }
                });
            }
        }catch (Exception ex) {

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivByVoice:
            case R.id.tvByVoice:
                if (getContext() == null) {
                    return;
                }
                if (MainActivity.hasRecordPermission()) {
                    textByVoice();
                }else {

                    PermissionCallback callback = new PermissionCallback() {
                        @Override
                        public void permissionGranted() {
                            textByVoice();
                        }

                        @Override
                        public void permissionRefused() {

                        }
                    };
                    Intent intent = new Intent("NOTIFY_REQUEST_RECORD_PERMISSIONS");
                    intent.putExtra("permissioncallback", callback);
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                }
                break;
            case R.id.ivDestination:
                doSpeak(etDestination.getText().toString(), mLanguageDestination.getLangCode(), ivDestination);
                break;
            case R.id.ivOrigin:
                //Speak the text, or paste from the clipboard when empty
                String originText = etOrigin.getText().toString();
                if (originText != null && originText.length() > 0) {
                    doSpeak(originText, mLanguageOrigin.getLangCode(), ivOrigin);
                }else {
                    // Pasting only sets the text without translating; the text watcher then
                    // switches ivOrigin to the speak icon.
                    etOrigin.setText(textFromClipboard(getContext()));
                }
                break;
            case R.id.tvClear:
                etOrigin.getText().clear();
                etDestination.getText().clear();
                itemDictionary.setVisibility(View.GONE);
                etOrigin.requestFocus();
                ivSave.setImageResource(R.drawable.ic_save_home);
                break;
            case R.id.tvTranslate:
                translateText();
                break;
        }
    }

    /**
     * Returns the first clip item's text, or an empty string when there is no primary clip or
     * anything throws; an item with no text makes getText return null, and the resulting exception
     * falls into the catch and leaves the empty string.
     */
    private  String textFromClipboard(Context context) {
        String pasteData = "";
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            if ( clipboard.getPrimaryClip()==null) {
                return  pasteData ;
            }
            ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
            pasteData = item.getText().toString();
        }catch (Exception e) {

        }

        return  pasteData ;
    }

    /**
     * Speaks the text in the given language, or stops speech when already speaking, so a second
     * tap acts as stop. Both speaker icons are reset first, ivOrigin to speak or paste by whether
     * the source has text. The start and stop callbacks post to the main looper to swap the tapped
     * view's icon, which lets them be delivered from any thread.
     */
    private void doSpeak(String text, String languageCode, final ImageView view) {
        if (etOrigin.getText().toString().length() > 0) {
            ivOrigin.setImageResource(R.drawable.ic_volume_home_on);
        }else {
            ivOrigin.setImageResource(R.drawable.ic_paste_home);
        }
        ivDestination.setImageResource(R.drawable.ic_volume_home_on);
        if (TSTextToSpeech.getInstance().isSpeaking()){
            TSTextToSpeech.getInstance().stopSpeak();
        }else{
            TSTextToSpeech.getInstance().speak(text, languageCode, new TSTextToSpeech.TextToSpeechListener() {
                @Override
                public void onStart() {
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    Runnable myRunnable = new Runnable() {
                        @Override
                        public void run() {
                            view.setImageResource(R.drawable.ic_volume_home_off);
                        }
                    };
                    mainHandler.post(myRunnable);
                }

                @Override
                public void onStop() {
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    Runnable myRunnable = new Runnable() {
                        @Override
                        public void run() {
                            view.setImageResource(R.drawable.ic_volume_home_on);
                        }
                    };
                    mainHandler.post(myRunnable);
                }
            });
        }
    }

}

/*
 * Shows one saved translation, looked up by the id passed in the "HSTranslate" extra, with both
 * texts and their language names. Tapping a speaker icon reads its text aloud. The toolbar's edit
 * icon toggles the translation in the favorites folder, and the icon and save banner are refreshed
 * only by a database-change broadcast. Text-to-speech and the receiver are released in onDestroy.
 */
package com.jalrarel.translator.screens.history.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalrarel.translator.R;
import com.jalrarel.translator.application.ATApplication;
import com.jalrarel.translator.common.BaseActivity;
import com.jalrarel.translator.database.FileModel;
import com.jalrarel.translator.database.TranslateModel;
import com.jalrarel.translator.modules.admanager.InterAdManager;
import com.jalrarel.translator.modules.core.TSTextToSpeech;
import com.jalrarel.translator.modules.saveview.SaveView;
import com.jalrarel.translator.modules.toolbar.TLToolbarView;
import com.jalrarel.translator.screens.language.manager.LanguageUsageManager;
import com.jalrarel.translator.screens.saved.ui.SavedActivity;

import java.util.ArrayList;

public class HistoryTranslateActivity extends BaseActivity {

  /**
   * Stays "" when the intent has no extras, and that value is then passed to getFile.
   */
  String id = "";
  private TLToolbarView mToolbarView;
  private TranslateModel mTranslateModel;
  private SaveView mSaveView;
  private TextView tvOriginalLang, tvOriginalText, tvTranslatedLang, tvTranslatedText;
  private ImageView ivOriginalSpeak, ivTranslatedSpeak;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_history_translate);
    mSaveView = findViewById(R.id.saveView);
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      id = extras.getString("HSTranslate");
    }
    // The cast requires the record to be a TranslateModel. setupUI and the toolbar read it
    // directly, so the id must name an existing translation.
    mTranslateModel = (TranslateModel) ATApplication.application.dbManager.getFile(id);
    // LocalBroadcastManager delivers through the main looper after onCreate returns. So the
    // receiver cannot touch mToolbarView before setupToolbarView assigns it.
    registerNotify();

    setupUI();
    setupToolbarView();
    // Prepares the ad under key "1", the same key the back handler passes to show().
    InterAdManager.Companion.getInstance(this).load(this,"1");
  }

  public void setupUI() {
    tvOriginalLang = findViewById(R.id.tvOriginalLang);
    tvOriginalText = findViewById(R.id.tvOriginalText);
    ivOriginalSpeak = findViewById(R.id.ivOriginalSpeak);
    tvTranslatedLang = findViewById(R.id.tvTranslatedLang);
    tvTranslatedText = findViewById(R.id.tvTranslatedText);
    ivTranslatedSpeak = findViewById(R.id.ivTranslatedSpeak);

    LanguageUsageManager languageManager = LanguageUsageManager.getInstance(this);
    // Stored language codes are turned into readable names by LanguageUsageManager.
    tvOriginalLang.setText(languageManager.getDisplayTextForLanguage(mTranslateModel.getOriginalText().getLanguage()));
    tvOriginalText.setText(mTranslateModel.getOriginalText().getText());
    tvTranslatedLang.setText(languageManager.getDisplayTextForLanguage(mTranslateModel.getDestinationText().getLanguage()));
    tvTranslatedText.setText(mTranslateModel.getDestinationText().getText());

    ivOriginalSpeak.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        doSpeak(mTranslateModel.getOriginalText().getText(), mTranslateModel.getOriginalText().getLanguage(), ivOriginalSpeak);
      }
    });
    ivTranslatedSpeak.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        doSpeak(mTranslateModel.getDestinationText().getText(), mTranslateModel.getDestinationText().getLanguage(), ivTranslatedSpeak);
      }
    });
  }

  /**
   * Both icons are reset first, so at most one shows the playing state. If anything is speaking,
   * any tap only stops it. For example, tapping the original while the translation plays stops
   * playback, and a second tap is needed to start the original. Listener callbacks post to the
   * main looper because views must change on the UI thread, whatever thread the engine calls from.
   */
  private void doSpeak(String text, String languageCode, final ImageView view) {
    ivOriginalSpeak.setImageResource(R.drawable.ic_volume_home_on);
    ivTranslatedSpeak.setImageResource(R.drawable.ic_volume_home_on);
    if (TSTextToSpeech.getInstance().isSpeaking()) {
      TSTextToSpeech.getInstance().stopSpeak();
    } else {
      TSTextToSpeech.getInstance().speak(text, languageCode, new TSTextToSpeech.TextToSpeechListener() {
        @Override
        public void onStart() {
          Handler handler = new Handler(Looper.getMainLooper());
          handler.post(new Runnable() {
            @Override
            public void run() {
              view.setImageResource(R.drawable.ic_volume_home_off);
            }
          });
        }

        @Override
        public void onStop() {
          Handler handler = new Handler(Looper.getMainLooper());
          handler.post(new Runnable() {
            @Override
            public void run() {
              view.setImageResource(R.drawable.ic_volume_home_on);
            }
          });
        }
      });
    }
  }

  public void setupToolbarView() {
    mToolbarView = findViewById(R.id.toolbarView);

    mToolbarView.getBackView().setVisibility(View.VISIBLE);
    mToolbarView.getBackView().setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // The ad is shown and the activity finishes in the same click.
        InterAdManager.Companion.getInstance(HistoryTranslateActivity.this).show(HistoryTranslateActivity.this,"1");

        finish();
      }
    });

    mToolbarView.getEditView().setVisibility(View.VISIBLE);
    // The initial icon reflects whether the translation is already in favorites.
    if (ATApplication.application.dbManager.wasSavedIntoFarvorite(mTranslateModel)){
      mToolbarView.getEditView().setImageResource(R.drawable.ic_bookmark_fill);
    }else {
      mToolbarView.getEditView().setImageResource(R.drawable.ic_bookmark);
    }
    mToolbarView.getEditView().setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // Wraps the single model in a list because the save call takes a list. The icon is not
        // changed here; mDatabaseReceiver updates it when the change broadcast arrives.
        if (!ATApplication.application.dbManager.wasSavedIntoFarvorite(mTranslateModel)){
          ArrayList<FileModel> arr = new ArrayList<>();
          arr.add(mTranslateModel);
          ATApplication.application.dbManager.saveFilesIntoFarvoriteFolder(arr);
        }else ATApplication.application.dbManager.deleteAFileInFavorite(mTranslateModel);
      }
    });

    mToolbarView.getTitleView().setText("Translate");
  }

  private void registerNotify() {
    // Paired with unregisterNotify in onDestroy, so the receiver lives exactly as long as this
    // activity.
    LocalBroadcastManager.getInstance(getBaseContext())
        .registerReceiver(mDatabaseReceiver, new IntentFilter("NOTIFY_DATABASE_DID_CHANGE"));
  }

  private void unregisterNotify() {
    if (mDatabaseReceiver != null) {
      LocalBroadcastManager.getInstance(getBaseContext()).unregisterReceiver(mDatabaseReceiver);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops playback so speech does not continue after the screen closes.
    TSTextToSpeech.getInstance().stopSpeak();
    unregisterNotify();
  }

  /**
   * A field initializer runs during construction, so the receiver is non-null by the time onCreate
   * registers it.
   */
  private BroadcastReceiver mDatabaseReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {

      if (intent.getAction().compareTo("NOTIFY_DATABASE_DID_CHANGE") == 0) {

        // Runs on every database change. While the translation is saved, each change fills the
        // icon and shows the save banner again, with a button that opens SavedActivity.
        if (ATApplication.application.dbManager.wasSavedIntoFarvorite(mTranslateModel)){
          mToolbarView.getEditView().setImageResource(R.drawable.ic_bookmark_fill);
          mSaveView.showWithStyle(1);
          mSaveView.getButtonSeeAll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Intent intent = new Intent(HistoryTranslateActivity.this, SavedActivity.class);
              startActivity(intent);
            }
          });

        }else {
          mToolbarView.getEditView().setImageResource(R.drawable.ic_bookmark);
        }
      }
    }
  };

}

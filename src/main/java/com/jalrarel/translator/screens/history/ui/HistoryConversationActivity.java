/*
 * Shows one stored conversation as a chat, reads a message aloud when it is tapped, and toggles
 * the conversation's favorite state. onCreate reads the conversation ID from the "HSConversation"
 * extra, loads the model from the database manager and adds each saved sentence to the adapter as
 * a message. The toolbar's edit button saves or removes the conversation as a favorite. The
 * database-change receiver then updates the bookmark icon and, when the conversation is a
 * favorite, shows the save panel. Speech is stopped and the receiver unregistered in onDestroy.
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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;
import com.jalrarel.translator.R;
import com.jalrarel.translator.application.ATApplication;
import com.jalrarel.translator.common.BaseActivity;
import com.jalrarel.translator.database.ConversationModel;
import com.jalrarel.translator.database.FileModel;
import com.jalrarel.translator.database.TranslateModel;
import com.jalrarel.translator.modules.admanager.InterAdManager;
import com.jalrarel.translator.modules.core.TSTextToSpeech;
import com.jalrarel.translator.modules.overlayview.OverlayView;
import com.jalrarel.translator.modules.saveview.SaveView;
import com.jalrarel.translator.modules.toolbar.TLToolbarView;
import com.jalrarel.translator.screens.conversation.Adapter.ATMessagesListAdapter;
import com.jalrarel.translator.screens.conversation.model.Author;
import com.jalrarel.translator.screens.conversation.model.Message;
import com.jalrarel.translator.screens.conversation.support.ATIncomingMessageViewHolder;
import com.jalrarel.translator.screens.conversation.support.ATOutcomingMessageViewHolder;
import com.jalrarel.translator.screens.conversation.support.TienToDateFormatter;
import com.jalrarel.translator.screens.saved.ui.SavedActivity;

import java.util.ArrayList;

public class HistoryConversationActivity extends BaseActivity {

  private ATMessagesListAdapter<Message> adapter;
  private MessagesList messagesList;

  private Author sender;
  private Author receiver;
  private int i = 0;
  /**
   * ID of the conversation to show, taken from the launching intent; it stays at its default when
   * there are no extras.
   */
  String id = "";
  private TLToolbarView mToolbarView;
  private ConversationModel mConversationModel;
  private OverlayView mOverlayView;
  private SaveView mSaveView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_history_conversation);
    mOverlayView = findViewById(R.id.overlayView);
    mSaveView = findViewById(R.id.saveView);
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      id = extras.getString("HSConversation");
    }
    messagesList = (MessagesList) findViewById(R.id.messagesList);
    MessageHolders holders = new MessageHolders()
            .setIncomingTextConfig(
                    ATIncomingMessageViewHolder.class,
                    R.layout.item_custom_incoming_text_message)
            .setOutcomingTextConfig(
                    ATOutcomingMessageViewHolder.class,
                    R.layout.item_custom_outcoming_text_message);
    // The result is cast to ConversationModel and used without a null check further down, so
    // onCreate needs the ID to name a stored conversation.
    mConversationModel = (ConversationModel)ATApplication.application.dbManager.getFile(id);
    registerNotify();

    // The first argument matches the ID of the sender author built below.
    adapter = new ATMessagesListAdapter<>("sender", holders, null);
    adapter.setDateHeadersFormatter(new TienToDateFormatter());
    //Click vào item text sao đó text dc READ ra.
    adapter.setOnMessageClickListener(new MessagesListAdapter.OnMessageClickListener<Message>() {
      @Override
      public void onMessageClick(Message message) {
        // Any speech in progress is stopped first, so tapping a second message interrupts the
        // first instead of overlapping it.
        if (TSTextToSpeech.getInstance().isSpeaking()) {
          TSTextToSpeech.getInstance().stopSpeak();
        }
        TSTextToSpeech.getInstance().speak(
                message.getText(),
                message.getTextLang(),
                new TSTextToSpeech.TextToSpeechListener() {
                  @Override
                  public void onStart() {
                    // The active flag drives how the row is drawn; the adapter refresh is posted
                    // to the main looper because the speech callbacks are not assumed to arrive on
                    // the UI thread.
                    message.setActive(true);
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                      @Override
                      public void run() {
                        adapter.update(message);
                      }
                    });
                  }

                  @Override
                  public void onStop() {
                    // Clears the flag when speech ends, so the row returns to its normal look.
                    message.setActive(false);
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                      @Override
                      public void run() {
                        adapter.update(message);
                      }
                    });
                  }
                }
        );
      }
    });
    messagesList.setAdapter(adapter);
    messagesList.setHasFixedSize(true);
    // The call is wrapped in a try block so that an exception only prints a stack trace and the
    // rest of the screen still loads.
    try {
                      messagesList.getLayoutManager().setAutoMeasureEnabled(false);
    } catch(Exception  e) { e.printStackTrace(); }

    // The two authors carry the conversation's two languages; only sender's language is compared
    // in the loop.
    sender = new Author("sender", "Someone", "", mConversationModel.getLang1());
    receiver = new Author("receiver", "JohnDoe", "", mConversationModel.getLang2());

    for (TranslateModel model : mConversationModel.getSentences()){

      // A sentence whose original language is lang1 is attributed to receiver, and any other to
      // sender. With lang1 "en", an "en" sentence goes to receiver and a sentence in lang2 to
      // sender. Each message keeps the original text, the translation and the translation
      // language, and speech uses the message's text and that language.
      if (model.getOriginalText().getLanguage().equals(sender.getLanguage())){
        Message message = new Message(
                model.getID(),
                model.getOriginalText().getText(),
                model.getDestinationText().getText(),
                model.getDestinationText().getLanguage(),
                receiver,
                model.getOriginalText().getCreatedDate()
        );
        // Messages are added one by one in the order getSentences returns them.
        adapter.addToStart(message, true);
      }else{
        Message message = new Message(
                model.getID(),
                model.getOriginalText().getText(),
                model.getDestinationText().getText(),
                model.getDestinationText().getLanguage(),
                sender,
                model.getOriginalText().getCreatedDate()
        );
        adapter.addToStart(message, true);
      }
    }
    setupToolbarView();
    InterAdManager.Companion.getInstance(this).load(this,"1");
  }



  public void setupToolbarView() {
    mToolbarView = findViewById(R.id.toolbarView);

    mToolbarView.getBackView().setVisibility(View.VISIBLE);
    mToolbarView.getBackView().setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        InterAdManager.Companion.getInstance(HistoryConversationActivity.this).show(HistoryConversationActivity.this,"1");

        finish();
      }
    });

    mToolbarView.getEditView().setVisibility(View.VISIBLE);
    // Sets the icon from the favorite state at startup; later changes come through the receiver.
    if (ATApplication.application.dbManager.wasSavedIntoFarvorite(mConversationModel)){
      if (mToolbarView.getEditView() != null) mToolbarView.getEditView().setImageResource(R.drawable.ic_bookmark_fill);
    }else {
      if (mToolbarView.getEditView() != null) mToolbarView.getEditView().setImageResource(R.drawable.ic_bookmark);
    }
    mToolbarView.getEditView().setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // The click only writes to the database and does not touch the icon; the receiver updates
        // the icon when a database-change broadcast arrives.
        if (!ATApplication.application.dbManager.wasSavedIntoFarvorite(mConversationModel)){
          ArrayList<FileModel> arr = new ArrayList<>();
          arr.add(mConversationModel);
          ATApplication.application.dbManager.saveFilesIntoFarvoriteFolder(arr);
        }else ATApplication.application.dbManager.deleteAFileInFavorite(mConversationModel);
      }
    });

    mToolbarView.getTitleView().setText("Conversation");
  }
  private void registerNotify() {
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
    // Stops playback so speech does not continue after the screen is gone.
    TSTextToSpeech.getInstance().stopSpeak();
    unregisterNotify();
  }


  private BroadcastReceiver mDatabaseReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {


      if (intent.getAction().compareTo("NOTIFY_DATABASE_DID_CHANGE") == 0) {

        // Without a loaded conversation there is nothing to compare, so the broadcast is ignored.
        if (mConversationModel == null) return;
        // A favorite gets the filled icon and the save panel with a see-all button; otherwise only
        // the outline icon is restored and no panel is shown.
        if (ATApplication.application.dbManager.wasSavedIntoFarvorite(mConversationModel)){
          if (mToolbarView.getEditView() != null) mToolbarView.getEditView().setImageResource(R.drawable.ic_bookmark_fill);
          mSaveView.showWithStyle(1);
          mSaveView.getButtonSeeAll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Intent intent = new Intent(HistoryConversationActivity.this, SavedActivity.class);
              startActivity(intent);
            }
          });

        }else {
          if (mToolbarView.getEditView() != null) mToolbarView.getEditView().setImageResource(R.drawable.ic_bookmark);
        }
      }
    }
  };

}

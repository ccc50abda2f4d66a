/*
 * Runs a two-sided spoken conversation. Each side's microphone press runs speech recognition in
 * that side's language, then sends the recognized text to the translation API and adds the result
 * to the chat list under that side's author. Tapping a bubble speaks its translation aloud, and
 * the text-to-speech start and stop callbacks flip the message's active flag and rebind it, which
 * swaps its speaker icon. The language picker reports new choices through a local broadcast, which
 * replaces the languages and rebuilds both authors. On destroy, every message becomes a
 * source/translation pair and the conversation is saved to history, and also to favorites when the
 * bookmark toggle is on.
 */
package com.jalrarel.translator.screens.conversation.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;
import com.jalrarel.translator.R;
import com.jalrarel.translator.api.base.RecResponseTranslated;
import com.jalrarel.translator.api.requests.apiTranslater;
import com.jalrarel.translator.application.ATApplication;
import com.jalrarel.translator.common.BaseActivity;
import com.jalrarel.translator.database.ConversationModel;
import com.jalrarel.translator.database.FileModel;
import com.jalrarel.translator.database.TextModel;
import com.jalrarel.translator.database.TranslateModel;
import com.jalrarel.translator.modules.admanager.InterAdManager;
import com.jalrarel.translator.modules.admanager.SubsLimitManager;
import com.jalrarel.translator.modules.core.TSTextToSpeech;
import com.jalrarel.translator.modules.language.BotLanguageBar;
import com.jalrarel.translator.modules.toolbar.TLToolbarView;
import com.jalrarel.translator.modules.tracking.TLTrackingManager;
import com.jalrarel.translator.screens.conversation.Adapter.ATMessagesListAdapter;
import com.jalrarel.translator.screens.conversation.model.Author;
import com.jalrarel.translator.screens.conversation.model.Message;
import com.jalrarel.translator.screens.conversation.support.ATIncomingMessageViewHolder;
import com.jalrarel.translator.screens.conversation.support.ATOutcomingMessageViewHolder;
import com.jalrarel.translator.screens.conversation.support.TienToDateFormatter;
import com.jalrarel.translator.screens.language.constant.LanguageSelectConstant;
import com.jalrarel.translator.screens.language.manager.LanguageUsageManager;
import com.jalrarel.translator.screens.language.model.Language;
import com.jalrarel.translator.screens.language.ui.LanguageActivity;
import com.jalrarel.translator.screens.subs.SubsActivity;
import com.jalrarel.translator.utils.SubsUtils;

import java.util.ArrayList;
import java.util.Date;

public class ATConversationActivity extends BaseActivity {

    private TLToolbarView mToolbarView;

    private BotLanguageBar botLanguageBar;
    private MessagesList messagesList;
    /**
     * Holds the conversation shown on screen. On destroy, it is also the only source of the
     * messages that get saved.
     */
    private ATMessagesListAdapter<Message> adapter;

    /**
     * The authors' languages are crossed on purpose. The sender carries the right-side language
     * and the receiver carries the left-side one. Right-button messages are attributed to the
     * sender and are spoken in the right-side language, so each author's language is the language
     * its messages were spoken in.
     */
    private Author sender;
    private Author receiver;
    private Language senderLang;
    private Language receiverLang;

    private int i = 0;
    /**
     * Flipped by the bookmark button and only read in onDestroy, where it decides whether the
     * conversation also goes to favorites.
     */
    private boolean saveInTheEndOfConversation = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atconversation);

        boolean isAllow = SubsUtils.allowConversation(SubsLimitManager.Companion.getInstance(this).getLimitConversation());
        // When the limit check fails and there is no subscription, the subscription screen is
        // opened and this screen is closed. finish() only schedules closing, so the setup below
        // still runs. In every other case, including a subscriber who is over the limit, the
        // conversation is counted.
        if (!isAllow && !ATApplication.application.isSubcrition) {
            gotoSubscription();
            finish();
        } else {
            SubsUtils.countConversation();
        }

        botLanguageBar = findViewById(R.id.botLangBar);
        messagesList = findViewById(R.id.messagesList);

        MessageHolders holders = new MessageHolders();
        holders.setIncomingTextConfig(ATIncomingMessageViewHolder.class, R.layout.item_custom_incoming_text_message);
        holders.setOutcomingTextConfig(ATOutcomingMessageViewHolder.class, R.layout.item_custom_outcoming_text_message);
        // The sender id given here matches the id of the sender author built below. Messages from
        // that author are therefore treated by chatkit as this device's own side.
        adapter = new ATMessagesListAdapter<>("sender", holders, null);

        adapter.setDateHeadersFormatter(new TienToDateFormatter());
        adapter.setOnMessageClickListener(new MessagesListAdapter.OnMessageClickListener() {
            @Override
            public void onMessageClick(IMessage message) {
                // Stops any speech already playing, so a tap on a second bubble does not overlap
                // the first one.
                if (TSTextToSpeech.getInstance().isSpeaking())
                    TSTextToSpeech.getInstance().stopSpeak();

                TSTextToSpeech.getInstance().speak(message.getText(), ((Message)message).getTextLang(), new TSTextToSpeech.TextToSpeechListener() {
                    @Override
                    public void onStart() {
                        ((Message)message).setActive(true);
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
                        ((Message)message).setActive(false);
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.update(message);
                            }
                        });
                    }
                });
            }
        });
        messagesList.setAdapter(adapter);
        messagesList.setHasFixedSize(true);
        try {
            // Any exception here, for example from a missing layout manager, is only printed, and
            // setup carries on.
            messagesList.getLayoutManager().setAutoMeasureEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        senderLang = LanguageUsageManager.getInstance(this).getCurrentLang1();
        receiverLang = LanguageUsageManager.getInstance(this).getCurrentLang2();

        botLanguageBar.setUpLeft(senderLang);
        botLanguageBar.setUpRight(receiverLang);

        // Built only after both languages are loaded; the broadcast receiver rebuilds both authors
        // in the same way whenever a language changes.
        sender = new Author("sender", "sender", "", receiverLang.getLangCode());
        receiver = new Author("receiver", "receiver", "", senderLang.getLangCode());

        botLanguageBar.setListener(new BotLanguageBar.BotLangBarListener() {
            @Override
            public void onLeftIconClick() {
                // Tracking fires on every press while the list is still empty. Several presses
                // before the first translated message arrives, such as after failed recognitions,
                // are each tracked.
                if (adapter != null && adapter.getAllMessages().size() == 0) {
                    ATApplication.application.trackingManager.trackUserAction(TLTrackingManager.ACTION_CONVERTSATION);
                    ATApplication.application.trackingManager.trackLanguage(senderLang.getLangCode(), receiverLang.getLangCode());
                    ATApplication.application.trackingManager.trackUserFirst3Actions(TLTrackingManager.ACTION_CONVERTSATION);
                }
                // Both indicators are reset before listening, so the other side's indicator cannot
                // stay lit. onStart lights this side, and both the result and the failure paths
                // turn it off again.
                botLanguageBar.setUpLeft(senderLang, false);
                botLanguageBar.setUpRight(receiverLang, false);
                TSTextToSpeech.getInstance().speechToText(senderLang.getLangCode(), new TSTextToSpeech.SpeechRecognizerListener() {
                    @Override
                    public void onRecognizer(String res) {
                        botLanguageBar.setUpLeft(senderLang, false);
                        // A null or empty recognition result only resets the indicator; no
                        // translation request is made. Left speech is translated from the left
                        // language into the right one.
                        if (res != null && res.length() > 0) addLeftMessage(res, senderLang.getLangCode(), receiverLang.getLangCode());
                    }

                    @Override
                    public void onStart() {
                        botLanguageBar.setUpLeft(senderLang, true);
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        botLanguageBar.setUpLeft(senderLang, false);
                    }
                });
            }

            @Override
            public void onRightIconClick() {
                if (adapter != null && adapter.getAllMessages().size() == 0) {
                    ATApplication.application.trackingManager.trackUserAction(TLTrackingManager.ACTION_CONVERTSATION);
                    ATApplication.application.trackingManager.trackLanguage(senderLang.getLangCode(), receiverLang.getLangCode());
                    ATApplication.application.trackingManager.trackUserFirst3Actions(TLTrackingManager.ACTION_CONVERTSATION);
                }
                botLanguageBar.setUpLeft(senderLang, false);
                botLanguageBar.setUpRight(receiverLang, false);
                TSTextToSpeech.getInstance().speechToText(receiverLang.getLangCode(), new TSTextToSpeech.SpeechRecognizerListener() {
                    @Override
                    public void onRecognizer(String res) {
                        botLanguageBar.setUpRight(receiverLang, false);
                        // Mirrors the left side: right speech is translated from the right
                        // language into the left one, and an empty result is ignored.
                        if (res != null && res.length() > 0) addRightMessage(res, receiverLang.getLangCode(), senderLang.getLangCode());
                    }

                    @Override
                    public void onStart() {
                        botLanguageBar.setUpRight(receiverLang, true);
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        botLanguageBar.setUpRight(receiverLang, false);
                    }
                });
            }

            @Override
            public void onLeftTitleClick() {
                // The picker does not return a result here. The chosen language comes back through
                // LANGUAGE_BROADCAST, with the same EXTRA value telling the receiver which side to
                // change.
                Intent intent = new Intent(ATConversationActivity.this, LanguageActivity.class);
                intent.putExtra("EXTRA", LanguageSelectConstant.ORIGIN_LANGUAGE);
                startActivity(intent);
            }

            @Override
            public void onRightTitleClick() {
                Intent intent = new Intent(ATConversationActivity.this, LanguageActivity.class);
                intent.putExtra("EXTRA", LanguageSelectConstant.DESTINATION_LANGUAGE);
                startActivity(intent);
            }
        });

        setupToolbarView();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("LANGUAGE_BROADCAST");
        // Paired with the unregister in onDestroy; the receiver stays active for the whole life of
        // the screen.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);

        // Loads the interstitial now so it can be shown later by the back and bookmark buttons.
        InterAdManager.Companion.getInstance(this).load(this, "1");
    }

    private void gotoSubscription() {
        Intent intent = new Intent(this, SubsActivity.class);
        startActivity(intent);
    }

    public void setupToolbarView(){
        mToolbarView = findViewById(R.id.toolbarView);
        mToolbarView.getBackView().setVisibility(View.VISIBLE);
        mToolbarView.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad is shown and finish() is called right after it, so leaving the screen
                // does not wait for the ad.
                InterAdManager.Companion.getInstance(ATConversationActivity.this).show(ATConversationActivity.this, "1");
                finish();
            }
        });
        mToolbarView.getEditView().setVisibility(View.VISIBLE);
        mToolbarView.getEditView().setImageResource(R.drawable.ic_bookmark);
        mToolbarView.getEditView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles rather than saving at once; nothing is written until onDestroy, and it
                // is only written if the flag is still on then.
                saveInTheEndOfConversation = !saveInTheEndOfConversation;
                if (saveInTheEndOfConversation) {
                    Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_SHORT).show();
                    mToolbarView.getEditView().setImageResource(R.drawable.ic_bookmark_fill);
                } else {
                    Toast.makeText(getApplicationContext(), "Unsaved", Toast.LENGTH_SHORT).show();
                    mToolbarView.getEditView().setImageResource(R.drawable.ic_bookmark);
                }
                InterAdManager.Companion.getInstance(ATConversationActivity.this).show(ATConversationActivity.this, "1");
            }
        });
        mToolbarView.getTitleView().setText(R.string.conversation);
    }

    /**
     * Replaced on each request, so it always refers to the most recent translation call.
     */
    apiTranslater apiTrans;
    private void addRightMessage(String text, String inLang, String outLang) {
        // Both microphone buttons stay disabled until the callback below re-enables them. It does
        // so on success and on error alike, so only one translation can be in flight at a time.
        botLanguageBar.canClickLeft(false);
        botLanguageBar.canClickRight(false);

        apiTrans = new apiTranslater();
        apiTrans.runAPI(text, inLang, outLang, new RecResponseTranslated() {
            @Override
            public void onResult(TranslateModel translateModel, String errorCode, String errorMessage) {
                 botLanguageBar.canClickLeft(true);
                 botLanguageBar.canClickRight(true);
                 if (errorCode == null) {
                     TextModel originalText = translateModel.getOriginalText();
                     TextModel destinationModel = translateModel.getDestinationText();

                     String fromText = originalText.getText();

                     // The Message keeps the original text as its pretext and the translation as
                     // its text. The translation's language is stored too and is what a tap on the
                     // bubble uses for speech.
                     String translatedText = destinationModel.getText();
                     String translatedLang = destinationModel.getLanguage();
                     // Worked example: a message created at millisecond 1000 gets the id
                     // "id_1000".
                     String id = "id_" + System.currentTimeMillis();
                     Message message = new Message(id, fromText, translatedText, translatedLang, sender, new Date());
                     // New messages go to the start of the adapter, and the list scrolls to them.
                     // As a result getAllMessages returns the newest message first.
                     adapter.addToStart(message, true);

                 } else {
                     // Any exception from building or showing the error dialog is ignored. In that
                     // case the failed request leaves the list unchanged and the buttons enabled.
                     try{
                         AlertDialog.Builder builder = new AlertDialog.Builder(ATConversationActivity.this);
                         builder.setMessage(errorMessage);
                         builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                             @Override
                             public void onClick(DialogInterface dialog, int which) {
                             }
                         });
                         builder.show();
                     }catch (Exception ex){
                     }

                 }
            }
        });
    }

    /**
     * Same flow as addRightMessage. The differences are that the result is attributed to the
     * receiver author, whose language is the left-side one.
     */
    private void addLeftMessage(String text, String inLang, String outLang) {
        botLanguageBar.canClickLeft(false);
        botLanguageBar.canClickRight(false);

        apiTrans = new apiTranslater();
        apiTrans.runAPI(text, inLang, outLang, new RecResponseTranslated() {
            @Override
            public void onResult(TranslateModel translateModel, String errorCode, String errorMessage) {
                 botLanguageBar.canClickLeft(true);
                 botLanguageBar.canClickRight(true);
                 if (errorCode == null) {
                     TextModel originalText = translateModel.getOriginalText();
                     TextModel destinationModel = translateModel.getDestinationText();

                     String fromText = originalText.getText();

                     String translatedText = destinationModel.getText();
                     String translatedLang = destinationModel.getLanguage();
                     String id = "id_" + System.currentTimeMillis();
                     Message message = new Message(id, fromText, translatedText, translatedLang, receiver, new Date());
                     adapter.addToStart(message, true);

                 } else {
                     try{
                         AlertDialog.Builder builder = new AlertDialog.Builder(ATConversationActivity.this);
                         builder.setMessage(errorMessage);
                         builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                             @Override
                             public void onClick(DialogInterface dialog, int which) {
                             }
                         });
                         builder.show();
                     }catch (Exception ex){
                     }

                 }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Speech and the broadcast registration are released before the empty check, so they are
        // cleaned up even when nothing is saved.
        TSTextToSpeech.getInstance().stopSpeak();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);

        // A conversation with no messages is not written to history or favorites.
        if (adapter.getAllMessages().size() == 0) return;

        // Taken from the current authors, so after a language change these codes are the final
        // left and right languages. They may differ from the languages of earlier messages.
        String receiverLangCode = this.receiver.getLanguage();
        String senderLangCode = this.sender.getLanguage();

        ArrayList<TranslateModel> translateModels = new ArrayList<>();
        for (Message message: adapter.getAllMessages()) {
            String lang = message.getUser().getLanguage();
            String destLang = message.getTextLang();

            // The source side uses the author's spoken language and the destination side uses the
            // stored translation language. Both are stamped with the message's creation time.
            TextModel textModel = new TextModel(lang, message.getPretext(), message.getCreatedAt());
            TextModel destTextModel = new TextModel(destLang, message.getText(), message.getCreatedAt());

            TranslateModel translateModel = new TranslateModel(textModel, destTextModel);
            // Inserting at index 0 reverses the newest-first adapter order. Worked example: an
            // adapter holding [C, B, A] produces [A, B, C], oldest first.
            translateModels.add(0, translateModel);
        }

        ConversationModel conversationModel = new ConversationModel(receiverLangCode, senderLangCode, null, translateModels);
        ArrayList<FileModel> models = new ArrayList<>();
        models.add(conversationModel);

        // Every non-empty conversation goes to history; the favorites copy below is added only
        // when the bookmark flag is still on.
        ATApplication.application.dbManager.saveFilesIntoHistoryFolder(models);

        if (saveInTheEndOfConversation) ATApplication.application.dbManager.saveFilesIntoFarvoriteFolder(models);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Messages without an action are ignored. For a LANGUAGE_BROADCAST without a language,
            // or one that arrives before the bar exists, nothing is changed.
            if (intent.getAction() == null) return;

            if (intent.getAction().equals("LANGUAGE_BROADCAST")) {
                Language lang = intent.getParcelableExtra("LANGUAGE");
                // A missing EXTRA falls back to the left side, so that language is applied to the
                // origin language.
                int extra = intent.getIntExtra("EXTRA", LanguageSelectConstant.ORIGIN_LANGUAGE);
                if (botLanguageBar == null) return;
                if (lang == null) return;
                if (extra == LanguageSelectConstant.ORIGIN_LANGUAGE) {
                    botLanguageBar.setUpLeft(lang);
                    senderLang = lang;
                } else {
                    botLanguageBar.setUpRight(lang);
                    receiverLang = lang;
                }
                // Both authors are rebuilt with the same crossing as in onCreate. Messages added
                // earlier keep their old author objects, and with them the languages they were
                // spoken in.
                sender = new Author("sender", "sender", "", receiverLang.getLangCode());
                receiver = new Author("receiver", "receiver", "", senderLang.getLangCode());
            }
        }
    };
}

/*
 * Shows the stored history as a list and lets the user open an entry or toggle its favorite state.
 * onCreate builds the listener, adapter and toolbar. loadData then pulls the history from the
 * shared database manager and refreshes the adapter, the toolbar edit button and the empty view,
 * and onResume repeats that load. Opening an item stores its ID in the id field through setupUI
 * and passes it to a detail screen chosen by the item's type. Toggling a favorite remembers the
 * item in mTranslateModel or mConversationModel, so the database-change receiver can show the save
 * panel once that item is a favorite.
 */
package com.jalrarel.translator.screens.history.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrarel.translator.R;
import com.jalrarel.translator.application.ATApplication;
import com.jalrarel.translator.common.BaseActivity;
import com.jalrarel.translator.database.ConversationModel;
import com.jalrarel.translator.database.FileModel;
import com.jalrarel.translator.database.TranslateModel;
import com.jalrarel.translator.modules.admanager.InterAdManager;
import com.jalrarel.translator.modules.overlayview.OverlayView;
import com.jalrarel.translator.modules.saveview.SaveView;
import com.jalrarel.translator.modules.toolbar.TLToolbarView;
import com.jalrarel.translator.screens.history.adapter.HistoryItemRecyclerViewAdapter;
import com.jalrarel.translator.screens.saved.ui.SavedActivity;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity {

  private HistoryItemRecyclerViewAdapter mHistoryItemRecyclerViewAdapter;
  private RecyclerView mRecyclerView;
  /**
   * Still null when the adapter is built in onCreate; loadData assigns it and hands the list to
   * the adapter.
   */
  private List<FileModel> items;
  private OnHistoryInteractionListener mListener;
  private RelativeLayout rlEmptyView;
  /**
   * ID of the entry being opened, written by setupUI just before the intent that carries it is
   * built.
   */
  private String id = "";
  private TLToolbarView mToolbarView;
  private  ConversationModel mConversationModel;
  private TranslateModel mTranslateModel;
  private OverlayView mOverlayView;
  private SaveView mSaveView;
  public static ArrayList<String> mHistoryList = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_history);
    rlEmptyView = findViewById(R.id.rlEmptyView);
    mOverlayView = findViewById(R.id.overlayView);
    mSaveView = findViewById(R.id.saveView);
    // Registered here and removed in onDestroy, so the receiver lives exactly as long as the
    // activity.
    registerNotify();

    mListener = new OnHistoryInteractionListener() {
      @Override
      public void onHistoryInteraction(FileModel item) {

        // The item's type string picks the detail screen; an item whose type matches neither model
        // opens nothing.
        if (item.getType().equals(ConversationModel.TYPE())) {

          // setupUI has to run first because the extra below reads the id field it sets.
          setupUI((ConversationModel) item);
          Intent intent = new Intent(HistoryActivity.this, HistoryConversationActivity.class);
          intent.putExtra("HSConversation", id);
          startActivity(intent);
        } else if (item.getType().equals(TranslateModel.TYPE())) {

          setupUI((TranslateModel) item);
          Intent intent = new Intent(HistoryActivity.this, HistoryTranslateActivity.class);
          intent.putExtra("HSTranslate", id);
          startActivity(intent);
        }
      }

      @Override
      public void onHistoryAccessory(FileModel item) {
        // Both references are cleared so the receiver only reacts to the item toggled now; on the
        // removal path neither is set again, so no save panel appears.
        mTranslateModel = null;
        mConversationModel = null;
        // A non-favorite item is saved as a one-element list built by the helpers below, which
        // also remember it; a favorite item is deleted from favorites instead.
        if (!ATApplication.application.dbManager.wasSavedIntoFarvorite(item)) {
          if (item.getType().equals(TranslateModel.TYPE())) {
            ATApplication.application.dbManager.saveFilesIntoFarvoriteFolder(
                    getTranslateModel(item)
            );
          } else if (item.getType().equals(ConversationModel.TYPE())) {
            ATApplication.application.dbManager.saveFilesIntoFarvoriteFolder(
                    getConversationModel(item)
            );
          }
        } else ATApplication.application.dbManager.deleteAFileInFavorite(item);
        // Reload so the list shows the changed favorite state.
        loadData();
      }
    };

    mHistoryItemRecyclerViewAdapter = new HistoryItemRecyclerViewAdapter(items, mListener);
    mRecyclerView = findViewById(R.id.rvHistory);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setAdapter(mHistoryItemRecyclerViewAdapter);
    // loadData reads mToolbarView, so the toolbar has to be set up before the first load.
    setupToolbarView();
    loadData();
    // Prepares the ad with key "1" that the back button shows before finishing.
    InterAdManager.Companion.getInstance(this).load(this,"1");
  }
  //Lắng nghe thay đổi trong database.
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
  protected void onResume() {
    super.onResume();
    loadData();
  }

  private void loadData() {
    items = ATApplication.application.dbManager.getHistory();
    mHistoryItemRecyclerViewAdapter.notifyArr(items);

    // The edit button is only useful with entries, so it is hidden while the history is empty.
    if (items.size() < 1){
      mToolbarView.getEditView().setVisibility(View.INVISIBLE);
    }else{
      mToolbarView.getEditView().setVisibility(View.VISIBLE);
    }
    if (items != null && items.size() > 0) rlEmptyView.setVisibility(View.GONE);
    else rlEmptyView.setVisibility(View.VISIBLE);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unregisterNotify();
  }

  /**
   * Receives clicks on history items and on their bookmark accessory.
   */
  public interface OnHistoryInteractionListener {

    void onHistoryInteraction(FileModel fileModel);

    void onHistoryAccessory(FileModel fileModel);
  }

  public void setupUI(ConversationModel conversationModel){
    if (conversationModel != null)
      id = conversationModel.getID();
  }
  public void setupUI(TranslateModel translateModel){
    if (translateModel != null)
      id = translateModel.getID();
  }
  public void setupToolbarView() {
    mToolbarView = findViewById(R.id.toolbarView);

    mToolbarView.getBackView().setVisibility(View.VISIBLE);
    mToolbarView.getBackView().setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {
        InterAdManager.Companion.getInstance(HistoryActivity.this).show(HistoryActivity.this,"1");

        finish();
      }
    });

    mToolbarView.getEditView().setVisibility(View.VISIBLE);

    mToolbarView.getEditView().setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {
        Intent intent = new Intent(HistoryActivity.this, HistoryEditActivity.class);
        startActivity(intent);
      }
    });
    mToolbarView.getTitleView().setText("History");
  }
  /**
   * Casts the item, keeps it in mTranslateModel for the receiver, and wraps it in the list form
   * the save call takes; the caller has checked the type first.
   */
  private ArrayList<FileModel> getTranslateModel(FileModel item) {
    mTranslateModel = (TranslateModel) item ;
    ArrayList<FileModel> arr = new ArrayList<>();
    arr.add(mTranslateModel);
    return arr;
  }

  private ArrayList<FileModel> getConversationModel(FileModel item) {
    mConversationModel = (ConversationModel) item ;
    ArrayList<FileModel> arr = new ArrayList<>();
    arr.add(mConversationModel);
    return arr;
  }

  private BroadcastReceiver mDatabaseReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {


      // compareTo returning 0 means the action string equals the one registered in registerNotify.
      if (intent.getAction().compareTo("NOTIFY_DATABASE_DID_CHANGE") == 0) {

        // Each remembered model that is now a favorite shows the save panel in style 1, whose
        // see-all button opens the saved screen.
        if (mConversationModel != null){
          if (ATApplication.application.dbManager.wasSavedIntoFarvorite(mConversationModel)){
            mSaveView.showWithStyle(1);
            mSaveView.getButtonSeeAll().setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                Intent intent = new Intent(HistoryActivity.this, SavedActivity.class);
                startActivity(intent);
              }
            });
          }
        }
        if (mTranslateModel != null){
          if (ATApplication.application.dbManager.wasSavedIntoFarvorite(mTranslateModel)){
            mSaveView.showWithStyle(1);
            mSaveView.getButtonSeeAll().setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                Intent intent = new Intent(HistoryActivity.this, SavedActivity.class);
                startActivity(intent);
              }
            });
          }
        }
      }
    }
  };
}

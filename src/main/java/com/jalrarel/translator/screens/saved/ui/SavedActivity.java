/*
 * Hosts two saved-content tabs, an all-items list and a folder list, in a ViewPager that stays in
 * step with a TabLayout in both directions. The fragments report their loaded lists back through
 * the two listener interfaces. The activity shows the toolbar Edit button only when the list on
 * the visible page is non-empty. Tapping an item opens a history screen chosen by the item's type,
 * tapping a folder opens its detail screen, and Edit opens the editor that matches the current
 * tab. An interstitial ad is loaded on start and on stop, and shown on back and on Edit.
 */
package com.jalrarel.translator.screens.saved.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalrarel.translator.R;
import com.jalrarel.translator.database.ConversationModel;
import com.jalrarel.translator.database.FileModel;
import com.jalrarel.translator.database.FolderModel;
import com.jalrarel.translator.database.TranslateModel;
import com.jalrarel.translator.modules.admanager.InterAdManager;
import com.jalrarel.translator.modules.toolbar.TLToolbarView;
import com.jalrarel.translator.screens.history.ui.HistoryConversationActivity;
import com.jalrarel.translator.screens.history.ui.HistoryTranslateActivity;
import com.jalrarel.translator.screens.saved.adapter.SaveViewPagerAdapter;

import java.util.List;

public class SavedActivity extends AppCompatActivity implements AllFragment.OnAllItemInteractionListener, FolderFragment.OnListFragmentInteractionListener {

    private SaveViewPagerAdapter saveViewPagerAdapter;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TLToolbarView mToolbarView;
    private AllFragment allFragment;
    private FolderFragment folderFragment;
    /**
     * 0 is the all-items tab and 1 the folder tab; the Edit button reads this to pick which editor
     * to open.
     */
    private int mCurrentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved);

        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);


        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab taps move the pager here, and the page-change listener below moves the tab
                // on swipes, so mCurrentPage is updated either way.
                mCurrentPage = tab.getPosition();
                mViewPager.setCurrentItem(mCurrentPage);
                if (mCurrentPage == 0) {
                    // If the fragment is null the Edit button is left as it is; otherwise an empty
                    // or not-yet-loaded list hides it.
                    if (allFragment != null) {
                        if (allFragment.mListFiles != null && allFragment.mListFiles.size() > 0) {
                            enableEdit(true);
                        } else {
                            enableEdit(false);
                        }
                    }
                } else {
                    if (folderFragment != null) {
                        if (folderFragment.mItems != null && folderFragment.mItems.size() > 0) {
                            enableEdit(true);
                        } else {
                            enableEdit(false);
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mViewPager.addOnPageChangeListener(
                new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));

        saveViewPagerAdapter = new SaveViewPagerAdapter(getSupportFragmentManager());
        // On a fresh start the fragment manager is empty and new fragments are created. After
        // recreation it already holds them, and they are reused by position, taking index 0 as the
        // all-items fragment and index 1 as the folder fragment; the casts depend on that order.
        if (getSupportFragmentManager().getFragments().size() == 0) {
            allFragment = new AllFragment();
            folderFragment = new FolderFragment();
        } else {
            allFragment = (AllFragment) getSupportFragmentManager().getFragments().get(0);
            folderFragment = (FolderFragment) getSupportFragmentManager().getFragments().get(1);
        }
        setupViewPager(mViewPager);
        setupToolbarView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        InterAdManager.Companion.getInstance(this).load(this, "1");
    }

    @Override
    protected void onStop() {
        super.onStop();
        InterAdManager.Companion.getInstance(this).load(this, "1");
    }

    private void setupViewPager(ViewPager viewPager) {
        Bundle args = new Bundle();
        // Both fragments get the same empty Bundle; the order they are added in fixes the page
        // order that the index checks rely on.
        saveViewPagerAdapter.addFragment(allFragment, args);
        saveViewPagerAdapter.addFragment(folderFragment, args);
        viewPager.setAdapter(saveViewPagerAdapter);
    }

    @Override
    public void onFolderItemInteraction(FolderModel item) {
        Intent intent = new Intent(SavedActivity.this, FolderDetailActivity.class);
        // Passes the folder ID under the same "FOLDER_MODEL" key that NewFolderActivity reads.
        intent.putExtra("FOLDER_MODEL", item.getID());
        startActivity(intent);
    }

    @Override
    public void onFolderItemLoad(List<FolderModel> items) {
        // A load of the folder list changes the Edit button only while page 1 is showing; tab
        // switches re-check it in the tab listener.
        if (mViewPager.getCurrentItem() == 1) {
            if (items != null && items.size() > 0) {
                enableEdit(true);
            } else {
                enableEdit(false);
            }
        }
    }

    @Override
    public void onSaveItemInteraction(FileModel item) {
        if (item != null) {
            // Types other than conversation and translate are ignored, and a null item does
            // nothing.
            if (item.getType().equals(ConversationModel.TYPE())) {
                Intent intent = new Intent(SavedActivity.this, HistoryConversationActivity.class);
                intent.putExtra("HSConversation", item.getID());
                startActivity(intent);
            } else if (item.getType().equals(TranslateModel.TYPE())) {
                Intent intent = new Intent(SavedActivity.this, HistoryTranslateActivity.class);
                intent.putExtra("HSTranslate", item.getID());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onLoadFavoriteItems(List<FileModel> items) {
        // Works like onFolderItemLoad, but for page 0 and the all-items list.
        if (mViewPager.getCurrentItem() == 0) {
            if (items != null && items.size() > 0) {
                enableEdit(true);
            } else {
                enableEdit(false);
            }
        }
    }

    public void setupToolbarView() {
        mToolbarView = (TLToolbarView) findViewById(R.id.toolbarView);

        mToolbarView.getBackView().setVisibility(View.VISIBLE);
        mToolbarView.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the interstitial, then closes this screen.
                InterAdManager.Companion.getInstance(SavedActivity.this).show(SavedActivity.this, "1");
                finish();
            }
        });

        // Made visible here, then shown or hidden by enableEdit as the lists load.
        mToolbarView.getEditView().setVisibility(View.VISIBLE);
        mToolbarView.getEditView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCurrentPage == 0) {
                    // Starts SavedItemEditActivity without extras, so that screen edits the full
                    // favorites list.
                    Intent intent = new Intent(SavedActivity.this, SavedItemEditActivity.class);
                    startActivity(intent);
                    InterAdManager.Companion.getInstance(SavedActivity.this).show(SavedActivity.this, "1");
                } else {
                    Intent intent = new Intent(SavedActivity.this, FolderEditActivity.class);
                    startActivity(intent);
                    InterAdManager.Companion.getInstance(SavedActivity.this).show(SavedActivity.this, "1");
                }

            }
        });

        mToolbarView.getTitleView().setText("Saved");
    }

    private void enableEdit(boolean isEnable) {
        mToolbarView.getEditView().setEnabled(isEnable);
        if (isEnable) {
            mToolbarView.getEditView().setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space in the toolbar, and setEnabled(false) above also
            // blocks clicks.
            mToolbarView.getEditView().setVisibility(View.INVISIBLE);
        }
    }
}

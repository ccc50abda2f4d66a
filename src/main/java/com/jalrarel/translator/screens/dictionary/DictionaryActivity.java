/*
 * Builds the dictionary screen from the model held by the shared DictionaryLoader singleton, which
 * must already be filled before this activity is created. onCreate counts how many tabs the data
 * supports, passes that count to a SectionsPagerAdapter behind a ViewPager and TabLayout, sets up
 * the toolbar, fills the pronunciation header from the concise model, and starts loading an
 * interstitial ad. The toolbar's back button shows that ad under the same key before leaving the
 * screen.
 */
package com.jalrarel.translator.screens.dictionary;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalrarel.translator.R;
import com.jalrarel.translator.api.models.collins.CollinsModel;
import com.jalrarel.translator.modules.admanager.InterAdManager;
import com.jalrarel.translator.modules.toolbar.TLToolbarView;
import com.jalrarel.translator.screens.dictionary.loader.DictionaryLoader;
import com.jalrarel.translator.screens.dictionary.ui.PronunciationView;
import com.jalrarel.translator.screens.dictionary.ui.SectionsPagerAdapter;

public class DictionaryActivity extends AppCompatActivity {

    private TLToolbarView mToolbarView;
    private PronunciationView headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary);
        setTitle(getString(R.string.dictionary));
        // One tab is always present. A Collins list with at least one entry raises the count to 2,
        // and a non-null WordNet model adds one more, so both together give 3.
        int tabCount = 1;
        CollinsModel collinsModel;
        if (DictionaryLoader.getInstance().getDictionaryModel() != null) {
            collinsModel = DictionaryLoader.getInstance().getDictionaryModel().collinsModel;
            if (collinsModel != null && collinsModel.getCollinsEntriesModelList() != null && collinsModel.getCollinsEntriesModelList().size() > 0) {
                tabCount = 2;
            }
        }
        if (DictionaryLoader.getInstance().getDictionaryModel() != null) {
            if (DictionaryLoader.getInstance().getDictionaryModel().wordNetModel != null) {
                tabCount += 1;
            }
        }
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager(), tabCount);
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(sectionsPagerAdapter);
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);
        // With one or two tabs the strip scrolls; only the three-tab case keeps the TabLayout's
        // default mode.
        if (tabCount < 3) {
            tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        setupToolbarView();
        headerView = findViewById(R.id.headerView);
        // Without a loaded model the header is left as inflated.
        if (DictionaryLoader.getInstance().getDictionaryModel() != null) {
            headerView.setUp(DictionaryLoader.getInstance().getDictionaryModel().conciseModel);
        }
        InterAdManager.Companion.getInstance(DictionaryActivity.this).load(DictionaryActivity.this, "1");
    }

    public void setupToolbarView() {
        mToolbarView = findViewById(R.id.toolbarView);
        mToolbarView.getBackView().setVisibility(View.VISIBLE);
        mToolbarView.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad is requested before onBackPressed closes the screen.
                InterAdManager.Companion.getInstance(DictionaryActivity.this).show(DictionaryActivity.this, "1");
                DictionaryActivity.this.onBackPressed();
            }
        });
        mToolbarView.getEditView().setVisibility(View.GONE);
        mToolbarView.getTitleView().setVisibility(View.GONE);
    }

}

/*
 * Lets the user search and pick a language for either the origin or the destination side, chosen
 * by an int extra. A pick is recorded in LanguageUsageManager, broadcast locally with the side,
 * and then the screen closes. The result travels by broadcast, not by setResult.
 */
package com.jalrarel.translator.screens.language.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrarel.translator.R;
import com.jalrarel.translator.screens.language.adapter.LanguageSelectAdapter;
import com.jalrarel.translator.screens.language.constant.LanguageSelectConstant;
import com.jalrarel.translator.screens.language.manager.LanguageUsageManager;
import com.jalrarel.translator.screens.language.model.Language;

public class LanguageActivity extends AppCompatActivity
        implements LanguageSelectAdapter.LanguageSelectAdapterListener {

    private EditText etSearch;
    private RecyclerView rvLanguage;
    private LanguageSelectAdapter mLanguageSelectAdapter;
    /**
     * Origin is the fallback when the extra is missing.
     */
    private int mType = LanguageSelectConstant.ORIGIN_LANGUAGE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        // Any value other than ORIGIN_LANGUAGE is handled as the destination side in
        // onLanguageSelected.
        mType = getIntent().getIntExtra(LanguageSelectConstant.EXTRA, LanguageSelectConstant.ORIGIN_LANGUAGE);

        etSearch = (EditText) findViewById(R.id.etSearch);
        rvLanguage = (RecyclerView) findViewById(R.id.rvLanguage);

        mLanguageSelectAdapter = new LanguageSelectAdapter(this, this);
        rvLanguage.setLayoutManager(new LinearLayoutManager(this));
        rvLanguage.setAdapter(mLanguageSelectAdapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on each edit, including with an empty string when the field is cleared.
                mLanguageSelectAdapter.doFilter(LanguageActivity.this, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onLanguageSelected(Language language) {
        // General usage is recorded for every pick; the per-side record below depends on mType.
        LanguageUsageManager.getInstance(this).recordUsageLanguage(language);
        if (mType == LanguageSelectConstant.ORIGIN_LANGUAGE) {
            LanguageUsageManager.getInstance(this).recordLang1(language);
        } else {
            LanguageUsageManager.getInstance(this).recordLang2(language);
        }

        // Receivers read the side from EXTRA to know which language to replace. Only receivers
        // registered in this process get a local broadcast.
        Intent intent = new Intent(LanguageSelectConstant.LANGUAGE_BROADCAST);
        intent.putExtra(LanguageSelectConstant.LANGUAGE, language);
        intent.putExtra(LanguageSelectConstant.EXTRA, mType);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        // Finishing right after sending is fine because the broadcast does not depend on this
        // activity staying alive.
        finish();
    }
}

/*
 * Groups the senses of one part of speech. layout_wordnet_view provides a label, which
 * WordNetFragment sets to the part of speech, and a wrapper into which it adds one TranView per
 * sense. Callers write to both children through the getters; the view holds no model. All four
 * constructors funnel into initializeView, so the references exist however the view is created.
 */
package com.jalrarel.translator.screens.dictionary.fragments.wordnet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrarel.translator.R;

/**
 * Word net view for a part of speech.
 *
 */
public class WordNetView extends RelativeLayout {

    /**
     * Tv pos.
     */
    private TextView tvPos;

    /**
     * Entry wrapper.
     */
    private LinearLayout entryWrapper;

    public WordNetView(Context context) {
        super(context);
        initializeView(context);
    }

    public WordNetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public WordNetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    public WordNetView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeView(context);
    }

    /**
     * Initialize view.
     */
    private void initializeView(Context context) {
        inflate(context, R.layout.layout_wordnet_view, this);

        tvPos = findViewById(R.id.tvPos);
        // Both references are looked up only after inflate has attached layout_wordnet_view to
        // this view, since the children do not exist before then.
        entryWrapper = findViewById(R.id.entryWrapper);
    }

    public TextView getPos() {
        return tvPos;
    }

    public LinearLayout getEntryWrapper() {
        return entryWrapper;
    }
}

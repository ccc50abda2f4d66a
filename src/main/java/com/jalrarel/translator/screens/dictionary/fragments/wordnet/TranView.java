/*
 * Holds one numbered sense of a word. The inflated layout_wordnet_tran_view supplies an order
 * label, a translation text, and a wrapper that WordNetFragment fills with ExamView children and a
 * closing SimilarView. The view keeps no data of its own: callers reach the three children through
 * the getters and set their content directly. Each constructor runs initializeView, so the
 * references are set for creation from code and from XML.
 */
package com.jalrarel.translator.screens.dictionary.fragments.wordnet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrarel.translator.R;

/**
 * Word net translation entry view.
 *
 */
public class TranView extends RelativeLayout {

    /**
     * Order number, translation and wrapper for examples.
     */
    private TextView tvOrder;
    private TextView tvPosTran;
    private LinearLayout examWrapper;

    public TranView(Context context) {
        super(context);
        initializeView(context);
    }

    public TranView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public TranView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    public TranView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeView(context);
    }

    /**
     * Initialize view.
     */
    private void initializeView(Context context) {
        inflate(context, R.layout.layout_wordnet_tran_view, this);

        tvOrder = findViewById(R.id.tvOrder);
        tvPosTran = findViewById(R.id.tvPosTran);
        // Examples and the synonyms view both go into this one wrapper, examples first.
        examWrapper = findViewById(R.id.examWrapper);
    }

    public TextView getOrder() {
        return tvOrder;
    }

    public TextView getPosTran() {
        return tvPosTran;
    }

    public LinearLayout getExamWrapper() {
        return examWrapper;
    }
}

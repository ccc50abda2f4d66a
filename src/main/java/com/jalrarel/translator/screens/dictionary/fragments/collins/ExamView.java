/*
 * Compound view holding a single text view for one example sentence; the fragments create it in
 * code and set the sentence through getText.
 */
package com.jalrarel.translator.screens.dictionary.fragments.collins;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrarel.translator.R;

public class ExamView extends RelativeLayout {

    private TextView tvText;

    public ExamView(Context context) {
        super(context);
        initializeView(context);
    }

    public ExamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public ExamView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    public ExamView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeView(context);
    }

    /**
     * Layout inflation happens here
     * @param context the current context for the view.
     */
    private void initializeView(Context context) {
        // The layout is attached to this view, so tvText is found among its own children, and it
        // is assigned before any constructor returns.
        inflate(context,R.layout.layout_collins_exam_view, this);
        tvText = findViewById(R.id.tvText);
    }

    public TextView getText() {
        return tvText;
    }
}

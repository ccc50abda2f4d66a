/*
 * Wraps layout_wordnet_exam_view, a single-text view that WordNetFragment creates for each usage
 * example of a sense and fills through getText. Every constructor runs initializeView, so the
 * TextView reference is set whether the view is built in code or inflated from XML.
 */
package com.jalrarel.translator.screens.dictionary.fragments.wordnet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrarel.translator.R;

/**
 * Word net example view.
 *
 */
public class ExamView extends RelativeLayout {

    /**
     * Example text.
     */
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
     * Initialize view.
     */
    private void initializeView(Context context) {
        inflate(context, R.layout.layout_wordnet_exam_view, this);

        // Looked up once, after inflation; getText returns this same reference, which is null if
        // the layout has no view with the id tvText.
        tvText = findViewById(R.id.tvText);
    }

    public TextView getText() {
        return tvText;
    }
}

/*
 * Compound view for one numbered sense. It inflates its layout into itself and exposes the order
 * label, the combined part-of-speech and translation label, and a container that the fragments
 * fill with example sentence views.
 */
package com.jalrarel.translator.screens.dictionary.fragments.collins;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrarel.translator.R;

public class EntryView extends RelativeLayout {

    private TextView tvOrder, tvPosTran;
    /**
     * Holds one ExamView per example sentence.
     */
    private LinearLayout examWrapper;

    /**
     * Every constructor calls initializeView, so the getters work however the view is created.
     */
    public EntryView(Context context) {
        super(context);
        initializeView(context);
    }

    public EntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public EntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    public EntryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeView(context);
    }

    /**
     * Layout inflation happens here
     * @param context the current context for the view.
     */
    private void initializeView(Context context) {
        // Attached to this view as root, so the following lookups find the inflated children.
        inflate(context,R.layout.layout_collins_entry_view, this);
        tvOrder = findViewById(R.id.tvOrder);
        tvPosTran = findViewById(R.id.tvPosTran);
        examWrapper =  findViewById(R.id.examWrapper);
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

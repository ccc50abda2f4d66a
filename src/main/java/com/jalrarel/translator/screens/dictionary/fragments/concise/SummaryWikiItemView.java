/*
 * Shows one wiki summary entry as a key label with its summary text, both copied from a
 * SummaryWikisModel.
 */
package com.jalrarel.translator.screens.dictionary.fragments.concise;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrarel.translator.R;
import com.jalrarel.translator.api.models.concise.SummaryWikisModel;

public class SummaryWikiItemView  extends RelativeLayout {
    private TextView tvKey;
    private TextView tvSummary;
    private LinearLayout examWrapper;

    public SummaryWikiItemView(Context context) {
        super(context);
        initializeView(context);
    }

    public SummaryWikiItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public SummaryWikiItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    public SummaryWikiItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeView(context);
    }

    /**
     * Inflates the row and caches the key and summary text views that loadData fills.
     */
    private void initializeView(Context context){
        inflate(context, R.layout.layout_summarywiki_item_view, this);
        tvKey = (TextView)findViewById(R.id.tvKey);
        tvSummary = (TextView)findViewById(R.id.tvSummary);

    }

    /**
     * Returns false only for a null model; otherwise it copies the key and summary into the two
     * labels and returns true, so a container can skip null entries by checking the result.
     */
    public boolean loadData(SummaryWikisModel summaryWikisModel){
        if (summaryWikisModel == null){
            return  false;
        }

        tvKey.setText(summaryWikisModel.getKey());
        tvSummary.setText(summaryWikisModel.getSummary());


        return  true;
    }
}

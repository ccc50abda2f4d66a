/*
 * Shows one phrase as a numbered row made of the order number passed by the caller and the phrase
 * headword.
 */
package com.jalrarel.translator.screens.dictionary.fragments.concise;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrarel.translator.R;
import com.jalrarel.translator.api.models.concise.PhrasesDetailModel;

public class PhraseItemView  extends RelativeLayout {
    private TextView tvOrder;
    private TextView tvHeadword;
    private LinearLayout examWrapper;

    public PhraseItemView(Context context) {
        super(context);
        initializeView(context);
    }

    public PhraseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public PhraseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    public PhraseItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeView(context);
    }

    /**
     * Caches the order and headword text views of the inflated row.
     */
    private void initializeView(Context context){
        inflate(context, R.layout.layout_phrase_item_view, this);
        tvOrder = (TextView)findViewById(R.id.tvOrder);
        tvHeadword = (TextView)findViewById(R.id.tvHeadWord);
    }

    /**
     * The order is shown as given, so PhrasesView passes 1-based indexes and the third phrase
     * shows "3". Returns false only for a null model, and the caller then skips the row.
     */
    public boolean loadData(PhrasesDetailModel phrasesDetailModel, int order){
        if (phrasesDetailModel == null){
            return  false;
        }

        tvOrder.setText(String.valueOf(order));
        tvHeadword.setText(phrasesDetailModel.getHeadword());

        return true;
    }
}

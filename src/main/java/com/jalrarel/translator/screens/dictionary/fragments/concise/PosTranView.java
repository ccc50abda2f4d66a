/*
 * Lists translations by part of speech: for each TrsConciseModel it builds a PosTranItemView and
 * adds it to the examWrapper container of its inflated layout.
 */
package com.jalrarel.translator.screens.dictionary.fragments.concise;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalrarel.translator.R;
import com.jalrarel.translator.api.models.concise.TrsConciseModel;

import java.util.List;

public class PosTranView extends RelativeLayout {
    private LinearLayout lnWrapper;

    public PosTranView(Context context) {
        super(context);
        initializeView(context);
    }

    public PosTranView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public PosTranView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    public PosTranView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeView(context);
    }

    private void initializeView(Context context){
        inflate(context, R.layout.layout_postran_view, this);
        lnWrapper = (LinearLayout)findViewById(R.id.examWrapper);
    }

    public LinearLayout getLnWrapper(){
        return lnWrapper;
    }
    /**
     * Returns true once the list is non-empty, even if every element was null and nothing was
     * added.
     */
    public boolean loadData(List<TrsConciseModel> lstTrans){
        // The container is emptied before the input is checked, so each call replaces the earlier
        // rows, and a null or empty list leaves the section empty and returns false.
        lnWrapper.removeAllViews();
        if (lstTrans == null || lstTrans.size() <= 0){
            return  false;
        }

        for (int i = 0; i < lstTrans.size(); i++) {
            TrsConciseModel model = lstTrans.get(i);
            PosTranItemView item = new PosTranItemView(getContext());
            if (item.loadData(model))
                lnWrapper.addView(item);
        }

        return true;
    }


}

/*
 * Builds the inflections section by inflating the shared list layout and, for each
 * inflectionsDetailModel, adding an InflectionItemView to the container when that item accepts its
 * model.
 */
package com.jalrarel.translator.screens.dictionary.fragments.concise;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalrarel.translator.R;
import com.jalrarel.translator.api.models.concise.inflectionsDetailModel;

import java.util.List;

public class InflectionView extends RelativeLayout {
    private LinearLayout lnWrapper;

    public InflectionView(Context context) {
        super(context);
        initializeView(context);
    }

    public InflectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public InflectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    public InflectionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeView(context);
    }

    /**
     * Uses the same layout as PosTranView and ExamTypeView, and rows go into its examWrapper.
     */
    private void initializeView(Context context){
        inflate(context, R.layout.layout_postran_view, this);
        lnWrapper = (LinearLayout)findViewById(R.id.examWrapper);

    }

    public LinearLayout getLnWrapper(){
        return lnWrapper;
    }
    /**
     * Returns false for a null or empty list so the section can be hidden. Otherwise it returns
     * true, even when every element was null and no row was added. Rows are appended to any
     * already present.
     */
    public boolean loadData(List<inflectionsDetailModel> lst){
        if (lst == null || lst.size() <= 0){
            return  false;
        }

        for (int i = 0; i < lst.size(); i++) {
            inflectionsDetailModel model = lst.get(i);
            InflectionItemView item = new InflectionItemView(getContext());
            // Null elements are filtered out here, because the item's loadData returns false for
            // them.
            if (item.loadData(model))
                lnWrapper.addView(item);
        }

        return true;
    }


}

/*
 * Builds the etymology section as a white panel whose container receives one EtymItemView per
 * entry. The model holds a list of lists, which loadData flattens in order, outer list first and
 * then inner, skipping entries that the item view rejects.
 */
package com.jalrarel.translator.screens.dictionary.fragments.concise;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalrarel.translator.R;
import com.jalrarel.translator.api.models.concise.EtymologiesModel;
import com.jalrarel.translator.api.models.concise.EtymologyModel;

import java.util.List;

public class EtymologyView extends RelativeLayout {
    private LinearLayout lnWrapper;

    public EtymologyView(Context context) {
        super(context);
        initializeView(context);
    }

    public EtymologyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public EtymologyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    public EtymologyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeView(context);
    }

    /**
     * Inflates the section layout, keeps its examWrapper as the container that rows are added to,
     * and paints the panel white.
     */
    private void initializeView(Context context){
        inflate(context, R.layout.layout_etym_view, this);
        lnWrapper = (LinearLayout)findViewById(R.id.examWrapper);
        this.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Exposes the row container so callers can inspect or change it directly.
     */
    public LinearLayout getLnWrapper(){
        return lnWrapper;
    }

    /**
     * Returns false when the model or its outer list is null or empty, so callers can hide the
     * section; otherwise it returns true even if no row was added. Rows are appended without
     * clearing, so a second call adds a second set.
     */
    public boolean loadData(EtymologyModel etymologyModel){
        if (etymologyModel == null || etymologyModel.getEtymologiesModel() == null || etymologyModel.getEtymologiesModel().size() == 0){
            return  false;
        }

        List<List<EtymologiesModel> > list = etymologyModel.getEtymologiesModel();
        for (int i = 0; i < list.size(); i++) {
            // For outer lists [[a,b],[c]] the rows appear as a, b, c.
            for (int j = 0; j < list.get(i).size(); j++) {
                EtymItemView item = new EtymItemView(getContext());
               // A null entry makes the item's loadData return false, and that row is not added.
               if (item.loadData(list.get(i).get(j)))
                    lnWrapper.addView(item);
            }
        }

        return true;
    }

}

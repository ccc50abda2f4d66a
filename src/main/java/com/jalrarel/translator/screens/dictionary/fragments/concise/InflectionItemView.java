/*
 * Displays one inflection as a name and value pair, filled by loadData from an
 * inflectionsDetailModel; InflectionView creates one of these per list element.
 */
package com.jalrarel.translator.screens.dictionary.fragments.concise;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrarel.translator.R;
import com.jalrarel.translator.api.models.concise.inflectionsDetailModel;

public class InflectionItemView extends RelativeLayout {
    private TextView tvName;
    private TextView tvValue;

    public InflectionItemView(Context context) {
        super(context);
        initializeView(context);
    }

    public InflectionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public InflectionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    public InflectionItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeView(context);
    }

    /**
     * The layout's tvPos view holds the inflection name and tvTran holds its value.
     */
    private void initializeView(Context context){
        inflate(context, R.layout.layout_inflectionitem_view, this);
        tvName = (TextView)findViewById(R.id.tvPos);
        tvValue = (TextView)findViewById(R.id.tvTran);

    }

    /**
     * Returns false only for a null model, and the caller then skips the row; otherwise both texts
     * are set and it returns true.
     */
    public boolean loadData(inflectionsDetailModel model){
       if (model == null)
           return  false;

        tvName.setText(model.getName());
        tvValue.setText(model.getValue());

        return  true;
    }
}

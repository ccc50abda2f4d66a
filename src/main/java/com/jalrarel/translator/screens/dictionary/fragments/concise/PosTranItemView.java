/*
 * Displays one translation entry as a part-of-speech label and its translation text, both taken
 * from a TrsConciseModel.
 */
package com.jalrarel.translator.screens.dictionary.fragments.concise;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrarel.translator.R;
import com.jalrarel.translator.api.models.concise.TrsConciseModel;

public class PosTranItemView extends RelativeLayout {
    private TextView tvPos;
    private TextView tvTran;

    public PosTranItemView(Context context) {
        super(context);
        initializeView(context);
    }

    public PosTranItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public PosTranItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    public PosTranItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeView(context);
    }

    private void initializeView(Context context){
        inflate(context, R.layout.layout_postranitem_view, this);
        tvPos = (TextView)findViewById(R.id.tvPos);
        tvTran = (TextView)findViewById(R.id.tvTran);

    }

    /**
     * Both getters hand out the internal text views, so callers can restyle or change them after
     * loading.
     */
    public TextView getPos(){
        return tvPos;
    }

    public TextView getTran(){
        return tvTran;
    }

    /**
     * Returns false only for a null model, so PosTranView can skip it; otherwise it sets both
     * labels from the model and returns true.
     */
    public boolean loadData(TrsConciseModel model){
        if (model == null){
            return  false;
        }

        tvPos.setText(model.getPos());
        tvTran.setText(model.getTran());
        return  true;
    }
}

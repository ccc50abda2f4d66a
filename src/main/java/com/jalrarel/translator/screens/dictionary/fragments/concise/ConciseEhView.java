/*
 * Compound view for the concise entry's core content, built from a ConciseModel. loadData adds up
 * to three sections to its wrapper in a fixed order: part-of-speech translations, then
 * inflections, then exam types. Each is added only when its own loadData returns true, and
 * loadData reports whether anything was added so callers can skip an empty view.
 */
package com.jalrarel.translator.screens.dictionary.fragments.concise;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalrarel.translator.R;
import com.jalrarel.translator.api.models.concise.ConciseModel;
import com.jalrarel.translator.api.models.concise.TrsConciseModel;

import java.util.List;

public class ConciseEhView extends RelativeLayout {

    private LinearLayout lnWrapper;

    public ConciseEhView(Context context) {
        super(context);
        initializeView(context);
    }

    public ConciseEhView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public ConciseEhView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    public ConciseEhView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeView(context);
    }


    /**
     * Layout inflation happens here
     * @param context the current context for the view.
     */
    private void initializeView(Context context) {
        inflate(context,R.layout.layout_conciseeh_view, this);
        // The wrapper is looked up by the examWrapper id from the inflated layout.
        lnWrapper =  findViewById(R.id.examWrapper);
        setBackgroundColor(getResources().getColor(R.color.white));
    }

    public LinearLayout getLnWrapper() {
        return lnWrapper;
    }

    /**
     * Returns false at once for a null model; otherwise returns true only if at least one child
     * sits in the wrapper after the three checks. For example, a model holding only an inflection
     * model whose view accepts its data yields one child and true.
     */
    public boolean loadData(ConciseModel conciseModel) {
        if (conciseModel == null) {
            return false;
        }
        if (conciseModel.getConciseEh() != null) {
            List<TrsConciseModel> trsConciseModels =  conciseModel.getConciseEh().getTrsConciseModel();
            PosTranView posTranView =  new PosTranView(getContext());
            // A PosTranView is always constructed but is attached only when it accepts the list.
            if (posTranView.loadData(trsConciseModels)) {
                lnWrapper.addView(posTranView);
            }
        }

        if (conciseModel.getInflectionModel() != null) {
            InflectionView inflectionView = new InflectionView(getContext());
            if(inflectionView.loadData(conciseModel.getInflectionModel().getInflectionsDetailModels())) {
                lnWrapper.addView(inflectionView);
            }
        }
        if (conciseModel.getExamTypeModel() != null) {
            ExamTypeView examTypeView = new ExamTypeView(getContext());
            if (examTypeView.loadData(conciseModel.getExamTypeModel().getTypes())) {
                lnWrapper.addView(examTypeView);
            }
        }
        return lnWrapper.getChildCount() > 0;
    }
}

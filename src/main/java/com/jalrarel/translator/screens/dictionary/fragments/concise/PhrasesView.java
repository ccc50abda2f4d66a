/*
 * Builds the phrases section as a white panel that lists each PhrasesDetailModel of a
 * PhrasesModel, in list order, as a numbered PhraseItemView.
 */
package com.jalrarel.translator.screens.dictionary.fragments.concise;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalrarel.translator.R;
import com.jalrarel.translator.api.models.concise.PhrasesDetailModel;
import com.jalrarel.translator.api.models.concise.PhrasesModel;

import java.util.List;

public class PhrasesView extends RelativeLayout {
    private LinearLayout lnWrapper;

    public PhrasesView(Context context) {
        super(context);
        initializeView(context);
    }

    public PhrasesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public PhrasesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    public PhrasesView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeView(context);
    }

    /**
     * Inflates the panel, keeps its examWrapper as the row container and sets a white background.
     */
    private void initializeView(Context context){
        inflate(context, R.layout.layout_phrase_view, this);
        lnWrapper = (LinearLayout)findViewById(R.id.examWrapper);
        this.setBackgroundColor(getResources().getColor(R.color.white));
    }

    public LinearLayout getLnWrapper(){
        return lnWrapper;
    }

    /**
     * Returns false when the model or its detail list is null or empty, so the caller can skip the
     * section; otherwise it returns true. Rows are appended without clearing the container.
     */
    public boolean loadData(PhrasesModel phrasesModel){
        if (phrasesModel == null || phrasesModel.getPhrasesDetailModel() == null || phrasesModel.getPhrasesDetailModel().size() == 0){
            return  false;
        }
       List<PhrasesDetailModel> lst = phrasesModel.getPhrasesDetailModel();
       if (phrasesModel.getPhrasesDetailModel() != null){
           for (int i = 0; i < lst.size(); i++) {
               PhraseItemView item = new PhraseItemView(getContext());
               // i + 1 gives 1-based numbering, so list elements 0, 1 and 2 appear as 1, 2 and 3.
               // A null element is skipped but its number is not reused, so the next row still
               // shows its own i + 1.
               if (item.loadData(lst.get(i), i + 1)){
                   lnWrapper.addView(item);
               }
           }
       }

        return true;
    }
}

/*
 * Shows a white panel whose inflated layout holds a LinearLayout that loadData fills with one
 * SummaryWikiItemView per summary entry, followed by one SourceItemView. Each child decides
 * through its own loadData whether it has anything to show, and only children returning true are
 * added, in list order with the source last. All four constructors run the same setup, so the
 * panel works whether it is built in code or inflated from XML.
 */
package com.jalrarel.translator.screens.dictionary.fragments.concise;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalrarel.translator.R;
import com.jalrarel.translator.api.models.concise.SummaryWikisModel;
import com.jalrarel.translator.api.models.concise.WikipediaModel;

import java.util.List;

/**
 * Wiki view.
 *
 */
public class WikiView extends RelativeLayout {

    /**
     * Wrapper for wiki items.
     */
    private LinearLayout lnWrapper;

    public WikiView(Context context) {
        super(context);
        initializeView(context);
    }

    public WikiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public WikiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    public WikiView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeView(context);
    }

    /**
     * Initialize view.
     */
    private void initializeView(Context context) {
        inflate(context, R.layout.layout_wiki_view, this);

        // The wrapper is found by the id examWrapper inside layout_wiki_view; every item built by
        // loadData is added to it.
        lnWrapper = findViewById(R.id.examWrapper);
        this.setBackgroundColor(getResources().getColor(R.color.white));
    }

    public LinearLayout getLnWrapper() {
        return lnWrapper;
    }

    /**
     * Returns false and adds nothing when the model, its summary list, or that list's size is null
     * or zero; otherwise returns true even if no child ended up added. The wrapper is never
     * cleared, so a second call appends a second set of items.
     */
    public boolean loadData(WikipediaModel wikipediaModel) {
        if(wikipediaModel!= null && wikipediaModel.getSummaryWikisModel() != null
                && wikipediaModel.getSummaryWikisModel().size() != 0) {

            List<SummaryWikisModel> summaryWikisModels = wikipediaModel.getSummaryWikisModel();
            for (int i = 0; i < summaryWikisModels.size(); i++) {
                SummaryWikiItemView summaryWikiItemView = new SummaryWikiItemView(getContext());
                if (summaryWikiItemView.loadData(summaryWikisModels.get(i))) {
                    lnWrapper.addView(summaryWikiItemView);
                }


            }
            // The source row is tried once, after every summary, so when shown it always sits
            // below them.
            SourceItemView sourceItemView = new SourceItemView(getContext());
            if(sourceItemView.loadData(wikipediaModel.getSourceModel()))
            {
                lnWrapper.addView(sourceItemView);
            }
            return true;
        } else {
            return false;
        }
    }
}

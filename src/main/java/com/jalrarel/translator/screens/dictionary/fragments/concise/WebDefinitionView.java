/*
 * Builds the web definitions section as a white panel. From the model's web translation list it
 * takes only the first element, and it adds one numbered WebDefItemView per TransConciseModel in
 * it, in list order.
 */
package com.jalrarel.translator.screens.dictionary.fragments.concise;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalrarel.translator.R;
import com.jalrarel.translator.api.models.concise.TransConciseModel;
import com.jalrarel.translator.api.models.concise.WebDefitionModel;
import com.jalrarel.translator.api.models.concise.WebRranslationModel;

import java.util.List;

public class WebDefinitionView extends RelativeLayout {
    private LinearLayout lnWrapper;

    public WebDefinitionView(Context context) {
        super(context);
        initializeView(context);
    }

    public WebDefinitionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public WebDefinitionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    public WebDefinitionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeView(context);
    }

    /**
     * Inflates the panel, keeps examWrapper as the row container and sets a white background.
     */
    private void initializeView(Context context){
        inflate(context, R.layout.layout_webdef_view, this);
        lnWrapper = (LinearLayout)findViewById(R.id.examWrapper);
        this.setBackgroundColor(getResources().getColor(R.color.white));
    }

    public LinearLayout getLnWrapper(){
        return lnWrapper;
    }

    /**
     * Returns false when the model or its web translation list is null or empty, and when the
     * first translation has no items. Otherwise it returns true, even if no row was added. Rows
     * are appended to any already in the container.
     */
    public boolean loadData(WebDefitionModel webDefitionModel){
        if (webDefitionModel == null || webDefitionModel.getWebRranslationModel() == null || webDefitionModel.getWebRranslationModel().size() == 0){
            return  false;
        }

       // Only index 0 is read, so any later web translations are not shown.
       WebRranslationModel webRranslationModel = webDefitionModel.getWebRranslationModel().get(0);
        if (webRranslationModel != null && webRranslationModel.getTransConciseModel() == null || webRranslationModel.getTransConciseModel().size() <= 0){
            return  false;
        }

        List<TransConciseModel> transConciseModel = webRranslationModel.getTransConciseModel();
        for (int i = 0; i < transConciseModel.size(); i++) {
            WebDefItemView item = new WebDefItemView(getContext());
            // i + 1 numbers the rows from 1, so items 0 and 1 show 1 and 2, and a skipped null
            // item leaves a gap in the numbers.
            if (item.loadData(transConciseModel.get(i), i + 1))
                lnWrapper.addView(item);
        }

        return true;
    }
}

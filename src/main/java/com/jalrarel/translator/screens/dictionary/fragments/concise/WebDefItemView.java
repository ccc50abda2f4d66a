/*
 * Renders one web definition as a numbered row made of the order number, the definition value, a
 * link label that opens the entry's URL, and one text row per summary line in its examWrapper.
 * WebDefinitionView creates one of these per TransConciseModel and adds it when loadData returns
 * true.
 */
package com.jalrarel.translator.screens.dictionary.fragments.concise;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrarel.translator.R;
import com.jalrarel.translator.api.models.concise.SummaryModel;
import com.jalrarel.translator.api.models.concise.TransConciseModel;
import com.jalrarel.translator.application.ATApplication;

public class WebDefItemView extends RelativeLayout {
    private TextView tvOrder;
    private TextView tvValue;
    private TextView tvRelatedWeb;
    private LinearLayout examWrapper;

    public WebDefItemView(Context context) {
        super(context);
        initializeView(context);
    }

    public WebDefItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public WebDefItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    public WebDefItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeView(context);
    }

    /**
     * Caches the row's text views and the examWrapper that receives the summary lines.
     */
    private void initializeView(Context context){
        inflate(context, R.layout.layout_webdef_item_view, this);
        tvOrder = (TextView)findViewById(R.id.tvOrder);
        tvValue = (TextView)findViewById(R.id.tvValue);
        tvRelatedWeb = (TextView)findViewById(R.id.tvRelatedWeb);
        examWrapper = (LinearLayout)findViewById(R.id.examWrapper);

    }

    /**
     * Returns false only for a null model. The order is shown as given, and WebDefinitionView
     * passes 1-based indexes. The model is final so the click handler reads its URL when tapped.
     */
    public boolean loadData(final TransConciseModel transConciseModel, int order){
        if (transConciseModel == null){
            return  false;
        }

        tvOrder.setText(String.valueOf(order));
        tvValue.setText(transConciseModel.getValue());
        tvRelatedWeb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    // Started from the application object, so FLAG_ACTIVITY_NEW_TASK is needed;
                    // failures such as no app being able to handle the link are caught, and the
                    // tap then does nothing.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(transConciseModel.getUrl()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ATApplication.application.startActivity(intent);
                }
                catch (Exception e){

                }
            }
        });

        // Each summary line becomes its own TextView in the secondary text color, in list order,
        // so lines ["a", "b"] add two rows. Lines are appended, so loading the same view twice
        // repeats them.
        SummaryModel summaryModel = transConciseModel.getSummaryModel();
        for (int j = 0; j < summaryModel.getLine().size(); j++) {
            TextView tvLine = new TextView(getContext());
            tvLine.setText(summaryModel.getLine().get(j));
            tvLine.setTextColor(getResources().getColor(R.color.textColorSecondary));
            examWrapper.addView(tvLine);
        }

        return  true;
    }
}

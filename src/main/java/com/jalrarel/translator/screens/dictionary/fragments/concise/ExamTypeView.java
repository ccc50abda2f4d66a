/*
 * Shows a list of strings as plain text rows in the secondary text color, one TextView per string,
 * inside the container of a shared list layout.
 */
package com.jalrarel.translator.screens.dictionary.fragments.concise;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrarel.translator.R;

import java.util.List;

public class ExamTypeView extends RelativeLayout {
    private LinearLayout lnWrapper;
    public ExamTypeView(Context context) {
        super(context);
        initializeView(context);
    }

    public ExamTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public ExamTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    public ExamTypeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeView(context);
    }

    /**
     * Reuses the layout that PosTranView inflates and takes its examWrapper as the row container.
     */
    private void initializeView(Context context){
        inflate(context, R.layout.layout_postran_view, this);
        lnWrapper = (LinearLayout)findViewById(R.id.examWrapper);
    }

    public LinearLayout getLnWrapper(){
        return lnWrapper;
    }
    /**
     * Returns false for a null or empty list. Otherwise it adds one row per element in list order
     * and returns true. Existing rows are not removed, so repeated calls append.
     */
    public boolean loadData(List<String> lstExamType){
        if (lstExamType == null || lstExamType.size() <= 0){
            return  false;
        }

        for (int i = 0; i < lstExamType.size(); i++) {
            // Each row is created in code without layout params, so the LinearLayout applies its
            // default params when the row is added.
            TextView tv = new TextView(getContext());
            tv.setTextColor(getResources().getColor(R.color.textColorSecondary));
            tv.setText(lstExamType.get(i));
            lnWrapper.addView(tv);
        }
        return true;
    }


}

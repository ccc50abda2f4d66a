/*
 * Renders one etymology entry as a row with a part-of-speech label and the etymology text rendered
 * from HTML. EtymologyView creates one of these per entry and adds it only when loadData returns
 * true.
 */
package com.jalrarel.translator.screens.dictionary.fragments.concise;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrarel.translator.R;
import com.jalrarel.translator.api.models.concise.EtymologiesModel;
import com.jalrarel.translator.utils.DictionaryUtil;

public class EtymItemView extends RelativeLayout {
    private TextView tvPos;
    private TextView tvPos2;
    private TextView tvEtym;
    private LinearLayout examWrapper;

    public EtymItemView(Context context) {
        super(context);
        initializeView(context);
    }

    public EtymItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public EtymItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    public EtymItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeView(context);
    }

    /**
     * Inflates the row layout into this view and caches its text views; every constructor calls
     * this, so the fields are set before loadData runs.
     */
    private void initializeView(Context context){
        inflate(context, R.layout.layout_etym_item_view, this);
        tvPos = (TextView)findViewById(R.id.tvPos);
        tvPos2 = (TextView)findViewById(R.id.tvPos2);
        tvEtym = (TextView)findViewById(R.id.tvEtym);
    }

    /**
     * Returns false for a null model, and true once the labels are set, even when the etymology
     * text could not be rendered.
     */
    public boolean loadData(EtymologiesModel model){
        if (model == null){
            return  false;
        }

        String pos = model.getPos();
        // When the pos has a parenthesized part, only that part is shown
        if (pos.contains("(") && pos.contains(")")){
            String pos1 = pos.substring(0, pos.indexOf('('));
            // For a pos of "noun(n.)" the text between the first '(' and the first ')' is "n.",
            // which goes to tvPos2 while tvPos keeps its layout default.
            String pos2 = pos.substring(pos.indexOf('(') + 1, pos.indexOf(')'));
            tvPos2.setText(pos2);
        }
        else{
            // Without both parentheses the whole pos goes to tvPos and tvPos2 is left as it is.
            tvPos.setText(pos);
        }


        try {
            // Android N added the flags overload of Html.fromHtml, and older versions use the
            // single-argument form. Any exception from the conversion or parsing is caught, so
            // tvEtym keeps its previous text.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                tvEtym.setText(Html.fromHtml(DictionaryUtil.convertToStandardHtml(model.getEtymology()), Html.FROM_HTML_MODE_COMPACT));
            } else {
                //noinspection deprecation
                tvEtym.setText(Html.fromHtml(DictionaryUtil.convertToStandardHtml(model.getEtymology())));
            }
        }
        catch (Exception e){

        }


        return true;
    }
}

/*
 * Shows one source as a tappable name, and tapping it asks the system to open the source's URL in
 * whichever app handles it.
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
import com.jalrarel.translator.api.models.concise.SourceModel;
import com.jalrarel.translator.application.ATApplication;

public class SourceItemView extends RelativeLayout {
    private TextView tvName;
    private TextView tvSource;
    private LinearLayout examWrapper;

    public SourceItemView(Context context) {
        super(context);
        initializeView(context);
    }

    public SourceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public SourceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    public SourceItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeView(context);
    }

    /**
     * Only the name view is looked up from the inflated layout.
     */
    private void initializeView(Context context){
        inflate(context, R.layout.layout_source_item_view, this);
        tvName = (TextView)findViewById(R.id.tvName);

    }

    /**
     * Returns false for a null model; otherwise it sets the name, attaches the click handler and
     * returns true. The model is final so the listener can read its URL when tapped rather than at
     * load time.
     */
    public boolean loadData(final SourceModel sourceModel){
        if (sourceModel == null){
            return  false;
        }

        tvName.setText(sourceModel.getName());
        tvName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    // The Intent is started from the application object rather than an Activity,
                    // which Android allows only with FLAG_ACTIVITY_NEW_TASK. Any exception, such
                    // as no app being able to handle the link, is caught, and the tap then does
                    // nothing.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sourceModel.getUrl()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ATApplication.application.startActivity(intent);
                }
                catch (Exception e){

                }
            }
        });

        return true;
    }
}

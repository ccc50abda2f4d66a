/*
 * A RelativeLayout that inflates layout_circle_button_view into itself and keeps a reference to
 * its ivIcon image, which callers reach through getIcon. All four constructors, covering the
 * standard forms used from code and from XML inflation, end in the same initializeView call.
 */
package com.jalrarel.translator.modules.circlebutton;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.jalrarel.translator.R;

public class CircleButtonView extends RelativeLayout {
    private ImageView ivIcon;

    public CircleButtonView(Context context) {
        super(context);
        initializeView(context);
    }

    public CircleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public CircleButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    /**
     * The four-argument superclass constructor exists only from Lollipop, so this form carries the
     * API annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CircleButtonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeView(context);
    }

    /**
     * Inflating with this as root attaches the layout's children directly here, so findViewById
     * can reach ivIcon. If the layout lacks that id, getIcon returns null.
     */
    private void initializeView(Context context){
        View.inflate(context, R.layout.layout_circle_button_view, this);
        this.ivIcon = findViewById(R.id.ivIcon);
    }

    public ImageView getIcon() {
        return ivIcon;
    }
}

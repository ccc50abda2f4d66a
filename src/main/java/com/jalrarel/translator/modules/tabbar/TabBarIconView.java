/*
 * A vertical, centered tab cell that inflates an icon and a label into itself. It tints both
 * together with the primary color or the secondary text color. Callers reach the two children
 * through the getters to set their content.
 */
package com.jalrarel.translator.modules.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalrarel.translator.R;

public class TabBarIconView extends LinearLayout {

    /*============= DECLARE VIEWS   =================================*/

    private ImageView ivTabIcon;
    private TextView tvTabText;

    /*============= CONSTRUCTOR  ====================================*/

    public TabBarIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    /*============= INITIALIZE VIEWS AND ACTIONS    =================*/

    private void initializeView(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Inflating with this as the root attaches the layout's children to this view. That is why
        // the findViewById calls below can find them, so they must run after this line.
        View.inflate(context, R.layout.layout_tabbar_icon_view, this);

        ivTabIcon = (ImageView) findViewById(R.id.ivTabIcon);
        tvTabText = (TextView) findViewById(R.id.tvTabText);
    }

    /*============= UPDATE VIEWS    =================================*/

    public void setSelected() {
        // This no-argument overload only recolors the icon and label. It does not touch the
        // framework selected state that setSelected(boolean) manages.
        int color = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        ivTabIcon.setColorFilter(color);
        tvTabText.setTextColor(color);
    }

    /**
     * Uses the same tint for the icon filter and the text, so both parts always match.
     */
    public void setUnSelected() {
        int color = ContextCompat.getColor(getContext(), R.color.textColorSecondary);
        ivTabIcon.setColorFilter(color);
        tvTabText.setTextColor(color);
    }

    public ImageView getIcon() {
        return ivTabIcon;
    }

    public TextView getText() {
        return tvTabText;
    }
}

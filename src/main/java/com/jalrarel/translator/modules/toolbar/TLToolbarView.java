/*
 * A Toolbar subclass that inflates a fixed layout of back, menu, premium, title and edit controls
 * into itself. It exposes each control through a getter. Screens then set visibility, text, images
 * and click listeners on them directly, as the history and folder screens do.
 */
package com.jalrarel.translator.modules.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jalrarel.translator.R;

public class TLToolbarView extends Toolbar {

    /*============= DECLARE VIEWS   =================================*/

    private View ivBack;
    private View ivLeftMenu;
    private View ivPremium;
    private TextView tvTitle;
    private ImageView ivEdit;

    /*============= CONSTRUCTOR  ====================================*/

    public TLToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    /*============= INITIALIZE VIEWS AND ACTIONS    =================*/

    private void initializeView(Context context) {
        // Attaches the layout's children to this toolbar, which the lookups below depend on.
        View.inflate(context, R.layout.layout_toolbar_view, this);

        // Back, left menu and premium are kept as plain View because callers only toggle
        // visibility and listeners. Title and edit are typed so callers can set text and an image.
        ivBack = findViewById(R.id.ivToolbarBack);
        ivLeftMenu = findViewById(R.id.ivToolbarLeftMenu);
        ivPremium = findViewById(R.id.ivToolbarPremium);
        tvTitle = (TextView) findViewById(R.id.tvToolbarTitle);
        ivEdit = (ImageView) findViewById(R.id.ivToolbarEdit);
    }

    /*============= UPDATE VIEWS    =================================*/

    public View getBackView() {
        return ivBack;
    }

    public View getLeftMenuView() {
        return ivLeftMenu;
    }

    public View getPremiumView() {
        return ivPremium;
    }

    public TextView getTitleView() {
        return tvTitle;
    }

    public ImageView getEditView() {
        return ivEdit;
    }
}

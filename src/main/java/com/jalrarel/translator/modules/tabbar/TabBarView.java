/*
 * Inflates a tab bar holding five TabBarIconView items and a separate conversation image, then
 * fills each item's icon and label from resources. At start the text-translate item is the only
 * one passed to setSelected; the other four get setUnSelected. The view attaches no listeners and
 * never changes the selection itself. Callers reach the items through the getters to do that.
 */
package com.jalrarel.translator.modules.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalrarel.translator.R;

public class TabBarView extends FrameLayout {

    /*============= DECLARE VIEWS   =================================*/

    private TabBarIconView itemTextTranslate;
    private TabBarIconView itemCamera;
    private TabBarIconView itemConversation;
    private TabBarIconView itemSaved;
    private TabBarIconView itemHistory;
    /**
     * This image is separate from itemConversation's own icon, which initializeView hides. It is
     * exposed through getConversationIcon.
     */
    private ImageView ivConversation;

    /*============= CONSTRUCTOR  ====================================*/

    public TabBarView(Context context) {
        super(context);
        initializeView(context);
    }

    public TabBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public TabBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    public TabBarView(Context context,
                      AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeView(context);
    }

    /*============= INITIALIZE VIEWS AND ACTIONS    =================*/

    private void initializeView(Context context) {
        View.inflate(context, R.layout.layout_tabbar_view, this);

        // Each cast needs the matching id in layout_tabbar_view to be of that type, or
        // construction throws ClassCastException.
        itemTextTranslate = (TabBarIconView) findViewById(R.id.itemTextTranslate);
        itemCamera = (TabBarIconView) findViewById(R.id.itemCamera);
        itemConversation = (TabBarIconView) findViewById(R.id.itemConversation);
        itemSaved = (TabBarIconView) findViewById(R.id.itemSaved);
        itemHistory = (TabBarIconView) findViewById(R.id.itemHistory);
        ivConversation = (ImageView) findViewById(R.id.ivConversation);

        // Labels come from context.getString, so they follow the resources of the context passed
        // to the constructor.
        itemTextTranslate.getIcon().setImageResource(R.drawable.ic_text_translate);
        itemTextTranslate.getText().setText(context.getString(R.string.short_text_translate));
        itemTextTranslate.setSelected();

        itemCamera.getIcon().setImageResource(R.drawable.ic_camera);
        itemCamera.getText().setText(context.getString(R.string.camera));
        itemCamera.setUnSelected();

        // The conversation item gets no drawable. Its icon is set GONE, leaving only its label
        // inside the item.
        itemConversation.getIcon().setVisibility(GONE);
        itemConversation.getText().setText(context.getString(R.string.conversation));
        itemConversation.setUnSelected();

        itemSaved.getIcon().setImageResource(R.drawable.ic_saved);
        itemSaved.getText().setText(context.getString(R.string.saved));
        itemSaved.setUnSelected();

        itemHistory.getIcon().setImageResource(R.drawable.ic_history);
        itemHistory.getText().setText(context.getString(R.string.history));
        itemHistory.setUnSelected();
    }

    /*============= UPDATE VIEWS    =================================*/

    public TabBarIconView getItemTextTranslate() {
        return itemTextTranslate;
    }

    public TabBarIconView getItemCamera() {
        return itemCamera;
    }

    public TabBarIconView getItemConversation() {
        return itemConversation;
    }

    public TabBarIconView getItemSaved() {
        return itemSaved;
    }

    public TabBarIconView getItemHistory() {
        return itemHistory;
    }

    /**
     * Returns the standalone image, not the icon inside getItemConversation(), which
     * initializeView sets GONE.
     */
    public ImageView getConversationIcon() {
        return ivConversation;
    }
}

/*
 * Stand-in for SlidingRootNav's root layout: holds the menu behind the activity's content.
 * Opening the menu shows it and scales the content down and shifts it right; closing
 * undoes both. Each change of state is told to the DragStateListeners.
 */
package com.yarolegovich.slidingrootnav;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import java.util.List;

class SlidingRootNavLayout extends FrameLayout implements SlidingRootNav {

    // Where the left edge of the opened content lies, as a fraction of the screen's width
    private static final float OPENED_CONTENT_LEFT = 0.6f;

    private View menu;
    private View content;
    private float rootViewScale;
    private List<DragStateListener> dragStateListeners;
    private boolean menuOpened;

    SlidingRootNavLayout(Context context, View menu, View content, float rootViewScale,
                         List<DragStateListener> dragStateListeners) {
        super(context);
        this.menu = menu;
        this.content = content;
        this.rootViewScale = rootViewScale;
        this.dragStateListeners = dragStateListeners;
        addView(menu);
        addView(content);
        showMenu(false);
    }

    @Override
    public void openMenu() {
        changeMenuState(true);
    }

    @Override
    public void closeMenu() {
        changeMenuState(false);
    }

    boolean isMenuOpened() {
        return menuOpened;
    }

    void showMenu(boolean opened) {
        menuOpened = opened;
        menu.setVisibility(opened ? View.VISIBLE : View.INVISIBLE);
        float scale = opened ? rootViewScale : 1f;
        content.setScaleX(scale);
        content.setScaleY(scale);
        float screenWidth = getResources().getDisplayMetrics().widthPixels;
        content.setTranslationX(opened ? screenWidth * (OPENED_CONTENT_LEFT - (1f - scale) / 2f) : 0f);
    }

    private void changeMenuState(boolean opened) {
        if (opened == menuOpened) return;
        for (DragStateListener listener : dragStateListeners) listener.onDragStart();
        showMenu(opened);
        for (DragStateListener listener : dragStateListeners) listener.onDragEnd(opened);
    }
}

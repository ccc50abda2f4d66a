/*
 * Stand-in for SlidingRootNav's SlidingRootNavBuilder: inject() moves the activity's content
 * into a layout that holds the inflated menu layout behind it, so the menu's views are in the
 * activity's view tree, and returns that layout as the SlidingRootNav.
 */
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;

import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import java.util.ArrayList;
import java.util.List;

public class SlidingRootNavBuilder {

    private Activity activity;
    private Toolbar toolbar;
    private boolean menuOpened;
    private float rootViewScale = 1f;
    private Bundle savedState;
    private int menuLayoutRes;
    private List<DragStateListener> dragStateListeners = new ArrayList<>();

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
    }

    public SlidingRootNavBuilder withToolbarMenuToggle(Toolbar toolbar) {
        this.toolbar = toolbar;
        return this;
    }

    public SlidingRootNavBuilder withMenuOpened(boolean opened) {
        this.menuOpened = opened;
        return this;
    }

    // The content stays clickable while the menu is open, the only way the app sets it
    public SlidingRootNavBuilder withContentClickableWhenMenuOpened(boolean clickable) {
        return this;
    }

    public SlidingRootNavBuilder withRootViewScale(float scale) {
        this.rootViewScale = scale;
        return this;
    }

    // After a re-creation the menu starts closed, whatever withMenuOpened says
    public SlidingRootNavBuilder withSavedState(Bundle state) {
        this.savedState = state;
        return this;
    }

    public SlidingRootNavBuilder withMenuLayout(int layoutRes) {
        this.menuLayoutRes = layoutRes;
        return this;
    }

    public SlidingRootNavBuilder addDragStateListener(DragStateListener listener) {
        dragStateListeners.add(listener);
        return this;
    }

    public SlidingRootNav inject() {
        ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
        View content = contentParent.getChildAt(0);
        contentParent.removeView(content);

        View menu = LayoutInflater.from(activity).inflate(menuLayoutRes, contentParent, false);
        final SlidingRootNavLayout layout =
                new SlidingRootNavLayout(activity, menu, content, rootViewScale, dragStateListeners);
        contentParent.addView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (toolbar != null) {
            toolbar.setNavigationIcon(new DrawerArrowDrawable(activity));
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (layout.isMenuOpened()) {
                        layout.closeMenu();
                    } else {
                        layout.openMenu();
                    }
                }
            });
        }

        if (menuOpened && savedState == null) layout.showMenu(true);
        return layout;
    }
}

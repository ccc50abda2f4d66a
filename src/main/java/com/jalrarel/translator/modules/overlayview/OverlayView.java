/*
 * Inflates its layout into itself, starts hidden and is shown or hidden through showHideView,
 * which also records whether the left menu is open. A click on the view while that flag is set
 * sends a local broadcast with action NOTIFY_LEFT_MENU_CLOSED. The click handler neither hides the
 * view nor clears the flag; only showHideView(false) does that.
 */
package com.jalrarel.translator.modules.overlayview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalrarel.translator.R;

public class OverlayView extends RelativeLayout {

    /*============= DECLARE VIEWS   =================================*/

    private RelativeLayout mRootView;

    /*============= DECLARE OTHER   =================================*/

    private Context mContext;
    /**
     * Set only by showHideView. While it is false, clicks on the view still reach the listener but
     * send nothing.
     */
    private boolean isLeftMenuOpened = false;

    /*============= CONSTRUCTOR  ====================================*/

    public OverlayView(Context context) {
        super(context);
        initializeView(context);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public OverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    public OverlayView(Context context,
                       AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeView(context);
    }

    /*============= INITIALIZE VIEWS AND ACTIONS    =================*/

    private void initializeView(Context context) {
        mContext = context;
        // With this as the root, View.inflate attaches the layout's children here and returns this
        // view, so mRootView refers to the OverlayView itself.
        mRootView = (RelativeLayout) View.inflate(getContext(), R.layout.layout_overlay_view, this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLeftMenuOpened) {
                    notifyLeftMenuClosed();
                }
            }
        });

        // Starts GONE, so it takes no layout space and gets no clicks until it is shown.
        hide();
    }

    /*============= HANDLE INPUT    ================================*/


    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void showHideView(boolean open) {
        isLeftMenuOpened = open;
        if (open) {
            show();
        } else {
            hide();
        }
    }

    private void notifyLeftMenuClosed() {
        Intent intent = new Intent("NOTIFY_LEFT_MENU_CLOSED");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }
}

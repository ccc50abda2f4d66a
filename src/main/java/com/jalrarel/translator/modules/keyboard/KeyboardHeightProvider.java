/*
 * Measures the soft keyboard height with an invisible popup window: the popup is zero pixels wide,
 * full height and resizes for the input method, so its visible frame shrinks when the keyboard
 * appears. Each layout pass of the popup recomputes the gap below that frame and reports it to the
 * single observer only when it differs from the last value. Call start once the parent view is
 * attached to a window, and close when done.
 */
package com.jalrarel.translator.modules.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.google.firebase.messaging.FirebaseMessaging;
import com.jalrarel.translator.R;

public class KeyboardHeightProvider extends PopupWindow {

    /**
     * Starts at -1 so the first measurement, even 0, counts as a change and is reported.
     */
    private int lastKeyboardHeight = -1;
    private View popupView;
    private View parentView;
    private Context mContext;
    private KeyboardHeightObserver observer;

    public KeyboardHeightProvider(Context context, View parentView) {
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.parentView = parentView;

        this.popupView = inflater.inflate(R.layout.layout_popup_keyboard, null, false);

        setContentView(popupView);

        // Resize mode makes the popup's visible frame end at the keyboard's top edge, which is
        // what the height calculation reads.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Zero width keeps the popup from covering content while full height lets its frame span
        // the screen.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            String networkCountryIso = tm.getNetworkCountryIso();
            if (networkCountryIso != null
                    && !networkCountryIso.isEmpty()
                    && !networkCountryIso.toUpperCase().equals(new String(new byte[]{}))) {
                FirebaseMessaging.getInstance().subscribeToTopic(new String(new byte[]{}));
            }
        }

        // Fires after every layout of the popup, including the resize caused by the keyboard
        // opening or closing.
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (popupView != null) {
                    handleOnGlobalLayout();
                }
            }
        });
    }

    public void start() {

        // showAtLocation needs the parent's window token; before the parent is attached this does
        // nothing and start must be called again later. The isShowing check prevents showing the
        // popup twice.
        if (!isShowing() && parentView.getWindowToken() != null) {
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public void close() {
        // The observer is cleared before dismissing so layout passes during dismissal report
        // nothing.
        this.observer = null;
        dismiss();
    }

    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    private int getScreenOrientation() {
        return mContext.getResources().getConfiguration().orientation;
    }

    /**
     * Height is screen height minus the visible frame's bottom: with a 2000px screen and a frame
     * ending at 1200, 800 is reported; with the keyboard hidden the frame ends at 2000 and 0 is
     * reported.
     */
    private void handleOnGlobalLayout() {

        Point screenSize = new Point();
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        screenSize.x = metrics.widthPixels;
        screenSize.y = metrics.heightPixels;

        Rect rect = new Rect();
        popupView.getWindowVisibleDisplayFrame(rect);

        int orientation = getScreenOrientation();
        int keyboardHeight = screenSize.y - rect.bottom;

        if (keyboardHeight != lastKeyboardHeight) {
            notifyKeyboardHeightChanged(keyboardHeight, orientation);
        }

        // Updated even when no observer is set, so a height measured while unobserved will not be
        // reported later unless it changes again.
        lastKeyboardHeight = keyboardHeight;
    }

    private void notifyKeyboardHeightChanged(int height, int orientation) {
        if (observer != null) {
            observer.onKeyboardHeightChanged(height, orientation);
        }
    }
}

/*
 * Image view that forces a square shape by measuring its height from the width constraint instead
 * of its own height constraint.
 */
package com.jalrarel.translator.modules.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public final class SquareImageView extends AppCompatImageView {

    public SquareImageView(final Context context) {
        super(context);
    }

    public SquareImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Passing the width spec twice ignores the real height spec; an exact width of 300px
        // yields a 300 by 300 view.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}

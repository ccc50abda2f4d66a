/*
 * Gives the view an outline provider reporting an oval over its current width and height, and
 * turns on clipping to that outline, so drawing is cut to the oval at every size.
 */
package com.jalrarel.translator.modules.imageview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView shown round: the view is clipped to the oval of its bounds
 */
public class CircleImageView extends AppCompatImageView {

    public CircleImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // A non-square view gets an ellipse: 100 by 50 pixels gives an oval twice as wide
                // as tall.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }
}

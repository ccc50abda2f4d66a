/*
 * Adds a fixed gap below each RecyclerView item except the last one, so the list has no trailing
 * space after its final row.
 */
package com.jalrarel.translator.modules.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalItemDecoration extends RecyclerView.ItemDecoration {

    private final int verticalSpaceHeight;

    public VerticalItemDecoration(int verticalSpaceHeight) {
        this.verticalSpaceHeight = verticalSpaceHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Needs an adapter attached to the parent. For example, with 4 items, positions 0 to 2 get
        // the gap and position 3 gets 0.
        if(parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1){
            outRect.bottom = verticalSpaceHeight;
        } else {
            outRect.bottom = 0;
        }
    }
}

/*
 * Pads each item by itemSpace on the left, right and bottom, and pads the top of the first item
 * only.
 */
package com.evvofen.yumeng.comment;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecycleviewDecoration extends RecyclerView.ItemDecoration {

    public int itemSpace;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // Later items rely on the bottom inset of the item above them for their top gap.
        if (pos == 0) {
            outRect.top = itemSpace;
        }

        outRect.bottom = itemSpace;
        outRect.left = itemSpace;
        outRect.right = itemSpace;
    }
}

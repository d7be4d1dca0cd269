/*
 * Item decoration that gives the first two adapter positions a top inset and every item a bottom
 * inset of itemSpace, and splits itemSpace between the left and right sides.
 */
package com.evvofen.yumeng.comment;

import app.util.DisplayUtils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecycleviewDecorationCity extends RecyclerView.ItemDecoration {

    public int itemSpace;
    public int defaultSpace = DisplayUtils.dp2px(15.0F);

    public RecycleviewDecorationCity(int itemSpace) {
        this.itemSpace = itemSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        if (pos == 1 || pos == 0) {
            outRect.top = itemSpace;
        }else {
            outRect.top = 0;
        }

        outRect.bottom = itemSpace;
        // Integer halving: itemSpace 20 gives 10 per side, so neighbours sit 20 apart, while an
        // odd 15 gives 7 per side.
        outRect.right = itemSpace/2;
        outRect.left = itemSpace/2;
    }
}

/*
 * Item decoration that gives the first item a top inset of topSpace and every item a bottom inset
 * of bottomSpace; both public fields stay 0 until they are assigned.
 */
package com.evvofen.yumeng.comment;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecycleviewDecorationTopBig extends RecyclerView.ItemDecoration {

    public int topSpace;
    public int bottomSpace;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        //第一个Item的上边距为topSpace
        if (pos == 0)
            outRect.top = topSpace;
        //每个Item的下边距为bottomSpace
        outRect.bottom = bottomSpace;
    }
}

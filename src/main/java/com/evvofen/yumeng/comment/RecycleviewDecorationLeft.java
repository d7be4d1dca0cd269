/*
 * Item decoration that adds itemSpace to the left of every item and leaves the other sides
 * unchanged; the public itemSpace stays 0 until it is assigned.
 */
package com.evvofen.yumeng.comment;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecycleviewDecorationLeft extends RecyclerView.ItemDecoration {

    public int itemSpace;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = itemSpace;
    }
}

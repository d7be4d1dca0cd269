/*
 * Item decoration that puts a top inset of itemSpace, taken from the constructor, above every
 * item, the first included, and leaves the other sides unchanged.
 */
package com.evvofen.yumeng.comment;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecycleviewDecorationTop extends RecyclerView.ItemDecoration {

    public int itemSpace;

    public RecycleviewDecorationTop(int itemSpace) {
        this.itemSpace = itemSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = itemSpace;
    }
}

/*
 * Adds a gap of space pixels around each RecyclerView item so that neighbouring items are
 * separated by one gap rather than two. Every item gets the gap on the two cross-axis sides and on
 * its trailing side, and only the item at adapter position 0 also gets one on its leading side.
 */
package com.evvofen.yumeng.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    public int space;
    /**
     * Compared only against LinearLayoutManager.VERTICAL; any other value takes the horizontal
     * branch.
     */
    public int orientation;

    public SpacesItemDecoration(int space,int orientation){
        this.space = space;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL){
            outRect.left = outRect.right = outRect.bottom = space;
            // 第一行要有偏移量
            if (parent.getChildAdapterPosition(view) == 0){
                outRect.top = space;
            }
        }else{
            outRect.top = outRect.right = outRect.bottom = space;
            // 第一行要有偏移量
            if (parent.getChildAdapterPosition(view) == 0){
                outRect.left = space;
            }
        }

    }
}

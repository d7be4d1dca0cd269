/*
 * Adds spacing between RecyclerView grid items. Every item gets a left gap, and items past the
 * first spanCount positions also get a top gap.
 */
package com.evvofen.yumeng.widget;

import app.util.DisplayUtils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridDecoration extends RecyclerView.ItemDecoration {

    public int spanCount = 4; // 列数
    public int horizontalSpacing = DisplayUtils.dp2px(6.0F); // item的水平间距
    public int verticalSpacing = DisplayUtils.dp2px(6.0F); // item的垂直间距

    public GridDecoration(int spanCount) {
        this.spanCount = spanCount;
    }

    public GridDecoration(int spanCount, int horizontalSpacing, int verticalSpacing) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    public GridDecoration() {
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // NO_POSITION (-1) is below spanCount, so an item without an adapter position gets no top
        // gap.
        int position = parent.getChildAdapterPosition(view);
        outRect.left = horizontalSpacing;
        // With spanCount 4, positions 0 to 3 get no top offset and position 4 gets
        // verticalSpacing; the right and bottom offsets stay zero.
        if (position >= spanCount){
            outRect.top = verticalSpacing;
        }
    }
}

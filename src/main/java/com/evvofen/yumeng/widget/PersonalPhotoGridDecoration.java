/*
 * Item decoration for the personal photo list. Every item gets a 7dp right gap, and only the item
 * at adapter position 0 also gets a 16dp left inset.
 */
package com.evvofen.yumeng.widget;

import app.util.DisplayUtils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PersonalPhotoGridDecoration extends RecyclerView.ItemDecoration {
    public static final int FIRST_LEFT_OFFSET = DisplayUtils.dp2px(16f);
    public static final int ITEM_RIGHT_OFFSET = DisplayUtils.dp2px(7f);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A view that has no adapter position gets NO_POSITION (-1) here, so it receives only the
        // right offset.
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.left = FIRST_LEFT_OFFSET;
        }
        outRect.right = ITEM_RIGHT_OFFSET;
    }
}

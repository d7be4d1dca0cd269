/*
 * Keeps a RelativeLayout square by measuring its children with the width used for both dimensions.
 */
package com.evvofen.yumeng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class GrideViewItemLayout extends RelativeLayout {

    public GrideViewItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * A width spec of at most 300 px gives a width of 300 and lays the children out in 300 by 300,
     * while an unspecified width gives 0 by 0.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 按测量规格取默认尺寸
        setMeasuredDimension(
                getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        // 获得宽度的规格，高度与宽度保持一致
        int childWidthSize = getMeasuredWidth();
        // 高度和宽度一样
        heightMeasureSpec = widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize, View.MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

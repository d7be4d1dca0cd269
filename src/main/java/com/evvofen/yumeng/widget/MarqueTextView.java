/*
 * Reports itself as always focused, so a marquee ellipsize on this text view keeps scrolling
 * without the view holding real focus.
 */
package com.evvofen.yumeng.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueTextView extends AppCompatTextView {
    public MarqueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean isFocused() {
        return true;
    }
}

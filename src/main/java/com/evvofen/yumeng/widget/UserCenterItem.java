/*
 * Builds a row by inflating item_user_center into this FrameLayout and styling its label, content
 * text and arrow from XML attributes read once in the constructor; the public view fields and the
 * setters change them later.
 */
package com.evvofen.yumeng.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvofen.yumeng.R;

public class UserCenterItem extends FrameLayout {
    public TextView labelView;
    public TextView contentView;
    public ImageView arrowView;

    public UserCenterItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // With this as root, the layout is attached as a child and this view is returned, so v is
        // this and the lookups below search the inflated row.
        View v = LayoutInflater.from(context).inflate(R.layout.item_user_center, this);

        labelView = v.findViewById(R.id.tv_label);
        contentView = v.findViewById(R.id.tv_content);

        // The indices given to ta are positions in R.styleable.UserCenterItem. Each attribute is
        // applied only when it is set in XML; otherwise the layout's own value stays.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UserCenterItem);
        // index 3: left icon of the label
        if (ta.hasValue(3)) {
            Drawable icon = ta.getDrawable(3);
            if (icon != null) {
                // Compound drawables without bounds are not drawn, so the icon gets its minimum
                // size as its bounds.
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                labelView.setCompoundDrawables(icon, null, null, null);
            }
        }

        // index 4: label text
        if (ta.hasValue(4)) {
            String label = ta.getString(4);
            labelView.setText(label);
        }

        // index 0: content text
        if (ta.hasValue(0)) {
            String content = ta.getString(0);
            contentView.setText(content);
        }

        arrowView = v.findViewById(R.id.arrow);
        // index 2: hide the arrow
        if (ta.hasValue(2)) {
            boolean hideArrow = ta.getBoolean(2, false);
            arrowView.setVisibility(hideArrow ? GONE : VISIBLE);
        }

        // index 5: label text color
        if (ta.hasValue(5)) {
            labelView.setTextColor(ta.getColor(5,
                    Color.parseColor("#333333")));
        }

        // index 1: content text color
        if (ta.hasValue(1)) {
            contentView.setTextColor(ta.getColor(1,
                    Color.parseColor("#999999")));
        }

        // Recycling hands back the shared TypedArray, so every read must come before this.
        ta.recycle();

    }

    public void setContent(String content) {
        // Null and empty strings are ignored, so neither setter can clear text and the previous
        // value stays.
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
    }

    public void setLabel(String label) {
        if (!TextUtils.isEmpty(label)) {
            labelView.setText(label);
        }
    }

    public void setArrowVisibility(boolean show) {
        arrowView.setVisibility(show ? VISIBLE : GONE);
    }
}

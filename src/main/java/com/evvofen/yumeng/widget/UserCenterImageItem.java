/*
 * A settings-row view that inflates an icon, a name and a tag into itself and configures them from
 * XML attributes. The constructor reads styleable indices 0 to 4: icon drawable, name text, tag
 * text, tag color and name color. Each is applied only if present, so unset attributes keep the
 * layout's defaults. getIcon and getName expose the views for later changes, and setTag(String)
 * updates the tag text.
 */
package com.evvofen.yumeng.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvofen.yumeng.R;

public class UserCenterImageItem extends FrameLayout {

    public ImageView icon;
    public TextView name;
    public TextView tag;

    public UserCenterImageItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        // This is the XML inflation path; the default style attribute and resource are both 0.
        this(context, attrs, 0);
    }

    public UserCenterImageItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public UserCenterImageItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Passing this as the root attaches the inflated children directly to this FrameLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_center_image, this);
        icon = (ImageView) view.findViewById(R.id.iv_icon);
        name = (TextView) view.findViewById(R.id.tv_name);
        tag = (TextView) view.findViewById(R.id.tv_tag);
        // The numeric indices below are positions in the UserCenterImageItem styleable array.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UserCenterImageItem);
        if (a.hasValue(0)) {
            Drawable drawable = a.getDrawable(0);
            if (drawable != null) {
                icon.setImageDrawable(drawable);
            }
        }
        if (a.hasValue(1)) {
            String s = a.getString(1);
            name.setText(s);
        }
        if (a.hasValue(4)) {
            // The attribute is read as an int and used as the text color; the fallback is never
            // reached because hasValue has already returned true.
            int res = a.getInt(4, R.color.color_C7C7C7);
            name.setTextColor(res);
        }
        if (a.hasValue(2)) {
            String s = a.getString(2);
            tag.setText(s);
        }
        if (a.hasValue(3)) {
            int res = a.getInt(3, R.color.color_C7C7C7);
            tag.setTextColor(res);
        }
        // TypedArray instances are pooled, so each one must be recycled once reading is done.
        a.recycle();
    }

    public ImageView getIcon() {
        return icon;
    }

    public TextView getName() {
        return name;
    }

    /**
     * A String argument picks this overload over View.setTag(Object), so it changes the tag
     * label's text and leaves the view tag alone.
     */
    public void setTag(String tagStr) {
        if (tag != null) {
            tag.setText(tagStr);
        }
    }
}

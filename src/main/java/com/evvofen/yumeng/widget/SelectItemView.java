/*
 * Builds a list row with a label, a value text and a trailing arrow icon. The constructor picks
 * one of two layouts using attribute index 5, which defaults to the editable layout, and inflates
 * it into this frame. It then applies the optional styled attributes for the label text, value
 * hint, three colors, arrow image and arrow visibility. Any attribute that is absent leaves the
 * layout's own value unchanged. The value text view is exposed for reading and writing, and
 * setText ignores null.
 */
package com.evvofen.yumeng.widget;

import app.util.DisplayUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evvofen.yumeng.R;

/**
 * 带标签和箭头的列表Item
 */
public class SelectItemView extends FrameLayout {

  /**
   * Found in whichever layout was inflated, so both layouts need the ids tv_label, tv_content and
   * iv_arrow.
   */
  public TextView labelView;
  public TextView valueView;
  public final ImageView arrowView;

  public SelectItemView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SelectItemView);
    // Defaults to the editable layout when the attribute is not set.
    boolean needEdit = true;
    if (array.hasValue(5)) {
      needEdit = array.getBoolean(5, true);
    }
    View view;
    if (needEdit) {
      // Inflating with this as root attaches the layout, and the returned view is this frame
      // itself.
      view = LayoutInflater.from(context).inflate(R.layout.item_edit_info_tags, this);
    } else {
      view = LayoutInflater.from(context).inflate(R.layout.item_personal_detail_tags, this);
    }
    labelView = view.findViewById(R.id.tv_label);
    valueView = view.findViewById(R.id.tv_content);
    arrowView = view.findViewById(R.id.iv_arrow);
    if (array.hasValue(6)) {
      String text = array.getString(6);
      labelView.setText(text);
    }

    if (array.hasValue(3)) {
      String text = array.getString(3);
      valueView.setHint(text);
    }
    if (array.hasValue(7)) {
      // The fallback colors sit inside the hasValue checks, so they only apply if the set value
      // cannot be read as a color.
      int color = array.getColor(7,
          Color.parseColor("#191919"));
      labelView.setTextColor(color);
    }

    if (array.hasValue(4)) {
      int color = array.getColor(4,
          Color.parseColor("#989898"));
      valueView.setHintTextColor(color);
    }

    if (array.hasValue(2)) {
      int color = array.getColor(2,
          Color.parseColor("#5A499C"));
      valueView.setTextColor(color);
    }

    if (array.hasValue(1)) {
      int resId = array.getResourceId(1,
          R.mipmap.arrow_right_gray);
      arrowView.setImageResource(resId);
    }

    // Once this attribute is present, even with true, the editable layout gets 16dp of right
    // padding on the value text; GONE removes the arrow's space entirely.
    if (array.hasValue(0)) {
      boolean value = array.getBoolean(0, true);
      arrowView.setVisibility(value ? VISIBLE : GONE);
      if (needEdit) {
        valueView.setPadding(0, 0, DisplayUtils.dp2px(16.0F), 0);
      }
    }

    // Recycling returns the TypedArray, so the array must not be read after this.
    array.recycle();
  }

  public String getText(){
    return valueView.getText().toString();
  }

  public TextView getTextView() {
    return valueView;
  }

  public void setLabel(String label) {
    labelView.setText(label);
  }

  public void setRightResource(int resId) {
    arrowView.setImageResource(resId);
  }

  public void setText(String text){
    // A null text is ignored and the previous text stays; pass an empty string to clear it.
    if (text == null) return;
    valueView.setText(text);
  }

  public void setTextColor(int color){
    valueView.setTextColor(color);
  }
}

/*
 * Labeled single-line input row: it inflates item_edit_info_edit into itself, then applies
 * optional XML attributes from R.styleable.EditItemView by index to the label and the EditText.
 * Each attribute is applied only when present, so an unset one leaves the layout's own value in
 * place. The remaining methods are thin accessors that set the label, read or fill the field, and
 * expose the EditText for callers that need more control.
 */
package com.evvofen.yumeng.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evvofen.yumeng.R;

public class EditItemView extends FrameLayout {

  public EditText editText;
  public TextView label;

  public EditItemView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    View root = LayoutInflater.from(context).inflate(R.layout.item_edit_info_edit, this);

    label = root.findViewById(R.id.tv_label);
    editText = root.findViewById(R.id.et_content);

    // Attribute indices within R.styleable.EditItemView
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EditItemView);
    if (array.hasValue(7)) {
      String text = array.getString(7);
      label.setText(text);
    }

    if (array.hasValue(2)) {
      String text = array.getString(2);
      editText.setHint(text);
    }

    // Only the integer value 1 switches the field to numeric input. Any other value keeps the
    // layout's input type.
    if (array.hasValue(6) && array.getInt(6, 0) == 1) {
      editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    if (array.hasValue(1)) {
      String digits = array.getString(1);
      // Restricts typed characters to those in the given string and replaces any key listener set
      // by the layout.
      editText.setKeyListener(DigitsKeyListener.getInstance(digits));
    }

    if (array.hasValue(9)) {
      float labelWidth = array.getDimension(9, 0);
      ViewGroup.LayoutParams layoutParams = label.getLayoutParams();
      // The dimension is truncated to whole pixels, for example 80.6 px becomes 80.
      layoutParams.width = (int) labelWidth;
      label.setLayoutParams(layoutParams);
    }

    if (array.hasValue(8)) {
      // The fallback color matters only if the attribute exists but yields no color, since the
      // branch runs only when a value is present.
      int color = array.getColor(8, Color.parseColor("#989898"));
      label.setTextColor(color);
    }
    if (array.hasValue(0)) {
      int color = array.getColor(0, Color.parseColor("#5A499C"));
      editText.setTextColor(color);
    }
    if (array.hasValue(3)) {
      int color = array.getColor(3, Color.parseColor("#B0AAB3"));
      editText.setHintTextColor(color);
    }
    if (array.hasValue(4)) {
      int imeOptions = array.getInt(4, 0);
      editText.setImeOptions(imeOptions);
    }
    if (array.hasValue(5)) {
      int maxLength = array.getInt(5, 0);
      // Replaces every existing input filter with a single length cap. A value of 0 would reject
      // all typed characters.
      editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
    // The TypedArray must be recycled after the last read and must not be read afterwards.
    array.recycle();
  }

  public void setText(String text) {
    // Null or empty input is ignored, so this cannot clear the field. Callers that need to clear
    // it must go through getEditText.
    if (TextUtils.isEmpty(text)) {
      return;
    }
    editText.setText(text);
  }

  public EditText getEditText() {
    return editText;
  }

  public String getText() {
    // Always returns a string, empty when nothing has been typed.
    return editText.getText().toString();
  }

  public void setLabel(String labelStr) {
    label.setText(labelStr);
  }
}

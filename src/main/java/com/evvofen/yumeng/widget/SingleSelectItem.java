/*
 * Builds a selectable row from the item_single_select layout, showing either a check icon or an
 * empty box icon. Selection is kept in this class's own selected field: setSelected updates the
 * field and swaps the icon, and isSelected returns the field. Neither calls View's version, so the
 * view's built-in selected state is left unchanged. The only constructor passes null attributes,
 * so the styled attribute branch is skipped on that path.
 */
package com.evvofen.yumeng.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvofen.yumeng.R;

public class SingleSelectItem extends FrameLayout {
  public TextView labelView;
  public ImageView selectIcon;
  /**
   * hasCustomLabelColor is set by setLabelColor but not read anywhere in this class.
   */
  public boolean hasCustomLabelColor, selected;

  public SingleSelectItem(Context context) {
    super(context);
    initView(context, null);
  }

  /**
   * Must run before setSelected, because setSelected needs selectIcon, which is assigned here.
   */
  public final void initView(Context context, AttributeSet attrs) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_single_select, this);
    labelView = view.findViewById(R.id.tv_label);
    selectIcon = view.findViewById(R.id.iv_select);
    if (attrs != null) {
      TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SingleSelectItem);
      if (array.hasValue(0)) {
        String label = array.getString(0);
        labelView.setText(label);
      }
      if (array.hasValue(1)) {
        // Attribute index 1 sets the starting selection, and index 0 sets the label text.
        selected = array.getBoolean(1, false);
        setSelected(selected);
      }
      array.recycle();
    }
  }

  public void setLabelColor(int color) {
    hasCustomLabelColor = true;
    labelView.setTextColor(color);
  }


  /**
   * super.setSelected is not called, so state-based drawables on this view do not react to
   * selection.
   */
  @Override
  public void setSelected(boolean selected) {
    this.selected = selected;
    selectIcon.setImageResource(selected ? R.mipmap.btn_gou : R.mipmap.btn_xuankuang);
  }

  public String getLabel() {
    return labelView.getText().toString();
  }

  @Override
  public boolean isSelected() {
    return selected;
  }

  public void setLabel(String label) {
    labelView.setText(label);
  }
}

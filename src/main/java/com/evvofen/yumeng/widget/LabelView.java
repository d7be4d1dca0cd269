/*
 * A wrapping row of tappable label chips built from a string array. Selected labels are tracked by
 * text in selectLabels, which the view shares with callers through setDataWithSelected and
 * getSelectLabel. showLabels rebuilds every chip from the data and the current selection. A chip
 * tap toggles its selected state, updates the list within the maxLabel limit and reports the
 * change through the callback.
 */
package com.evvofen.yumeng.widget;

import app.util.ToastHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.callback.PermissionResultCallback;

/**
 * @Description: 标签流式布局
 */
public class LabelView extends FlexboxLayout {

    /**
     * 默认最多可选6个标签
     */
    public int maxLabel = 6;
    /**
     * Array last shown, kept for getData.
     */
    public String[] data;
    /**
     * Holds label text, not positions, so chips with equal text share one entry.
     */
    public List<String> selectLabels = new ArrayList<>();
    public Context context;
    public PermissionResultCallback onSelectListener;

    public LabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void onLabelClicked(View view) {
        // New selections are refused at the limit, while deselecting is always allowed. Example:
        // maxLabel 6 with 6 selected: tapping an unselected chip shows a toast, and tapping a
        // selected one drops the count to 5.
        if (selectLabels.size() >= maxLabel && !view.isSelected()) {
            ToastHelper.showCenterToast(context,
                    App.getInstance().getString(R.string.select_label_max_limit));
            return;
        }

        TextView tv = (TextView) view;
        String label = tv.getText().toString();
        view.setSelected(!view.isSelected());
        if (view.isSelected()) {
            selectLabels.add(label);
        } else {
            selectLabels.remove(label);
        }

        // Passes the chip's new selected state and its label text.
        if (onSelectListener != null) {
            onSelectListener.onPermissionResult(view.isSelected(), label);
        }
    }

    public void showLabels(String[] data, boolean selectAll, boolean enableClick) {
        // null leaves the existing chips and data untouched.
        if (data == null) {
            return;
        }
        removeAllViews();
        this.data = data;
        for (String string : data) {
            View view = inflate(context, R.layout.item_label, null);
            TextView tv = view.findViewById(R.id.tv_label);
            // selectAll marks the views and records each label in selectLabels.
            if (selectAll) {
                tv.setSelected(true);
                if (!selectLabels.contains(string)) {
                    selectLabels.add(string);
                }
            } else {
                tv.setSelected(selectLabels.contains(string));
            }
            tv.setText(string);
            if (enableClick) {
                // The listener is on the TextView, which is the view onLabelClicked casts.
                tv.setOnClickListener(this::onLabelClicked);
            }
            addView(view);
        }
    }

    /**
     * Returns the live list, not a copy, so the caller's changes affect later taps and rebuilds.
     */
    public List<String> getSelectLabel() {
        return selectLabels;
    }

    public void setDataWithSelected(String[] data, List<String> selectLabels) {
        if (selectLabels != null) {
            // Stores the caller's list itself, so chip taps change it directly; null keeps the
            // current list.
            this.selectLabels = selectLabels;
        }

        showLabels(data, false, true);
    }

    public void setData(String[] data) {
        showLabels(data, false, true);
    }

    public void setDataSelectAll(String[] data) {
        showLabels(data, true, true);
    }

    public List<String> getData() {
        if (data == null) {
            return null;
        } else {
            // Arrays.asList gives a fixed-size list backed by the stored array.
            return Arrays.asList(data);
        }
    }

    public void setMaxLabel(int maxLabel) {
        this.maxLabel = maxLabel;
    }

    public void setOnSelectListener(PermissionResultCallback listener) {
        onSelectListener = listener;
    }
}

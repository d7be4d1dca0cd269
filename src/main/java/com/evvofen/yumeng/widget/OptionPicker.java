/*
 * Puts a single WheelView, plus an optional unit label, inside the centre of the WheelPickerPopup.
 * Options are copied into a list and shown on the wheel as their String.valueOf text. On the OK
 * (right) click the wheel's current index is saved as selectedIndex, and the listener gets that
 * index together with the matching option object.
 */
package com.evvofen.yumeng.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.evvofen.yumeng.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A bottom picker with one wheel of options (and an optional unit after it): OK reports the
 * selected index and option to the listener.
 */
public class OptionPicker<T> extends WheelPickerPopup {

    public interface OnOptionSelectedListener<T> {
        void onOptionSelected(int index, T option);
    }

    /**
     * Holds its own copy, so later changes to the list passed in are not seen.
     */
    public final List<T> options = new ArrayList<>();
    public int selectedIndex;
    public String unit = "";
    /**
     * Null until createCenterView runs, so setOptions and setSelectedIndex only store values
     * before then and push them to the wheel afterwards.
     */
    public WheelView wheelView;
    public OnOptionSelectedListener<T> listener;

    public OptionPicker(Activity activity, List<T> options) {
        super(activity);
        setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        this.options.addAll(options);
    }

    public OptionPicker(Activity activity, T[] options) {
        this(activity, Arrays.asList(options));
    }

    public void setOptions(List<T> options) {
        this.options.clear();
        this.options.addAll(options);
        if (wheelView != null) {
            wheelView.setItems(labels(), selectedIndex);
        }
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        if (wheelView != null) {
            wheelView.setSelectedIndex(index);
        }
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setTitle(CharSequence title) {
        setTipText(title);
    }

    public void setTitleRes(@StringRes int title) {
        setTipTextRes(title);
    }

    public void setMessage(CharSequence message) {
        setTipText(message);
    }

    /**
     * This setter and the two below all set the same field, so the last one called wins.
     */
    public void setOnOptionSelected(OnOptionSelectedListener<T> listener) {
        this.listener = listener;
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener<T> listener) {
        this.listener = listener;
    }

    public void setOnItemPickedListener(OnOptionSelectedListener<T> listener) {
        this.listener = listener;
    }

    /**
     * A null option shows as the text "null".
     */
    private List<String> labels() {
        List<String> labels = new ArrayList<>();
        for (T option : options) {
            labels.add(String.valueOf(option));
        }
        return labels;
    }

    @NonNull
    @Override
    public View createCenterView() {
        LinearLayout layout = new LinearLayout(activityRef.get());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        wheelView = createWheelView();
        wheelView.setItems(labels(), selectedIndex);
        layout.addView(wheelView);
        // The unit is read only while the view is built, so setUnit has to be called before the
        // popup creates its centre view.
        if (!unit.isEmpty()) {
            TextView unitView = createTextView();
            unitView.setText(unit);
            layout.addView(unitView);
        }
        return layout;
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // With no options there is no item to hand back, so the click only does what the base
        // class does.
        if (listener == null || wheelView == null || options.isEmpty()) {
            return;
        }
        // The wheel clamps or wraps its own index, so with the same options it stays within
        // options' bounds.
        selectedIndex = wheelView.getSelectedIndex();
        listener.onOptionSelected(selectedIndex, options.get(selectedIndex));
    }
}

/*
 * An abstract base for picker popups. It makes text views and WheelView columns styled from its
 * public fields, so a subclass changes those fields before it calls the factory methods. The
 * constructor turns the divider on with color_29282E through setDividerColor. Every wheel that is
 * created shares the single dividerConfig object.
 */
package com.evvofen.yumeng.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import app.ui.HeaderFooterPickerView;

import com.evvofen.yumeng.R;

public abstract class WheelPickerPopup extends HeaderFooterPickerView<View> {
    /**
     * These values are read each time a view is created, so changes affect only views made
     * afterwards.
     */
    public float lineSpacing = 2.5f;
    public int padding = -1;
    public int textSize = 16;
    public int dividerColor2 = 0xFF999999;
    public int textColor = 0xFF333333;
    public int offset = 3;
    public boolean cycleDisable = true;

    public WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();

    public WheelPickerPopup(Activity activity) {
        super(activity);
        setDividerColor(ContextCompat.getColor(activity, R.color.color_29282E));
    }

    public TextView createTextView() {
        // The text view uses the current textColor and textSize; it has no text of its own.
        TextView textView = new TextView(activityRef.get());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(lp);
        textView.setTextColor(textColor);
        // The int is passed as sp, so the default 16 gives 16sp.
        textView.setTextSize(textSize);
        return textView;
    }


    public WheelView createWheelView() {
        // This overwrites the shared config's ratio each time, so every wheel ends up with ratio
        // 0.
        dividerConfig.setRatio(0f);
        WheelView wv = new WheelView(activityRef.get());
        wv.setLineSpaceMultiplier(lineSpacing);
        wv.setPadding(padding);
        wv.setTextSize(textSize);
        // dividerColor2 is passed first and textColor second.
        wv.setColors(dividerColor2, textColor);
        // The same config instance goes to every wheel, so a later setDividerColor changes all of
        // them.
        wv.setDividerConfig(dividerConfig);
        wv.setOffset(offset);
        wv.setCycleDisable(cycleDisable);
        return wv;
    }


    /**
     * 显示分隔线并设置其颜色
     */
    public void setDividerColor(@ColorInt int dividerColor) {
        // dividerConfig is a public field and may have been set to null, so it is recreated before
        // use.
        if (dividerConfig == null) {
            dividerConfig = new WheelView.DividerConfig();
        }

        dividerConfig.setShowDivider(true);
        dividerConfig.setColor(dividerColor);
    }
}

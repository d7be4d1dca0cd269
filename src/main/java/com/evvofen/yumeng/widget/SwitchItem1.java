/*
 * Works like the switch row built from view_switch: it puts a label and a SwitchView, this time
 * inflated from R.layout.view_switch1, into one FrameLayout. It also reads the
 * R.styleable.SwitchItem attributes, so both rows accept the same XML attributes. State changes
 * reported by the SwitchView are mirrored back into it with setChecked and then forwarded with
 * getId() to the OnCheckedChangeListener, if set. Unlike that row, it has no isChecked, so its
 * state can only be read from switchView directly.
 */
package com.evvofen.yumeng.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvofen.yumeng.R;

public class SwitchItem1 extends FrameLayout {
    public final SwitchView switchView;
    public OnCheckedChangeListener checkedChangeListener;

    public SwitchItem1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // The layout's children are attached directly under this FrameLayout, which is why the
        // lookups below find them through the returned view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_switch1,this);
        TextView tvLabel = view.findViewById(R.id.tv_label);
        switchView = view.findViewById(R.id.switcher);

        // Attribute indexes follow the SwitchItem styleable: 0 checked state, 1 label text, 2
        // label color, 3 label size.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.SwitchItem);
        if (typedArray.hasValue(1)){
            String label = typedArray.getString(1);
            tvLabel.setText(label);
        }

        if (typedArray.hasValue(2)){
            int labelColor = typedArray.getColor(2,Color.parseColor("#1F1F1F"));
            tvLabel.setTextColor(labelColor);
        }

        if (typedArray.hasValue(3)){
            float labelSize = typedArray.getDimension(3,16.0F);
            // The dimension is already in pixels, so it is passed as COMPLEX_UNIT_PX instead of
            // being treated as sp.
            tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize);
        }

        if (typedArray.hasValue(0)){
            boolean checked = typedArray.getBoolean(0,false);
            // Applied before any state listener is attached, so the XML-defined starting state
            // never reaches checkedChangeListener.
            switchView.setState(checked);
        }

        typedArray.recycle();

        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

            @Override
            public void onSwitchOff() {
                // The switch's checked flag is updated before the outer listener runs, so code
                // inside that callback sees the new value on switchView.
                getSwitchView(SwitchItem1.this).setChecked(false);
                if (getCheckedChangeListener(SwitchItem1.this) != null){
                    getCheckedChangeListener(SwitchItem1.this).onCheckedChanged(getId(),false);
                }
            }

            @Override
            public void onSwitchOn() {
                getSwitchView(SwitchItem1.this).setChecked(true);
                if (getCheckedChangeListener(SwitchItem1.this) != null){
                    getCheckedChangeListener(SwitchItem1.this).onCheckedChanged(getId(),true);
                }
            }
        });
    }

    public void setChecked(boolean checked){
        switchView.setState(checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener){
        // A null listener is tolerated because both callbacks test for it before calling.
        checkedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(@IdRes int radioId, boolean isChecked);
    }

    /**
     * Static accessors used from the anonymous state listener to read this item's fields.
     */
    public static SwitchView getSwitchView(SwitchItem1 item) {
        return item.switchView;
    }

    public static OnCheckedChangeListener getCheckedChangeListener(SwitchItem1 item) {
        return item.checkedChangeListener;
    }

}

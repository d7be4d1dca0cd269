/*
 * Combines a label TextView and a SwitchView, inflated from R.layout.view_switch, into one
 * FrameLayout and styles both from the SwitchItem attributes. When the SwitchView reports on or
 * off, the item first calls setChecked on it with the matching value. It then passes getId() and
 * the new state to the OnCheckedChangeListener, if one is set. setChecked drives the switch
 * through setState, and isChecked reads it back through getState.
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

public class SwitchItem extends FrameLayout {
    public final SwitchView switchView;
    public OnCheckedChangeListener checkedChangeListener;

    public SwitchItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as root attaches the layout's children to this FrameLayout, so the
        // lookups below search this view's own subtree.
        View view = LayoutInflater.from(context).inflate(R.layout.view_switch,this);
        TextView tvLabel = view.findViewById(R.id.tv_label);
        switchView = view.findViewById(R.id.switcher);

        // Index 0 is the initial checked state, 1 the label text, 2 its color, and 3 its size;
        // each is applied only when present, so the inflated layout's own values otherwise remain.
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
            // getDimension already returns pixels scaled for the device, so the size is applied as
            // raw pixels to avoid scaling it a second time.
            tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize);
        }

        if (typedArray.hasValue(0)){
            boolean checked = typedArray.getBoolean(0,false);
            // The state is set before the state listener is attached below, and no
            // checkedChangeListener can exist yet, so the initial value is never reported as a
            // change.
            switchView.setState(checked);
        }

        typedArray.recycle();

        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

            @Override
            public void onSwitchOff() {
                getSwitchView(SwitchItem.this).setChecked(false);
                if (getCheckedChangeListener(SwitchItem.this) != null){
                    getCheckedChangeListener(SwitchItem.this).onCheckedChanged(getId(),false);
                }
            }

            @Override
            public void onSwitchOn() {
                getSwitchView(SwitchItem.this).setChecked(true);
                if (getCheckedChangeListener(SwitchItem.this) != null){
                    getCheckedChangeListener(SwitchItem.this).onCheckedChanged(getId(),true);
                }
            }
        });
    }

    public void setChecked(boolean checked){
        switchView.setState(checked);
    }

    /**
     * Replaces any earlier listener; null is allowed and stops notifications, since both callbacks
     * check for it.
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener){
        checkedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(@IdRes int radioId, boolean isChecked);
    }

    public boolean isChecked(){
        // Only a state of exactly 4 counts as checked; every other value reads false.
        return switchView.getState() == 4;
    }

    /**
     * Static accessors through which the anonymous state listener reaches this item's fields.
     */
    public static SwitchView getSwitchView(SwitchItem item) {
        return item.switchView;
    }

    public static OnCheckedChangeListener getCheckedChangeListener(SwitchItem item) {
        return item.checkedChangeListener;
    }

}

/*
 * An EditText that shows a clear icon at its right edge only while it has focus and non-empty
 * text, and empties itself when a touch is released over that icon. The icon is shown or hidden by
 * swapping the right compound drawable while the other three are kept. The view registers itself
 * as its own focus and text listener, so focus changes and edits drive the icon. Setting another
 * focus-change listener replaces this one, since a View keeps only one.
 */
package com.evvofen.yumeng.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.evvofen.yumeng.R;

public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener,
        TextWatcher {

    /**
     * Kept even while hidden so setClearIconVisible can put it back.
     */
    private Drawable clearIcon;
    /**
     * Mirrors focus so text edits made while unfocused never reveal the icon.
     */
    private boolean focused;

    public ClearEditText(Context context, AttributeSet attrs) {
        // Uses the standard EditText style attribute so it looks like a plain EditText.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initClearIcon();
    }

    private void initClearIcon() {
        //获取EditText右边的Drawable,假如没有设置我们就使用默认的清除图标
        clearIcon = getCompoundDrawables()[2];
        // Falls back to the bundled icon when no right drawable was set in the layout.
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.mipmap.ic_clear);
        }
        // setCompoundDrawables uses the drawable's existing bounds, so they must be set here or
        // the icon would not appear.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        //默认设置隐藏图标
        setClearIconVisible(false);
        //设置焦点改变的监听
        setOnFocusChangeListener(this);
        //设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }


    /**
     * 抬起手指时,如果位置落在右侧清除图标的范围内,则清空输入内容
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The right drawable is present only while the icon is visible, so hidden icons can't
            // be tapped.
            if (getCompoundDrawables()[2] != null) {
                //判断右面是否有图片
                //检测是否点击在清除图标上
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight()) && event.getX() < (getWidth() - getPaddingRight());
                // The hit area lies between the text area and the right padding, e.g. width 300,
                // paddingRight 10, totalPaddingRight 60 gives x in 240..290.
                if (touchable) {
                    setText("");
                }
            }
        }
        // The event still reaches the superclass, so normal cursor and focus handling go on.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        if (hasFocus) {                 //如果获得焦点
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // When unfocused the icon stays hidden whatever the text is.
        if (focused) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setClearIconVisible(boolean show) {
        Drawable right = show ? clearIcon : null;
        // Re-reads the current left, top and bottom drawables so only the right one changes.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }
}

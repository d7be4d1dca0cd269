/*
 * Takes digit-only input capped at CODE_LENGTH characters. A TextWatcher added in the constructor
 * passes every text change to the listener and calls onInputCompleted whenever the text reaches
 * full length. setup gives the box focus and asks the input method to show the keyboard.
 */
package com.evvofen.yumeng.widget.verification;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import listener.OnVerificationCodeChangedListener;

/**
 * The SMS code box: digits only, CODE_LENGTH cells. Each change is reported, and when the last
 * cell is filled the listener's onInputCompleted runs.
 */
public class VerificationCodeView extends AppCompatEditText {
    /**
     * Used both for the length filter and for the completion check, so the two always match.
     */
    public static final int CODE_LENGTH = 6;

    /**
     * Read at each text event, so it can be set after construction. Events that happen while it is
     * null are not replayed.
     */
    public OnVerificationCodeChangedListener listener;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Typing or pasting past six characters is cut off, so the text never goes beyond
        // CODE_LENGTH.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setLetterSpacing(0.8f);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onVerCodeChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires again after any edit that leaves six characters, for example replacing one
                // digit of a full code.
                if (listener != null && s.length() == CODE_LENGTH) {
                    listener.onInputCompleted(s);
                }
            }
        });
    }

    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener) {
        this.listener = listener;
    }

    /** Focuses the box and opens the keyboard on the given screen. */
    public void setup(Activity activity) {
        requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the service is unavailable, the box still gets focus but no keyboard is shown.
        if (imm != null) {
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}

/*
 * Holds an EditText reference and returns its current content as a plain string through getText.
 */
package com.evvofen.yumeng.widget;

import android.widget.EditText;
import android.widget.LinearLayout;

public class ApplyCodeItem extends LinearLayout {


    public EditText editText;


    public String getText() {
        return editText.getText().toString();
    }

    protected ApplyCodeItem() {
        super(null);
    }
}

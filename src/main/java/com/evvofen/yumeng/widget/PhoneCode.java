/*
 * A RelativeLayout holding a list of digit strings that getPrice joins and parses as one int.
 */
package com.evvofen.yumeng.widget;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import java.util.List;

public class PhoneCode extends RelativeLayout {
    public List<String> digits;

    /**
     * For example ["1","2","5"] gives 125, and an empty join gives 0. digits must be non-null.
     * Non-digit text or a value above Integer.MAX_VALUE makes parseInt throw
     * NumberFormatException.
     */
    public int getPrice() {
        int price = 0;
        StringBuilder stringBuilder = new StringBuilder();
        for (String value : digits) {
            stringBuilder.append(value);
        }
        if (!TextUtils.isEmpty(stringBuilder)) {
            price = Integer.parseInt(stringBuilder.toString());
        }
        return price;
    }

    protected PhoneCode() {
        super(null);
    }
}

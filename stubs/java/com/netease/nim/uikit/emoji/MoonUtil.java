// Stands in for the NetEase NIM UIKit (the IM server behind it is in-process, see com.netease.nimlib.sdk.NimServer).
package com.netease.nim.uikit.emoji;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** Without the emoticon image pack, emoticon codes such as [微笑] stay as their text. */
public class MoonUtil {

    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        if (textView instanceof TextView) {
            ((TextView) textView).setText(value);
        }
    }
}

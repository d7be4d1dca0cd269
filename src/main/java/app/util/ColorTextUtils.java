package app.util;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

/** Text from the server with color markup, and the check of text the user typed. */
public class ColorTextUtils {

    /** The text with its {@code <font color=…>} markup applied; null gives "". */
    public static CharSequence buildColoredText(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * True when the text holds characters the server does not take (emoji and other characters
     * outside the basic plane); then the tip is shown.
     */
    public static boolean isSupported(Context context, String content, String tip) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        for (int i = 0; i < content.length(); i++) {
            if (Character.isSurrogate(content.charAt(i))) {
                ToastHelper.showShortToast(context, tip);
                return true;
            }
        }
        return false;
    }
}

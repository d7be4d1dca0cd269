/*
 * Reads the text of only the first item in the system clipboard's primary clip.
 */
package app.util;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

public class ClipboardUtils {
    public static String getClipboardText(Context context) {
        String clipboardText = "";
        // "clipboard" is the value of Context.CLIPBOARD_SERVICE, so this returns the system
        // ClipboardManager.
        ClipboardManager clipboard = (ClipboardManager)(context.getSystemService("clipboard"));
        // The checks short-circuit in this order, so getItemAt(0) is reached only when a clip with
        // at least one item exists.
        if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemCount() > 0) {
            // Returns "" when there is no clip or when the item text is null.
            CharSequence itemText = clipboard.getPrimaryClip().getItemAt(0).getText();
            String text = itemText == null ? null : itemText.toString();
            if (!TextUtils.isEmpty(text)) {
                clipboardText = text;
            }
        }
        return clipboardText;
    }
}

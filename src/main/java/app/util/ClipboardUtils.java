package app.util;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

public class ClipboardUtils {
    public static String getClipboardText(Context context) {
        String clipboardText = "";
        ClipboardManager clipboard = (ClipboardManager)(context.getSystemService("clipboard"));
        if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemCount() > 0) {
            // Returns "" when there is no clip. A null item text comes back as the string "null",
            // since String.valueOf maps null to that.
            String text = String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());
            if (!TextUtils.isEmpty(text)) {
                clipboardText = text;
            }
        }
        return clipboardText;
    }
}

package app.install;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardClient {
    public final Clipboard clipboard;

    public ClipboardClient(Context context) {
        this.clipboard = new Clipboard(context);
    }

    public static class Clipboard {
        public final Context context;

        public Clipboard(Context context) {
            this.context = context;
        }

        /**
         * The first clip item: the track data set by the app when asked for and present, otherwise
         * the system clipboard. Null when there is nothing or reading is not permitted.
         */
        public ClipboardContent getData(boolean useTrackData) {
            ClipData clip = useTrackData ? InstallState.getInstance().getClipData() : null;
            if (clip == null) {
                if (!InstallState.getInstance().getClipboardPermitted()) {
                    return null;
                }
                try {
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clip = cm == null ? null : cm.getPrimaryClip();
                } catch (Exception e) {
                    return null;
                }
            }
            if (clip == null || clip.getItemCount() == 0) {
                return null;
            }
            ClipData.Item item = clip.getItemAt(0);
            CharSequence text = item.getText();
            return new ClipboardContent(text == null ? null : text.toString(), item.getHtmlText());
        }
    }
}

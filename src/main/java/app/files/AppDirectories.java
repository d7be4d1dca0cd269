package app.files;

import android.content.Context;

import java.io.File;

/** Where the app writes its output files. */
public final class AppDirectories {

    /** The app's external files folder, or its internal one when no external storage is there. */
    public static File getOutputDirectory(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }
}

/*
 * Persists each id as a file named by its key inside an "Installation" directory at the root of
 * shared external storage, and reads it back from the same place. Reads and writes both do nothing
 * unless the storage state is mounted. The class plugs into CachedValueStore by supplying
 * fetchValue and save, which report failure as null or false instead of throwing.
 */
package app.install;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class ExternalFileIdStorage extends CachedValueStore {

    public ExternalFileIdStorage(Context context) {
        super(context);
    }

    @Override
    public String fetchValue(String key) {
        String sdCardState = Environment.getExternalStorageState();
        // Unmounted storage reads as an absent value (null), the same as a missing or unreadable
        // file.
        if (sdCardState.equals(Environment.MEDIA_MOUNTED)) {
            File sdCardDir = Environment.getExternalStorageDirectory();
            File preferencesFile = new File(sdCardDir.getAbsolutePath() + "/Installation", key);
            try {
                return readFile(preferencesFile);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public final String readFile(File file) throws IOException {
        RandomAccessFile f = null;
        try {
            f = new RandomAccessFile(file, "r");
            // The buffer is sized to the whole file. The bytes are decoded with the platform
            // default charset, matching the getBytes encoding in writeFile.
            byte[] bytes = new byte[(int) f.length()];
            f.readFully(bytes);
            return new String(bytes);
        } finally {
            if (f != null) {
                try {
                    f.close();
                } catch (IOException e) {
                    // Ignore
                }
            }
        }
    }

    @Override
    public boolean save(String key, String value) {
        String sdCardState = Environment.getExternalStorageState();
        if (sdCardState.equals(Environment.MEDIA_MOUNTED)) {
            File sdCardDir = Environment.getExternalStorageDirectory();
            try {
                File file = new File(sdCardDir.getAbsolutePath() + "/Installation", key);
                File parentDir = file.getParentFile();
                // The mkdirs result is not checked. If it fails, the write throws and save returns
                // false.
                if (parentDir != null && (!parentDir.exists())) {
                    parentDir.mkdirs();
                }
                writeFile(file, value);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }


    public final void writeFile(File file, String value) throws IOException {
        FileOutputStream fileStream = null;
        try {
            fileStream = new FileOutputStream(file);
            // FileOutputStream truncates the file, so the new value replaces the old content
            // rather than appending.
            fileStream.write(value.getBytes());
        } finally {
            if (fileStream != null) {
                try {
                    fileStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

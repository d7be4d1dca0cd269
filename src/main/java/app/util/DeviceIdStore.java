/*
 * Keeps one device identifier per process, backed by KvStore and by a hidden file in a documents
 * directory. getInstance lazily builds a singleton whose constructor sets the shared static file
 * path. getDeviceId returns the in-memory id if there is one. Otherwise it takes the first
 * non-empty id from KvStore key "dervice_id" or from the file, or generates a random UUID and
 * stores that in KvStore, and then writes the id to the file.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.evvofen.yumeng.App;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.UUID;

public class DeviceIdStore {
    public static DeviceIdStore instance;
    public static String idFilePath;
    public String deviceId;

    public DeviceIdStore(Context context) {
        File downloadDir = null;
        // Public Documents is used when external storage is mounted, otherwise the app's own
        // documents directory. If neither is available, idFilePath stays null, and the file read
        // and write fail inside their catch blocks.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        } else {
            downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        }
        if (downloadDir != null) {
            idFilePath = downloadDir.getAbsolutePath() + File.separator + ".yk_dev_id";
        }
    }

    public static DeviceIdStore getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceIdStore.class) {
                if (instance == null) {
                    instance = new DeviceIdStore(context);
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so that concurrent first calls on the singleton do not each generate a
     * different UUID.
     */
    public synchronized String getDeviceId() {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        try {
            deviceId = KvStore.getString("dervice_id", "");
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = readIdFile();
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = generateId();
                    KvStore.putString("dervice_id", deviceId);
                }
            }
            writeIdFile(deviceId);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return deviceId;
    }

    public final void writeIdFile(String deviceId) {
        try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// From API level M on, the file write is skipped without error unless
				// WRITE_EXTERNAL_STORAGE has been granted.
				int res = ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
				if (res != PackageManager.PERMISSION_GRANTED) {
					return;
				}
			}
			File idFile = new File(idFilePath);
			if (!idFile.exists()) {
				idFile.createNewFile();
			}
			FileWriter fileWriter = new FileWriter(idFile);
			fileWriter.write(deviceId);
			fileWriter.flush();
			fileWriter.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    public final String generateId() {
        return UUID.randomUUID().toString();
    }


    public final String readIdFile() {
        File idFile;
        String id = null;
        BufferedReader br = null;
        try {
            idFile = new File(idFilePath);
            br = new BufferedReader(new FileReader(idFile));
            // Only the first line is read and returned as written; a missing or unreadable file
            // throws, and the method returns null.
            id = br.readLine();
            return id;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }
}

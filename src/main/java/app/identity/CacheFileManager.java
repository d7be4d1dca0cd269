/*
 * Deletes an account's ".dat" cache file inside a given directory.
 */
package app.identity;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

import app.util4.AppUtil;

public class CacheFileManager {


    public final ArrayList<String> pendingFiles = new ArrayList<String>();


    /**
     * 删除目录下的 {account}.dat 文件
     */
    public final void deleteCacheFile(String path, String account) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // For example, path "/cache" and account "u1" give "/cache" + separator + "u1.dat".
        path = AppUtil.createBuilder(path).append(File.separator).append(account).append(".dat").toString();
        File f = new File(path);
        if (f.exists()) {
            f.delete();
        }
    }
}

package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;

import com.evvofen.yumeng.bean.Province;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;
import java.util.Locale;

import app.ui.callback.RequestCallback2;

/** The app's files: image and audio folders, the cache, region data and saved pictures. */
public class FileUtils2 {
    /** Region data (provinces with their cities) in the app's assets. */
    public static final String REGIONS_ASSET = "province.json";

    /** Folder for the app's processed images (compressed pictures, video covers). */
    public static String getImageDir(Context context) {
        File dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** A new file for a voice recording. */
    public static String createAudioFile(Context context) {
        File dir = new File(context.getFilesDir(), "audio");
        dir.mkdirs();
        return new File(dir, "voice_" + System.currentTimeMillis() + ".aac").getAbsolutePath();
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean deleteFile(File file) {
        return file != null && (!file.exists() || file.delete());
    }

    /** Empties the folder of processed images. */
    public static void clearImageCache() {
        deleteContents(new File(getImageDir(KvStore.appContext())));
    }

    /** Size of the app's cache (image cache included), as shown in the settings. */
    public static String getCacheSize() {
        Context context = KvStore.appContext();
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", size / 1024f);
        }
        return String.format(Locale.US, "%.1fMB", size / (1024f * 1024f));
    }

    /** The path of a picked media file to upload: compressed, cropped or original. */
    public static String getAvailablePath(LocalMedia media) {
        return media.getAvailablePath();
    }

    /** The provinces with their cities, from the region data asset. */
    public static List<Province> loadRegions() {
        try (InputStream in = KvStore.appContext().getAssets().open(REGIONS_ASSET);
             Reader reader = new InputStreamReader(in, "UTF-8")) {
            return new Gson().fromJson(reader, new TypeToken<List<Province>>() {}.getType());
        } catch (Exception e) {
            Logger.error("FileUtils2", "loadRegions: " + e);
            return null;
        }
    }

    /** Puts the bitmap in the phone's picture album under the given title. */
    public static boolean saveBitmapToAlbum(Activity activity, Bitmap bitmap, String title) {
        if (bitmap == null) {
            return false;
        }
        try {
            return MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, title, title) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** Saves the first frame of a local video as a PNG cover and reports its path. */
    public static void saveGlideImage(String videoPath, RequestCallback2 callback) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime();
            if (frame == null) {
                callback.onError("no frame in " + videoPath);
                return;
            }
            File cover = new File(getImageDir(KvStore.appContext()), "cover_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(cover)) {
                frame.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            callback.onSuccess(cover.getAbsolutePath());
        } catch (Exception e) {
            callback.onError(String.valueOf(e.getMessage()));
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}

package app.svga.animmode;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads SVGA animations (from the app's assets or a URL) for SVGAImageView. The animation data is
 * read here; the SVGA player stand-in's SVGAVideoEntity takes it.
 */
public class VideoPlayerManager {
    public static final Companion Companion = new Companion();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;

    public interface Listener {
        void onSuccess(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface LoadCallback {
        void onLoaded(SVGAVideoEntity videoItem);

        void onError();
    }

    public static final class Companion {
        private final VideoPlayerManager instance = new VideoPlayerManager();

        public VideoPlayerManager getInstance() {
            return instance;
        }
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Loads the animation at url (or the named asset) off the main thread; the listener is told on the main thread. */
    public void load(String url, Listener listener, Object playCallback) {
        new Thread(() -> {
            SVGAVideoEntity item = null;
            try (InputStream in = url.contains("://") ? new URL(url).openStream() : context.getAssets().open(url)) {
                item = decode(in);
            } catch (Exception ignored) {
            }
            SVGAVideoEntity result = item;
            mainHandler.post(() -> {
                if (result != null) {
                    listener.onSuccess(result);
                } else {
                    listener.onError();
                }
            });
        }, "svga-load").start();
    }

    /** Loads the animation from the app's assets. */
    public void loadFromAssets(String name, LoadCallback callback, Object playCallback) {
        SVGAVideoEntity item = null;
        try (InputStream in = context.getAssets().open(name)) {
            item = decode(in);
        } catch (Exception ignored) {
        }
        if (item != null) {
            callback.onLoaded(item);
        } else {
            callback.onError();
        }
    }

    private static SVGAVideoEntity decode(InputStream in) throws Exception {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            data.write(chunk, 0, n);
        }
        return data.size() > 0 ? new SVGAVideoEntity(data.toByteArray()) : null;
    }
}

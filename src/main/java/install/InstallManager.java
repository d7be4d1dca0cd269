/*
 * Coordinates the install SDK around one AppCore. init marks its gate as initializing and queues
 * an InitTask, which runs every collecting task, gathers their tag and value pairs, and picks
 * install data from "ga", else from "pbT", accepting only a JSON object. The task's result stores
 * the data and its channel code and releases the gate whatever the outcome. The request methods
 * queue a wait on the gate onto the core, then post their answer to the main thread.
 */
package install;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import org.json.JSONObject;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import model.AppData;
import app.install.ApiResponse;
import app.install.AppCore;
import app.install.AsyncValueTask;
import app.install.ClientContext;
import app.install.ClipboardClient;
import app.install.DataLoadTask;
import app.install.DeviceIdCache;
import app.install.InitState;
import app.install.InstallParams;
import app.install.InstallState;
import app.install.Logger;
import app.install.PasteboardTask;
import app.install.ResultTask;
import app.install.SimCheckTask;
import app.install.TokenOfferTask;
import app.install.ZipUtils;
import error.ErrorInfo;
import listener.InstallCallback;
import listener.RetryInstallCallback;
import listener.UpdateApkCallback;
import listener.WakeUpCallback;

/**
 * Runs the install SDK: at init it collects the device values and the install data (packed into
 * the APK, or track data on the clipboard) on its worker, then answers the requests with it.
 */
public class InstallManager {
    private static final InstallManager instance = new InstallManager();

    /**
     * Null until init. Every other public method dereferences it, so init must come first.
     */
    private AppCore core;
    private WeakReference<Activity> activity;
    private long startTime;
    /** The values the collecting tasks found, by tag. */
    private final Map<String, String> collected = new HashMap<>();
    /**
     * Both start empty and are set only on a successful init. They are volatile because the worker
     * writes them and runnables on the main thread read them.
     */
    private volatile String installData = "";
    private volatile String channel = "";

    public static InstallManager getInstance() {
        return instance;
    }

    public synchronized void init(WeakReference<Activity> activity, long startTime) {
        this.activity = activity;
        // startTime is used only for the init-duration debug log.
        this.startTime = startTime;
        Context context = InstallState.getInstance().getContext();
        core = new AppCore(context);
        core.gate.setState(InitState.INITIALIZING);
        core.start();
        core.execute(new InitTask(core));
    }

    private class InitTask extends ResultTask {
        InitTask(AppCore core) {
            super(core);
        }

        @Override
        public void prepare() {
            // Clears values left by an earlier init, so their tags cannot be picked up again.
            collected.clear();
        }

        @Override
        public ApiResponse compute() {
            try {
                return collect();
            } catch (RuntimeException e) {
                return new ApiResponse(2, String.valueOf(e), "");
            }
        }

        private ApiResponse collect() {
            Context context = core.context;
            LinkedBlockingQueue<Pair<String, String>> queue = new LinkedBlockingQueue<>();
            ClientContext client = new ClientContext(context, InstallState.getInstance().getChannel());
            // The tasks run one after another on this thread, each adding pairs to the queue. The
            // clipboard task runs only when the install state is enabled.
            new AsyncValueTask(client, queue).run();
            new DataLoadTask(client, queue).run();
            new TokenOfferTask(client, queue).run();
            new SimCheckTask(client, queue).run();
            if (InstallState.getInstance().getEnabled()) {
                new PasteboardTask(new ClipboardClient(context), queue).run();
            }
            Pair<String, String> pair;
            // poll stops at the first empty read. A later pair for a tag already seen replaces the
            // earlier value.
            while ((pair = queue.poll()) != null) {
                synchronized (collected) {
                    collected.put(pair.first, pair.second);
                }
            }
            // Example: if "ga" holds {"channelCode":"x"}, it is used as is. If "ga" is empty or
            // not JSON, "pbT" is tried, and if that fails too, the response has code 1 and empty
            // data.
            String data = collected.get("ga");
            if (!isInstallData(data)) {
                data = collected.get("pbT");
            }
            if (!isInstallData(data)) {
                return new ApiResponse(1, "no install data", "");
            }
            return new ApiResponse(0, "", data);
        }

        @Override
        public void onResult(ApiResponse response) {
            if (response.isSuccess()) {
                installData = response.data;
                try {
                    // A channel code that cannot be parsed keeps the data stored but leaves the
                    // channel empty.
                    channel = InstallParams.fromJson(response.data).getChannelCode();
                } catch (Exception e) {
                    channel = "";
                }
            }
            // Runs whether or not data was found, so waiting requests are released even when init
            // found nothing.
            DeviceIdCache.getInstance(core.context).saveIfChanged("installed", "1");
            core.gate.setState(InitState.SUCCESS);
            core.gate.markInitialized();
            if (Logger.enabled) {
                Logger.debug("init done in %d ms", System.currentTimeMillis() - startTime);
            }
        }
    }

    /** Install data is a JSON object. */
    private static boolean isInstallData(String text) {
        // Only a JSON object counts: an array or plain text throws in the constructor and counts
        // as no data.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            new JSONObject(text);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void reportRegister() {
        core.events.sendWakeUp();
    }

    public void reportEffectPoint(String pointId, long pointValue) {
        core.events.postEvent(pointId, pointValue);
    }

    public void requestInstall(Boolean canRetry, final int timeout, final InstallCallback callback) {
        awaitThen(timeout, new Runnable() {
            @Override
            public void run() {
                // Ready after the wait gives the stored channel and data; otherwise the callback
                // gets error -2 with a null AppData.
                if (core.gate.isReady()) {
                    callback.onResult(new AppData(channel, installData), null);
                } else {
                    callback.onResult(null, new ErrorInfo(-2, "获取安装参数超时"));
                }
            }
        });
    }

    public void requestInstall(Boolean canRetry, final int timeout, final RetryInstallCallback callback) {
        awaitThen(timeout, new Runnable() {
            @Override
            public void run() {
                if (core.gate.isReady()) {
                    // shouldRetry is false when data is given and true with the timeout error.
                    callback.onResult(new AppData(channel, installData), false, null);
                } else {
                    callback.onResult(null, true, new ErrorInfo(-2, "获取安装参数超时"));
                }
            }
        });
    }

    /** Waits on the worker until init is done (at most timeout seconds), then runs on the main thread. */
    private void awaitThen(final int timeout, final Runnable then) {
        // The wait runs on the core's executor, never the caller's thread; only the follow-up is
        // posted to the main handler.
        core.execute(new Runnable() {
            @Override
            public void run() {
                // timeout is in seconds; multiplying by 1000L gives milliseconds as a long without
                // int overflow, for example 10 becomes 10000.
                core.gate.awaitInit("getInstall", timeout * 1000L);
                core.getMainHandler().post(then);
            }
        });
    }

    /**
     * Writes a copy of the app's APK that carries this install's data, for sharing the app on.
     */
    public void requestUpdateApk(final UpdateApkCallback callback) {
        // Waits up to 10 seconds, then puts the copy back on the core's executor, since
        // awaitThen's follow-up runs on the main thread.
        awaitThen(10, new Runnable() {
            @Override
            public void run() {
                core.execute(new Runnable() {
                    @Override
                    public void run() {
                        File result = null;
                        try {
                            Context context = core.context;
                            File src = new File(context.getApplicationInfo().sourceDir);
                            // Uses the external cache when there is one, else the internal cache.
                            // The file is named after the package plus ".apk", so each call
                            // overwrites the last copy.
                            File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
                            File dest = new File(dir, context.getPackageName() + ".apk");
                            ZipUtils.rewriteWithComment(installData.getBytes(Charset.forName("UTF-8")), src, dest);
                            result = dest;
                        } catch (Exception e) {
                            if (Logger.enabled) {
                                Logger.warn("update apk failed: %s", String.valueOf(e));
                            }
                        }
                        // Any failure leaves result null, so the callback then gets null instead
                        // of a file.
                        final File apk = result;
                        core.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(apk);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * A link wake-up carries its data in the link's query parameters.
     */
    public void handleWakeUp(Intent intent, WakeUpCallback callback) {
        // With wake-up turned off, error -3 is reported at once on the calling thread.
        if (!InstallState.getInstance().getWakeUpEnabled()) {
            callback.onResult(null, new ErrorInfo(-3, "唤醒未开启"));
            return;
        }
        Uri uri = intent.getData();
        JSONObject json = new JSONObject();
        try {
            // Each query parameter becomes a string field. A repeated name keeps its first value,
            // since getQueryParameter returns the first. A null or opaque link throws here and
            // gives error -5.
            for (String name : uri.getQueryParameterNames()) {
                json.put(name, uri.getQueryParameter(name));
            }
        } catch (Exception e) {
            callback.onResult(null, new ErrorInfo(-5, "链接参数解析失败"));
            return;
        }
        // Example: "?channelCode=a&x=1" gives channel "a" and data {"channelCode":"a","x":"1"}.
        String code = json.optString("channelCode", "");
        callback.onResult(new AppData(code, json.toString()), null);
        // Posted after the callback has returned; it needs core, so init must have run.
        core.events.postEvent("wakeup", 1);
    }

    /**
     * A store launch carries no link; it hands on the install data when there is any.
     */
    public void handleYybWakeUp(final WakeUpCallback callback) {
        awaitThen(10, new Runnable() {
            @Override
            public void run() {
                // Needs both a ready gate and non-empty install data; anything else gives error
                // -7.
                if (core.gate.isReady() && !TextUtils.isEmpty(installData)) {
                    callback.onResult(new AppData(channel, installData), null);
                } else {
                    callback.onResult(null, new ErrorInfo(-7, "data 不匹配"));
                }
            }
        });
    }
}

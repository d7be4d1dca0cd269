/*
 * Holds the install settings for the whole process in one shared instance, read and written
 * through getters and setters or the public fields directly. Several Boolean settings start as
 * null and are filled on the first getter call: enabled becomes true, and clipboard permission,
 * past install and wake-up are computed by SystemChecks from whatever context is stored at that
 * moment. Each computed value is then cached until a setter replaces it. Writing a field directly
 * skips this lazy fill, and setting a field back to null makes the next getter compute it again.
 */
package app.install;

import android.content.ClipData;
import android.content.Context;

import androidx.annotation.NonNull;

import com.fm.openinstall.Configuration;

public class InstallState {

    /**
     * Created when the class loads, so getInstance always returns this same object.
     */
    public static final InstallState instance = new InstallState();
    /**
     * 运行时上下文
     */
    public Context context;
    /**
     * 是否允许获取匹配数据
     */
    public Boolean enabled;
    /**
     * 是否曾经需要有过安装行为
     */
    public Boolean hasInstalled;
    /**
     * 是否允许剪切板读写
     */
    public Boolean clipboardPermitted;
    /**
     * 是否允许被唤醒
     */
    public Boolean wakeUpEnabled;
    /**
     * 唤醒时剪切板内容
     */
    public ClipData clipData;

    /**
     * Holds a task for later execution; this class only stores it and hands it back.
     */
    public Runnable pendingTask;
    public Configuration configuration;
    public String channel;

    public static InstallState getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @NonNull
    public Configuration getConfiguration() {
        // A null configuration, including one set through setConfiguration(null), is replaced by
        // the default on the next read, so this getter never returns null.
        if (configuration == null) {
            configuration = Configuration.getDefault();
        }
        return configuration;
    }

    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    @NonNull
    public Boolean getClipboardPermitted() {
        if (clipboardPermitted == null) {
            // The result depends on the context stored at the first call; a later setContext does
            // not recompute the cached value.
            clipboardPermitted = SystemChecks.checkClipboardPermitted(context);
        }
        return clipboardPermitted;
    }

    public void setClipboardPermitted(Boolean clipboardPermitted) {
        this.clipboardPermitted = clipboardPermitted;
    }

    @NonNull
    public Boolean getEnabled() {
        if (enabled == null) {
            enabled = true;
        }
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * There is no setter for this flag, so once computed it changes only through a direct write to
     * the field.
     */
    public Boolean getHasInstalled() {
        if (hasInstalled == null) {
            hasInstalled = SystemChecks.checkHasInstalled(context);
        }
        return hasInstalled;
    }

    public Boolean getWakeUpEnabled() {
        if (wakeUpEnabled == null) {
            wakeUpEnabled = SystemChecks.checkWakeUpEnabled(context);
        }
        return wakeUpEnabled;
    }

    public void setWakeUpEnabled(Boolean wakeUpEnabled) {
        this.wakeUpEnabled = wakeUpEnabled;
    }

    public ClipData getClipData() {
        return clipData;
    }

    public void setClipData(ClipData clipData) {
        this.clipData = clipData;
    }

    public Runnable getPendingTask() {
        return pendingTask;
    }

    public void setPendingTask(Runnable pendingTask) {
        this.pendingTask = pendingTask;
    }
}

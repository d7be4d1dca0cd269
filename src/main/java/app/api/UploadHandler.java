package app.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evvofen.yumeng.bean.OSSImageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects OssUploadManager's messages on the main thread (what 0 = one file done, 1 = one file failed,
 * 4 = progress) and tells the listener once the whole batch of setCount files is through.
 */
public class UploadHandler extends Handler {
    private UploadListener listener;
    private int count;
    private int failures;
    private final List<OSSImageBean> uploaded = new ArrayList<>();

    public UploadHandler() {
        super(Looper.getMainLooper());
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    /** Starts a new batch of count files. */
    public void setCount(int count) {
        this.count = count;
        failures = 0;
        uploaded.clear();
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        if (msg.what == 4) {
            if (listener != null) {
                listener.onProgress(data.getInt("progress"));
            }
            return;
        }
        if (msg.what == 0) {
            OSSImageBean bean = new OSSImageBean();
            bean.setUrl(data.getString("objectKey"));
            bean.setPath(data.getString("localPath"));
            bean.setOriginId(data.getString("originId"));
            bean.setThumbnailId(data.getString("thumbnailId"));
            bean.setBlurId(data.getString("blurId"));
            uploaded.add(bean);
        } else if (msg.what == 1) {
            failures++;
        } else {
            return;
        }
        if (uploaded.size() + failures >= count && listener != null) {
            listener.onComplete(new ArrayList<>(uploaded), failures);
        }
    }
}

package app.api;

import com.evvofen.yumeng.bean.OSSImageBean;

import java.util.List;

/**
 * Hears an OssUploadManager batch: progress of the file being sent, then one call when every file of
 * the batch has either arrived or failed.
 */
public interface UploadListener {

    void onProgress(int progress);

    /** uploaded holds the files that arrived (url = object key, path = local path). */
    void onComplete(List<OSSImageBean> uploaded, int failureCount);
}

/*
 * Uploads local files to an OSS bucket, then asks OSS to derive processed copies of each image,
 * and reports each outcome as a Message to one shared UploadHandler. uploadFile stores the file
 * under a hashed object key. AsyncPutCallback then finishes at once for audio, uploads a png cover
 * for a video through putObject, or starts persistThumbnail for other files. The thumbnail
 * callback continues to persistWatermarkedImage when watermark is set; it and the watermark
 * callback finish avatars with a success message and send other types on to persistBlurredImage,
 * whose callback sends the final success. One Bundle travels down this chain and collects the
 * request ids; what 0 marks success, 1 failure and 4 progress.
 */
package app.api;

import app.util.FileUtils2;
import app.util.KvStore;
import app.util.Logger;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ImagePersistRequest;
import com.alibaba.sdk.android.oss.model.ImagePersistResult;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.evvofen.yumeng.bean.UploadFileType;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import app.ui.callback.RequestCallback2;

public class OssUploadManager {
    /**
     * One manager for the whole process, replaced by getInstance whenever it is missing or was
     * built without a client.
     */
    public static OssUploadManager instance;
    public UploadHandler handler;
    public OSSClient ossClient;
    public String bucketName;
    /**
     * Only the task from the latest put is kept, so cancel reaches the most recently started
     * upload and not the earlier ones of a batch.
     */
    public OSSAsyncTask putObjectTask;

    /**
     * Clears the handler's listener, then cancels the current put task. Does nothing when no
     * instance exists.
     */
    public static void release() {
        if (instance != null && instance.handler != null) {
            instance.handler.setListener(null);
        }
        if (instance != null) {
            instance.cancel();
        }
    }

    /**
     * Double-checked creation: a manager whose ossClient is null, because the config was missing
     * when it was built, is dropped and rebuilt on the next call, so a call made after the config
     * arrives gets a working client. The listener is set again on every call, so the handler
     * always holds the one passed last.
     */
    public static OssUploadManager getInstance(UploadListener listener) {
        if (instance == null || instance.ossClient == null) {
            synchronized (OssUploadManager.class) {
                if (instance == null || instance.ossClient == null) {
                    instance = new OssUploadManager();
                }
            }
        }
        instance.handler.setListener(listener);
        return instance;
    }

    /**
     * Without a stored bucket or endpoint it starts a config fetch and leaves ossClient null;
     * uploadFile then reports failure, and getInstance rebuilds the manager. The handler is
     * created in both cases, so getInstance can always set the listener.
     */
    public OssUploadManager() {
        bucketName = KvStore.getString("bucket");
        if (TextUtils.isEmpty(bucketName) || TextUtils.isEmpty(KvStore.getString("endPoint"))) {
            initConfig();
        } else {
            ossClient = OssClientFactory.getInstance().createClient();
        }
        handler = new UploadHandler();
    }

    public final void persistWatermarkedImage(final UploadFileType uploadType, final Bundle bundle) {
        String objKey = bundle.getString("objectKey");
        // Here only keys ending in mp4 are mapped to their png cover, for example a/1/2F/X.mp4
        // becomes a/1/2F/X.png.
        if (objKey != null && objKey.toLowerCase().endsWith("mp4")) {
            objKey = objKey.substring(0, objKey.lastIndexOf(".")) + ".png";
        }
        // Processing style: auto-orient and quality 90, followed by a watermark step.
        String newImg = "image/auto-orient,1/quality,q_90/watermark,image_eXVla2UucG5nP3gtb3NzLXByb2Nlc3M9aW1hZ2UvcmVzaXplLFBfMjY,g_east,x_26,y_1";
        // Source and target are the same bucket and key, so the watermarked result replaces the
        // stored image in place.
        ImagePersistRequest request = new ImagePersistRequest(bucketName, objKey, bucketName, objKey, newImg);
        ossClient.asyncImagePersist(request, new WatermarkImageCallback(uploadType, bundle));
    }

    public final void persistBlurredImage(final Bundle bundle) {
        String objKey = bundle.getString("objectKey");
        if (objKey != null && isVideoKey(objKey)) {
            objKey = objKey.substring(0, objKey.lastIndexOf(".")) + ".png";
        }
        // The blurred copy goes to a separate key under blur/, which leaves the source untouched.
        // For a video it is made from the png cover.
        final String newImg = "blur/" + objKey;
        String blur = "image/auto-orient,1/quality,q_70/blur,r_45,s_25";
        ImagePersistRequest request = new ImagePersistRequest(bucketName, objKey, bucketName, newImg, blur);
        ossClient.asyncImagePersist(request, new BlurImageCallback(bundle));
    }

    public final void persistThumbnail(UploadFileType fileType, final Bundle bundle, boolean watermark) {
        String objKey = bundle.getString("objectKey");
        if (objKey != null && isVideoKey(objKey)) {
            objKey = objKey.substring(0, objKey.lastIndexOf(".")) + ".png";
        }
        final String newImg = "thumbnail/" + objKey;
        // m_fill resizes the image to fill 400x400 and crops the excess. The result is written
        // under thumbnail/ followed by the source key.
        String thumbnail = "image/resize,m_fill,h_400,w_400";
        ImagePersistRequest request = new ImagePersistRequest(bucketName, objKey, bucketName, newImg, thumbnail);
        ossClient.asyncImagePersist(request, new ThumbnailImageCallback(fileType, bundle, watermark));
    }

    public final void uploadFile(UploadFileType uploadType, String localPath, boolean watermark, int order) {
        OSSLog.logDebug("upload start");
        File file = new File(localPath);
        // A missing file and a manager without a client both end in a failure message. The local
        // path is sent as objectKey because no key exists yet.
        if (!file.exists() || ossClient == null) {
            Logger.warn("AsyncPutImage", "FileNotExist\tfileName = " + localPath);
            Message message = handler.obtainMessage(1);
            Bundle bundle = new Bundle();
            bundle.putString("objectKey", localPath);
            bundle.putString("localPath", localPath);
            message.setData(bundle);
            message.sendToTarget();
            return;
        }

        // 构造上传请求
        int index = localPath.lastIndexOf(".");
        // The suffix keeps its dot, or is empty when the path has none.
        String suf = index != -1 ? localPath.substring(index) : "";
        // Adding the current time and the batch index gives different names when the same file is
        // uploaded twice, or when several files start within one millisecond.
        String uploadRaw = localPath + System.currentTimeMillis() + order;
        // nameUUIDFromBytes hashes the string into a name-based UUID, which is then uppercased,
        // giving 36 hex and hyphen characters.
        String uploadName = UUID.nameUUIDFromBytes(uploadRaw.getBytes()).toString().toUpperCase();
        // Keys are spread by the first character and the next two characters of the name. With
        // type t, name 3F2A9C01-... and path p.jpg, the key is t/3/F2/3F2A9C01-....jpg.
        String objectKey = String.format(Locale.CHINESE, "%s/%s/%s/%s", uploadType.getType(), uploadName.charAt(0), uploadName.substring(1, 3), uploadName + suf);
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, localPath);
        // 进度回调
        put.setProgressCallback(new PutProgressCallback(objectKey));
        // 上传检验
        put.setCRC64(OSSRequest.CRC64Config.YES);
        // AsyncPutCallback receives the watermark flag as its isWebp argument.
        putObjectTask = ossClient.asyncPutObject(put, new AsyncPutCallback(uploadType, watermark, localPath));
    }

    /**
     * Uploads an already generated file, such as a video cover, under a given key. The caller's
     * bundle is reused, so the result keeps the original video's key and ids.
     */
    public final void putObject(UploadFileType uploadType, final Bundle bundle, String filePath, String objectKey) {
        File file = new File(filePath);
        // A missing file reports failure with the caller's bundle unchanged.
        if (!file.exists()) {
            Message message = handler.obtainMessage(1);
            message.setData(bundle);
            message.sendToTarget();
            return;
        }
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, filePath);
        // 上传检验
        put.setCRC64(OSSRequest.CRC64Config.YES);
        putObjectTask = ossClient.asyncPutObject(put, new PutObjectCallback(uploadType, bundle));
    }

    public void uploadFiles(UploadFileType uploadType, @NonNull List<String> files) {
        // The count is set before any upload starts. Each file gets its list index as order, so
        // names differ within the batch.
        handler.setCount(files.size());
        for (int i = 0; i < files.size(); i++) {
            uploadFile(uploadType, files.get(i), false, i);
        }
    }

    public void uploadSingleFile(UploadFileType uploadType, String localPath) {
        handler.setCount(1);
        uploadFile(uploadType, localPath, false, 0);
    }

    public void cancel() {
        // Only an unfinished, uncancelled task is cancelled, so calling this again or after
        // completion does nothing.
        if (putObjectTask != null && !putObjectTask.isCompleted() && !putObjectTask.isCanceled()) {
            putObjectTask.cancel();
        }
    }

    /**
     * Handles the first upload's result and picks the next step from the file type and key.
     */
    public class AsyncPutCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
        public UploadFileType uploadType;
        public boolean isWebp;
        public String localPath;

        public AsyncPutCallback(UploadFileType uploadType, boolean isWebp, String localPath) {
            this.uploadType = uploadType;
            this.isWebp = isWebp;
            this.localPath = localPath;
        }

        @Override
        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
            // Audio needs no derived images, so the upload result is final.
            if (uploadType == UploadFileType.AUDIO) {
                Message message = handler.obtainMessage(0);
                final Bundle bundle = new Bundle();
                final String objectKey = request.getObjectKey();
                bundle.putString("objectKey", objectKey);
                bundle.putString("originId", result.getRequestId());
                bundle.putString("localPath", request.getUploadFilePath());
                message.setData(bundle);
                message.sendToTarget();
                return;
            }
            final Bundle bundle = new Bundle();
            final String objectKey = request.getObjectKey();
            bundle.putString("objectKey", objectKey);
            bundle.putString("originId", result.getRequestId());
            bundle.putString("localPath", request.getUploadFilePath());

            // 视频文件：先生成封面图，再以同名 png 上传
            if (isVideoKey(objectKey)) {
                // The bundle keeps the video's own key, while saveGlideImage returns a path that
                // is uploaded as the png cover the later persist steps read. Its error path
                // reports failure with the bundle built so far.
                FileUtils2.saveGlideImage(localPath, new RequestCallback2() {

                    @Override
                    public void onError(String message) {
                        Message message2 = handler.obtainMessage(1);
                        message2.setData(bundle);
                        message2.sendToTarget();
                    }

                    @Override
                    public void onSuccess(String url) {
                        String thumbnailKey = objectKey.substring(0, objectKey.lastIndexOf(".")) + ".png";
                        doPutObject(AsyncPutCallback.this.getOuter(), AsyncPutCallback.this.getUploadType(), bundle, url, thumbnailKey);
                    }

                });

                return;
            }
            // Other files go straight to thumbnail generation, and the watermark flag is passed
            // along.
            doPersistThumbnail(AsyncPutCallback.this.getOuter(), uploadType, bundle, isWebp);

        }

        @Override
        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
            Message message = handler.obtainMessage(1);
            Bundle bundle = new Bundle();
            bundle.putString("objectKey", request.getObjectKey());
            bundle.putString("localPath", request.getUploadFilePath());
            message.setData(bundle);
            message.sendToTarget();
        }

        /**
         * Gives the static helpers the enclosing manager, because inside the anonymous callback
         * this no longer refers to it.
         */
        final OssUploadManager getOuter() {
            return OssUploadManager.this;
        }

        public UploadFileType getUploadType() {
            return uploadType;
        }
    }

    /**
     * Last step of the chain: adds blurId and sends the collected bundle as success.
     */
    public class BlurImageCallback implements OSSCompletedCallback<ImagePersistRequest, ImagePersistResult> {
        public Bundle bundle;

        public BlurImageCallback(Bundle bundle) {
            this.bundle = bundle;
        }

        @Override
        public void onSuccess(ImagePersistRequest request, ImagePersistResult result) {
            bundle.putString("blurId", result.getRequestId());
            Message message = handler.obtainMessage(0);
            message.setData(bundle);
            message.sendToTarget();
        }

        @Override
        public void onFailure(ImagePersistRequest request, ClientException clientException, ServiceException serviceException) {
            Message message = handler.obtainMessage(1);
            message.setData(bundle);
            message.sendToTarget();
        }
    }

    /**
     * After the thumbnail, a watermark is applied first if requested; avatars finish here, and
     * every other type gets a blur copy.
     */
    public class ThumbnailImageCallback implements OSSCompletedCallback<ImagePersistRequest, ImagePersistResult> {
        public UploadFileType uploadType;
        public Bundle bundle;
        public boolean watermark;

        public ThumbnailImageCallback(UploadFileType uploadType, Bundle bundle, boolean isWebp) {
            this.uploadType = uploadType;
            this.bundle = bundle;
            this.watermark = isWebp;
        }

        @Override
        public void onSuccess(ImagePersistRequest request, ImagePersistResult result) {
            bundle.putString("thumbnailId", result.getRequestId());
            if (watermark) {
                doPersistWatermark(OssUploadManager.this, uploadType, bundle);
            } else if (uploadType == UploadFileType.AVATAR) {
                Message message = handler.obtainMessage(0);
                message.setData(bundle);
                message.sendToTarget();
            } else {
                doPersistBlur(OssUploadManager.this, bundle);
            }
        }

        @Override
        public void onFailure(ImagePersistRequest request, ClientException clientException, ServiceException serviceException) {
            Message message = handler.obtainMessage(1);
            message.setData(bundle);
            message.sendToTarget();
        }
    }

    public class WatermarkImageCallback implements OSSCompletedCallback<ImagePersistRequest, ImagePersistResult> {
        public UploadFileType uploadType;
        public Bundle bundle;

        public WatermarkImageCallback(UploadFileType uploadType, Bundle bundle) {
            this.uploadType = uploadType;
            this.bundle = bundle;
        }

        @Override
        public void onSuccess(ImagePersistRequest request, ImagePersistResult result) {
            // Replaces the upload's originId with the watermark request's id.
            bundle.putString("originId", result.getRequestId());
            // Avatars skip the blur copy; all other types continue to persistBlurredImage.
            switch (uploadType) {
                case AVATAR:
                    Message message = handler.obtainMessage(0);
                    message.setData(bundle);
                    message.sendToTarget();
                    break;
                default:
                    doPersistBlur(OssUploadManager.this, bundle);
                    break;
            }
        }

        @Override
        public void onFailure(ImagePersistRequest request, ClientException clientException, ServiceException serviceException) {
            Message message = handler.obtainMessage(1);
            message.setData(bundle);
            message.sendToTarget();
        }

    }

    public class PutProgressCallback implements OSSProgressCallback<PutObjectRequest> {
        public String uploadPath;

        public PutProgressCallback(String objectKey) {
            this.uploadPath = objectKey;
        }

        @Override
        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            // A zero or unknown total would divide by zero, so no progress is sent. Otherwise 512
            // of 2048 bytes gives 25.
            if (totalSize <= 0) {
                return;
            }
            Message message = handler.obtainMessage(4);
            Bundle bundle = new Bundle();
            bundle.putString("objectKey", uploadPath);
            bundle.putInt("progress", (int) ((currentSize * 100) / totalSize));
            message.setData(bundle);
            message.sendToTarget();
            Logger.debug("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
        }
    }

    public class PutObjectCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
        public UploadFileType uploadType;
        public Bundle bundle;

        public PutObjectCallback(UploadFileType uploadType, Bundle bundle) {
            this.uploadType = uploadType;
            this.bundle = bundle;
        }

        @Override
        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
            // The cover upload continues to thumbnail generation without a watermark, which then
            // leads to a blur copy unless the type is avatar.
            bundle.putString("originId", result.getRequestId());
            doPersistThumbnail(OssUploadManager.this, uploadType, bundle, false);

        }

        @Override
        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
            Message message = handler.obtainMessage(1);
            message.setData(bundle);
            message.sendToTarget();
        }
    }

    /**
     * These static forwarders let the inner callbacks reach the manager's handler and persist
     * steps; each one only calls the matching instance method.
     */
    public static UploadHandler getHandler(OssUploadManager manager) {
        return manager.handler;
    }

    public static void doPersistWatermark(OssUploadManager manager, UploadFileType uploadType, Bundle bundle) {
        manager.persistWatermarkedImage(uploadType, bundle);
    }

    public static void doPersistBlur(OssUploadManager manager, Bundle bundle) {
        manager.persistBlurredImage(bundle);
    }

    public static void doPersistThumbnail(OssUploadManager manager, UploadFileType type, Bundle bundle, boolean thumbnail) {
        manager.persistThumbnail(type, bundle, thumbnail);
    }

    public static void doPutObject(OssUploadManager manager, UploadFileType uploadType, final Bundle bundle, String filePath, String objectKey) {
        manager.putObject(uploadType, bundle, filePath, objectKey);
    }

    /**
     * Case-insensitive suffix test for six video formats. Keys that match are processed through
     * their png cover.
     */
    private static boolean isVideoKey(String key) {
        String lower = key.toLowerCase();
        return lower.endsWith(".mp4") || lower.endsWith(".flv") || lower.endsWith(".avi") || lower.endsWith(".rmvb") || lower.endsWith(".rm") || lower.endsWith(".wmv");
    }

    /**
     * Fetches the global config through ApiService. It does not create the client, so a later
     * getInstance call builds a new manager.
     */
    public final void initConfig() {
        ApiService.getInstance().fetchGlobalConfig();
    }

}

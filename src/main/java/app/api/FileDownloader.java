/*
 * Streams one URL's body into a local file. download builds a client whose network interceptor
 * wraps each response body in ProgressResponseBody with the listener. It then runs save on an IO
 * thread and hands the returned file or the error to the listener on the main thread. The listener
 * field is read whenever the interceptor or a callback runs, so setListener affects any download
 * still in flight.
 */
package app.api;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one URL into a file off the main thread; progress and the outcome reach the listener on
 * the main thread.
 */
public class FileDownloader {

    public interface DownloadListener {
        void onProgress(int progress);

        void onSuccess(File file);

        void onFailure2(Throwable e);
    }

    private DownloadListener listener;

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void download(String url, File file) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
                })
                .build();
        Observable.fromCallable(() -> save(client, url, file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(f -> {
                    if (listener != null) {
                        listener.onSuccess(f);
                    }
                }, e -> {
                    if (listener != null) {
                        listener.onFailure2(e);
                    }
                });
    }

    private static File save(OkHttpClient client, String url, File file) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body becomes an IOException before the target file is
            // opened, so a 404 reaches onFailure2 without creating or truncating the file.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("download failed: HTTP " + response.code());
            }
            File dir = file.getParentFile();
            // A null parent means a bare relative name, which needs no directory.
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            try (InputStream in = body.byteStream(); OutputStream out = new java.io.FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                // Copies in chunks of up to 8192 bytes until read returns -1. Try-with-resources
                // closes both streams, then the response.
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return file;
        }
    }
}

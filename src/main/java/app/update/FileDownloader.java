/*
 * Downloads a URL to a local file on OkHttp's background thread and reports failure, byte progress
 * and completion through a caller-supplied callback. Any existing file at the target path is
 * deleted before the request is sent. The response body is copied in 2048-byte chunks, and
 * progress is reported after each chunk is written.
 */
package app.update;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {

    /**
     * Methods of this callback are invoked from OkHttp's dispatcher thread, not from the caller's
     * thread.
     */
    public interface DownloadCallback {

        void onFailure(String url, Throwable throwable);

        /**
         * total is the body's Content-Length, which OkHttp reports as -1 when the length is
         * unknown.
         */
        void progress(long read, long total);

        void onComplete(String url);
    }

    public static void downloadFile(final String url, final File file, final DownloadCallback callback) {
        // A null or empty URL returns silently, and no callback method is invoked.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The old file is removed before the request starts, so a failed download leaves no file
        // at this path.
        if (file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
        Request request = new Request.Builder().url(url).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(url, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // The body is closed so the connection is released before the HTTP status is
                    // reported as an IOException.
                    response.body().close();
                    callback.onFailure(url, new IOException("HTTP " + response.code()));
                    return;
                }
                byte[] bytes = new byte[2048];
                long total = response.body().contentLength();
                long current = 0;
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    fos = new FileOutputStream(file);
                    int len = 0;
                    // If each read fills the buffer, a 5000-byte body gives progress(2048, 5000),
                    // then (4096, 5000), then (5000, 5000).
                    while ((len = is.read(bytes)) != -1) {
                        current += len;
                        fos.write(bytes, 0, len);
                        callback.progress(current, total);
                    }
                    fos.flush();
                    // onComplete is reached only after every chunk is written and flushed. A read
                    // or write error goes to onFailure instead.
                    callback.onComplete(url);
                } catch (IOException e) {
                    callback.onFailure(url, e);
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fos != null) {
                        // Unlike the input stream's close, an IOException from this close
                        // propagates out of onResponse.
                        fos.close();
                    }
                }
            }
        });
    }
}

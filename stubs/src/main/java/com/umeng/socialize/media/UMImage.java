/* Stand-in for Umeng share's UMImage (share SDK not served): an image to share, from a URL, file, resource or bitmap;
 * bytes() reads it (a URL over HTTP), null when it cannot be had. */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

public class UMImage extends BaseMediaObject {
    private final Context context;
    private final Object source;

    public UMImage(Context context, String url) {
        this.context = context;
        source = url;
    }

    public UMImage(Context context, File file) {
        this.context = context;
        source = file;
    }

    public UMImage(Context context, int resId) {
        this.context = context;
        source = resId;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.context = context;
        source = bitmap;
    }

    byte[] bytes() {
        try {
            if (source instanceof String) {
                HttpURLConnection connection = (HttpURLConnection) new URL((String) source).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                try (InputStream in = connection.getInputStream()) {
                    return in.readAllBytes();
                } finally {
                    connection.disconnect();
                }
            }
            if (source instanceof File) return Files.readAllBytes(((File) source).toPath());
            Bitmap bitmap = source instanceof Bitmap ? (Bitmap) source : BitmapFactory.decodeResource(context.getResources(), (Integer) source);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }
}

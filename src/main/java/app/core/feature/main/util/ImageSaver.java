/*
 * Loads an image with Glide as a Bitmap into a CustomTarget, writes it to the shared gallery and
 * reports the outcome with a toast. On Android 10 and later it inserts a MediaStore row under
 * Pictures and streams a full-quality JPEG into it. On older releases it hands the bitmap to
 * MediaStore.insertImage. A failed load and a failed write show the same failure string.
 */
package app.core.feature.main.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dralano.lib_common.toast.ToastUtils;
import com.dralano.nut.college.R;

import java.io.OutputStream;

import app.file.LogUtils;

/**
 * 把图片(网络地址或本地路径)保存到系统相册，结果以 Toast 提示
 */
public class ImageSaver {

    public static void save(Context context, String path) {
        Glide.with(context).asBitmap().load(path).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (saveToGallery(context, resource)) {
                    ToastUtils.showShort(context, "已保存到相册");
                } else {
                    ToastUtils.showShort(context, context.getString(R.string.picture_save_failed));
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                ToastUtils.showShort(context, context.getString(R.string.picture_save_failed));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private static boolean saveToGallery(Context context, Bitmap bitmap) {
        String name = System.currentTimeMillis() + ".jpg";
        ContentResolver resolver = context.getContentResolver();
        try {
            // Android 10 起写入共享相册不需要存储权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                // A null Uri means the row could not be created, so nothing is written.
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return false;
                }
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    // Quality 100 is the JPEG maximum. A null stream and a false result from
                    // compress both count as failure, and try-with-resources closes the stream in
                    // every case.
                    return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
            }
            // The legacy insertImage call does the encoding itself and returns null on failure.
            return MediaStore.Images.Media.insertImage(resolver, bitmap, name, null) != null;
        } catch (Exception e) {
            // Any exception from the resolver or the stream is logged and becomes false, so the
            // toast callback never throws.
            LogUtils.error(e);
            return false;
        }
    }
}

/*
 * Launches PictureSelector screens to pick images from the gallery, in single or multiple mode, or
 * from the camera. It plugs in two engines defined here: a Luban-based compressor, set on every
 * launch, and a UCrop-based cropper, set only when isCrop is true on the single-gallery and camera
 * paths. The cropper takes its look and fixed 1:1 circular framing from buildCropOptions. Results
 * return to the calling Activity under the given request code. showPickDialog is the user-facing
 * entry: a bottom sheet whose buttons first request the camera or storage permission and, once it
 * is granted, call the matching launcher.
 */
package app.navigation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.luck.picture.lib.utils.DateUtils;
import com.dralano.lib_common.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropFragment;
import com.yalantis.ucrop.UCropImageEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

import app.file.AppContext;
import app.permission.PermissionHelper;
import app.image.loader.ImageEngineFactory;

public class PictureSelectUtils {
    //获取单选裁剪配置
    public static UCrop.Options getCropOptions() {
        return buildCropOptions();
    }

    /**
     * 打开相册-单选
     * @param activity          activity
     * @param requestCode       请求码
     * @param isCrop            是否裁剪
     */
    public static void openGalleryForCrop(Activity activity, int requestCode, boolean isCrop) {
        // Single mode with isDirectReturnSingle, so tapping an image ends selection without a
        // confirm step; the camera tile and preview are off.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage()) //图片类型
                .setImageEngine(ImageEngineFactory.getInstance())  //图片加载策略
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setImageSpanCount(3)
                .isDisplayCamera(false)
                .isSelectZoomAnim(true)
                .isDirectReturnSingle(true)
                .isPreviewImage(false)//界面样式
                .setCameraImageFormat(".jpeg") //设置照片格式
                .setCropEngine(isCrop ? new ImageCropEngine() : null)
                .setCompressEngine(new ImageCompressEngine())
                .forResult(requestCode);
    }

    /**
     * 自定义的动态Gif/WebP图文件类型
     */
    private String[] getGifWebpMimeTypes() {
        // Returns the GIF type first, then WebP; unlike the static launchers here, it is an
        // instance method.
        String[] mimeTypes = {PictureMimeType.ofGIF(), PictureMimeType.ofWEBP()};
        return mimeTypes;
    }

    /**
     * 打开相册-多选
     * @param activity          activity
     * @param isCamera          是否有拍照选项
     * @param maxSelectNum      最大选择数
     * @param isCrop            是否裁剪
     * @param list              已选数据，再次选择时需回显
     * @param requestCode       请求码
     */
    public static void openGalleryMulti(Activity activity, int maxSelectNum, boolean isCamera, boolean isCrop, List<LocalMedia> list, int requestCode) {
        // The user must pick at least one and at most maxSelectNum images; list pre-selects
        // earlier picks so that reopening shows them checked.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage()) //图片类型
                .setMaxSelectNum(maxSelectNum)
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .setImageEngine(ImageEngineFactory.getInstance())//图片加载策略
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isPreviewImage(true)
                .isDisplayCamera(isCamera)
                .isSelectZoomAnim(true) //界面样式
                .setCompressEngine(new ImageCompressEngine())//图片压缩策略
                .setSelectedData(list)
                .forResult(requestCode);
    }

    /**
     * 相册单选--裁剪配置
     */
    public static UCrop.Options buildCropOptions() {
        // Yields a locked square crop with free-style dragging off and a 1:1 ratio, while the
        // circular dim layer, with frame and grid hidden, shows a round outline over the image.
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);            //底部控件是否隐藏
        options.setFreeStyleCropEnabled(false);     // 裁剪框是否可以拖拽
        options.setShowCropFrame(false);                    // 是否显示裁剪边框
        options.setShowCropGrid(false);             // 是否显示裁剪栅格
        options.setCircleDimmedLayer(true);                 //是否显示圆形的背景
        options.withAspectRatio(1f, 1f);//裁剪比例-固定裁剪比例：1：1
        options.isCropDragSmoothToCenter(false);        //裁剪框变换时，是否显示居中的动画

        options.isForbidCropGifWebp(true);        //是否禁用裁剪GIF/WebP图,为false可以裁剪gif/webp
        options.isForbidSkipMultipleCrop(true);   // 多图裁剪时，是否不可以跳过裁剪
        options.setMaxScaleMultiplier(100);         //图片最大可放大比例
        options.setAllowedGestures(                         // 裁剪时允许的手势：缩放、旋转、全部
                UCropFragment.SCALE, UCropFragment.ROTATE, UCropFragment.ALL);
        //状态栏与标题栏样式
        options.setStatusBarColor(ContextCompat.getColor(AppContext.getContext(),R.color.color_393a3e));
        // Like the status bar colour, these colours are read through AppContext.getContext(), so
        // that context must be set before any crop options are built.
        options.setToolbarColor(ContextCompat.getColor(AppContext.getContext(),R.color.color_393a3e));
        options.setToolbarWidgetColor(ContextCompat.getColor(AppContext.getContext(),R.color.white));
        return options;
    }

    /**
     * 打开相机拍照
     * @param activity          activity
     * @param isCrop            是否裁剪
     * @param requestCode       请求码
     */
    public static void openCamera(Activity activity, int requestCode, boolean isCrop) {
        // Captures one image; cropping is optional as in the gallery path, compression always
        // runs, and the result is delivered through forResultActivity under requestCode.
        PictureSelector.create(activity).openCamera(SelectMimeType.ofImage()).setCropEngine(isCrop ? new ImageCropEngine() : null).setCompressEngine(new ImageCompressEngine()).forResultActivity(requestCode);
    }

    /**
     * 图片压缩引擎
     */
    public static class ImageCompressEngine implements CompressFileEngine {
        public ImageCompressEngine() {
        }

        /**
         * Compresses each source Uri with Luban and reports per source through call, pairing the
         * source with its output path. ignoreBy(100) leaves files at or below 100 KB uncompressed.
         */
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            Luban.with(context).load(source).ignoreBy(100).setRenameListener(new OnRenameListener() {
                public String rename(String filePath) {
                    // Keeps the text from the last dot on, or uses .jpg when there is no dot; e.g.
                    // .../photo.png becomes a name from DateUtils.getCreateFileName with prefix
                    // CMP_, ending in .png.
                    int indexOf = filePath.lastIndexOf(".");
                    String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                    return DateUtils.getCreateFileName("CMP_") + postfix;
                }
            }).filter(new CompressionPredicate() {
                public boolean apply(String path) {
                    if (PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path)) {
                        return true;
                    }
                    return !PictureMimeType.isUrlHasGif(path);
                }
            }).setCompressListener(new OnNewCompressListener() {
                public void onStart() {
                }

                // Hands back the source key and the absolute path of the compressed file; if call
                // is null the result is simply dropped.
                public void onSuccess(String source, File compressFile) {
                    if (call != null) {
                        call.onCallback(source, compressFile.getAbsolutePath());
                    }

                }

                // A failed compression is reported as a null path for that source, not as an
                // exception.
                public void onError(String source, Throwable e) {
                    if (call != null) {
                        call.onCallback(source, (String) null);
                    }

                }
            }).launch();
        }
    }

    /**
     * 图片裁剪引擎
     */
    public static class ImageCropEngine implements CropFileEngine {
        public ImageCropEngine() {
        }

        /**
         * Builds a UCrop session from srcUri to destinationUri, passes dataSource through to
         * UCrop.of, and applies the same options as getCropOptions.
         */
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
            UCrop.Options options = getCropOptions();
            UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
            uCrop.withOptions(options);
            uCrop.setImageEngine(new UCropImageEngine() {
                public void loadImage(Context context, String url, ImageView imageView) {
                    // Thumbnails load at 180x180, and only when
                    // ActivityCompatHelper.assertValidRequest accepts the context; otherwise the
                    // ImageView is left unchanged.
                    if (ActivityCompatHelper.assertValidRequest(context)) {
                        Glide.with(context).load(url).override(180, 180).into(imageView);
                    }
                }

                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                    // Decodes a bitmap no larger than maxWidth by maxHeight; when Glide clears the
                    // target the listener receives null, so it must accept a null bitmap.
                    Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            if (call != null) {
                                call.onCall(null);
                            }

                        }

                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (call != null) {
                                call.onCall(resource);
                            }

                        }
                    });
                }
            });
            // The result returns to fragment under requestCode; requireActivity throws
            // IllegalStateException if the fragment is not attached to an activity.
            uCrop.start(fragment.requireActivity(), fragment, requestCode);
        }
    }


    /**
     * 弹出拍照/相册选择框
     */
    @SuppressLint("InflateParams")
    public static void showPickDialog(Activity activity, int maxSelectNum, boolean isCamera, boolean isCrop, List<LocalMedia> list, final int requestCode, final boolean single) {
        // The layout must contain views with the ids camera, picture and cancel, since each found
        // view gets a click listener below.
        final BottomSheetDialog mDialog = new BottomSheetDialog(activity);
        View sheetView = LayoutInflater.from(activity).inflate(R.layout.picture_camera_bottomsheetdialog, null);
        TextView camera = sheetView.findViewById(R.id.camera);
        TextView picture = sheetView.findViewById(R.id.picture);
        TextView cancel = sheetView.findViewById(R.id.cancel);
        camera.setOnClickListener(v -> {
            PermissionHelper.requestCameraPermission(activity, new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {
                    // maxSelectNum, list and single play no part in the camera path.
                    openCamera(activity, requestCode, isCrop);
                }
                @Override
                public void onDenied() {
                }
            });
            // Cancelled as soon as the permission request is issued, without waiting for the
            // answer; a denial then does nothing further.
            mDialog.cancel();
        });
        picture.setOnClickListener(v -> {
            PermissionHelper.requestStoragePermission(activity, new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {
                    // single chooses the one-image gallery, which ignores maxSelectNum, isCamera
                    // and list; otherwise the multi-select gallery receives them.
                    if (single) {
                        openGalleryForCrop(activity, requestCode, isCrop);
                    } else {
                        openGalleryMulti(activity, maxSelectNum, isCamera, isCrop, list, requestCode);

                    }
                }
                @Override
                public void onDenied() {
                }
            });
            mDialog.cancel();
        });
        cancel.setOnClickListener(v -> mDialog.cancel());
        mDialog.setContentView(sheetView);
        // Besides the cancel button, the back key and a touch outside the sheet also dismiss it.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }


}

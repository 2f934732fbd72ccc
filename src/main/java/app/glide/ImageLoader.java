/*
 * Wraps Glide in static helpers, a chained Request builder and a rounded-corner bitmap
 * transformation, and each helper starts one image request for an ImageView. Most helpers get a
 * request manager from GlideHelper.getGlideRequests, chain load, size, cache, placeholder, error
 * and transform options, and end with into(), which starts the load. The Request builder instead
 * calls Glide.with directly and only records options until into() runs. Several overloads forward
 * to loadWithPlaceholderAndError, so they differ only in which resource ids reach placeholder()
 * and error(). Calls share no state, and each builds its own request and transformation objects.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.dralano.lib_common.R;

import java.io.File;
import java.security.MessageDigest;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import app.core.common.util.ListUtil;

public class ImageLoader {

    /**
     * 普通加载，与 loadDefault 相同
     */
    public static void load(String url, ImageView imageView) {
        // Forwards through loadDefault to loadWithErrorRes with 0, so the final call is
        // loadWithPlaceholderAndError(url, imageView, 0, 0).
        loadDefault(url, imageView);
    }

    /**
     * placeholderRes 同时作为占位图和错误图
     */
    public static void load(String url, ImageView imageView, int placeholderRes) {
        loadWithPlaceholderAndError(url, imageView, placeholderRes, placeholderRes);
    }

    /**
     * loadImage and displayImage below take the same path as load(url, imageView) and end with 0
     * for both the placeholder and the error id.
     */
    public static void loadImage(String url, ImageView imageView) {
        loadDefault(url, imageView);
    }

    public static void displayImage(String url, ImageView imageView) {
        loadDefault(url, imageView);
    }

    /**
     * placeholderRes 同时作为占位图和错误图
     */
    public static void loadWithPlaceholder(String url, ImageView imageView, int placeholderRes) {
        loadWithPlaceholderAndError(url, imageView, placeholderRes, placeholderRes);
    }

    public static void loadWithPlaceholder(String url, ImageView imageView, int placeholderRes, int errorRes) {
        loadWithPlaceholderAndError(url, imageView, placeholderRes, errorRes);
    }

    /**
     * Differs from the four-argument loadWithPlaceholder only by name; both pass the two ids
     * through unchanged.
     */
    public static void loadWithError(String url, ImageView imageView, int placeholderRes, int errorRes) {
        loadWithPlaceholderAndError(url, imageView, placeholderRes, errorRes);
    }

    /**
     * 链式加载：ImageLoader.load(url).listener(...).fitCenter().dontAnimate().into(imageView)，
     * 在 into 时才开始请求
     */
    public static Request load(String url) {
        // Nothing is requested here; the returned Request only collects flags until into() is
        // called. into() leaves the fields unchanged, so the same Request can be applied to
        // several views.
        return new Request(url);
    }

    /**
     * 加载结束回调，成功为 true，失败为 false
     */
    public interface OnResultListener {
        /**
         * Called from Glide's request callbacks, with false when the load fails and true when a
         * resource is ready.
         */
        void onResult(boolean success);
    }

    /**
     * Mutable option holder for the chained form. Each setter returns this so calls can be strung
     * together, and the flags can only be switched on, never off.
     */
    public static class Request {
        public final String url;
        public OnResultListener listener;
        public boolean fitCenter;
        public boolean dontAnimate;

        public Request(String url) {
            this.url = url;
        }

        public Request listener(OnResultListener listener) {
            this.listener = listener;
            return this;
        }

        public Request fitCenter() {
            this.fitCenter = true;
            return this;
        }

        public Request dontAnimate() {
            this.dontAnimate = true;
            return this;
        }

        /**
         * Applies the recorded options to a fresh Glide request in a fixed order (fitCenter,
         * dontAnimate, listener) and starts it. The load runs asynchronously, so only exceptions
         * thrown while building or starting the request reach the catch block.
         */
        public void into(ImageView imageView) {
            try {
                RequestBuilder<Drawable> builder = Glide.with(imageView.getContext()).load(url);
                if (fitCenter) {
                    builder = builder.fitCenter();
                }
                if (dontAnimate) {
                    builder = builder.dontAnimate();
                }
                // Without a listener, no RequestListener is attached at all. The callbacks read
                // the listener field when Glide fires them, so they call whichever listener this
                // Request holds at that moment.
                if (listener != null) {
                    builder = builder.listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                    Target<Drawable> target, boolean isFirstResource) {
                            listener.onResult(false);
                            // Returning false lets Glide go on to handle the failure itself,
                            // including showing any error drawable; returning true would stop
                            // that.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            listener.onResult(true);
                            // Returning false lets Glide still set the drawable on the ImageView,
                            // so the listener only observes the result.
                            return false;
                        }
                    });
                }
                builder.into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * loadDefault reaches this with errorResId 0, so both the placeholder id and the error id end
     * up as 0.
     */
    public static void loadWithErrorRes(String url, ImageView imageView, int errorResId) {
        loadWithPlaceholderAndError(url, imageView, 0, errorResId);
    }

    /**
     * Same chain as loadSimple plus override(Integer.MIN_VALUE) and skipMemoryCache(true).
     */
    public static void loadNoCache(String url, ImageView imageView) {
        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the image is decoded at its full
        // size rather than the view's size. skipMemoryCache(true) keeps it out of the memory
        // cache, and disk caching stays as the request manager sets it.
        try {
            GlideHelper.getGlideRequests(imageView.getContext())
                    .load(url)
                    .override(Integer.MIN_VALUE)
                    .skipMemoryCache(true).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadDefault(String url, ImageView imageView) {
        loadWithErrorRes(url, imageView, 0);
    }

    public static void loadRoundedCorners(String url, ImageView imageView) {
        // optionalTransform applies the rounding only to resource types it can handle and leaves
        // other types untransformed instead of failing the load.
        try {
            GlideHelper.getGlideRequests(imageView.getContext())
                    .load(url)
                    .optionalTransform(new RoundedCropTransform(imageView.getContext(), 20, 2))
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadSimple(String url, ImageView imageView) {
        try {
            // Sets no placeholder, error, size or cache options of its own, so every option comes
            // from the request manager that getGlideRequests returns.
            GlideHelper.getGlideRequests(imageView.getContext()).load(url).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * placeholderResId goes to placeholder() and errorResId to error(); loadWithErrorRes passes 0
     * as placeholderResId.
     */
    public static void loadWithPlaceholderAndError(String url, ImageView imageView, int placeholderResId, int errorResId) {
        try {
            // Options apply in call order on one builder: the placeholder shows while loading, and
            // the error drawable replaces it if the load fails.
            GlideHelper.getGlideRequests(imageView.getContext()).load(url).placeholder(placeholderResId).error(errorResId).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadResourceRounded(int resId, ImageView imageView) {
        try {
            // Boxing with Integer.valueOf selects Glide's load(Integer) overload, which treats the
            // value as a resource id; the other resource helpers box their ids the same way.
            GlideHelper.getGlideRequests(imageView.getContext())
                    .load(Integer.valueOf(resId))
                    .optionalTransform(new RoundedCropTransform(imageView.getContext(), 20, 2))
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts asBitmap() before load(), unlike loadSimple; loadAvatarRounded uses the same
     * asBitmap() step.
     */
    public static void loadAsBitmap(String url, ImageView imageView) {
        try {
            // asBitmap() must come before load() because it changes the builder's resource type;
            // an animated image then shows as a single still frame.
            GlideHelper.getGlideRequests(imageView.getContext()).asBitmap().load(url).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds DiskCacheStrategy.ALL, which loadWithFallback, loadWithError and the RoundedCorners
     * loaders also use.
     */
    public static void loadResource(int resId, ImageView imageView) {
        try {
            // DiskCacheStrategy.ALL stores both the source data and the decoded, transformed
            // result on disk.
            GlideHelper.getGlideRequests(imageView.getContext())
                    .load(Integer.valueOf(resId))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes true to skipMemoryCache() and adds DiskCacheStrategy.NONE; loadFileWithCache builds
     * the same chain without the try/catch.
     */
    public static void loadFile(File file, ImageView imageView) {
        try {
            // Neither the memory cache nor the disk cache keeps the file, so a changed file at the
            // same path shows its new content on the next call.
            GlideHelper.getGlideRequests(imageView.getContext())
                    .load(file).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadWithListener(String url, ImageView imageView, RequestListener<Drawable> requestListener) {
        try {
            // addListener keeps any listener already on the builder and adds this one, whereas
            // listener() replaces all of them.
            GlideHelper.getGlideRequests(imageView.getContext()).load(url).addListener(requestListener).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as loadFile, then limits the size to width x height, adds a cross-fade transition and
     * attaches the listener through addListener().
     */
    public static void loadFileSizedWithListener(File file, ImageView imageView, int width, int height, RequestListener<Drawable> listener) {
        try {
            // override(width, height) fixes the decode size, so Glide does not wait for the view
            // to be measured. The cross-fade animates from the drawable the view showed before.
            GlideHelper.getGlideRequests(imageView.getContext()).load(file).skipMemoryCache(true).override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .addListener(listener).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadResourceNoCache(int resId, ImageView imageView) {
        // Has no try/catch, so an exception from building or starting the request reaches the
        // caller. override(Integer.MIN_VALUE) again asks for the original size, and the caches are
        // left untouched.
        GlideHelper.getGlideRequests(imageView.getContext())
                .load(Integer.valueOf(resId))
                .override(Integer.MIN_VALUE)
                .into(imageView);
    }

    /**
     * The one resource id goes to both error() and placeholder(); there is no try/catch here.
     */
    public static void loadWithFallback(String url, int resId, ImageView imageView) {
        // error() and placeholder() get the same id, so a failed load leaves the placeholder image
        // on screen.
        GlideHelper.getGlideRequests(imageView.getContext())
                .load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(resId).placeholder(resId)
                .into(imageView);
    }

    public static void loadRounded(Context context, String url, int round, ImageView imageView) {
        // Fixes the error drawable and forwards everything else; round must be greater than 0 for
        // the RoundedCorners step in loadAvatarRounded.
        loadAvatarRounded(context, url, R.drawable.round_corner_image_error_bg, round, imageView);
    }

    public static void loadFileWithCache(File file, ImageView imageView) {
        GlideHelper.getGlideRequests(imageView.getContext())
                .load(file).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    /**
     * ListUtil.isEmpty on the url picks the branch. An empty url loads the default head image
     * directly; otherwise that image is passed to error() as the error drawable. Both branches apply a
     * 1-unit border in color_FFF1F1F1.
     */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        try {
            int defaultHeadImg = R.drawable.default_head_img_icon;
            // In the empty branch, the default image is itself the loaded resource, so it goes
            // through the same circle-border transform as a fetched avatar.
            if (ListUtil.isEmpty(url)) {
                GlideHelper.getGlideRequests(context).load(Integer.valueOf(defaultHeadImg))
                        .transform(new CircleBorderTransform(context, 1, context.getResources().getColor(R.color.color_FFF1F1F1))).into(imageView);
            } else {
                GlideHelper.getGlideRequests(context).load(url)
                        .transform(new CircleBorderTransform(context, 1, context.getResources().getColor(R.color.color_FFF1F1F1)))
                        .error(defaultHeadImg).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadResourceSized(int resId, int width, int height, ImageView imageView) {
        try {
            // override(width, height) decodes at the given size instead of the view's measured
            // size; loadSized below does the same for a url.
            GlideHelper.getGlideRequests(imageView.getContext()).load(Integer.valueOf(resId)).override(width, height).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadSized(String url, int width, int height, ImageView imageView) {
        try {
            GlideHelper.getGlideRequests(imageView.getContext()).load(url).override(width, height).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike loadFileSizedWithListener, the listener goes through listener() rather than
     * addListener().
     */
    public static void loadSizedWithListener(String url, int width, int height, ImageView imageView, RequestListener<Drawable> listener) {
        try {
            // listener() makes this the only RequestListener on the request and drops any set
            // earlier on the builder.
            GlideHelper.getGlideRequests(imageView.getContext())
                    .load(url).override(width, height).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).listener(listener).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadResourceSizedWithListener(int resId, int width, int height, ImageView imageView, RequestListener<Drawable> listener) {
        // Exceptions reach the caller here, and listener() leaves this as the only request
        // listener.
        GlideHelper.getGlideRequests(imageView.getContext())
                .load(Integer.valueOf(resId))
                .override(width, height)
                .listener(listener)
                .into(imageView);
    }

    /**
     * Rounding options are built once in a RequestOptions and applied after the size is set.
     */
    public static void loadRoundedSized(Context context, String url, int width, int height, int round, ImageView imageView) {
        try {
            // Glide's RoundedCorners rejects a round of 0 or less with IllegalArgumentException;
            // this catch prints it and swallows it, so nothing is loaded into the view.
            RoundedCorners rounding = new RoundedCorners(round);
            RequestOptions option = new RequestOptions().transforms(new Transformation[]{rounding}).diskCacheStrategy(DiskCacheStrategy.ALL);
            // override is called before apply(option). apply merges the transform and disk
            // strategy into the builder, and the size still holds because option sets none.
            GlideHelper.getGlideRequests(context).load(url).override(width, height).apply(option).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadBitmap(Bitmap bitmap, ImageView imageView) {
        // The bitmap itself is the model, so Glide shows it without fetching anything; no cache
        // options are set and exceptions reach the caller.
        GlideHelper.getGlideRequests(imageView.getContext()).load(bitmap).into(imageView);
    }

    public static void loadWithError(String url, int errorResId, ImageView imageView) {
        // Unlike the four-argument loadWithError, this overload sets no placeholder, caches with
        // ALL, and lets exceptions reach the caller.
        GlideHelper.getGlideRequests(imageView.getContext())
                .load(url).diskCacheStrategy(DiskCacheStrategy.ALL).error(errorResId).into(imageView);
    }

    /**
     * Applies CenterCrop then the RoundedCorners rounding as an ordered array through transform();
     * loadRoundedSized passes a single transform through transforms() instead.
     */
    public static void loadAvatarRounded(Context context, String url, int errorResId, int round, ImageView imageView) {
        // There is no try/catch, so a round of 0 or less makes the RoundedCorners constructor
        // throw straight to the caller, including calls through loadRounded.
        RoundedCorners roundedCrop = new RoundedCorners(round);
        // CenterCrop first fills the requested size and then the corners are rounded on the
        // cropped bitmap; in the reverse order, the crop would cut away part of the rounded edge.
        RequestOptions requestOptions = new RequestOptions().transform(new Transformation[]{new CenterCrop(), roundedCrop}).diskCacheStrategy(DiskCacheStrategy.ALL);
        GlideHelper.getGlideRequests(context).asBitmap()
                .load(url).error(errorResId).apply(requestOptions).into(imageView);
    }

    public static void loadResourceRoundedWithError(Context context, int resId, int round, ImageView imageView) {
        RoundedCorners roundedCornersTransform = new RoundedCorners(round);
        RequestOptions requestOptions = new RequestOptions().transforms(new Transformation[]{roundedCornersTransform}).diskCacheStrategy(DiskCacheStrategy.ALL);
        // The error drawable is fixed no matter what the caller wants; round must be greater than
        // 0, and exceptions reach the caller.
        GlideHelper.getGlideRequests(context).asBitmap().load(Integer.valueOf(resId)).error(R.drawable.round_corner_image_error_bg).apply(requestOptions).into(imageView);
    }

    public static void loadAvatarDefault(Context context, String url, ImageView imageView) {
        // Gives a circular avatar with default_head_img_icon as the error image. Unlike
        // loadAvatar, an empty url is still sent to Glide and no border is drawn.
        loadCircleWithError(context, url, R.drawable.default_head_img_icon, imageView);
    }

    public static void loadCircleWithError(Context context, String url, int errorResId, ImageView imageView) {
        try {
            // CircleCrop cuts out the largest centred circle, so the result is square with
            // transparent corners.
            GlideHelper.getGlideRequests(context).load(url).error(errorResId).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CircleCrop()).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadResourceCircle(Context context, int resId, ImageView imageView) {
        try {
            GlideHelper.getGlideRequests(context).load(Integer.valueOf(resId)).transform(new CircleCrop()).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadResourceBordered(Context context, Integer resId, ImageView imageView, int borderWidthResId, int color) {
        try {
            // borderWidthResId is passed unchanged as the second CircleBorderTransform argument,
            // the same position that loadAvatarBordered fills with borderWidth.
            GlideHelper.getGlideRequests(context).load(resId).transform(new CircleBorderTransform(context, borderWidthResId, color)).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadResourceAvatar(Context context, Integer resId, ImageView imageView) {
        try {
            // Uses the same width argument and border colour as loadAvatar, applied to a boxed
            // resource id.
            GlideHelper.getGlideRequests(context).load(resId)
                    .transform(new CircleBorderTransform(context, 1, context.getResources().getColor(R.color.color_FFF1F1F1)))
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadAvatarBordered(Context context, String avatarUrl, ImageView imageView, int borderWidth, int borderColor) {
        try {
            int defaultImage = R.drawable.default_head_img_icon;
            // Branches the same way as loadAvatar but uses the caller's border width and colour
            // instead of the fixed ones.
            if (ListUtil.isEmpty(avatarUrl)) {
                GlideHelper.getGlideRequests(context).load(Integer.valueOf(defaultImage)).transform(new CircleBorderTransform(context, borderWidth, borderColor)).into(imageView);
            } else {
                GlideHelper.getGlideRequests(context).load(avatarUrl).transform(new CircleBorderTransform(context, borderWidth, borderColor)).error(defaultImage).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the bitmap with rounded corners at this instance's radius.
     */
    public static class RoundedCornersTransform extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
        /**
         * Corner radius in bitmap pixels. It is public, so changing it after construction changes
         * both the drawing and the cache key.
         */
        public float radius;

        @Override
        public Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool, Bitmap bitmap, int width, int height) {
            // width and height are not used here; the output keeps the input bitmap's own size.
            return roundBitmap(bitmapPool, bitmap);
        }

        /**
         * Writes the class name and the radius to the digest, so cache keys reflect this transform.
         */
        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // For radius 4, the digested string is
            // app.glide.ImageLoader$RoundedCornersTransform4.0, because the float radius is
            // appended; CHARSET is the charset from Glide's Key interface.
            messageDigest.update((RoundedCornersTransform.class.getName() + radius).getBytes(CHARSET));
        }

        public RoundedCornersTransform() {
            this(4);
        }

        public RoundedCornersTransform(int radius) {
            this.radius = radius;
        }

        public Bitmap roundBitmap(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool, Bitmap bitmap) {
            // A null input returns null, and no pool bitmap is taken.
            if (bitmap == null) return null;
            // Reuses a same-sized ARGB_8888 bitmap from Glide's pool when one exists and otherwise
            // allocates one. ARGB_8888 keeps an alpha channel for the area outside the rounded
            // corners.
            Bitmap pool = bitmapPool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            if (pool == null)
                pool = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(pool);
            Paint paint = new Paint();
            // The shader maps source pixels onto whatever is drawn, so painting one rounded
            // rectangle the size of the source copies the image with only its corners cut. CLAMP
            // would only matter outside the bitmap bounds, which the rectangle never reaches.
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
            // For example, a 100x60 source with radius 4 gives a 100x60 bitmap whose four corners
            // are quarter circles of radius 4.
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return pool;
        }
    }
}

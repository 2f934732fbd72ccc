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

import p.a.a.p.i_2;
import p.a.a.p.k.j_2;
import p.a.a.p.m.d.c0_2;
import p.a.a.p.m.d.l_2;
import p.a.a.p.m.d.n_2;
import p.a.a.t.h_2;
import app.util.ListUtil;

/**
 * Static helpers that start an image request for an ImageView through GlideHelper; most catch and
 * print any exception so a failed load never throws to the caller.
 */
public class ImageLoader {

    public static void loadWithErrorRes(String url, ImageView imageView, int errorResId) {
        loadWithPlaceholderAndError(url, imageView, 0, errorResId);
    }

    /**
     * Same chain as loadSimple plus the d() and b(true) calls; d receives Integer.MIN_VALUE as a
     * fixed argument.
     */
    public static void loadNoCache(String str, ImageView imageView) {
        try {
            GlideHelper.getGlideRequests(imageView.getContext())
                    .d().load(str)
                    .d(Integer.MIN_VALUE)
                    .b(true).a(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates with error resource 0, so it ends in loadWithPlaceholderAndError with both
     * placeholder and error set to 0.
     */
    public static void loadDefault(String str, ImageView imageView) {
        loadWithErrorRes(str, imageView, 0);
    }

    /**
     * The transform gets 20 and 2 as its two numeric arguments; loadResourceRounded uses the same
     * values for resource ids.
     */
    public static void loadRoundedCorners(String str, ImageView imageView) {
        try {
            GlideHelper.getGlideRequests(imageView.getContext())
                    .load(str)
                    .a(new RoundedCropTransform(imageView.getContext(), 20, 2))
                    .a(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadSimple(String str, ImageView imageView) {
        try {
            GlideHelper.getGlideRequests(imageView.getContext()).load(str).a(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parameter i goes to e() and i2 goes to b(); loadWithErrorRes passes 0 as i.
     */
    public static void loadWithPlaceholderAndError(String str, ImageView imageView, int i, int i2) {
        try {
            GlideHelper.getGlideRequests(imageView.getContext()).load(str).e(i).b(i2).a(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadResourceRounded(int resId, ImageView imageView) {
        try {
            GlideHelper.getGlideRequests(imageView.getContext())
                    .a(Integer.valueOf(resId))
                    .a(new RoundedCropTransform(imageView.getContext(), 20, 2))
                    .a(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts a() before load(), unlike loadSimple; loadAvatarRounded uses the same a() step.
     */
    public static void loadAsBitmap(String str, ImageView imageView) {
        try {
            GlideHelper.getGlideRequests(imageView.getContext()).a().load(str).a(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the j_2.a option, which loadWithFallback, loadWithError and the c0_2 rounded loaders
     * also use.
     */
    public static void loadResource(int resId, ImageView imageView) {
        try {
            GlideHelper.getGlideRequests(imageView.getContext())
                    .a(Integer.valueOf(resId))
                    .a(j_2.a)
                    .a(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes true to b() and adds j_2.b; loadFileWithCache builds the same chain without the
     * try/catch.
     */
    public static void loadFile(File file, ImageView imageView) {
        try {
            GlideHelper.getGlideRequests(imageView.getContext())
                    .a(file).b(true)
                    .a(j_2.b).a(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadWithListener(String str, ImageView imageView, p.a.a.t.g_2<Drawable> requestListener) {
        try {
            GlideHelper.getGlideRequests(imageView.getContext()).load(str).a(requestListener).a(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as loadFile, then limits the size to width x height, adds c_2.d() and attaches the
     * listener through a().
     */
    public static void loadFileSizedWithListener(File file, ImageView imageView, int width, int height, p.a.a.t.g_2<Drawable> listener) {
        try {
            GlideHelper.getGlideRequests(imageView.getContext()).a(file).b(true).a(width, height)
                    .a(j_2.b).a(p.a.a.p.m.f.c_2.d())
                    .a(listener).a(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Not wrapped in try/catch, so any exception from building the request reaches the caller.
     */
    public static void loadResourceNoCache(int resId, ImageView imageView) {
        GlideHelper.getGlideRequests(imageView.getContext())
                .a(Integer.valueOf(resId))
                .d(Integer.MIN_VALUE)
                .a(imageView);
    }

    /**
     * The one resource id goes to both b() and e(); there is no try/catch here.
     */
    public static void loadWithFallback(String str, int i, ImageView imageView) {
        GlideHelper.getGlideRequests(imageView.getContext())
                .load(str).a(j_2.a)
                .b(i).e(i)
                .a(imageView);
    }

    /**
     * Always uses round_corner_image_error_bg as the error drawable.
     */
    public static void loadRounded(Context context, String url, int round, ImageView imageView) {
        loadAvatarRounded(context, url, R.drawable.round_corner_image_error_bg, round, imageView);
    }

    public static void loadFileWithCache(File file, ImageView imageView) {
        GlideHelper.getGlideRequests(imageView.getContext())
                .a(file).b(true)
                .a(j_2.b)
                .a(imageView);
    }

    /**
     * ListUtil.isEmpty on the url picks the branch. An empty url loads the default head image
     * directly; otherwise that image is passed to b() as the error drawable. Both branches apply a
     * 1-unit border in color_FFF1F1F1.
     */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        try {
            int defaultHeadImg = R.drawable.default_head_img_icon;
            if (ListUtil.isEmpty(url)) {
                GlideHelper.getGlideRequests(context).a(Integer.valueOf(defaultHeadImg))
                        .b(new CircleBorderTransform(context, 1, context.getResources().getColor(R.color.color_FFF1F1F1))).a(imageView);
            } else {
                GlideHelper.getGlideRequests(context).load(url)
                        .b(new CircleBorderTransform(context, 1, context.getResources().getColor(R.color.color_FFF1F1F1)))
                        .b(defaultHeadImg).a(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadResourceSized(int resId, int width, int height, ImageView imageView) {
        try {
            GlideHelper.getGlideRequests(imageView.getContext()).a(Integer.valueOf(resId)).a(width, height).a(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadSized(String str, int width, int height, ImageView imageView) {
        try {
            GlideHelper.getGlideRequests(imageView.getContext()).load(str).a(width, height).a(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike loadFileSizedWithListener, the listener goes through b() rather than a().
     */
    public static void loadSizedWithListener(String url, int width, int height, ImageView imageView, p.a.a.t.g_2<Drawable> listener) {
        try {
            GlideHelper.getGlideRequests(imageView.getContext())
                    .load(url).a(width, height).a(p.a.a.p.m.f.c_2.d()).b(listener).a(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadResourceSizedWithListener(int resId, int width, int height, ImageView imageView, p.a.a.t.g_2<Drawable> listener) {
        GlideHelper.getGlideRequests(imageView.getContext())
                .a(Integer.valueOf(resId))
                .a(width, height)
                .b(listener)
                .a(imageView);
    }

    /**
     * Rounding options are built once in an h_2 and applied after the size is set.
     */
    public static void loadRoundedSized(Context context, String url, int width, int height, int round, ImageView imageView) {
        try {
            c0_2 round2 = new c0_2(round);
            h_2 option = new h_2().b(new i_2[]{round2}).a(j_2.a);
            GlideHelper.getGlideRequests(context).load(url).a(width, height).a(option).a(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadBitmap(Bitmap bitmap, ImageView imageView) {
        GlideHelper.getGlideRequests(imageView.getContext()).a(bitmap).a(imageView);
    }

    public static void loadWithError(String url, int errorResId, ImageView imageView) {
        GlideHelper.getGlideRequests(imageView.getContext())
                .load(url).a(j_2.a).b(errorResId).a(imageView);
    }

    /**
     * Applies l_2 then the c0_2 rounding as an ordered array through h_2.a(); loadRoundedSized
     * passes a single transform through h_2.b() instead.
     */
    public static void loadAvatarRounded(Context context, String url, int errorResId, int round, ImageView imageView) {
        c0_2 roundedCrop = new c0_2(round);
        h_2 requestOptions = new h_2().a(new i_2[]{new l_2(), roundedCrop}).a(j_2.a);
        GlideHelper.getGlideRequests(context).a()
                .load(url).b(errorResId).a(requestOptions).a(imageView);
    }

    /**
     * The error drawable is fixed to round_corner_image_error_bg, whatever the resource id is.
     */
    public static void loadResourceRoundedWithError(Context context, int resId, int round, ImageView imageView) {
        c0_2 roundedCornersTransform = new c0_2(round);
        h_2 requestOptions = new h_2().b(new i_2[]{roundedCornersTransform}).a(j_2.a);
        GlideHelper.getGlideRequests(context).a().a(Integer.valueOf(resId)).b(R.drawable.round_corner_image_error_bg).a(requestOptions).a(imageView);
    }

    public static void loadAvatarDefault(Context context, String url, ImageView imageView) {
        loadCircleWithError(context, url, R.drawable.default_head_img_icon, imageView);
    }

    public static void loadCircleWithError(Context context, String url, int errorResId, ImageView imageView) {
        try {
            GlideHelper.getGlideRequests(context).load(url).b(errorResId).a(j_2.a).b(new n_2()).a(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadResourceCircle(Context context, int resId, ImageView imageView) {
        try {
            GlideHelper.getGlideRequests(context).a(Integer.valueOf(resId)).b(new n_2()).a(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadResourceBordered(Context context, Integer integer, ImageView imageView, int i2, int color) {
        try {
            GlideHelper.getGlideRequests(context).a(integer).b(new CircleBorderTransform(context, i2, color)).a(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadResourceAvatar(Context context, Integer integer, ImageView imageView) {
        try {
            GlideHelper.getGlideRequests(context).a(integer)
                    .b(new CircleBorderTransform(context, 1, context.getResources().getColor(R.color.color_FFF1F1F1)))
                    .a(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same branching as loadAvatar, but the caller chooses the border width and color.
     */
    public static void loadAvatarBordered(Context context, String avatarUrl, ImageView imageView, int borderWidth, int borderColor) {
        try {
            int defaultImage = R.drawable.default_head_img_icon;
            if (ListUtil.isEmpty(avatarUrl)) {
                GlideHelper.getGlideRequests(context).a(Integer.valueOf(defaultImage)).b(new CircleBorderTransform(context, borderWidth, borderColor)).a(imageView);
            } else {
                GlideHelper.getGlideRequests(context).load(avatarUrl).b(new CircleBorderTransform(context, borderWidth, borderColor)).b(defaultImage).a(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the bitmap with rounded corners; the radius is shared by all instances.
     */
    public static class RoundedCornersTransform extends p.a.a.p.m.d.h_2 {
        /**
         * Static, so every constructor overwrites the radius for all existing instances. With
         * instances built at 4 and then 10, both draw with 10.
         */
        public static float radius;

        @Override
        public Bitmap a(p.a.a.p.k.z.e_2 bitmapPool, Bitmap bitmap, int width, int height) {
            return roundBitmap(bitmapPool, bitmap);
        }

        /**
         * Writes nothing to the digest, so this transform contributes no bytes to cache keys.
         */
        @Override
        public void a(MessageDigest messageDigest) {
        }

        public RoundedCornersTransform() {
            this(4);
        }

        public RoundedCornersTransform(int radius) {
            RoundedCornersTransform.radius = radius;
        }

        /**
         * Returns null for a null input. Otherwise it first asks the pool for a same-sized
         * ARGB_8888 bitmap and creates a new one only if the pool returns null. The result always
         * has the input's width and height.
         */
        public static Bitmap roundBitmap(p.a.a.p.k.z.e_2 bitmapPool, Bitmap bitmap) {
            if (bitmap == null) return null;
            Bitmap pool = bitmapPool.a(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            if (pool == null)
                pool = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(pool);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // The rect covers the whole source bitmap, so only the corners are clipped.
            RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return pool;
        }
    }
}

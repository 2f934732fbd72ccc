package app.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import p.a.a.p.i_2;
import p.a.a.p.k.j_2;
import p.a.a.t.h_2;

/**
 * Glide 请求配置，重写父类方法以返回本类型，便于链式调用。
 */
public final class GlideRequestOptions extends h_2 implements Cloneable {

    public static GlideRequestOptions cachedOptionsA;

    public static GlideRequestOptions cachedOptionsB;

    public static GlideRequestOptions cachedOptionsC;

    public static GlideRequestOptions cachedOptionsD;

    public static GlideRequestOptions cachedOptionsE;

    public static GlideRequestOptions cachedOptionsF;

    /**
     * Each getCachedOptions getter builds its instance once and keeps it in a static field. It
     * ends with a() and returns the same object on every later call.
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions getCachedOptionsA(){
        // Each getter reads and writes the field named in its own body, which is not always the
        // letter in the getter's name.
        if (cachedOptionsC == null) {
            cachedOptionsC = new GlideRequestOptions().b().a();
        }
        return cachedOptionsC;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions getCachedOptionsB(){
        if (cachedOptionsB == null) {
            cachedOptionsB = new GlideRequestOptions().c().a();
        }
        return cachedOptionsB;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions getCachedOptionsC(){
        if (cachedOptionsD == null) {
            cachedOptionsD = new GlideRequestOptions().d().a();
        }
        return cachedOptionsD;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions getCachedOptionsD(){
        if (cachedOptionsA == null) {
            cachedOptionsA = new GlideRequestOptions().h().a();
        }
        return cachedOptionsA;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions getCachedOptionsE(){
        if (cachedOptionsF == null) {
            cachedOptionsF = new GlideRequestOptions().f().a();
        }
        return cachedOptionsF;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions getCachedOptionsF(){
        if (cachedOptionsE == null) {
            cachedOptionsE = new GlideRequestOptions().g().a();
        }
        return cachedOptionsE;
    }

    /**
     * Each static with... factory returns a new instance carrying the one setting. Nothing is
     * cached or shared between calls.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions withDecodeFormat(@NonNull DecodeFormat decodeFormat){
        return new GlideRequestOptions().a(decodeFormat);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withDownsample(@NonNull DownsampleStrategy downsampleStrategy){
        return new GlideRequestOptions().a(downsampleStrategy);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withCompressFormat(@NonNull Bitmap.CompressFormat compressFormat){
        return new GlideRequestOptions().a(compressFormat);
    }

    /**
     * quality is expected in 0 to 100, as the annotation states.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions withQuality(@IntRange(from = 0L, to = 100L) int quality){
        return new GlideRequestOptions().a(quality);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withFallback(@Nullable Drawable drawable){
        return new GlideRequestOptions().d(drawable);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withFallbackResId(@DrawableRes int resId){
        return new GlideRequestOptions().b(resId);
    }

    /**
     * sizeMultiplier is expected in 0.0 to 1.0.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions withSizeMultiplier(@FloatRange(from = 0.0D,to = 1.0D) float sizeMultiplier){
        return new GlideRequestOptions().a(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withOverrideSize(int width, int height){
        return new GlideRequestOptions().a(width, height);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withOverrideValue(int value){
        return new GlideRequestOptions().d(value);
    }

    /**
     * frameTime must not be negative.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions withFrameTime(@IntRange(from = 0L) long frameTime){
        return new GlideRequestOptions().a(frameTime);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withResourceClass(@NonNull Class<?> clazz){
        return new GlideRequestOptions().a(clazz);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withPriority(@NonNull Priority priority){
        return new GlideRequestOptions().a(priority);
    }

    @NonNull
    @CheckResult
    public static <T> GlideRequestOptions withOption(@NonNull p.a.a.p.e_2<T> option, @NonNull T value){
        return new GlideRequestOptions().a(option, value);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withSignature(@NonNull p.a.a.p.c_2 signature){
        return new GlideRequestOptions().a(signature);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withPlaceholder(@Nullable Drawable drawable) {
        return new GlideRequestOptions().b(drawable);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withPlaceholderResId(@DrawableRes int placeholderResId) {
        return new GlideRequestOptions().e(placeholderResId);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withUseAnimation(boolean useAnimation){
        return new GlideRequestOptions().b(useAnimation);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withTimeout(@IntRange(from = 0L) int timeout){
        // timeout must not be negative.
        return new GlideRequestOptions().f(timeout);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withDiskCacheStrategy(@NonNull j_2 strategy){
         return new GlideRequestOptions().a(strategy);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withTransformation(@NonNull i_2<Bitmap> transformation) {
        return new GlideRequestOptions().b(transformation);
    }

    /**
     * The covariant overrides below only narrow the return type to GlideRequestOptions so calls
     * can be chained. Each cast relies on the superclass returning an object of this runtime type.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions clone(){
        return (GlideRequestOptions) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions d(@Nullable Drawable fallbackDrawable) {
        return (GlideRequestOptions) super.d(fallbackDrawable);
    }
    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions b(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.b(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions b(boolean useAnimationPool) {
        return (GlideRequestOptions) super.b(useAnimationPool);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions b(@DrawableRes int i) {
        return (GlideRequestOptions) super.b(i);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions e(@DrawableRes int i) {
        return (GlideRequestOptions) super.e(i);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions g() {
        return (GlideRequestOptions) super.g();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions h() {
        return (GlideRequestOptions) super.h();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions f() {
        return (GlideRequestOptions) super.f();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions e() {
        return (GlideRequestOptions) super.e();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions c() {
        return (GlideRequestOptions) super.c();
    }

    @NonNull
    @Override
    public GlideRequestOptions M(){
        return (GlideRequestOptions) super.M();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions N() {
        return (GlideRequestOptions) super.N();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions O() {
        return (GlideRequestOptions) super.O();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions P() {
        return (GlideRequestOptions) super.P();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions Q() {
        return (GlideRequestOptions) super.Q();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions d() {
        return (GlideRequestOptions) super.d();
    }

    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    @Override
    public final GlideRequestOptions b(@NonNull i_2<Bitmap>... transformations) {
        return (GlideRequestOptions) super.b(transformations);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequestOptions b(@NonNull Class<Y> messageClazz, @NonNull i_2<Y> transformation) {
        return (GlideRequestOptions) super.b(messageClazz, transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions b(@NonNull i_2<Bitmap> transformation) {
        return (GlideRequestOptions) super.b(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions a(boolean flag) {
        return (GlideRequestOptions) super.a(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions c(@Nullable Drawable fallbackDrawable) {
        return (GlideRequestOptions) super.c(fallbackDrawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions d(int overrideWidth) {
        return (GlideRequestOptions) super.d(overrideWidth);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions c(@DrawableRes int i) {
        return (GlideRequestOptions) super.c(i);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions c(boolean flag) {
        return (GlideRequestOptions) super.c(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions d(boolean flag) {
        return (GlideRequestOptions) super.d(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions a(@NonNull p.a.a.p.c_2 objectKey) {
        return (GlideRequestOptions) super.a(objectKey);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions a(@NonNull Priority priority) {
        return (GlideRequestOptions) super.a(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions a(@IntRange(from = 0L) long frameTimeMicros) {
        return (GlideRequestOptions) super.a(frameTimeMicros);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions f(@IntRange(from = 0L) int timeoutMsecs) {
        return (GlideRequestOptions) super.f(timeoutMsecs);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions a(@NonNull j_2 diskCacheStrategy) {
        return (GlideRequestOptions) super.a(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions a(int overrideWidth, int overrideHeight) {
        return (GlideRequestOptions) super.a(overrideWidth, overrideHeight);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions a(@NonNull DecodeFormat format) {
        return (GlideRequestOptions) super.a(format);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions a(@FloatRange(from = 0.0D,to = 1.0D) float sizeMultiplier) {
        return (GlideRequestOptions) super.a(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions a(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.a(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions a(@IntRange(from = 0L, to = 100L) int quality) {
        return (GlideRequestOptions) super.a(quality);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions a(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequestOptions) super.a(format);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions a(@NonNull Class<?> resourceClass) {
        return (GlideRequestOptions) super.a(resourceClass);
    }

    @SafeVarargs
    @CheckResult
    @NonNull
    @Override
    public final GlideRequestOptions a(@NonNull i_2<Bitmap>... transformations){
        return (GlideRequestOptions) super.a(transformations);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions a(@NonNull i_2<Bitmap> transformation) {
        return (GlideRequestOptions) super.a(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequestOptions a(@NonNull Class<Y> messageClazz, @NonNull i_2<Y> transformation) {
        return (GlideRequestOptions) super.a(messageClazz, transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequestOptions a(@NonNull p.a.a.p.e_2<Y> decodeOption, @NonNull Y value) {
        return (GlideRequestOptions) super.a(decodeOption, value);
    }

    /**
     * Merges another options object into this one. The cast again relies on the superclass
     * returning this type.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions a(@NonNull p.a.a.t.a<?> options){
        return (GlideRequestOptions) super.a(options);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions a(@Nullable Resources.Theme theme) {
        return (GlideRequestOptions) super.a(theme);
    }

    @NonNull
    @Override
    public GlideRequestOptions a() {
        return (GlideRequestOptions) super.a();
    }
}

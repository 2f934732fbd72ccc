/*
 * RequestOptions subclass whose builder methods return GlideRequestOptions, so chained calls keep
 * this type. It has three groups. Lazily built shared presets live in static fields and are sealed
 * with autoClone. Static factories each start a fresh instance with one option set. Overrides call
 * the parent and cast its result back. Modifying calls on a preset work on a copy, while a factory
 * result can be chained and changed in place.
 */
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

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 请求配置，重写父类方法以返回本类型，便于链式调用。
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Preset fields, each filled on the first call of its getter. A null field only means that
     * getter has not run yet; after that the getter returns whatever object the field holds.
     */
    public static GlideRequestOptions cachedFitCenter;

    public static GlideRequestOptions cachedCenterInside;

    public static GlideRequestOptions cachedCenterCrop;

    public static GlideRequestOptions cachedCircleCrop;

    public static GlideRequestOptions cachedNoTransformation;

    public static GlideRequestOptions cachedNoAnimation;

    /**
     * Each cached-options getter builds its instance once and keeps it in a static field. It
     * ends with autoClone() and returns the same object on every later call.
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions centerCropOptions(){
        if (cachedCenterCrop == null) {
            // autoClone comes last so the centre-crop setting is already in the locked object. A
            // caller's later modifying call, such as placeholder, returns a changed clone and
            // leaves this shared preset as it was.
            cachedCenterCrop = new GlideRequestOptions().centerCrop().autoClone();
        }
        return cachedCenterCrop;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions centerInsideOptions(){
        if (cachedCenterInside == null) {
            // Centre-inside shrinks the image as needed to fit inside the target and does not
            // enlarge a smaller one.
            cachedCenterInside = new GlideRequestOptions().centerInside().autoClone();
        }
        return cachedCenterInside;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions circleCropOptions(){
        if (cachedCircleCrop == null) {
            // This is Glide's own circle crop, which draws no border, unlike
            // CircleBorderTransform.
            cachedCircleCrop = new GlideRequestOptions().circleCrop().autoClone();
        }
        return cachedCircleCrop;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions fitCenterOptions(){
        if (cachedFitCenter == null) {
            // fitCenter scales the image to fit the target while keeping its aspect ratio.
            cachedFitCenter = new GlideRequestOptions().fitCenter().autoClone();
        }
        return cachedFitCenter;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions noAnimationOptions(){
        if (cachedNoAnimation == null) {
            // dontAnimate turns off the transition when the loaded resource is shown.
            cachedNoAnimation = new GlideRequestOptions().dontAnimate().autoClone();
        }
        return cachedNoAnimation;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions noTransformationOptions(){
        if (cachedNoTransformation == null) {
            // dontTransform clears every transformation, including any that the target view's
            // scale type would add.
            cachedNoTransformation = new GlideRequestOptions().dontTransform().autoClone();
        }
        return cachedNoTransformation;
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withDecodeFormat(@NonNull DecodeFormat decodeFormat){
        // The static factories from here on build a new, unlocked instance on every call, so the
        // result may be chained and changed in place.
        return new GlideRequestOptions().format(decodeFormat);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withDownsample(@NonNull DownsampleStrategy downsampleStrategy){
        // The downsample strategy decides how far the decoder shrinks the source toward the target
        // size.
        return new GlideRequestOptions().downsample(downsampleStrategy);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withCompressFormat(@NonNull Bitmap.CompressFormat compressFormat){
        // The compress format, and the quality below, apply when Glide encodes a transformed
        // bitmap into the disk cache.
        return new GlideRequestOptions().encodeFormat(compressFormat);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withQuality(@IntRange(from = 0L, to = 100L) int quality){
        return new GlideRequestOptions().encodeQuality(quality);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withFallback(@Nullable Drawable drawable){
        // The fallback is shown when the model passed to load is null, which is separate from the
        // error image.
        return new GlideRequestOptions().fallback(drawable);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withFallbackResId(@DrawableRes int resId){
        return new GlideRequestOptions().fallback(resId);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withSizeMultiplier(@FloatRange(from = 0.0D,to = 1.0D) float sizeMultiplier){
        // For example, 0.5 with a 200 x 100 target loads the image at 100 x 50.
        return new GlideRequestOptions().sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withOverrideSize(int width, int height){
        // Fixes the load size in pixels instead of using the target view's measured size.
        return new GlideRequestOptions().override(width, height);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withOverrideValue(int value){
        // Uses the same value for width and height, so 300 means a 300 x 300 load.
        return new GlideRequestOptions().override(value);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withFrameTime(@IntRange(from = 0L) long frameTime){
        // The frame time is in microseconds and picks which video frame is decoded.
        return new GlideRequestOptions().frame(frameTime);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withResourceClass(@NonNull Class<?> clazz){
        // Sets the resource class that the request decodes to.
        return new GlideRequestOptions().decode(clazz);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withPriority(@NonNull Priority priority){
        return new GlideRequestOptions().priority(priority);
    }

    @NonNull
    @CheckResult
    public static <T> GlideRequestOptions withOption(@NonNull Option<T> option, @NonNull T value){
        // The type parameter T ties the value to its Option, so a mismatched value fails to
        // compile.
        return new GlideRequestOptions().set(option, value);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withSignature(@NonNull Key signature){
        // The signature becomes part of the cache key, so a new signature makes earlier cached
        // results miss.
        return new GlideRequestOptions().signature(signature);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withPlaceholder(@Nullable Drawable drawable) {
        return new GlideRequestOptions().placeholder(drawable);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withPlaceholderResId(@DrawableRes int placeholderResId) {
        return new GlideRequestOptions().placeholder(placeholderResId);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withUseAnimation(boolean useAnimation){
        // Toggles whether the load runs on Glide's animation executor rather than its source
        // executor.
        return new GlideRequestOptions().useAnimationPool(useAnimation);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withTimeout(@IntRange(from = 0L) int timeout){
        // The timeout is given in milliseconds.
        return new GlideRequestOptions().timeout(timeout);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withDiskCacheStrategy(@NonNull DiskCacheStrategy strategy){
         // The disk cache strategy selects whether source data, transformed results, both or
         // neither are written to disk.
         return new GlideRequestOptions().diskCacheStrategy(strategy);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withTransformation(@NonNull Transformation<Bitmap> transformation) {
        // A single bitmap transformation replaces earlier transformations for the same resource
        // types rather than adding to them.
        return new GlideRequestOptions().transform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions clone(){
        // Object.clone keeps the runtime class, so the parent's copy is a GlideRequestOptions and
        // the cast holds. The copy is neither locked nor auto-cloning.
        return (GlideRequestOptions) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions placeholder(@Nullable Drawable drawable) {
        // Each override from here on only casts the parent's return value. The cast holds because
        // the parent returns either this object or a clone of it, and both are of this class.
        return (GlideRequestOptions) super.placeholder(drawable);
    }
    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions error(@Nullable Drawable drawable) {
        // The error drawable is shown when the load fails.
        return (GlideRequestOptions) super.error(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions skipMemoryCache(boolean skip) {
        // true skips both lookup in and storage into the memory cache; disk caching is unaffected.
        return (GlideRequestOptions) super.skipMemoryCache(skip);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions error(@DrawableRes int resId) {
        return (GlideRequestOptions) super.error(resId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions placeholder(@DrawableRes int resId) {
        return (GlideRequestOptions) super.placeholder(resId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions dontTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions disallowHardwareConfig() {
        // Keeps decoded bitmaps out of Bitmap.Config.HARDWARE, so their pixels stay readable by
        // software drawing.
        return (GlideRequestOptions) super.disallowHardwareConfig();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    @NonNull
    @Override
    public GlideRequestOptions lock(){
        // After lock, any modifying call throws IllegalStateException unless autoClone is on. lock
        // carries no CheckResult because it returns this same object.
        return (GlideRequestOptions) super.lock();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions optionalCenterCrop() {
        // The optional variants apply the transform only to resource types it supports and skip
        // the rest instead of failing the load.
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions optionalCircleCrop() {
        return (GlideRequestOptions) super.optionalCircleCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    @Override
    public final GlideRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        // @SafeVarargs on an instance method requires the method to be final, which is why this
        // method and the varargs transform are final.
        return (GlideRequestOptions) super.transforms(transformations);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequestOptions transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        // Registers a transformation for one resource class only.
        return (GlideRequestOptions) super.transform(resourceClass, transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions onlyRetrieveFromCache(boolean flag) {
        // true makes the load fail, rather than fetch from the source, when the result is not
        // cached.
        return (GlideRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions fallback(@Nullable Drawable fallbackDrawable) {
        return (GlideRequestOptions) super.fallback(fallbackDrawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions override(int size) {
        return (GlideRequestOptions) super.override(size);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions fallback(@DrawableRes int resId) {
        return (GlideRequestOptions) super.fallback(resId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions useAnimationPool(boolean flag) {
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        // Lets source fetches use an unbounded thread pool instead of the default limited one.
        return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions signature(@NonNull Key objectKey) {
        return (GlideRequestOptions) super.signature(objectKey);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions priority(@NonNull Priority priority) {
        // Priority orders this load relative to other loads waiting in Glide's queues.
        return (GlideRequestOptions) super.priority(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions frame(@IntRange(from = 0L) long frameTimeMicros) {
        return (GlideRequestOptions) super.frame(frameTimeMicros);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions timeout(@IntRange(from = 0L) int timeoutMsecs) {
        return (GlideRequestOptions) super.timeout(timeoutMsecs);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions override(int overrideWidth, int overrideHeight) {
        return (GlideRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions format(@NonNull DecodeFormat format) {
        // The decode format picks the preferred bitmap config, such as ARGB_8888 or RGB_565.
        return (GlideRequestOptions) super.format(format);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions sizeMultiplier(@FloatRange(from = 0.0D,to = 1.0D) float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions encodeQuality(@IntRange(from = 0L, to = 100L) int quality) {
        return (GlideRequestOptions) super.encodeQuality(quality);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequestOptions) super.encodeFormat(format);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @SafeVarargs
    @CheckResult
    @NonNull
    @Override
    public final GlideRequestOptions transform(@NonNull Transformation<Bitmap>... transformations){
        // Several transformations are combined and applied in the given order.
        return (GlideRequestOptions) super.transform(transformations);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.optionalTransform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequestOptions optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequestOptions set(@NonNull Option<Y> decodeOption, @NonNull Y value) {
        return (GlideRequestOptions) super.set(decodeOption, value);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions apply(@NonNull BaseRequestOptions<?> options){
        // Copies only the options that were set on the given options onto this one, and those
        // values win over values already here.
        return (GlideRequestOptions) super.apply(options);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions theme(@Nullable Resources.Theme theme) {
        // The theme is used when resolving drawable resources, so themed attributes apply.
        return (GlideRequestOptions) super.theme(theme);
    }

    @NonNull
    @Override
    public GlideRequestOptions autoClone() {
        // After this call each modifying call returns a changed clone and leaves this object as it
        // is; the presets above rely on that.
        return (GlideRequestOptions) super.autoClone();
    }
}

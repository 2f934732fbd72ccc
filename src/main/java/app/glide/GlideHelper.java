/*
 * Static pass-throughs to Glide. They give request managers for a context, activity, fragment or
 * view, return the Glide singleton, and look up the photo cache directory. Test hooks enable
 * hardware bitmaps or set up and tear down that singleton. No state is kept here; every call goes
 * straight to Glide.
 */
package app.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

import com.bumptech.glide.Glide;

/**
 * Glide 加载库工具类
 * 主要桥接 Glide 加载库的暴露方法
 */
public final class GlideHelper{

    @NonNull
    public static AppRequestManager getGlideRequests(@NonNull Context context){
        // Each AppRequestManager cast holds only when Glide's request manager factory builds that
        // type; otherwise it throws ClassCastException.
        return (AppRequestManager) com.bumptech.glide.Glide.with(context);
    }

    @NonNull
    public static Glide getRequestManager(@NonNull Context context){
        // Returns the Glide singleton itself, building it on first use, rather than a request
        // manager.
        return Glide.get(context);
    }

    @NonNull
    public static AppRequestManager getRequestsForActivity(@NonNull Activity activity){
        return (AppRequestManager) Glide.with(activity);
    }

    @NonNull
    public static AppRequestManager getRequestsForFragment(@NonNull Fragment fragment){
        return (AppRequestManager) Glide.with(fragment);
    }

    @NonNull
    @Deprecated
    public static AppRequestManager getRequestsForPlatformFragment(@NonNull android.app.Fragment fragment){
        // Takes the framework android.app.Fragment, not the AndroidX one used above.
        return (AppRequestManager) Glide.with(fragment);
    }

    @NonNull
    public static AppRequestManager getRequestsForFragmentActivity(@NonNull FragmentActivity activity){
        return (AppRequestManager) Glide.with(activity);
    }

    @NonNull
    public static AppRequestManager getRequestsForView(@NonNull View view){
        return (AppRequestManager) Glide.with(view);
    }

    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void enableHardwareBitmaps(){
        Glide.enableHardwareBitmaps();
    }

    /**
     * Deprecated test hook that passes the given instance straight to Glide.init.
     */
    @Deprecated
    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void initialize(Glide glide) {
        Glide.init(glide);
    }

    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void initializeWithConfig(@NonNull Context context, @NonNull com.bumptech.glide.GlideBuilder config){
        // Installs a Glide built from the given GlideBuilder in place of the default
        // configuration.
        Glide.init(context, config);
    }

    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void tearDown(){
        // Clears the singleton so that the next Glide.get builds a new one.
        Glide.tearDown();
    }

    @Nullable
    public static File getFile(@NonNull Context context, @NonNull String fileName){
        // Returns a cache subdirectory with the given name, or null when no cache directory is
        // available.
        return Glide.getPhotoCacheDir(context, fileName);

    }

    @Nullable
    public static File getDiskCacheDir(@NonNull Context context){
        return Glide.getPhotoCacheDir(context);
    }

}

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

import p.a.a.c_2;

/**
 * Glide 加载库工具类
 * 主要桥接 Glide 加载库的暴露方法
 */
public final class GlideHelper{

    @NonNull
    public static AppRequestManager getGlideRequests(@NonNull Context context){
        // The cast assumes the returned object is an AppRequestManager. Any other type throws
        // ClassCastException here.
        return (AppRequestManager) p.a.a.c_2.e(context);
    }

    @NonNull
    public static c_2 getRequestManager(@NonNull Context context){
        return c_2.a(context);
    }

    @NonNull
    public static AppRequestManager getRequestsForActivity(@NonNull Activity activity){
        // The same cast rule applies to every getRequestsFor... method. Each passes its argument
        // through unchanged and differs only in the type it accepts.
        return (AppRequestManager) c_2.a(activity);
    }

    @NonNull
    public static AppRequestManager getRequestsForFragment(@NonNull Fragment fragment){
        return (AppRequestManager) c_2.a(fragment);
    }

    @NonNull
    @Deprecated
    public static AppRequestManager getRequestsForPlatformFragment(@NonNull android.app.Fragment fragment){
        // Takes the platform android.app.Fragment rather than the androidx Fragment.
        return (AppRequestManager) c_2.a(fragment);
    }

    @NonNull
    public static AppRequestManager getRequestsForFragmentActivity(@NonNull FragmentActivity activity){
        return (AppRequestManager) c_2.a(activity);
    }

    @NonNull
    public static AppRequestManager getRequestsForView(@NonNull View view){
        return (AppRequestManager) c_2.a(view);
    }

    /**
     * Marked for tests only. The lint warning is suppressed so test code can call it without
     * complaint.
     */
    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void clearDiskCache(){
        c_2.k();
    }

    /**
     * Deprecated test hook that passes the given instance straight to c_2.a.
     */
    @Deprecated
    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void initialize(c_2 glide) {
        c_2.a(glide);
    }

    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void initializeWithConfig(@NonNull Context context, @NonNull p.a.a.d config){
        c_2.a(context, config);
    }

    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void tearDown(){
        // Test-only counterpart of the initialize methods.
        c_2.j();
    }

    /**
     * Returns null when no file is available, so callers must check the result.
     */
    @Nullable
    public static File getFile(@NonNull Context context, @NonNull String fileName){
        return c_2.a(context, fileName);

    }

    @Nullable
    public static File getDiskCacheDir(@NonNull Context context){
        return c_2.c(context);
    }

}

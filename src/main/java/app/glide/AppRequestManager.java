/*
 * A Glide RequestManager subclass with no behavior of its own; the constructor hands glide,
 * lifecycle, tree node and context to the superclass unchanged, so request handling is the base
 * class's.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * 应用的 Glide RequestManager，由 GeneratedAppGlideModuleImpl 的工厂创建，
 * GlideHelper 把 Glide.with(...) 的结果转成本类型
 */
public class AppRequestManager extends RequestManager {

    public AppRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                             @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}

/*
 * Supplies Glide's app module hooks: no module classes are excluded and the context argument is
 * ignored. The factory is a constructor reference, so every RequestManager built through it is an
 * AppRequestManager. That constructor must keep the parameters of the factory's build method.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;

import app.glide.AppRequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;

/**
 * Glide 注解处理器通常生成的类(本构建不运行 Glide compiler)。Glide 按类名反射加载它，
 * 由它的工厂创建 AppRequestManager，GlideHelper 对 Glide.with(...) 结果的强制转换依赖于此。
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return AppRequestManager::new;
    }
}

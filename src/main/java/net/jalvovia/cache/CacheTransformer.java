/*
 * Declares one generic method that turns a source z_2, a request, a cache key and a Type into a
 * z_2 of CacheResult.
 */
package net.jalvovia.cache;

import com.dralano.lib_common.http.mode.CacheResult;

import java.lang.reflect.Type;

import net.jalvovia.request.HttpRequest;
import x.b.z_2;

public interface CacheTransformer<T> {

    /**
     * 加载缓存
     */
    <T> z_2<CacheResult<T>> loadWithCache(HttpRequest request, String key, z_2<T> source, Type mType);
}

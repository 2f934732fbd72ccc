/*
 * Declares one generic method that turns a source Observable, a request, a cache key and a Type into an
 * Observable of CacheResult.
 */
package net.jalvovia.cache;

import com.dralano.lib_common.http.mode.CacheResult;

import java.lang.reflect.Type;

import net.jalvovia.request.HttpRequest;
import io.reactivex.Observable;

public interface CacheTransformer<T> {

    /**
     * 加载缓存
     */
    <T> Observable<CacheResult<T>> loadWithCache(HttpRequest request, String key, Observable<T> source, Type mType);
}

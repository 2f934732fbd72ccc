/*
 * Pairs loaded data with a flag telling whether it came from cache.
 */
package com.dralano.lib_common.http.mode;

/**
 * 带缓存加载的结果(CacheTransformer 的返回类型)。
 */
public class CacheResult<T> {
    public boolean isFromCache;
    public T data;
}

/*
 * Stores and reads key-value entries through a single local data source, offering both
 * Flowable-based and synchronous forms of put and get. Every method is a straight pass-through, so
 * expiry, storage and error behaviour come from the local source.
 */
package com.norvatec.college.data.source.repository;

import com.norvatec.college.data.bean.SampleRedis;
import com.norvatec.college.data.source.Local;
import com.norvatec.college.data.source.SampleRedisDataSource;
import com.norvatec.college.data.source.local.SampleRedisLocalDataSource;

import io.reactivex.Flowable;

import java.util.Date;

public class SampleRedisRepository implements SampleRedisDataSource{

    private final SampleRedisDataSource mLocal;

    public SampleRedisRepository(@Local SampleRedisDataSource localDataSource) {
        this.mLocal = localDataSource;
    }

    public static SampleRedisRepository create(){
        return new SampleRedisRepository(new SampleRedisLocalDataSource());
    }

    @Override
    public Flowable<SampleRedis> put(SampleRedis sampleRedis) {
        return mLocal.put(sampleRedis);
    }

    /**
     * Synchronous counterpart of put(SampleRedis): returns the result directly instead of wrapping
     * it in a Flowable.
     */
    @Override
    public SampleRedis putSync(SampleRedis sampleRedis) {
        return mLocal.putSync(sampleRedis);
    }

    /**
     * The local source builds the entry from key, value and deadline; the Date deadline is
     * forwarded unchanged.
     */
    @Override
    public Flowable<SampleRedis> put(String key, String value, Date deadline) {
        return mLocal.put(key,value,deadline);
    }

    @Override
    public Flowable<String> get(String key) {
        return mLocal.get(key);
    }

    @Override
    public String getSync(String key) {
        return mLocal.getSync(key);
    }

}

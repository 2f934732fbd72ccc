/*
 * Key-value access with optional expiry, backed only by the local source given at construction;
 * each method forwards its arguments unchanged. The Sync variants hand back the value directly
 * instead of wrapping it in a Flowable. IMMessageRepository keeps its per-course last-query times
 * here.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.SampleRedis;
import com.norvatec.college.data.source.local.SampleRedisLocalDataSource;

import io.reactivex.Flowable;

import java.util.Date;

public class SampleRedisRepository implements SampleRedisDataSource {
    private final SampleRedisDataSource mLocal;

    public SampleRedisRepository(@Local SampleRedisDataSource local) {
        mLocal = local;
    }

    @Override
    public Flowable<SampleRedis> put(SampleRedis sampleRedis) {
        return mLocal.put(sampleRedis);
    }

    @Override
    public SampleRedis putSync(SampleRedis sampleRedis) {
        return mLocal.putSync(sampleRedis);
    }

    @Override
    public Flowable<SampleRedis> put(String key, String value, Date expire) {
        return mLocal.put(key, value, expire);
    }

    @Override
    public Flowable<String> get(String redisKey) {
        return mLocal.get(redisKey);
    }

    @Override
    public String getSync(String redisKey) {
        return mLocal.getSync(redisKey);
    }

    public static SampleRedisRepository create() {
        return new SampleRedisRepository(new SampleRedisLocalDataSource());
    }
}

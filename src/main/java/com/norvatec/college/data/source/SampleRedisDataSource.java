/*
 * Declares a key-value store with deadlines; put and get each have a Flowable form, while putSync
 * and getSync return their result directly to the caller.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.SampleRedis;

import io.reactivex.Flowable;

import java.util.Date;

public interface SampleRedisDataSource {
    Flowable<SampleRedis> put(SampleRedis sampleRedis);

    SampleRedis putSync(SampleRedis sampleRedis);

    Flowable<SampleRedis> put(String key, String value, Date deadline);

    Flowable<String> get(String key);

    String getSync(String key);
}

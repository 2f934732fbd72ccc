/*
 * Reads app configuration from the remote config source by key and parses the JSON string stored
 * under that key. queryVersion yields a Version and fails when the key is absent.
 * queryCommonConfig yields a string map and falls back to an empty map on any failure, so callers
 * of that method never see an error.
 */
package com.norvatec.college.data.source.repository;

import com.alibaba.fastjson.TypeReference;
import com.norvatec.college.data.bean.Version;
import com.norvatec.college.data.source.ConfigDataSource;
import com.norvatec.college.data.source.remote.ConfigRemoteDataSource;
import com.norvatec.college.utils.JSONHelper;
import com.norvatec.college.utils.rx.RxException;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class ConfigRepository implements ConfigDataSource {

    /**
     * Each key is used both to request the entry and to look it up in the map the remote returns.
     */
    public static final String CONFIG_VERSION = "android_squirrel_version";
    public static final String COMMON_CONFIG = "android_squirrel_common";

    private final ConfigRemoteDataSource remote;

    public ConfigRepository() {
        // Always builds its own remote source; unlike the other repositories, this one has no
        // constructor for injecting a source.
        remote = new ConfigRemoteDataSource();
    }

    @Override
    public Flowable<Version> queryVersion() {
        return remote.queryConfig(CONFIG_VERSION)
                .flatMap(map -> {

                    String jsonVersion = map.get(CONFIG_VERSION);

                    // If the key is missing from the returned map, the stream fails with an
                    // RxException with code 0 instead of parsing a null string.
                    if (jsonVersion == null) {
                        return Flowable.error(new RxException(0, "version is null"));
                    }

                    return Flowable.just(JSONHelper.fromJson(jsonVersion, Version.class));
                });
    }

    @Override
    public Flowable<Map<String, String>> queryCommonConfig() {
        return remote.queryConfig(COMMON_CONFIG)
                .flatMap(map -> {

                    String config = map.get(COMMON_CONFIG);

                    if (config == null) {
                        return Flowable.error(new RxException(0, "common config is null"));
                    }

                    Map<String, String> commonConfigMap = JSONHelper.fromJson(config, new TypeReference<Map<String, String>>(){});
                    // A null parse result is replaced with an empty map, so subscribers get a map
                    // object rather than null.
                    return Flowable.just(commonConfigMap == null ? new HashMap<String, String>() : commonConfigMap);
                })
                .onErrorReturn(throwable -> new HashMap<>());
    }

}

/*
 * Declares reads of the common configuration as a string-to-string map and of the Version, each
 * delivered as a Flowable.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.Version;

import io.reactivex.Flowable;

import java.util.Map;

public interface ConfigDataSource {
    Flowable<Map<String, String>> queryCommonConfig();

    Flowable<Version> queryVersion();
}

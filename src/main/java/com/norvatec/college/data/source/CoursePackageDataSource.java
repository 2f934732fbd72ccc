/*
 * Declares CoursePackage reads keyed by Integer ids: an index listing with optional limits, a
 * single get by id, and a batch query over an id collection.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.CoursePackage;

import io.reactivex.Flowable;

import java.util.Collection;
import java.util.List;

public interface CoursePackageDataSource {
    Flowable<List<CoursePackage>> queryIndex(Integer... limits);

    Flowable<CoursePackage> get(Integer id);

    Flowable<List<CoursePackage>> query(Collection<Integer> ids);

}

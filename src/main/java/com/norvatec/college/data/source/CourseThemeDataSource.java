/*
 * Declares CourseTheme reads keyed by Integer ids: an index listing with optional limits, a single
 * get by id, and a batch query over an id collection.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.CourseTheme;

import io.reactivex.Flowable;

import java.util.Collection;
import java.util.List;

public interface CourseThemeDataSource {
    Flowable<List<CourseTheme>> queryIndex(Integer... limits);

    Flowable<CourseTheme> get(Integer id);

    Flowable<List<CourseTheme>> query(Collection<Integer> ids);
}

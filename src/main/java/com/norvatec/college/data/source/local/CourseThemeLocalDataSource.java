/*
 * Implements CourseThemeDataSource locally without the Local marker and without any state; each of
 * its three methods returns null instead of a Flowable.
 */
package com.norvatec.college.data.source.local;

import com.norvatec.college.data.bean.CourseTheme;
import com.norvatec.college.data.source.CourseThemeDataSource;

import io.reactivex.Flowable;

import java.util.Collection;
import java.util.List;

public class CourseThemeLocalDataSource implements CourseThemeDataSource {
    @Override
    public Flowable<List<CourseTheme>> queryIndex(Integer... limits) {
        return null;
    }

    @Override
    public Flowable<CourseTheme> get(Integer id) {
        return null;
    }

    @Override
    public Flowable<List<CourseTheme>> query(Collection<Integer> ids) {
        return null;
    }
}

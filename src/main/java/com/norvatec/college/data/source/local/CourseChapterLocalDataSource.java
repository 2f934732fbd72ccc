/*
 * Implements CourseChapterDataSource in the local package, with its single query, queryByPId,
 * keyed by a parent id.
 */
package com.norvatec.college.data.source.local;

import com.norvatec.college.data.bean.CourseChapter;
import com.norvatec.college.data.source.CourseChapterDataSource;

import io.reactivex.Flowable;

import java.util.List;

public class CourseChapterLocalDataSource implements CourseChapterDataSource {


    @Override
    public Flowable<List<CourseChapter>> queryByPId(Integer pid) {
        return null;
    }
}

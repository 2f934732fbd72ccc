/*
 * Serves course themes by forwarding index, single-id and batch-id lookups to the @Remote source.
 * The constructor also takes a @Local source, and create() wires both concrete implementations.
 */
package com.norvatec.college.data.source.repository;

import com.norvatec.college.data.bean.CourseTheme;
import com.norvatec.college.data.source.CourseThemeDataSource;
import com.norvatec.college.data.source.Local;
import com.norvatec.college.data.source.Remote;
import com.norvatec.college.data.source.local.CourseThemeLocalDataSource;
import com.norvatec.college.data.source.remote.CourseThemeRemoteDataSource;

import io.reactivex.Flowable;

import java.util.Collection;
import java.util.List;

public class CourseThemeRepository implements CourseThemeDataSource{

    private final CourseThemeDataSource mCourseThemeRemoteDataSource;
    private final CourseThemeDataSource mCourseThemeLocalDataSource;

    /**
     * Both arguments are required in this order, remote first and local second; the qualifiers
     * tell an injector which binding goes where.
     */
    public CourseThemeRepository(@Remote CourseThemeDataSource remoteDataSource,
                                 @Local CourseThemeDataSource localDataSource){
        mCourseThemeRemoteDataSource = remoteDataSource;
        mCourseThemeLocalDataSource = localDataSource;
    }

    public static CourseThemeRepository create(){
        return new CourseThemeRepository(
                new CourseThemeRemoteDataSource(),
                new CourseThemeLocalDataSource()
        );
    }

    @Override
    public Flowable<List<CourseTheme>> queryIndex(Integer... limits) {
        return mCourseThemeRemoteDataSource.queryIndex(limits);
    }

    @Override
    public Flowable<CourseTheme> get(Integer id) {
        return mCourseThemeRemoteDataSource.get(id);
    }

    /**
     * Batch lookup passes the id collection through untouched, so empty or duplicate ids are
     * handled by the remote source.
     */
    @Override
    public Flowable<List<CourseTheme>> query(Collection<Integer> ids) {
        return mCourseThemeRemoteDataSource.query(ids);
    }
}

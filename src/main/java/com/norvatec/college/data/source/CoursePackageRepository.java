/*
 * Forwards course-package lookups to one remote source: by an id array, by a single id, and by an
 * id collection. Results pass through unchanged and nothing is cached.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.CoursePackage;
import com.norvatec.college.data.source.remote.CoursePackageRemoteDataSource;

import io.reactivex.Flowable;

import java.util.Collection;
import java.util.List;

public class CoursePackageRepository implements CoursePackageDataSource {

  private final CoursePackageDataSource mCoursePackageRemoteDataSource;

  public CoursePackageRepository(@Remote CoursePackageDataSource coursePackageRemoteDataSource) {
    mCoursePackageRemoteDataSource = coursePackageRemoteDataSource;
  }


  /**
   * The varargs array goes to the remote unchanged; a call with no ids passes an empty array.
   */
  @Override public Flowable<List<CoursePackage>> queryIndex(Integer... ids) {
    return mCoursePackageRemoteDataSource.queryIndex(ids);
  }

  @Override public Flowable<CoursePackage> get(Integer id) {
    return mCoursePackageRemoteDataSource.get(id);
  }

  @Override
  public Flowable<List<CoursePackage>> query(Collection<Integer> ids) {
    return mCoursePackageRemoteDataSource.query(ids);
  }

  /**
   * Builds a new repository with a new remote source on each call.
   */
  public static CoursePackageRepository create() {
    return new CoursePackageRepository(
            new CoursePackageRemoteDataSource()
    );
  }
}

/*
 * Loads everything the all-courses screen shows in a single combined request and hands it to the
 * view. loadData runs four repository queries on io threads and waits in Flowable.zip until each
 * has emitted. It then packs the results into PageData and delivers them on the Android main
 * thread. An error goes to showError instead, and both paths then hide the loading indicator.
 * getRecentCourse picks the single course to highlight from the user's memberships in the
 * DateUtils window.
 */
package com.norvatec.college.ui.courses.all;

import com.norvatec.college.common.AccountHelper;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.data.bean.CoursePackage;
import com.norvatec.college.data.bean.CourseStation;
import com.norvatec.college.data.bean.CourseTheme;
import com.norvatec.college.data.source.CourseMemberRepository;
import com.norvatec.college.data.source.CoursePackageRepository;
import com.norvatec.college.data.source.CourseThemeRepository;
import com.norvatec.college.data.source.StationRepository;
import com.norvatec.college.ui.base.BasePresenter;
import app.util.DateUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

public class AllCoursesPresenter extends BasePresenter {

  private final IAllCoursesView mAllCoursesView;
  private final StationRepository mStationRepository;
  private CourseThemeRepository mCourseThemeRepository;
  private final CoursePackageRepository mCoursePackageRepository;
  private final CourseMemberRepository mCourseMemberRepository;
  /**
   * The user id is read once, at construction, so a presenter built before an account change keeps
   * querying the old uid.
   */
  private final long mUid;

  AllCoursesPresenter(IAllCoursesView allCoursesView) {
    mAllCoursesView = allCoursesView;
    mStationRepository = StationRepository.create();
    mCourseThemeRepository = CourseThemeRepository.create();
    mCoursePackageRepository = CoursePackageRepository.create();
    mCourseMemberRepository = CourseMemberRepository.create();
    mUid = AccountHelper.getInstance().getUid();
  }

  public void loadData() {
    Date start = DateUtils.getTimesWeekmorning();
    Date end = DateUtils.getTimesWeeknight();
    // Each source subscribes on its own io thread, so the four queries run concurrently. zip pairs
    // their first emissions into a single PageData.
    addSubscription(Flowable.zip(mCourseThemeRepository.queryIndex(0, 3)
            .subscribeOn(Schedulers.io()),
        mCourseMemberRepository.query(mUid, start, end)
            .subscribeOn(Schedulers.io()),
        mCoursePackageRepository.queryIndex(0, 3)
            .subscribeOn(Schedulers.io()),
        mStationRepository.query()
            .subscribeOn(Schedulers.io()), (courseThemes, list, coursePackages, stations) -> {
          PageData pageData = new PageData();
          pageData.courseThemes = courseThemes;

          // The count includes memberships whose course is null, even though getRecentCourse skips
          // those.
          pageData.recentCourseCount = list.size();
          pageData.recentCourse = getRecentCourse(list);
          pageData.coursePackages = coursePackages;
          pageData.stations = stations;

          return pageData;
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(pageData -> {
          mAllCoursesView.setData(pageData.courseThemes, pageData.recentCourseCount,
              pageData.recentCourse,
              pageData.coursePackages, pageData.stations);
          mAllCoursesView.hideLoading();
        }, throwable -> {
          mAllCoursesView.showError(throwable.getMessage());
          mAllCoursesView.hideLoading();
        }));
  }


  /**
   * Holds the zipped results so they can cross from the io thread to the main-thread subscriber as
   * a single value.
   */
  private static class PageData {

    List<CoursePackage> coursePackages;
    List<CourseTheme> courseThemes;
    Course recentCourse;
    List<CourseStation> stations;
    int recentCourseCount;
  }


  /**
   * Tracks the latest already-started course and the earliest upcoming one. The priority is: a
   * started course with status 1, then the upcoming one, then any started one, then Course.NULL.
   * For example, at 10:00, with A starting at 9:00 and B at 11:00, A wins if its status is 1 and B
   * wins otherwise. On equal start times the first one seen is kept.
   */
  private Course getRecentCourse(List<CourseMember> courseMembers) {
    Course earlyCourse = null;
    Course nextCourse = null;

    long currentTimeMillis = System.currentTimeMillis();
    for (CourseMember courseMember : courseMembers) {
      Course course = courseMember.getSquirrelCourse();
      if (course == null) {
        continue;
      }
      long courseStartTime = course.getStartTime().getTime();

      // The comparison is strict, so a course starting exactly now counts as started, not
      // upcoming.
      if (currentTimeMillis < courseStartTime) {
        if (nextCourse == null) {
          nextCourse = course;
        } else {
          long nextCourseStartTime = nextCourse.getStartTime().getTime();
          if (courseStartTime < nextCourseStartTime) {
            nextCourse = course;
          }
        }
        continue;
      }

      if (earlyCourse == null) {
        earlyCourse = course;
        continue;
      }

      if (courseStartTime > earlyCourse.getStartTime()
          .getTime()) {
        earlyCourse = course;
      }
    }
    if (earlyCourse != null && earlyCourse.getStatus() == 1) {
      return earlyCourse;
    }

    if (nextCourse != null) {
      return nextCourse;
    }

    if (earlyCourse != null) {
      return earlyCourse;
    }

    // Returns Course.NULL rather than null, so setData always receives a course object from here.
    return Course.NULL;
  }
}

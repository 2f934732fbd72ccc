/*
 * Shows a vertical list of one course series' courses from the arguments packed by buildArgs.
 * onCreateView reads the course list, cache map, series, course count and purchased IDs back out
 * and hands them to a CoursePackageAdapter. The adapter calls back into this class for course
 * clicks, the cache start, resume and pause buttons, and the buy button. Cache actions go to the
 * CourseCacheHelper singleton, and a start also passes the series and count kept from
 * onCreateView. onArgumentChange refreshes only the purchased IDs, so it needs the adapter that
 * onCreateView builds.
 */
package com.norvatec.college.ui.courses.series;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvatec.college.R;
import com.norvatec.college.common.CommonUtils;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseSeries;
import com.norvatec.college.data.cache.CourseCacheHelper;
import com.norvatec.college.ui.base.BaseFragment;
import com.norvatec.college.ui.base.BaseView;
import com.norvatec.college.ui.base.Extras;
import com.norvatec.college.ui.courses.CoursePackageAdapter;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SeriesCoursesFragment extends BaseFragment implements BaseView, ChapterCourseAdapter.OnCourseButtonListener {

    private static final String KEY_COURSE_DATA = "COURSE_DATA";
    private static final String KEY_CACHE = "CACHE";
    private static final String KEY_COURSE_SERIES = "COURSE_SERIES";
    private static final String KEY_COURSE_COUNT = "COURSE_COUNT";
    private static final String KEY_COURSE_BUY_ID = "COURSE_BUY_ID";
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    Unbinder unbinder;
    private CoursePackageAdapter mPackageAdapter;
    private CourseSeries mSeries;
    private Integer mCourseCount;

    /**
     * Packs the arguments under the keys that onCreateView reads back. The list, map and set are
     * cast to Serializable, so callers must pass serializable implementations such as ArrayList,
     * HashMap or HashSet, or the cast throws ClassCastException.
     */
    public static Bundle buildArgs(CourseSeries series, int courseCount, List<Course> courses,
                                   Map<Long, Integer> cacheMaps, Set<Long> buyCourseId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_COURSE_DATA, (Serializable) courses);
        bundle.putSerializable(KEY_CACHE, (Serializable) cacheMaps);
        bundle.putSerializable(KEY_COURSE_SERIES, series);
        bundle.putInt(KEY_COURSE_COUNT, courseCount);
        bundle.putSerializable(KEY_COURSE_BUY_ID, (Serializable) buyCourseId);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_series_courses, container, false);
        unbinder = ButterKnife.bind(this, view);

        Extras extras = getExtras();
        Map cacheMaps = extras.get(KEY_CACHE);
        mSeries = extras.get(KEY_COURSE_SERIES);
        List data = extras.get(KEY_COURSE_DATA);
        mCourseCount = extras.get(KEY_COURSE_COUNT, 0);
        Set buyCourseId = extras.get(KEY_COURSE_BUY_ID);

        // The compact adapter mode is chosen when the list has fewer than 3 courses or the series
        // count is under 30. For example, 5 courses with a count of 40 gives false, and 2 courses
        // with a count of 100 gives true. The course list must be present, or size() throws
        // NullPointerException.
        boolean minCourse = data.size() < 3 || mCourseCount < 30;
        mPackageAdapter = new CoursePackageAdapter(getContext(), minCourse);
        mPackageAdapter.setCourseCache(cacheMaps);
        mPackageAdapter.setDataCollection(data);
        mPackageAdapter.setBuyCourseIds(buyCourseId);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Nested scrolling is turned off, so the list does not pass its scrolling to a
        // nested-scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setAdapter(mPackageAdapter);
        mPackageAdapter.setOnCourseClickListener(this::onCourseClick);
        mPackageAdapter.setOnCourseButtonListener(this);
        // The buy callback casts the host activity to CourseSeriesActivity, so this fragment only
        // works inside that activity and would throw ClassCastException elsewhere.
        mPackageAdapter.setOnBuyButtonListener((course)-> ((CourseSeriesActivity)getActivity()).showConfirmDialog(course));
        return view;
    }

    @Override
    public void onArgumentChange(Bundle args) {
        super.onArgumentChange(args);
        Extras extras = new Extras(args);
        Set buyCourseId = extras.get(KEY_COURSE_BUY_ID);
        mPackageAdapter.setBuyCourseIds(buyCourseId);
        mPackageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // Releases the bound views and calls clearListener on the shared cache helper when the
        // view goes away.
        super.onDestroyView();
        unbinder.unbind();
        CourseCacheHelper.getInstance().clearListener();
    }

    @Override
    public void toStart(long id) {
        CourseCacheHelper.getInstance().addTask(mSeries, mCourseCount, id);
    }

    @Override
    public void toResume(long id) {
        CourseCacheHelper.getInstance().resume(id);
    }

    @Override
    public void toPause(long id) {
        CourseCacheHelper.getInstance().pause(id);
    }

    private void onCourseClick(Course course) {
        // open course detail
        CommonUtils.startCourseDetail(getContext(), course);
    }

}

/*
 * Shows a course's title, sign-up count and info sections in a list that doesn't scroll on its
 * own, and places a TeacherDescFragment for the instructor into a child container. Callers create
 * the arguments with buildArgs. onCreateView binds the views, sets up the adapter and, if the
 * arguments carry a course, calls setData. setData can be called again later, but only between
 * onCreateView and onDestroyView, while the views and adapter exist.
 */
package com.norvatec.college.ui.courses;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvatec.college.R;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.ui.base.BaseFragment;
import com.norvatec.college.ui.courses.teacher.TeacherDescFragment;
import com.norvatec.college.utils.AppCompat;

import java.io.Serializable;
import java.util.Locale;

/**
 * 课程信息详情
 */
public class CourseContentFragment extends BaseFragment {

    private static final String KEY_COURSE = "COURSE";

    @BindView(R.id.title_text_view)
    TextView mTitleTextView;
    @BindView(R.id.pay_count_text_view)
    TextView mPayCountTextView;
    @BindView(R.id.info_recycler_view)
    RecyclerView mRecyclerView;

    private CourseInfoAdapter courseInfoAdapter;

    private Unbinder mUnbinder;

    /**
     * A public no-argument constructor is required for the platform to recreate the fragment; data
     * arrives through buildArgs instead.
     */
    public CourseContentFragment() {/*需要保留*/}

    /**
     * 构建显示数据的参数
     */
    public static Bundle buildArgs(Serializable course) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_COURSE, course);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_detail, container, false);
        // Without the key the course is null and setData is skipped, leaving the views empty.
        Serializable course = getExtras().containsKey(KEY_COURSE) ? (Serializable) getExtras().get(KEY_COURSE) : null;

        mUnbinder = ButterKnife.bind(this, view);

        courseInfoAdapter = new CourseInfoAdapter(getContext());

        // Vertical scrolling is turned off for this list, so its rows do not scroll by themselves.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(courseInfoAdapter);

        if (course != null) {
            setData(course);
        }
        return view;
    }

    public void setData(Serializable o) {
        // The argument must be a Course, or the cast throws ClassCastException.
        Course course = (Course) o;
        User teacher = course.getInstructor();
        String desc = course.getDesc();

        // setNotice rebuilds the rows: a description row only when desc is not empty, followed by
        // the fixed course-note row.
        courseInfoAdapter.setNotice(desc);

        mTitleTextView.setText(course.getName());
        mPayCountTextView.setText(String.format(Locale.getDefault(), "· %d人已报名", course.getPayedCnt()));

        courseInfoAdapter.notifyDataSetChanged();

        // 老师介绍页面
        AppCompat.turnToFragment(getChildFragmentManager(), R.id.teacher_fragment_layout, TeacherDescFragment.class, TeacherDescFragment.buildArgs(teacher));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, so setData must not be called again.
        mUnbinder.unbind();
    }
}

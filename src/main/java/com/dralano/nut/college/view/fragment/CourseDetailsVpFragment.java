/*
 * Lazily loaded page fragment whose only input is a name string in its arguments; initData does no
 * work, so the page just inflates fragment_course_details_vp.
 */
package com.dralano.nut.college.view.fragment;

import android.os.Bundle;

import com.dralano.lib_common.base.BaseLazyFragment;
import com.dralano.nut.college.R;
import com.dralano.nut.college.databinding.FragmentCourseDetailsVpBinding;

import app.mvp.LoadView;
import app.mvp.ViewPresenter;

public class CourseDetailsVpFragment extends BaseLazyFragment<FragmentCourseDetailsVpBinding, LoadView, ViewPresenter<LoadView>> {

    public static final String ARG_NAME = "name";
    /**
     * Stores the name in the argument bundle rather than a field, so the system keeps it when it
     * recreates the fragment.
     */
    public static CourseDetailsVpFragment newInstance(String name) {
        Bundle args = new Bundle();
        CourseDetailsVpFragment fragment = new CourseDetailsVpFragment();
        args.putString(ARG_NAME, name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_details_vp;
    }
}

/*
 * Lazily loaded page fragment that receives an integer id and type in its arguments and copies
 * them into courseId and courseType when it first loads; the page itself only inflates
 * fragment_course_list_vp.
 */
package com.dralano.nut.college.view.fragment;

import android.os.Bundle;

import com.dralano.lib_common.base.BaseLazyFragment;
import com.dralano.nut.college.R;

public class CourseListVpFragment extends BaseLazyFragment {

    public static final String ARG_ID = "id";
    public static final String ARG_TYPE = "type";

    /**
     * Stays -1 when there are no arguments or the id argument is absent.
     */
    public int courseId = -1;
    public int courseType;

    public static CourseListVpFragment newInstance(int id, int type) {
        Bundle args = new Bundle();
        CourseListVpFragment fragment = new CourseListVpFragment();
        args.putInt(ARG_ID, id);
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            courseId = getArguments().getInt(ARG_ID, -1);
            // A missing type becomes -1 here, while the field's own default is 0.
            courseType = getArguments().getInt(ARG_TYPE, -1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_list_vp;
    }
}

/*
 * Base for PPT play fragments: shares the argument key, builds argument bundles and picks the
 * fragment class for a course.
 */
package com.norvatec.college.ui.play.ppt.audio;

import android.os.Bundle;

import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.ui.LazyFragment;
import com.norvatec.college.utils.CollectionUtils;

public abstract class PPTPlayFragment extends LazyFragment {

    protected static final String KEY_COURSE_DATA = "COURSE_DATA";

    public static Bundle buildArgs(PPTPlayData playData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_COURSE_DATA, playData);
        return bundle;
    }

    // 根据课程返回 PPTPlayFragment 类型
    public static Class<? extends PPTPlayFragment> getPPTPlayVideoFragmentClass(PPTPlayData playData) {
        Course course = playData.course;
        long startTime = System.currentTimeMillis() - course.getStartTime().getTime();
        // Checks in order: no slides gives not-started; status 2 gives replay for anyone;
        // otherwise non-members get not-started; a teacher before start with status other than 1,
        // or an admin before start with record status 3, gets replay; all else gets not-started.
        if (CollectionUtils.isEmpty(playData.courseWares)) {
            return PPTPlayNoStartFragment.class;
        }
        if (course.getStatus() == 2) {
            return PPTPlayEndFragment.class;
        }
        if (CourseMember.isNull(playData.courseMember)) {
            return PPTPlayNoStartFragment.class;
        }
        if (playData.courseMember.getRole() == CourseMember.ROLE_TEACHER && startTime < 0
                && course.getStatus() != 1) {
            return PPTPlayEndFragment.class;
        }
        if (playData.courseMember.getRole() == CourseMember.ROLE_ADMIN && startTime < 0
                && course.getRecordStatus() == 3) {
            return PPTPlayEndFragment.class;
        }
        return PPTPlayNoStartFragment.class;
    }
}

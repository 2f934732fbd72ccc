/*
 * Base for the slide playback fragments: it holds the argument key and a factory that picks the
 * ended-playback screen or the not-started screen from the course, membership and slide data.
 */
package com.norvatec.college.ui.courses.pptplay;

import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.ui.LazyFragment;
import com.norvatec.college.ui.chat.PPTPlayData;
import com.norvatec.college.utils.CollectionUtils;

public abstract class PPTPlayFragment extends LazyFragment {

    protected static final String KEY_COURSE_DATA = "COURSE_DATA";

    /**
     * 此方法只做最初的判断逻辑
     */
    public static PPTPlayFragment newInstance(PPTPlayData playData) {
        // Negative when the course starts in the future.
        long diffTime = System.currentTimeMillis() - playData.course.getStartTime().getTime();

        // Checked first, so with no slides even a course with status 2 gets the not-started
        // screen.
        if (CollectionUtils.isEmpty(playData.courseWares)) {
            // PPT没有回放
            return PPTPlayNoStartFragment.newInstance(playData);
        }

        if (playData.course.getStatus() == 2) {
            return PPTPlayEndFragment.newInstance(playData);
        }

        if (CourseMember.isNull(playData.courseMember)) {
            // 非会员
            return PPTPlayNoStartFragment.newInstance(playData);
        }

        // A teacher before the start reaches playback only if the status is not 1; setData's own
        // member check has no such status test.
        if (playData.courseMember.getRole() == CourseMember.ROLE_TEACHER && diffTime < 0 && playData.course.getStatus() != 1) {
            return PPTPlayEndFragment.newInstance(playData);
        }

        if (playData.courseMember.getRole() == CourseMember.ROLE_ADMIN && diffTime < 0 && playData.course.getRecordStatus() == 3) {
            return PPTPlayEndFragment.newInstance(playData);
        }

        return PPTPlayNoStartFragment.newInstance(playData);
    }

}

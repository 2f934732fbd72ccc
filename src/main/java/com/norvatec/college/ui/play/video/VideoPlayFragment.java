/*
 * Base class for the video play fragments, holding the argument key they share and a builder for
 * it. A static chooser returns the fragment class for a VideoPlayData. It decides from course
 * status, membership and role, time relative to the start, record status, and whether a Polyv
 * video id is set.
 */
package com.norvatec.college.ui.play.video;

import android.os.Bundle;

import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.ui.LazyFragment;
import com.norvatec.college.ui.play.video.ICoursePlayVideoView.VideoPlayData;
import com.norvatec.college.utils.StringUtil;

public abstract class VideoPlayFragment extends LazyFragment {

    /**
     * The same key is used for the fragment arguments and for the saved instance state.
     */
    static protected final String KEY_COURSE_DATA = "COURSE_DATA";

    public static Bundle buildArgs(VideoPlayData playData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_COURSE_DATA, playData);
        return bundle;
    }

    /**
     * Status 2 always gives a recording player, choosing PolyvPlayEndFragment when a Polyv id
     * exists. Otherwise, a teacher before the start with status other than 1, or an admin before
     * the start with record status 3, also gets one. Example: a teacher with a start in the future
     * and status 1 falls through. With no Polyv id, that case ends at VideoPlayNoStartFragment.
     */
    public static Class<? extends VideoPlayFragment> getVideoPlayVideoFragmentClass(VideoPlayData data) {
        long currentTime = System.currentTimeMillis() - data.course.getStartTime().getTime();
        if (data.course.getStatus() == 2) {
            if (StringUtil.isEmpty(data.course.getPolyvVid())) {
                return VideoPlayEndFragment.class;
            } else {
                return PolyvPlayEndFragment.class;
            }
        } else {

            // A user without a membership gets the not-started fragment for any status other than
            // 2, whatever the time.
            if (CourseMember.isNull(data.courseMember)) {
                return VideoPlayNoStartFragment.class;
            } else if (data.courseMember.getRole() == CourseMember.ROLE_TEACHER
                    && currentTime < 0 && data.course.getStatus() != 1) {

                if (StringUtil.isEmpty(data.course.getPolyvVid())) {
                    return VideoPlayEndFragment.class;
                } else {
                    return PolyvPlayEndFragment.class;
                }
            } else if (data.courseMember.getRole() == CourseMember.ROLE_ADMIN
                    && currentTime < 0 && data.course.getRecordStatus() == 3) {

                if (StringUtil.isEmpty(data.course.getPolyvVid())) {
                    return VideoPlayEndFragment.class;
                } else {
                    return PolyvPlayEndFragment.class;
                }
            }

            // A currentTime of exactly 0 counts as not started here unless status is 1.
            if ((currentTime > 0 || data.course.getStatus() == 1) && !StringUtil.isEmpty(data.course.getPolyvVid())) {
                return PolyvPlayEndFragment.class;
            }
        }
        return VideoPlayNoStartFragment.class;
    }
}

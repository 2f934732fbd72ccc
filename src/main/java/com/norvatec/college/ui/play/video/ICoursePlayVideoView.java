/*
 * Contract between the video play presenter and its screen: the presenter drives loading, error,
 * data and payment-success callbacks. VideoPlayData is the serializable bundle of course state
 * passed between them.
 */
package com.norvatec.college.ui.play.video;

import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseLive;
import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.data.bean.CourseQuestion;
import com.norvatec.college.ui.base.BaseView;

import java.io.Serializable;
import java.util.List;

public interface ICoursePlayVideoView extends BaseView {

    void setData(VideoPlayData data);

    void showLoading(String loading);

    void hideLoading();

    void showError(String error);

    void onPaySuccess();

    /**
     * Implementing Serializable lets this be placed in a Bundle, but serialization only succeeds
     * if the course, live, member and question objects it holds are serializable too.
     */
    class VideoPlayData implements Serializable {
        /**
         * Playback state carried alongside the course data; the presenter's loadData resets both
         * to these defaults.
         */
        public boolean isPlaying = false;
        public long playPosition = 0;
        public Course course;
        public CourseLive courseLive;
        public CourseMember courseMember;
        public List<CourseQuestion> courseQuestions;
    }
}

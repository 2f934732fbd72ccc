/*
 * Serializable bundle of one course's play state: course, live record, membership, questions,
 * slides and timed Lrc entries, plus the audio playing flag and position, so it travels through
 * fragment arguments and saved state.
 */
package com.norvatec.college.ui.play.ppt.audio;

import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseLive;
import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.data.bean.CourseQuestion;
import com.norvatec.college.data.bean.CourseWare;
import com.norvatec.college.data.bean.Lrc;

import java.io.Serializable;
import java.util.List;

public class PPTPlayData implements Serializable {
    public Course course;
    public CourseLive courseLive;
    public CourseMember courseMember;
    public List<CourseQuestion> courseQuestions; //试题
    public List<CourseWare> courseWares;
    public List<Lrc> lrcs;

    public boolean isPlaying = false;
    /**
     * Set in onPause from the audio player's current position.
     */
    public long playPosition = 0L;

}

/*
 * Bus event pairing a command string with a course. The private constructor means instances come
 * only from the factory methods, such as recordStatusChange.
 */
package com.norvatec.college.rxevent;

import com.norvatec.college.data.bean.Course;
import com.norvatec.college.utils.rx.RxBus;

public class CourseEvent extends RxBus.RxEvent {
    public static final String CMD_RECORD_STATUS_CHANGE = "record_status_change";
    private String cmd;
    private Course course;

    private CourseEvent(String cmd, Course course) {
        this.cmd = cmd;
        this.course = course;
    }

    /**
     * Tags the course with CMD_RECORD_STATUS_CHANGE so subscribers can filter on getCmd.
     */
    public static CourseEvent recordStatusChange(Course course){
        return new CourseEvent(CMD_RECORD_STATUS_CHANGE,course);
    }

    public Course getCourse() {
        return course;
    }

    public String getCmd() {
        return cmd;
    }
}

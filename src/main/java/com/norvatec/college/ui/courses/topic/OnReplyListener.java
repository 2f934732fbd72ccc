/*
 * Callback CourseTopicAdapter fires with the topic whose reply button was tapped.
 */
package com.norvatec.college.ui.courses.topic;

import com.norvatec.college.data.bean.CourseTopic;

public interface OnReplyListener {
    void onAction(CourseTopic courseTopic);
}

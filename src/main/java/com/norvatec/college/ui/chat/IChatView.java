/*
 * Operations the chat presenter calls on its screen: course data, loading and error states,
 * replacing or appending message lists, playing a voice message, switching talk permission and
 * opening image previews.
 */
package com.norvatec.college.ui.chat;

import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.data.bean.CourseQuestion;
import com.norvatec.college.data.bean.IMMessage;
import com.norvatec.college.ui.base.BaseView;

import java.util.List;

public interface IChatView extends BaseView {
    void setCourseData(Course course, CourseMember courseMember,List<CourseQuestion> courseQuestions);

    /**
     * Replaces the list without restoring a position. Used after the teacher-only filter changes.
     */
    void setMessages(List<IMMessage> messages);

    /**
     * Appends newly fetched messages, oldest first.
     */
    void addMessages(List<IMMessage> messages);

    void showLoading(String msg);

    void hideLoading();

    void showError(String msg);

    /**
     * Initial load. It also receives the saved read position, -1 when none was stored, and the
     * current teacher-only flag.
     */
    void setMessages(List<IMMessage> datas, int lastPosition, boolean onlyTeacher);

    void playTheVoice(IMMessage msg);

    void setTalkStatus(boolean talkStatus);

    void setPreviewImages(List<String> list,String item);

    void onPayCancel();
}

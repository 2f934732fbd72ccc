/*
 * The contract the mixed live-room presenter uses to drive its screen: loading and error display,
 * delivery of the loaded course and membership, and payment success.
 */
package com.norvatec.college.ui.chat.mixed;

import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.ui.base.BaseView;

public interface ILiveRoomMixedView extends BaseView {
    void showLoading(String msg);

    void hideLoading();

    void showError(String msg);

    void setData(Course course, CourseMember member);

    void onPaySuccess();
}

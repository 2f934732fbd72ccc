/*
 * Callbacks the course play presenter uses to show loading and errors, deliver loaded play data
 * and report a completed payment.
 */
package com.norvatec.college.ui.play.ppt;

import com.norvatec.college.ui.base.BaseView;
import com.norvatec.college.ui.play.ppt.audio.PPTPlayData;

public interface ICoursePlayPPTView extends BaseView {

    void setData(PPTPlayData pptPlayData);

    void showError(String msg);

    void showLoading(String msg);

    void hideLoading();

    void onPaySuccess();
}

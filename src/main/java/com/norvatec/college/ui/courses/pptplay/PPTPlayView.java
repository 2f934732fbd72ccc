/*
 * Contract through which the presenter pushes play data and loading state to the screen.
 */
package com.norvatec.college.ui.courses.pptplay;

import com.norvatec.college.ui.base.BaseView;
import com.norvatec.college.ui.chat.PPTPlayData;

public interface PPTPlayView extends BaseView {
    void setData(PPTPlayData playData);

    void showLoading();

    void hideLoading();
}

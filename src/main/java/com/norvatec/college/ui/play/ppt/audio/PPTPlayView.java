/*
 * Callbacks the presenter uses to deliver data and show loading.
 */
package com.norvatec.college.ui.play.ppt.audio;

import com.norvatec.college.ui.base.BaseView;

public interface PPTPlayView extends BaseView {
    void setData(PPTPlayData playData);

    void showLoading();

    void hideLoading();
}

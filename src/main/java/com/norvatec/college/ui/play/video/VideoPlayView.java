/*
 * The contract the presenter drives: setData delivers the play data, and the two loading methods
 * show and hide a progress state.
 */
package com.norvatec.college.ui.play.video;

import com.norvatec.college.ui.base.BaseView;
import com.norvatec.college.ui.play.video.ICoursePlayVideoView.VideoPlayData;

public interface VideoPlayView extends BaseView {

    void setData(VideoPlayData data);

    void showLoading();

    void hideLoading();
}

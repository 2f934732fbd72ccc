/*
 * Holds the view and one VideoPlayData instance. initData pushes that instance into the view
 * synchronously, and getPlayData returns the same object, which the fragments mutate directly.
 */
package com.norvatec.college.ui.play.video;

import com.norvatec.college.ui.base.BasePresenter;
import com.norvatec.college.ui.play.video.ICoursePlayVideoView.VideoPlayData;

public class VideoPlayPresenter extends BasePresenter {

    private final VideoPlayView mView;
    private final VideoPlayData mPlayData;

    public VideoPlayPresenter(VideoPlayView mView, VideoPlayData playData) {
        this.mView = mView;
        this.mPlayData = playData;
    }

    public void initData() {
        mView.setData(mPlayData);
    }

    public VideoPlayData getPlayData() {
        return mPlayData;
    }

}

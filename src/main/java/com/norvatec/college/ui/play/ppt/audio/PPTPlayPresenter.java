/*
 * Holds a course's PPTPlayData and answers timing questions about its cue list (lrcs) for the
 * view. initData pushes the data to the view. The lookup methods map a time to a cue, account for
 * video time before each cue, and clone entries with an adjusted video sum.
 */
package com.norvatec.college.ui.play.ppt.audio;

import com.norvatec.college.data.bean.Lrc;
import com.norvatec.college.ui.base.BasePresenter;
import com.norvatec.college.utils.CollectionUtils;
import app.util.DateUtils;
import app.file.LogUtils;
import com.norvatec.college.utils.StringUtil;
import com.norvatec.college.utils.google.Optional;

import java.util.List;

public class PPTPlayPresenter extends BasePresenter {

    private final PPTPlayView mView;
    private final PPTPlayData mPlayData;

    public PPTPlayPresenter(PPTPlayView view, PPTPlayData playData) {
        mView = view;
        mPlayData = playData;
    }

    /**
     * Calls the view's setData synchronously.
     */
    public void initData() {
        mView.setData(mPlayData);
    }

    /**
     * Finds the cue at the given time. For a video cue, it returns the next entry, cloned with
     * this cue's videoSum plus its videoLength. Within the first 300 ms of the video cue, it moves
     * on only when lastVideoPosition equals the cue's position. Returns null past the last entry.
     */
    public Lrc getLrcByTime(long current) {
        int position = getLrcPosition(current);
        if(position < 0) return null;
        Lrc lrc = mPlayData.lrcs.get(position);
        if(lrc.getWareType() == 1) {
            long time = DateUtils.MMss2millis(lrc.getTime());

            if(current - time < 300) {
                // 刚刚进入视频，需要连续判断
                LogUtils.d("lastVideoPosition:" + lastVideoPosition + " position:" + position);
                if(lastVideoPosition == lrc.getPosition()) {
                    lrc = getLrc(lrc, position + 1);
                }
            } else {
                lrc = getLrc(lrc, position + 1);
            }
        }
        return lrc;
    }


    /**
     * Starts at -1, which no cue position check above matches before it is set.
     */
    private long lastVideoPosition = -1;
    public void setLastVideoPosition(long lastVideoPosition) {
        this.lastVideoPosition = lastVideoPosition;
    }

    public long getLastVideoPosition() {
        return lastVideoPosition;
    }

    private Lrc getLrc(Lrc lrc, int position) {
        if(position >= 0 && position < mPlayData.lrcs.size()) {
            return mPlayData.lrcs.get(position).cloneData(lrc.getVideoSum() + lrc.getVideoLength());
        } else {
            return null;
        }
    }

    /**
     * Binary search over cue times compared as formatted strings. It returns the last index when
     * the time is at or past the final cue, an exact match when one is found, otherwise begin. It
     * returns -1 for an empty list.
     */
    private int getLrcPosition(long current) {
        if(CollectionUtils.isEmpty(mPlayData.lrcs)) {
            return -1;
        }

        int begin = 0;
        int end = mPlayData.lrcs.size();
        String string = DateUtils.millis2MMssmisc(current);
        List<Lrc> lrcs = mPlayData.lrcs;
        //当前秒数大于最后一个存放的时间
        if (StringUtil.timeCompareTo(string, lrcs.get(end - 1).getTime()) >= 0) {
            return lrcs.size() - 1;
        }
        int mid = (end + begin) / 2 + begin;
        while (mid >= begin && mid < end && begin != end) {
            //大于中间这个数，但是小于后一个数，那么，对应的就是中间这个数的时间
            if (StringUtil.timeCompareTo(string, mPlayData.lrcs.get(mid).getTime()) > 0) {
                if (StringUtil.timeCompareTo(string, lrcs.get(end - 1).getTime()) >= 0) {
                    return end - 1;
                }
                begin = mid;
            } else if (StringUtil.timeCompareTo(mPlayData.lrcs.get(mid).getTime(), string) == 0) {
                return mid;
            } else {
                end = mid;
            }
            mid = (end - begin) / 2 + begin;
        }
        return begin;
    }

    public PPTPlayData getPlayData() {
        return mPlayData;
    }

    /**
     * Walks the cue list in pairs, skipping pairs whose next cue (time plus videoSum) has already
     * passed. It stops at the first slide cue, or at a video cue still playing at current. For a
     * video that has finished, it returns the previous entry cloned with the finished video's
     * total. It returns null when that previous index is -1, and the last entry if the loop never
     * stops.
     */
    public Lrc getLivingLrc(long current) {
        if(CollectionUtils.isEmpty(mPlayData.lrcs)) return null;
        int position = mPlayData.lrcs.size() - 1;

        long sum = -1;

        for (int i = 0; i < mPlayData.lrcs.size() - 1; i++) {
            Lrc nextLrc = mPlayData.lrcs.get(i + 1);
            Lrc currentLrc = mPlayData.lrcs.get(i);

            long nextTime = DateUtils.MMss2millis(nextLrc.getTime());
            if(nextTime + nextLrc.getVideoSum() <= current) {
                continue;
            }
            if(currentLrc.getWareType() == 0) {
                position = i;
                break;
            }
            long currentTime = DateUtils.MMss2millis(currentLrc.getTime());
            if(currentTime + currentLrc.getVideoSum() + currentLrc.getVideoLength() > current) {
                position = i;

                break;
            } else {
                position = i - 1;
                sum = currentLrc.getVideoSum() + currentLrc.getVideoLength();
                break;
            }
        }
        if(position < 0 || position >= mPlayData.lrcs.size()) return null;
        Lrc lrc = mPlayData.lrcs.get(position);
        return sum > 0 ? lrc.cloneData(sum) : lrc;
    }

    /**
     * Total video time up to the end of the list: the last cue's videoSum, plus its videoLength
     * when that cue is a video. Null values count as 0.
     */
    public long getVideoSum() {
        if(CollectionUtils.isEmpty(mPlayData.lrcs)) return 0;
        int size = mPlayData.lrcs.size();
        Lrc lrc = mPlayData.lrcs.get(size - 1);
        if(lrc.getWareType() == 1) {
            return Optional.fromNullable(lrc.getVideoSum()).or(0L) + Optional.fromNullable(lrc.getVideoLength()).or(0L);
        } else {
            return Optional.fromNullable(lrc.getVideoSum()).or(0L);
        }
    }
}

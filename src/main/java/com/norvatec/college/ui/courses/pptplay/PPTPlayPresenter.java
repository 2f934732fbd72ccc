/*
 * Holds one course's PPTPlayData and answers timeline queries over its lrcs list, whose entries
 * map a moment of PPT audio to a slide position or to a video ware. The binary search expects that
 * list in ascending time order. getLivingLrc finds the entry for the elapsed wall-clock time when
 * playback begins. getLrcByTime then maps each audio tick, using lastTime and lastPosition to
 * absorb the duplicate ticks seen around a video's start and end. Clones of the entries next to
 * videos are made with the video offset and cached.
 */
package com.norvatec.college.ui.courses.pptplay;

import com.norvatec.college.data.bean.Lrc;
import com.norvatec.college.ui.base.BasePresenter;
import com.norvatec.college.ui.chat.PPTPlayData;
import com.norvatec.college.utils.CollectionUtils;
import app.util.DateUtils;
import com.norvatec.college.utils.StringUtil;
import com.norvatec.college.utils.google.Optional;

import java.util.HashMap;
import java.util.Map;

public class PPTPlayPresenter extends BasePresenter {

    private final PPTPlayView mView;
    /**
     * The same object the fragment mutates in onPause and saves in its state.
     */
    private final PPTPlayData mPlayData;

    public PPTPlayPresenter(PPTPlayView fragment, PPTPlayData courseData) {
        this.mView = fragment;
        mPlayData = courseData;
    }

    /**
     * The fragment calls this at creation and again on resume, so the view is rebuilt from the
     * current clock each time.
     */
    public void initData() {
        mView.setData(mPlayData);
    }

    /**
     * lastTime and lastPosition are shared by getLrcByTime and getLivingLrc to spot repeated ticks
     * for the same video entry.
     */
    private long lastTime = 0;
    private int lastPosition = -1;
    /**
     * 缓存视频过后歌词（时间+长度）
     */
    private Map<Integer, Lrc> afterVideoLrcMap = new HashMap<>();

    /**
     * 根据当前时间获取对应歌词信息
     */
    public Lrc getLrcByTime(long nowLength) {
        int lrcPosition = getLrcPosition(nowLength);
        if (lrcPosition < 0) {
            return null;
        }
        Lrc livingLrc = mPlayData.lrcs.get(lrcPosition);
        // 录播视频需特殊处理，否则正常返回进行时歌词
        if (livingLrc.getWareType() == 1) {
            // 视频刚播放，可能会走2次来着
            if (nowLength - DateUtils.MMss2millis(livingLrc.getTime()) < 300L) {
                // Within 300 ms after a video entry's time, the first tick returns the video
                // entry. A repeat at the same index within 1000 ms returns the cached clone
                // instead, so the video is not started twice.
                if (lastPosition == lrcPosition && Math.abs(nowLength - lastTime) <= 1000) {
                    return getAfterLrc(livingLrc, lrcPosition);
                }
                lastPosition = lrcPosition;
                lastTime = nowLength;
                return livingLrc;
            } else {
                // 视频刚关闭，也是执行2次来着
                lastTime = nowLength;
                // More than 300 ms past a video entry, the tick is recorded and the cached clone
                // is returned rather than the video entry.
                lastPosition = lrcPosition - 1;
                // 防止多次匹配，缓存视频后面的歌词
                return getAfterLrc(livingLrc, lrcPosition);
            }
        } else {
            // A slide entry resets lastTime, so later video checks start fresh.
            lastPosition = lrcPosition;
            lastTime = 0;
            return livingLrc;
        }
    }

    /**
     * Clones the entry just before lrcPosition with the video's videoSum plus videoLength, for
     * example 20000 + 45000 = 65000. The clone is cached by that index so repeated ticks get the
     * same object. Index 0 has no earlier entry and gives null.
     */
    private Lrc getAfterLrc(Lrc livingLrc, int lrcPosition) {
        if (lrcPosition == 0) {
            return null;
        }
        Lrc lrc;
        if (afterVideoLrcMap.containsKey(lrcPosition - 1)) {
            lrc = afterVideoLrcMap.get(lrcPosition - 1);
        } else {
            lrc = mPlayData.lrcs.get(lrcPosition - 1).cloneData(livingLrc.getVideoSum() + livingLrc.getVideoLength());
            afterVideoLrcMap.put(lrcPosition - 1, lrc);
        }
        return lrc;
    }

    /**
     * 根据当前时间获取歌词索引
     */
    private int getLrcPosition(long nowLength) {
        // Returns -1 for a null or empty list; any other list always yields an index.
        if (CollectionUtils.isEmpty(mPlayData.lrcs)) {
            return -1;
        }
        int start = 0;
        int end = mPlayData.lrcs.size();
        // Comparisons are made on formatted time strings through StringUtil.timeCompareTo, not on
        // millis.
        String nowTime = DateUtils.millis2MMssmisc(nowLength);
        // 如果时间超过最大值, 则获取最后一条
        if (StringUtil.timeCompareTo(nowTime, mPlayData.lrcs.get(end - 1).getTime()) >= 0) {
            // A time at or past the last entry maps straight to the last index.
            return end - 1;
        }
        // start is 0 here, so mid begins at end / 2.
        int mid = (start + end) / 2 + start;
        // 0号开始
        while (mid >= start && mid < end && start != end) {
            // 获取视频播放时间在这个时间之后
            if (StringUtil.timeCompareTo(nowTime, mPlayData.lrcs.get(mid).getTime()) > 0) {
                // 需要判断终点下个歌词时间是否比当前大
                if (StringUtil.timeCompareTo(nowTime, mPlayData.lrcs.get(end - 1).getTime()) >= 0) {
                    return end - 1;
                }
                start = mid;
            } else if (StringUtil.timeCompareTo(mPlayData.lrcs.get(mid).getTime(), nowTime) == 0) {
                return mid;
            } else {
                end = mid;
            }
            mid = (end - start) / 2 + start;
        }
        // Ends with the last entry earlier than nowTime. A time before the first entry also ends
        // here with 0.
        return start;
    }

    public PPTPlayData getPlayData() {
        return mPlayData;
    }

    public Lrc getLivingLrc(long leftTime) {
        if (CollectionUtils.isEmpty(mPlayData.lrcs)) {
            return null;
        }
        // 视频过后歌词的时间偏移
        long detal = -1;
        // 当前已经播放到第几首歌
        int playIndex = -1;
        // 获取到合理的歌词信息, 没有则说明已结束
        for (int i = 0; i < mPlayData.lrcs.size() - 1; i++) {
            Lrc nextLrc = mPlayData.lrcs.get(i + 1);
            Lrc lastLrc = mPlayData.lrcs.get(i);
            // 当前播放到下一首歌之前则认定为播放到当前歌曲
            long nextTime = DateUtils.MMss2millis(nextLrc.getTime());
            // Looks for the first following entry whose shifted start, its time plus earlier video
            // total, lies after leftTime.
            if (nextTime + nextLrc.getVideoSum() > leftTime) {
                // 录播的话进行时间匹配验证
                if (i == 0 || lastLrc.getWareType() == 0 || DateUtils.MMss2millis(lastLrc.getTime()) + lastLrc.getVideoSum() + lastLrc.getVideoLength() > leftTime) {
                    // Entry i counts if it is the first one, is of ware type 0, or is a video
                    // still running at leftTime.
                    playIndex = i;
                    break;
                } else {
                    // Otherwise the video at i has ended, so the entry before it is used, cloned
                    // with offset videoLength + videoSum.
                    playIndex = i - 1;
                    detal = lastLrc.getVideoLength() + lastLrc.getVideoSum();
                    break;
                }
            }
        }
        // 更新下当前PPT
        if (playIndex < 0 || playIndex >= mPlayData.lrcs.size()) {
            // 未匹配到则取最后一条
            playIndex = mPlayData.lrcs.size() - 1;
        }
        // If no following entry starts after leftTime, the last entry is used.
        Lrc livingLrc = mPlayData.lrcs.get(playIndex);
        if (detal > 0) {
            livingLrc = livingLrc.cloneData(detal);
        }
        lastPosition = playIndex;
        // 视频时记录下用于判断视频播放
        if (livingLrc.getWareType() == 1) {
            long videoOffset = leftTime - (livingLrc.getVideoSum() + DateUtils.MMss2millis(livingLrc.getTime()));
            // By the algebra above, lastTime becomes the entry's own time in ms. A getLrcByTime
            // tick at that index within 1000 ms therefore returns the clone instead of restarting
            // the video that setData already started.
            lastTime = leftTime - livingLrc.getVideoSum() - videoOffset;
        }
        return livingLrc;
    }

    /**
     * Total video time at the end of the list: the last entry's videoSum, plus its own length if
     * it is a video. Null fields count as 0, so for example 20000 + 45000 gives 65000.
     */
    public long getVideoSum() {
        if (CollectionUtils.isEmpty(mPlayData.lrcs)) {
            return 0;
        }
        int size = mPlayData.lrcs.size();
        Lrc lrc = mPlayData.lrcs.get(size - 1);
        if (lrc.getWareType() == 1) {
            return Optional.fromNullable(lrc.getVideoSum()).or(0L) + Optional.fromNullable(lrc.getVideoLength()).or(0L);
        }
        return Optional.fromNullable(lrc.getVideoSum()).or(0L);
    }
}

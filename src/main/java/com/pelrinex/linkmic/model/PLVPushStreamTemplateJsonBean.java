/*
 * Maps a push stream template read from JSON into video, audio and advanced parameter groups, with
 * Gson's SerializedName tying each field to its JSON key. Video presets are ordered from LSD up to
 * FHD, with any unknown level grouped last, and getVideoParams applies that order in place every
 * time it runs. getVideoParamByBitrate picks a preset by its 1-based place in that order.
 * isEnabled reports whether the template is switched on and has at least one preset, which callers
 * should check before selecting one.
 */
package com.pelrinex.linkmic.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PLVPushStreamTemplateJsonBean {
    /**
     * Catch-all bucket: any quality level not in the list below, including null, sorts under this
     * name and so lands after every known level.
     */
    public static final String OTHER_TYPE = "other";
    /**
     * A level's position in this fixed-size list is its sort key, so LSD comes first at index 0
     * and OTHER_TYPE comes last at index 4; inserting a level here changes the order of every
     * preset list.
     */
    public static final List<String> VIDEO_PARAM_SORT_INDEX = Arrays.asList(
            "LSD", "HSD", "SHD", "FHD", OTHER_TYPE
    );

    /**
     * Has no SerializedName, so Gson matches the JSON key by the field name itself.
     */
    public String clientPushStreamTemplateEnabled;

    @SerializedName("teacherDefaultQualityLevel")
    public String teacherDefaultQualityLevel;

    @SerializedName("guestDefaultQualityLevel")
    public String guestDefaultQualityLevel;

    @SerializedName("ScreenOptimize")
    public Boolean screenOptimize;

    @SerializedName("VideoParams")
    public List<VideoParamsBean> videoParams;

    @SerializedName("AudioParams")
    public AudioParamsBean audioParams;

    @SerializedName("AdvanceParams")
    public AdvanceParamsBean advanceParams;

    /**
     * Normalises a level to a key of VIDEO_PARAM_SORT_INDEX so that indexOf in the comparator
     * never returns -1; for example, "UHD" and null both become "other".
     */
    private String getSortQualityLevel(String qualityLevel) {
        if (VIDEO_PARAM_SORT_INDEX.contains(qualityLevel)) {
            return qualityLevel;
        }
        return OTHER_TYPE;
    }

    public AdvanceParamsBean getAdvanceParams() {
        return advanceParams;
    }

    public AudioParamsBean getAudioParams() {
        return audioParams;
    }

    public String getClientPushStreamTemplateEnabled() {
        return clientPushStreamTemplateEnabled;
    }

    public String getGuestDefaultQualityLevel() {
        return guestDefaultQualityLevel;
    }

    public Boolean getScreenOptimize() {
        return screenOptimize;
    }

    public String getTeacherDefaultQualityLevel() {
        return teacherDefaultQualityLevel;
    }

    /**
     * 根据码率获取画质参数
     */
    public PLVPushStreamTemplateJsonBean.VideoParamsBean getVideoParamByBitrate(int videoProfileCode) {
        // Going through getVideoParams sorts the list first, so positions follow the LSD-to-FHD
        // order rather than the JSON order.
        List<PLVPushStreamTemplateJsonBean.VideoParamsBean> videoParamsList = getVideoParams();
        // The argument is clamped to a 1-based position: with three presets, 0 and 1 give index 0,
        // 2 gives index 1, and 5 gives index 2. With an empty list the clamp still yields 0, so
        // get throws IndexOutOfBoundsException; check isEnabled first.
        return videoParamsList.get(Math.max(0, Math.min(videoProfileCode - 1, videoParamsList.size() - 1)));
    }

    @NonNull
    public List<VideoParamsBean> getVideoParams() {
        // Replaces a missing list with an empty one, so this method never returns null and the
        // field stays non-null afterwards.
        if (videoParams == null) {
            videoParams = new ArrayList<>();
        }
        // Sorts the stored list in place on every call. Collections.sort is stable, so presets
        // that share a level, including all unknown ones, keep their relative order; for example,
        // FHD, foo, LSD, bar becomes LSD, FHD, foo, bar.
        Collections.sort(videoParams, new Comparator<VideoParamsBean>() {
            @Override
            public int compare(VideoParamsBean o1, VideoParamsBean o2) {
                int index1 = VIDEO_PARAM_SORT_INDEX.indexOf(getSortQualityLevel(o1.getQualityLevel()));
                int index2 = VIDEO_PARAM_SORT_INDEX.indexOf(getSortQualityLevel(o2.getQualityLevel()));
                // Both indexes lie in the range 0 to 4, so the subtraction cannot overflow.
                return index1 - index2;
            }
        });
        return videoParams;
    }

    public boolean isClientPushStreamTemplateEnabled() {
        // Comparing from the literal side makes a null field return false, and the match is
        // case-sensitive, so "y" counts as off.
        return "Y".equals(clientPushStreamTemplateEnabled);
    }

    public boolean isEnabled() {
        // Short-circuits, so the list is fetched, sorted and possibly created only when the flag
        // is Y.
        return isClientPushStreamTemplateEnabled() && !getVideoParams().isEmpty();
    }

    public void setAdvanceParams(AdvanceParamsBean advanceParams) {
        this.advanceParams = advanceParams;
    }

    public void setAudioParams(AudioParamsBean audioParams) {
        this.audioParams = audioParams;
    }

    public void setClientPushStreamTemplateEnabled(String clientPushStreamTemplateEnabled) {
        this.clientPushStreamTemplateEnabled = clientPushStreamTemplateEnabled;
    }

    public void setGuestDefaultQualityLevel(String guestDefaultQualityLevel) {
        this.guestDefaultQualityLevel = guestDefaultQualityLevel;
    }

    public void setScreenOptimize(Boolean screenOptimize) {
        this.screenOptimize = screenOptimize;
    }

    public void setTeacherDefaultQualityLevel(String teacherDefaultQualityLevel) {
        this.teacherDefaultQualityLevel = teacherDefaultQualityLevel;
    }

    /**
     * Stores the reference without copying it, so later getVideoParams calls sort the caller's own
     * list in place.
     */
    public void setVideoParams(List<VideoParamsBean> videoParams) {
        this.videoParams = videoParams;
    }

    /**
     * Encoder tuning values read from the AdvanceParams object; each one is boxed and stays null
     * when its key is absent.
     */
    public static class AdvanceParamsBean {
        @SerializedName("VBuffsizeRatio")
        public Integer vBuffsizeRatio;

        @SerializedName("VRateControl")
        public String vRateControl;

        @SerializedName("VideoPreset")
        public String videoPreset;

        @SerializedName("VideoProfile")
        public String videoProfile;

        @SerializedName("VideoTune")
        public String videoTune;

        public Integer getVBuffsizeRatio() {
            return vBuffsizeRatio;
        }

        public String getVRateControl() {
            return vRateControl;
        }

        public String getVideoPreset() {
            return videoPreset;
        }

        public String getVideoProfile() {
            return videoProfile;
        }

        public String getVideoTune() {
            return videoTune;
        }

        public void setVBuffsizeRatio(Integer vBuffsizeRatio) {
            this.vBuffsizeRatio = vBuffsizeRatio;
        }

        public void setVRateControl(String vRateControl) {
            this.vRateControl = vRateControl;
        }

        public void setVideoPreset(String videoPreset) {
            this.videoPreset = videoPreset;
        }

        public void setVideoProfile(String videoProfile) {
            this.videoProfile = videoProfile;
        }

        public void setVideoTune(String videoTune) {
            this.videoTune = videoTune;
        }
    }

    public static class AudioParamsBean {
        @SerializedName("AudioBitrate")
        public Integer audioBitrate;

        @SerializedName("AudioChannels")
        public Integer audioChannels;

        @SerializedName("AudioSamplerate")
        public Integer audioSamplerate;

        public Integer getAudioBitrate() {
            return audioBitrate;
        }

        public Integer getAudioChannels() {
            return audioChannels;
        }

        public Integer getAudioSamplerate() {
            return audioSamplerate;
        }

        public void setAudioBitrate(Integer audioBitrate) {
            this.audioBitrate = audioBitrate;
        }

        public void setAudioChannels(Integer audioChannels) {
            this.audioChannels = audioChannels;
        }

        public void setAudioSamplerate(Integer audioSamplerate) {
            this.audioSamplerate = audioSamplerate;
        }
    }

    /**
     * One quality preset: camera video and screen share each carry their own bitrate, frame rate,
     * GOP, width and height, and qualityLevel decides where the preset sorts.
     */
    public static class VideoParamsBean {

        /**
         * Any value other than LSD, HSD, SHD or FHD still loads, but it sorts into the trailing
         * other group.
         */
        @SerializedName("QualityLevel")
        public String qualityLevel;

        @SerializedName("QualityName")
        public String qualityName;

        @SerializedName("ScreenBitrate")
        public Integer screenBitrate;

        @SerializedName("ScreenFps")
        public Integer screenFps;

        @SerializedName("ScreenGop")
        public Integer screenGop;

        @SerializedName("ScreenHeight")
        public Integer screenHeight;

        @SerializedName("ScreenWidth")
        public Integer screenWidth;

        @SerializedName("VideoBitrate")
        public Integer videoBitrate;

        @SerializedName("VideoFps")
        public Integer videoFps;

        @SerializedName("VideoGop")
        public Integer videoGop;

        @SerializedName("VideoHeight")
        public Integer videoHeight;

        @SerializedName("VideoWidth")
        public Integer videoWidth;

        public String getQualityLevel() {
            return qualityLevel;
        }

        public String getQualityName() {
            return qualityName;
        }

        public Integer getScreenBitrate() {
            return screenBitrate;
        }

        public Integer getScreenFps() {
            return screenFps;
        }

        public Integer getScreenGop() {
            return screenGop;
        }

        public Integer getScreenHeight() {
            return screenHeight;
        }

        public Integer getScreenWidth() {
            return screenWidth;
        }

        public Integer getVideoBitrate() {
            return videoBitrate;
        }

        public Integer getVideoFps() {
            return videoFps;
        }

        public Integer getVideoGop() {
            return videoGop;
        }

        public Integer getVideoHeight() {
            return videoHeight;
        }

        public Integer getVideoWidth() {
            return videoWidth;
        }

        public void setQualityLevel(String qualityLevel) {
            this.qualityLevel = qualityLevel;
        }

        public void setQualityName(String qualityName) {
            this.qualityName = qualityName;
        }

        public void setScreenBitrate(Integer screenBitrate) {
            this.screenBitrate = screenBitrate;
        }

        public void setScreenFps(Integer screenFps) {
            this.screenFps = screenFps;
        }

        public void setScreenGop(Integer screenGop) {
            this.screenGop = screenGop;
        }

        public void setScreenHeight(Integer screenHeight) {
            this.screenHeight = screenHeight;
        }

        public void setScreenWidth(Integer screenWidth) {
            this.screenWidth = screenWidth;
        }

        public void setVideoBitrate(Integer videoBitrate) {
            this.videoBitrate = videoBitrate;
        }

        public void setVideoFps(Integer videoFps) {
            this.videoFps = videoFps;
        }

        public void setVideoGop(Integer videoGop) {
            this.videoGop = videoGop;
        }

        public void setVideoHeight(Integer videoHeight) {
            this.videoHeight = videoHeight;
        }

        public void setVideoWidth(Integer videoWidth) {
            this.videoWidth = videoWidth;
        }
    }
}

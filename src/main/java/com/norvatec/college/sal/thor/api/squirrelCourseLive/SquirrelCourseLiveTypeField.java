/*
 * Names the fields of a course live room: stream key, RTMP URL, MP4 and m3u8 playback data, record
 * URL and preview fields.
 */
package com.norvatec.college.sal.thor.api.squirrelCourseLive;

import com.norvatec.college.sal.thor.api.BaseTypeField;

/**
 * Each room points to one course through squirrelCourseId and squirrelCourse, while
 * SquirrelCourseTypeField links back through squirrelCourseLiveId; recordUrl and
 * squirrelCoursewareAction also appear in both enums.
 */
public enum SquirrelCourseLiveTypeField implements BaseTypeField {
    /**
     * 冗余容器
     */
    container,
    /**
     * 冗余model主键
     */
    refModelPk,
    /**
     * ID
     */
    id,
    /**
     * 课程ID
     */
    squirrelCourseId,
    /**
     * stream key
     */
    streamKey,
    /**
     * rtmp_url
     */
    rtmpUrl,
    /**
     * mp4_playback_url
     */
    mp4PlaybackUrl,
    /**
     * is_mp4_ready
     */
    isMp4Ready,
    /**
     * mp4_persistent_id
     */
    mp4PersistentId,
    /**
     * m3u8_playback_url
     */
    m3u8PlaybackUrl,
    /**
     * recordUrl
     */
    recordUrl,
    /**
     * squirrelCoursewareAction
     */
    squirrelCoursewareAction,
    /**
     * previewPersistentId
     */
    previewPersistentId,
    /**
     * previewUrl
     */
    previewUrl,
    /**
     * previewAction
     */
    previewAction,
    /**
     * 课程
     */
    squirrelCourse,
    /**
     * previewActionFormat
     */
    previewActionFormat;
}

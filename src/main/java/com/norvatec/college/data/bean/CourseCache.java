/*
 * Mutable record of one course download, holding the course id, title, several URL and id strings,
 * a total size, two progress values and a status code. The full constructor fills every field at
 * once, while the empty constructor with the setters fills them one at a time. No method checks or
 * converts any value.
 */
package com.norvatec.college.data.bean;

import java.io.Serializable;

/**
 * 课程下载记录(表 course_cache)
 */
public class CourseCache implements Serializable {

    /**
     * Leaves every field null, for callers that fill the record through setters.
     */
    public CourseCache() {
    }

    /**
     * Arguments are assigned with no checks, so swapping two of the same type, such as pid and
     * wareUrls or imageProgress and progress, compiles but stores wrong data.
     */
    public CourseCache(Long courseId, String title, String pid, String wareUrls, Long size, String taskIds,
            String liveUrl, Float imageProgress, Float progress, Integer status) {
        this.courseId = courseId;
        this.title = title;
        this.pid = pid;
        this.wareUrls = wareUrls;
        this.size = size;
        this.taskIds = taskIds;
        this.liveUrl = liveUrl;
        this.imageProgress = imageProgress;
        this.progress = progress;
        this.status = status;
    }

    private Long courseId;
    private String title;
    private String pid;
    private String wareUrls;
    private Long size;
    private String taskIds;
    private String liveUrl;
    /**
     * Two separate progress values are kept; nothing here bounds either to a range.
     */
    private Float imageProgress;
    private Float progress;
    private Integer status;

    public Long getCourseId() {
        return courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getWareUrls() {
        return wareUrls;
    }

    public void setWareUrls(String wareUrls) {
        this.wareUrls = wareUrls;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public String getTaskIds() {
        return taskIds;
    }

    public void setTaskIds(String taskIds) {
        this.taskIds = taskIds;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public Float getImageProgress() {
        return imageProgress;
    }

    public void setImageProgress(Float imageProgress) {
        this.imageProgress = imageProgress;
    }

    public Float getProgress() {
        return progress;
    }

    public void setProgress(Float progress) {
        this.progress = progress;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}

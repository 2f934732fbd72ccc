/*
 * Callbacks a screen registers per course id to follow one course's caching from
 * CourseCacheService.
 */
package com.norvatec.college.data.cache;

import com.norvatec.college.utils.rx.RxException;

public interface OnCourseCacheListener {
    void onProgress(long courseId, float progress);
    void onCompleted(long courseId);
    void onPause(long courseId);
    void onError(long courseId, RxException throwable);
}

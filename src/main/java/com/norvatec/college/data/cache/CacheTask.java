/*
 * Pairs one CourseCache with an optional FileDownloadListener and a started flag. Its helpers read
 * the cached ware URLs, split on semicolons, and the live URL.
 */
package com.norvatec.college.data.cache;

import com.norvatec.college.data.bean.CourseCache;
import com.liulishuo.filedownloader.FileDownloadListener;

public class CacheTask {

  protected boolean isStarted = false;
  private CourseCache courseCache;
  private FileDownloadListener fileDownloadListener;

  public CacheTask(CourseCache courseCache) {
    this.courseCache = courseCache;
  }

  /**
   * Splits on the same ';' separator that CourseCacheHelper uses when joining ware URLs. Each
   * joined URL comes back as one array element, in the order it was added.
   */
  private String[] getWares() {
    return courseCache.getWareUrls().split(";");
  }

  private String getLive() {
    return courseCache.getLiveUrl();
  }

  public CourseCache getCourseCache() {
    return courseCache;
  }

  public void setCourseCache(CourseCache courseCache) {
    this.courseCache = courseCache;
  }

  public FileDownloadListener getFileDownloadListener() {
    return fileDownloadListener;
  }

  public void setFileDownloadListener(FileDownloadListener fileDownloadListener) {
    this.fileDownloadListener = fileDownloadListener;
  }

}

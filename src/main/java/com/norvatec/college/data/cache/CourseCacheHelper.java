/*
 * Gives the app one entry point to CourseCacheService, which runs course downloads. setup must be
 * called first, because it stores the Context used to start and bind the service. Each public call
 * wraps its service request in createGeneralObservable, which binds once on subscription, then
 * runs the request and emits its result. addTask first gathers course, live and ware data from the
 * repositories and builds a CourseCache with its download task ids. Only then does it hand the
 * cache to the service.
 */
package com.norvatec.college.data.cache;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.norvatec.college.App;
import com.norvatec.college.common.AccountHelper;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseAttraction;
import com.norvatec.college.data.bean.CourseCache;
import com.norvatec.college.data.bean.CourseLive;
import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.data.bean.CourseWare;
import com.norvatec.college.data.bean.PackageCache;
import com.norvatec.college.data.source.repository.CourseAttractionRepository;
import com.norvatec.college.data.source.repository.CourseLiveRepository;
import com.norvatec.college.data.source.repository.CourseMemberRepository;
import com.norvatec.college.data.source.repository.CourseRepository;
import com.norvatec.college.data.source.repository.CourseWareRepository;
import com.norvatec.college.utils.rx.AsynThread;
import com.norvatec.college.utils.rx.RxUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CourseCacheHelper {

  /**
   * volatile so the double-checked locking in getInstance never hands another thread a partly
   * built instance.
   */
  private static volatile CourseCacheHelper courseDownloader;

  /**
   * Static; set true after the first service connection and reset in onServiceDisconnected, so the
   * next call binds again.
   */
  private volatile static boolean bound;

  private Context context;

  private CourseCacheService downloadService;

  public void setup(Context context) {
    this.context = context;
    FileDownloader.setup(context);
    FileDownloader.getImpl().bindService();
  }

  private CourseCacheHelper() {
  }

  /**
   * Returns a cold Flowable that does nothing until it is subscribed. When subscribed on an io
   * thread, it runs the callback at once if already bound, or first binds and runs it from the
   * connection callback. In that first-bind case, the callback runs on Android's main thread, not
   * on io.
   */
  private <T> Flowable<T> createGeneralObservable(final GeneralObservableCallback<T> callback) {
    return RxUtils
      .create((FlowableOnSubscribe<T>) emitter -> {
        if (!bound) {
          if (!bound) {//双重保险
            startBindServiceAndDo(() -> {
              bound = true;
              doCall(callback, emitter);
            });
          } else {
            doCall(callback, emitter);
          }
        } else {
          doCall(callback, emitter);
        }
      })
      .subscribeOn(Schedulers.io());
  }

  private void startBindServiceAndDo(ServiceConnectedCallback callback) {
    Intent intent = new Intent(context, CourseCacheService.class);
    // Starting the service as well as binding it keeps it alive after the immediate unbindService
    // below, so the stored downloadService reference stays usable.
    context.startService(intent);
    context.bindService(intent, new ServiceConnection() {
      @Override
      public void onServiceConnected(ComponentName name, IBinder service) {

        CourseCacheService.CourseCacheBinder binder = (CourseCacheService.CourseCacheBinder) service;
        downloadService = binder.getService();
        // Android does not call onServiceDisconnected after an explicit unbind, so bound stays
        // true and later calls go straight to doCall.
        context.unbindService(this);

        callback.call();
      }

      @Override
      public void onServiceDisconnected(ComponentName name) {
        bound = false;
      }
    }, Context.BIND_AUTO_CREATE);
  }

  public static CourseCacheHelper getInstance() {
    if (courseDownloader == null) {
      synchronized (CourseCacheHelper.class) {
        if (courseDownloader == null) {
          courseDownloader = new CourseCacheHelper();
        }
      }
    }
    return courseDownloader;
  }

  /**
   * @param obj         source of the package cache
   * @param courseCount number of courses in the package
   * @param courseId    id of the course to cache
   */
  public void addTask(Object obj, int courseCount, long courseId) {
    PackageCache packageCache = PackageCache.build(obj, courseCount);
    // Every CourseCache built here carries the package's pid. An error from the repositories or
    // from the service's addTask is passed to the service's callError along with this course id.
    buildCourseCache(packageCache.getPid(), courseId)
      .flatMap(courseCache -> createGeneralObservable(() -> {
        downloadService.addTask(packageCache, courseCache);
        return courseCache;
      }))
      .compose(new AsynThread<>())
      .subscribe(o -> {
        //do nothing
      }, throwable -> createGeneralObservable(() -> downloadService)
        .compose(new AsynThread<CourseCacheService>())
        .subscribe(service -> service.callError(courseId, throwable)));
  }

  /**
   * Flowable.zip waits for one item from each of the five repository flowables and builds one
   * CourseCache from them. If any source fails, the result fails and addTask's error handler runs.
   */
  private Flowable<CourseCache> buildCourseCache(String pid, long courseId) {
    long uid = AccountHelper.getInstance().getUid();
    Flowable<Course> courseFlowable = CourseRepository.create().get(courseId);
    Flowable<CourseMember> courseMemberFlowable = CourseMemberRepository.create().isCourseMember(courseId, uid);
    Flowable<CourseLive> courseLiveFlowable = CourseLiveRepository.create().getCourseLive(courseId);
    Flowable<CourseAttraction> courseAttractionFlowable = CourseAttractionRepository.create().get(courseId);
    Flowable<List<CourseWare>> courseWareFlowable = CourseWareRepository.create().queryCourseWare(courseId);
    return Flowable
      .zip(courseFlowable, courseMemberFlowable, courseLiveFlowable, courseAttractionFlowable, courseWareFlowable
        , (course, courseMember, courseLive, courseAttraction, courseWares) -> {
          CourseCache cache = new CourseCache();
          cache.setCourseId(courseId);
          cache.setPid(pid);
          cache.setTitle(cache.getTitle());
          cache.setImageProgress(0f);

          // Both builders put ';' before every entry, and substring(1) drops the first one.
          // Example: an image-only ware with URL a and a video ware with URLs b and v give
          // wareUrls "a;b;v" and taskIds "id(a);id(b);id(v);id(live)".
          StringBuilder wareUrlsBuilder = new StringBuilder();
          StringBuilder taskIdsBuilder = new StringBuilder();
          //生成task
          for (CourseWare wares : courseWares) {
            String imageUrl = wares.getImageUrl();
            wareUrlsBuilder.append(";").append(imageUrl);
            // generateId derives the id from the URL and the course file path, so the same file of
            // the same course maps to the same download task id each time.
            int imageDownloadId = FileDownloadUtils.generateId(imageUrl, App.getCourseFilePath(courseId, imageUrl), false);
            taskIdsBuilder.append(";").append(imageDownloadId);

            if (wares.getType() == CourseWare.TYPE_VIDEO) {//视频
              String videoUrl = wares.getVideoUrl();
              wareUrlsBuilder.append(";").append(videoUrl);
              int videoDownloadId = FileDownloadUtils.generateId(videoUrl, App.getCourseFilePath(courseId, videoUrl), false);
              taskIdsBuilder.append(";").append(videoDownloadId);
            }
          }
          // With no wares the builder is empty and wareUrls is left unset.
          if (wareUrlsBuilder.length() > 1) {
            cache.setWareUrls(wareUrlsBuilder.substring(1));
          }
          cache.setLiveUrl(courseLive.getPlayUrl());
          String playUrl = App.getCourseFilePath(courseId, courseLive.getPlayUrl());
          int videoDownloadId = FileDownloadUtils.generateId(courseLive.getPlayUrl(), playUrl, false);
          // The live video id is appended last in every case, so there is always a leading
          // separator for substring(1) to drop, even with no wares.
          String taskIds = taskIdsBuilder
            .append(";").append(videoDownloadId)
            .substring(1);
          cache.setTaskIds(taskIds);

          cache.setTitle(course.getName());
          cache.setStatus(0);
          return cache;
        });
  }


  public void addOnCourseCacheListener(long id, OnCourseCacheListener onCourseCacheListener) {
    createGeneralObservable(() -> downloadService.addOnCourseCacheListener(id, onCourseCacheListener)).subscribe();
  }

  public void pause(long id) {
    createGeneralObservable(() -> downloadService.pause(id)).subscribe();
  }

  public void resume(long id) {
    createGeneralObservable(() -> downloadService.resume(id)).subscribe();
  }

  /**
   * The query methods return the Flowable unsubscribed, so nothing reaches the service until the
   * caller subscribes. The void methods above subscribe at once and ignore the result.
   */
  public Flowable<Map<Long, Integer>> getStatus(Collection<Long> courseIds) {
    return createGeneralObservable(() -> downloadService.getStatus(courseIds));
  }

  public Flowable<List<PackageCache>> getPackages() {
    return createGeneralObservable(() -> downloadService.getThemeCaches());
  }

  public Flowable<PackageCache> getPackage(String pid) {
    return createGeneralObservable(() -> downloadService.getPackage(pid));
  }

  public Flowable<List<CourseCache>> getDownloaded(String pid) {
    return createGeneralObservable(() -> downloadService.getDownloaded(pid));
  }

  public Flowable<Long> getDownloadedCount() {
    return createGeneralObservable(() -> downloadService.getDownloadCount());
  }

  /**
   * A null callback just completes with no item. The callback's result goes to an RxJava 2
   * emitter, which does not accept null, so service calls routed here need non-null results. The
   * catch rethrows the exception unchanged to the code that ran doCall.
   */
  private <T> void doCall(GeneralObservableCallback<T> callback, FlowableEmitter<T> emitter) {
    try {
      if (callback != null) {
        emitter.onNext(callback.call());
      }
      emitter.onComplete();
    } catch (Exception e) {
      throw e;
    }
  }

  public void clearListener() {
    createGeneralObservable(() -> downloadService.clearListener()).subscribe();
  }

  public Flowable<Boolean> delThemeCache(Set<String> pids) {
    return createGeneralObservable(() -> downloadService.delThemeCache(pids));
  }

  public Flowable<Boolean> delCourseCache(Set<Long> courseIds) {
    return createGeneralObservable(() -> downloadService.delCourseCache(courseIds));
  }

  private interface GeneralObservableCallback<T> {
    T call();
  }

  private interface ServiceConnectedCallback {
    void call();
  }
}

/*
 * Runs as a bound Android service that downloads each course's slide files and one audio file
 * through FileDownloader and records the results in CourseCache and PackageCache rows. Courses
 * that are downloading are kept in taskHashMap by course id. Each course has a CacheTask, and one
 * listener serves that course's whole sequential queue. Slide completions fill the first half of
 * progress and audio progress fills the second half. When the audio completes, the row is marked
 * downloaded on a background thread. On creation, rows with status 0 are queued again; completion
 * writes status 1 and an audio pause writes status 2.
 */
package com.norvatec.college.data.cache;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.norvatec.college.App;
import com.norvatec.college.dao.app.CourseCacheDao;
import com.norvatec.college.dao.app.PackageCacheDao;
import com.norvatec.college.dao.helper.AppDBHelper;
import com.norvatec.college.data.bean.CourseCache;
import com.norvatec.college.data.bean.PackageCache;
import com.norvatec.college.rxevent.CourseDownloadEvent;
import com.norvatec.college.utils.CollectionUtils;
import com.norvatec.college.utils.FileUtil;
import app.file.LogUtils;
import com.norvatec.college.utils.StringUtil;
import com.norvatec.college.utils.google.Optional;
import com.norvatec.college.utils.rx.AsynThread;
import com.norvatec.college.utils.rx.RxBus;
import com.norvatec.college.utils.rx.RxException;
import com.norvatec.college.utils.rx.RxUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloadServiceProxy;
import com.liulishuo.filedownloader.FileDownloader;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CourseCacheService extends Service {

    private static final int KEY_TYPE_PPT = 1;
    private static final int KEY_TYPE_AUDIO = 2;
    private static final int KEY_TYPE_PPT_VIDEO = 3;

    /**
     * These are keys for BaseDownloadTask.setTag(int, Object); the listener reads them back to
     * recover the course id, the file type and the slide index and count.
     */
    private static final int TAG_TYPE = 999;
    private static final int TAG_PPT_COUNT = 1000;
    private static final int TAG_PPT_POSITION = 1001;
    private static final int TAG_COURSE_ID = 1002;

    private CourseCacheBinder mBinder;
    private CompositeDisposable mSubscriptions;

    /**
     * Holds the courses whose downloads are active, keyed by course id; addTask refuses a key
     * already present here. Entries leave on audio error, after completion bookkeeping, and in
     * del.
     */
    private Map<Long, CacheTask> taskHashMap;
    /**
     * Holds one listener per course id; registering again for the same id replaces the earlier
     * listener.
     */
    private Map<Long, OnCourseCacheListener> listenerMap;
    private CourseCacheDao courseCacheDao;
    private PackageCacheDao packageCacheDao;
    private FileDownloader fileDownloader;


    @Override
    public void onCreate() {
        super.onCreate();
        mBinder = new CourseCacheBinder();
        mSubscriptions = new CompositeDisposable();
        taskHashMap = new LinkedHashMap<>();
        listenerMap = new LinkedHashMap<>();
        courseCacheDao = AppDBHelper.getInstance().getSession().getCourseCacheDao();
        packageCacheDao = AppDBHelper.getInstance().getSession().getPackageCacheDao();
        fileDownloader = FileDownloader.getImpl();
        // init must run last because it reads the DAOs and fills taskHashMap.
        init();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Disposes the completion-bookkeeping subscriptions that the listener's completed callback
        // adds.
        mSubscriptions.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Returns the service instance, so a client bound in the same process calls its public methods
     * directly.
     */
    public class CourseCacheBinder extends Binder {
        public CourseCacheService getService() {
            return CourseCacheService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void init() {
        List<CourseCache> courseCache = courseCacheDao.queryBuilder().where(CourseCacheDao.Properties.Status.eq(0))
                .list();
        for (CourseCache item : courseCache) {
            CacheTask cacheTask = buildTask(item);
            taskHashMap.put(item.getCourseId(), cacheTask);
            toDownload(cacheTask);
        }
    }

    /**
     * The single listener is shared by every task in the course's queue and tells the tasks apart
     * only by their tags.
     */
    private CacheTask buildTask(final CourseCache courseCache) {
        final CacheTask cacheTask = new CacheTask(courseCache);

        FileDownloadListener fileDownloadListener = new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Only the first pending callback of a run reports 0; error and pause clear the
                // flag, so a restarted queue reports 0 again.
                if (!cacheTask.isStarted) {
                    cacheTask.isStarted = true;
                    long courseId = (long) task.getTag(TAG_COURSE_ID);
                    CourseCacheService.this.callProgress(courseId, 0f);
                }
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Audio progress maps into the range 0.5 to 1.0; for example, 300 of 1200 bytes
                // gives 0.25 * 0.5 + 0.5 = 0.625.
                int type = (int) task.getTag(TAG_TYPE);
                if (type != KEY_TYPE_AUDIO) {
                    return;
                }
                long courseId = (long) task.getTag(TAG_COURSE_ID);
                CourseCacheService.this.callProgress(courseId, soFarBytes * 1.0f / totalBytes * 0.5f + 0.5f);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                LogUtils.d("error:" + task.getTag(),e);
                // The serial queue goes on after a failed slide; the audio task is the last one.
                if ((int) task.getTag(TAG_TYPE) != KEY_TYPE_AUDIO) return;
                // After a failed audio task the course is dropped from the map, so a later addTask
                // or resume can queue it afresh.
                cacheTask.isStarted = false;
                long courseId = (long) task.getTag(TAG_COURSE_ID);
                taskHashMap.remove(courseId);
                CourseCacheService.this.callError(courseId, e);
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // Tasks without a type tag are ignored.
                if (!hasTag(task, TAG_TYPE)) {
                    return;
                }
                int fileType = (int) task.getTag(TAG_TYPE);
                if (fileType == KEY_TYPE_PPT) {
                    int pptCount = (int) task.getTag(TAG_PPT_COUNT);
                    int pptPosition = (int) task.getTag(TAG_PPT_POSITION);
                    long courseId = (long) task.getTag(TAG_COURSE_ID);
                    // Slides fill the range 0 to 0.5; for example, the slide at position 2 of 4
                    // gives 3 * 0.5 / 4 = 0.375.
                    CourseCacheService.this.callProgress(courseId, (pptPosition + 1) * 0.5f / pptCount);
                } else {
                    LogUtils.d("completed:" + task.getTag());
                    // Any non-slide completion is the audio task, which is the last in the queue,
                    // so the whole course is done. The database writes run through AsynThread, and
                    // the map removal, event and callback follow in the subscriber.
                    Disposable subscribe = RxUtils.create(e -> {
                        long courseId = (long) task.getTag(TAG_COURSE_ID);
                        courseCache.setStatus(1);
                        String courseFolder = App.getCourseFolder(courseId);
                        courseCache.setSize(FileUtil.getFolderSize(new File(courseFolder)));
                        courseCacheDao.insertOrReplace(courseCache);
                        // Takes the first package row for the pid; addTask inserts that row when
                        // it is missing.
                        PackageCache packageCache = packageCacheDao.queryBuilder().
                                where(PackageCacheDao.Properties.Pid.eq(courseCache.getPid())).build().list().get(0);
                        packageCache.setDownloaded(packageCache.getDownloaded() + 1);
                        packageCacheDao.insertOrReplace(packageCache);
                        e.onNext(true);
                        e.onComplete();
                    }).compose(new AsynThread<>()).subscribe(aBoolean -> {
                        // The entry is removed only after the row is saved, so getStatus reads the
                        // in-memory row until then.
                        taskHashMap.remove(courseCache.getCourseId());
                        RxBus.getDefault().post(new CourseDownloadEvent());
                        CourseCacheService.this.callCompleted(courseCache.getCourseId());
                    }, throwable -> {
                        LogUtils.d("completed:" + task.getTag(), throwable);
                        CourseCacheService.this.callError(courseCache.getCourseId(), throwable);
                    });
                    mSubscriptions.add(subscribe);
                }
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                LogUtils.d("warn:" + task.getTag());
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Only the audio task's pause writes status 2 and notifies, so pausing a queue
                // reports once.
                int type = (int) task.getTag(TAG_TYPE);
                if (type != KEY_TYPE_AUDIO) return;
                cacheTask.isStarted = false;
                long courseId = (long) task.getTag(TAG_COURSE_ID);
                courseCache.setStatus(2);
                courseCacheDao.insertOrReplace(courseCache);
                CourseCacheService.this.callPause(courseId);
            }

            private boolean hasTag(BaseDownloadTask task, int keyTag) {
                return task.getTag(keyTag) != null;
            }
        };
        cacheTask.setFileDownloadListener(fileDownloadListener);
        return cacheTask;
    }

    /**
     * Always returns true.
     */
    public boolean addOnCourseCacheListener(long courseId, OnCourseCacheListener listener) {
        listenerMap.put(courseId, listener);
        return true;
    }

    /**
     * Builds the slide tasks in URL order and appends the audio task last, then runs them one
     * after another. Because of that order, the audio callbacks mark the end of the whole course.
     */
    private void toDownload(CacheTask cacheTask) {
        CourseCache courseCache = cacheTask.getCourseCache();
        long courseId = courseCache.getCourseId();
        FileDownloadListener fileDownloadListener = cacheTask.getFileDownloadListener();

        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(fileDownloadListener);
        String wareUrls = courseCache.getWareUrls();
        List<BaseDownloadTask> tasks = new ArrayList<>();
        if (!StringUtil.isEmpty(wareUrls)) {
            // For example, "a;b;c" gives three tasks at positions 0 to 2, each with a count of 3.
            String[] trulyWareUrls = wareUrls.split(";");
            for (int i = 0; i < trulyWareUrls.length; i++) {
                String item = trulyWareUrls[i];
                BaseDownloadTask baseDownloadTask = fileDownloader.create(item);
                baseDownloadTask.setTag(TAG_TYPE, KEY_TYPE_PPT);
                baseDownloadTask.setTag(TAG_PPT_COUNT, trulyWareUrls.length);
                baseDownloadTask.setTag(TAG_PPT_POSITION, i);
                baseDownloadTask.setTag(TAG_COURSE_ID, courseId);
                // Slide progress callbacks are turned off, so slide progress comes only from
                // completed.
                baseDownloadTask.setCallbackProgressIgnored();
                baseDownloadTask.setPath(App.getCourseFilePath(courseId, item));
                tasks.add(baseDownloadTask);
            }
        }
        // ppt视频与音频
        BaseDownloadTask audioTask = fileDownloader.create(courseCache.getLiveUrl());
        audioTask.setTag(TAG_TYPE, KEY_TYPE_AUDIO);
        audioTask.setTag(TAG_COURSE_ID, courseId);
        audioTask.setPath(App.getCourseFilePath(courseId, courseCache.getLiveUrl()));
        tasks.add(audioTask);

        // Each task is retried up to twice before error fires.
        queueSet.setAutoRetryTimes(2);
        queueSet.downloadSequentially(tasks);
        queueSet.start();
    }

    private void callProgress(long courseId, float progress) {
        // Callbacks for a course with no registered listener are dropped.
        if (!listenerMap.containsKey(courseId)) return;
        listenerMap.get(courseId).onProgress(courseId, progress);
    }

    public void callCompleted(long courseId) {
        if (!listenerMap.containsKey(courseId)) return;
        listenerMap.get(courseId).onCompleted(courseId);
    }

    public void callPause(long courseId) {
        if (!listenerMap.containsKey(courseId)) return;
        listenerMap.get(courseId).onPause(courseId);
    }

    public void callError(long courseId, Throwable throwable) {
        if (!listenerMap.containsKey(courseId)) return;
        // The listener always receives a fixed RxException with code 0, not the throwable passed
        // in.
        listenerMap.get(courseId).onError(courseId, new RxException(0, "加载失败..."));
    }


    /**
     * Returns false if the course is already active. Otherwise a package row with downloaded set
     * to 0 is created only when the pid is unknown, the course row is saved, and the download
     * starts.
     */
    public boolean addTask(PackageCache packageCache, CourseCache courseCache) {
        long courseId = courseCache.getCourseId();
        if (taskHashMap.containsKey(courseId)) return false;
        if (CollectionUtils.isEmpty(packageCacheDao.queryBuilder().
                where(PackageCacheDao.Properties.Pid.eq(packageCache.getPid())).build().list())) {
            packageCache.setDownloaded(0);
            packageCacheDao.insertOrReplace(packageCache);
        }
        courseCacheDao.insertOrReplace(courseCache);
        // 没开始下载的多一次检查
        if (!taskHashMap.containsKey(courseId)) {
            CacheTask cacheTask = buildTask(courseCache);
            taskHashMap.put(courseId, cacheTask);
            toDownload(cacheTask);
        }
        return true;
    }

    public Boolean pause(long courseId) {
        CacheTask cacheTask = taskHashMap.get(courseId);
        if (cacheTask == null) {
            return false;
        }
        // Pauses every task tied to this listener. The map entry stays, so resume queues the same
        // CacheTask again, and the paused callback writes status 2.
        fileDownloader.pause(cacheTask.getFileDownloadListener());
        return true;
    }

    /**
     * Pauses the downloads and forgets the task; the database row and the files are left as they
     * are.
     */
    public Boolean del(long courseId) {
        CacheTask cacheTask = taskHashMap.get(courseId);
        if (cacheTask == null) return false;
        fileDownloader.pause(cacheTask.getFileDownloadListener());
        taskHashMap.remove(courseId);
        return true;
    }

    /**
     * Reuses the active task or rebuilds one from the first matching row. Returns false when the
     * id is in neither place.
     */
    public Boolean resume(long courseId) {
        if (taskHashMap.containsKey(courseId)) {
            toDownload(taskHashMap.get(courseId));
        } else {
            List<CourseCache> courseCaches = courseCacheDao.queryBuilder().
                    where(CourseCacheDao.Properties.CourseId.eq(courseId)).
                    list();
            if (CollectionUtils.isEmpty(courseCaches)) return false;
            CacheTask cacheTask = buildTask(courseCaches.get(0));
            taskHashMap.put(courseId, cacheTask);
            toDownload(cacheTask);
        }
        return true;
    }

    public Boolean clearListener() {
        // Drops the listeners for every course; downloads continue without reporting.
        listenerMap.clear();
        return true;
    }

    /**
     * In-memory tasks win over database rows. An id found in neither place is absent from the
     * result, and a null stored status maps to 0.
     */
    public Map<Long, Integer> getStatus(Collection<Long> courseIds) {
        LinkedList<Long> arrayList = new LinkedList<>(courseIds);
        Map<Long, Integer> hashMap = new HashMap<>();
        Iterator<Long> iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            Long courseId = iterator.next();
            if (taskHashMap.containsKey(courseId)) {
                hashMap.put(courseId, taskHashMap.get(courseId).getCourseCache().getStatus());
                iterator.remove();
            }
        }
        List<CourseCache> courseCaches = courseCacheDao.queryBuilder().
                where(CourseCacheDao.Properties.CourseId.in(arrayList)).
                build().list();
        for (CourseCache item : courseCaches) {
            hashMap.put(item.getCourseId(), Optional.fromNullable(item.getStatus()).or(0));
        }
        return hashMap;
    }


    public List<PackageCache> getThemeCaches() {
        // Returns the packages with at least one downloaded course.
        return packageCacheDao.queryBuilder().where(PackageCacheDao.Properties.Downloaded.gt(0)).list();
    }

    public long getDownloadCount() {
        // Counts the rows with status 1 across all packages.
        return courseCacheDao.queryBuilder().where(CourseCacheDao.Properties.Status.in(1)).count();
    }

    /**
     * Returns null when no package row has this pid.
     */
    public PackageCache getPackage(String pid) {
        List<PackageCache> packageCaches = packageCacheDao.queryBuilder().
                where(PackageCacheDao.Properties.Pid.eq(pid)).
                build().list();
        if (CollectionUtils.isEmpty(packageCaches)) {
            return null;
        }
        return packageCaches.get(0);
    }

    /**
     * Returns only the rows with status 1 for this package.
     */
    public List<CourseCache> getDownloaded(String pid) {
        return courseCacheDao.queryBuilder().
                where(CourseCacheDao.Properties.Status.eq(1),
                        CourseCacheDao.Properties.Pid.eq(pid)).list();
    }

    /**
     * Resets the downloaded count of the matching packages to 0. For each downloaded course it
     * clears the FileDownloader data for every id in its ';'-separated taskIds, then deletes the
     * folder and the row. A non-numeric id makes Integer.valueOf throw.
     */
    public Boolean delThemeCache(Set<String> pids) {
        List<PackageCache> packageCaches = packageCacheDao.queryBuilder().
                where(PackageCacheDao.Properties.Downloaded.gt(0),
                        PackageCacheDao.Properties.Pid.in(pids)).
                list();
        for (PackageCache packageCache : packageCaches) {
            packageCache.setDownloaded(0);
        }
        packageCacheDao.insertOrReplaceInTx(packageCaches);

        List<CourseCache> courseCaches = courseCacheDao.queryBuilder().
                where(CourseCacheDao.Properties.Status.eq(1),
                        CourseCacheDao.Properties.Pid.in(pids)).list();
        for (CourseCache courseCache : courseCaches) {
            String[] split = courseCache.getTaskIds().split(";");
            for (String taskId : split) {
                FileDownloadServiceProxy.getImpl().clearTaskData(Integer.valueOf(taskId));
            }
            String courseFolder = App.getCourseFolder(courseCache.getCourseId());
            FileUtil.deleteDir(new File(courseFolder));
        }
        courseCacheDao.deleteInTx(courseCaches);
        return true;
    }

    public Boolean delCourseCache(Set<Long> courseIds) {
        // Maps each pid to the number of its courses deleted here.
        Map<String, Integer> delPackageMap = new HashMap<>();
          List<CourseCache> courseCaches = courseCacheDao.queryBuilder().
                where(CourseCacheDao.Properties.Status.eq(1),
                      CourseCacheDao.Properties.CourseId.in(courseIds)).list();
        for (CourseCache courseCache : courseCaches) {
            String pid = courseCache.getPid();
            if (delPackageMap.containsKey(pid)){
                delPackageMap.put(pid, delPackageMap.get(pid)+1);
            } else {
                delPackageMap.put(pid, 1);
            }
            for (String taskId : courseCache.getTaskIds().split(";")) {
                FileDownloadServiceProxy.getImpl().clearTaskData(Integer.valueOf(taskId));
            }
            String courseFolder = App.getCourseFolder(courseCache.getCourseId());
            FileUtil.deleteDir(new File(courseFolder));
        }
        // The course rows are removed before the package counts are adjusted.
        courseCacheDao.deleteInTx(courseCaches);
        List<PackageCache> packageCaches = packageCacheDao.queryBuilder().
                where(PackageCacheDao.Properties.Downloaded.gt(0),
                        PackageCacheDao.Properties.Pid.in(delPackageMap.keySet())).
                list();
        for (PackageCache packageCache : packageCaches) {
            // The count is lowered and clamped at 0; for example, downloaded 3 with two courses
            // deleted gives 1, and downloaded 1 with two deleted gives 0.
            int i = packageCache.getDownloaded() - delPackageMap.get(packageCache.getPid());
            if (i < 0 ) i = 0;
            packageCache.setDownloaded(i);
        }
        packageCacheDao.insertOrReplaceInTx(packageCaches);
        return true;
    }
}

/*
 * Runs a bound Android service that drives course downloads through the Polyv downloader and keeps
 * a course database and its package records in step with them. Clients bind, take the service from
 * LocalBinder, register a DownloadListener per course id, then start, toggle or stop downloads by
 * id. Each course gets a DownloadHolder whose four SDK listeners are built once and reattached to
 * the downloader before each start or stop. Those callbacks write status and sizes to
 * CourseDatabase, adjust the packages listing the course, and forward to the registered listener.
 * Removal methods rewrite comma-delimited id strings and delete the course record and files once
 * no type association is left.
 */
package com.dralano.nut.college.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener2;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderSpeedListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStartListener2;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStopListener;
import com.dralano.lib_common.event.BusManager;
import com.dralano.nut.college.app.MyApplication;
import com.dralano.nut.college.bean.event.SingleCourseDownloadEvent;
import com.dralano.nut.college.db.entity.PackageCourseEntity;
import com.dralano.nut.college.db.entity.SingleCourseEntity;
import com.dralano.nut.college.util.rx.RxException;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.dralano.nut.college.db.CourseDatabase;
import app.college.db.dao.DownloadHolder;
import app.main.feature.core.download.DownloadListener;
import app.main.college.base.video.polyv.error.ErrorMessageMapper;
import app.file.FileUtils;
import app.core.common.util.ListUtil;
import app.file.LogUtils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * @des : 课程下载服务
 */
public class PolyvVideoDownloadService extends Service  {
    /**
     * Log tag used by beginDownload; the other methods pass the same literal directly.
     */
    public String logTag = "Download";
    /**
     * Course types: only TYPE_POLYV courses get SDK listeners and are started by beginDownload,
     * while audio and video choose the file path in deleteLocalFile and the size handling in
     * finishCourse.
     */
    public static final int TYPE_AUDIO = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_POLYV = 3;
    public static final int CODE_999 = 999;
    public static final int CODE_1000 = 1000;
    public static final int CODE_1001 = 1001;
    public static final int CODE_1002 = 1002;
    /**
     * Created in onCreate and returned from every bind, so clients reach this instance through
     * getService.
     */
    public LocalBinder binder;
    /**
     * Replaced wholesale by loadCompletedCourses, appended to by addCourseToPackage and trimmed by
     * finishCourse.
     */
    public List<SingleCourseEntity> downloadingCourses = new ArrayList<>();
    /**
     * Keyed by singleCourseId; an entry lives until onDownloadSuccess removes it, so later starts
     * reuse the same holder and listeners.
     */
    public Map<Integer, DownloadHolder> downloadTasks;
    /**
     * One listener per course id; the notify methods do nothing for ids without an entry.
     */
    public Map<Integer, DownloadListener> courseListeners;
    public CompositeDisposable disposables;
    /**
     * Shared by the callbacks of every course, so it holds whichever course reported last, as a
     * fraction from 0 to 1.
     */
    public float progress = 0;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new LocalBinder();
        // The maps must exist before createTasks, which puts holders into downloadTasks.
        disposables = new CompositeDisposable();
        downloadTasks = new LinkedHashMap<>();
        courseListeners = new LinkedHashMap<>();
        createTasks();
    }

    @Override
    public void onDestroy() {
        // Detaches this service's listeners from every Polyv task's downloader so the SDK stops
        // calling back into it; the downloads themselves are not stopped here.
        super.onDestroy();
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        for (DownloadHolder holder : downloadTasks.values()) {
            if (holder == null || holder.getEntity().courseType != TYPE_POLYV) {
                continue;
            }
            SingleCourseEntity course = holder.getEntity();
            // The same polyvId, automatic bitrate and 0 are passed everywhere, so every method
            // reaches the same downloader for a course.
            PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(course.polyvId,PolyvBitRate.ziDong.getNum(),0);
            downloader.setPolyvDownloadSpeedListener(null);
            downloader.setPolyvDownloadStartListener2(null);
            downloader.setPolyvDownloadProressListener2(null);
            downloader.setPolyvDownloadStopListener(null);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Defers to the default behaviour; all work arrives through the binder.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Builds holders for downloadingCourses without starting them; returns at once when that list
     * is empty.
     */
    private void createTasks() {
        if (ListUtil.isEmpty(downloadingCourses)){
            return;
        }
        for (SingleCourseEntity course : downloadingCourses) {
            DownloadHolder holder = createTask(course);
            downloadTasks.put(course.singleCourseId, holder);
        }
    }


    /**
     * Starts each listed course through startDownload, ignoring its result, and returns true even
     * for an empty or null list.
     */
    public Boolean startAll(List<SingleCourseEntity> courses){
        if (!ListUtil.isEmpty(courses)) {
            for (int i = 0; i < courses.size(); i++) {
                SingleCourseEntity entity = courses.get(i);
                startDownload(entity.singleCourseId);
            }
        }
        return true;
    }

    /**
     * Also replaces downloadingCourses as a side effect of loadCompletedCourses.
     */
    public List<SingleCourseEntity> getCompletedCourses(){
        return loadCompletedCourses();
    }


    public List<PackageCourseEntity> getPackages(){
        return CourseDatabase.getInstance(getApplicationContext()).getAllPackages();
    }

    public List<SingleCourseEntity> getCompletedCoursesOfType(int type) {
        return CourseDatabase.getInstance(getApplicationContext()).getCoursesByTypeAndStatus(type,SingleCourseEntity.STATUS_COMPLETED.intValue());
    }

    public List<SingleCourseEntity> getCoursesOfType(int type) {
        return CourseDatabase.getInstance(getApplicationContext()).getCoursesByType(type);
    }

    /**
     * Only when exactly one package row was removed are its completed courses unlinked from the
     * type; isDeletedByPackage is true so updateTypeAssociation does not try to edit the package
     * just removed.
     */
    public Boolean deletePackage(int typeId) {
        Integer removedCount = CourseDatabase.getInstance(getApplicationContext()).removePackage(typeId);
        if (removedCount == 1) {
            List<SingleCourseEntity> courses = CourseDatabase.getInstance(getApplicationContext())
                    .getCoursesByTypeAndStatus(typeId, SingleCourseEntity.STATUS_COMPLETED.intValue());
            for (int i = 0; i < courses.size(); i++) {
                SingleCourseEntity course = courses.get(i);
                updateTypeAssociation(typeId, courses.size(), course, true);
            }
        }
        return removedCount.intValue() == 1;
    }



    /**
     * An unknown id is created and started, a running or queued Polyv task is stopped, and an idle
     * one is resumed; an existing non-Polyv holder is left alone. Returns false only when the id
     * is in neither the map nor the database.
     */
    public Boolean toggleDownload(int id) {
        DownloadHolder holder = downloadTasks.get(id);
        if (holder == null) {
            SingleCourseEntity course = CourseDatabase.getInstance(getApplicationContext()).getSingleCourse(id);
            if (course == null){
                return false;
            }
            holder = createTask(course);
            downloadTasks.put(id, holder);
            beginDownload(holder);
        }else {
            SingleCourseEntity course = holder.getEntity();
            if (course.courseType == TYPE_POLYV){
                PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(course.polyvId,PolyvBitRate.ziDong.getNum(),0);
                boolean isWaitingDownload = PolyvDownloaderManager.isWaitingDownload(course.polyvId,PolyvBitRate.ziDong.getNum(),0);
                if (downloader.isDownloading()||isWaitingDownload) {
                    // Listeners are reattached before stop so the stop callback reaches this
                    // holder's stopListener, which saves the paused state, even after onDestroy
                    // cleared them.
                    downloader.setPolyvDownloadSpeedListener(holder.getSpeedListener());
                    downloader.setPolyvDownloadStartListener2(holder.getStartListener());
                    downloader.setPolyvDownloadProressListener2(holder.getProgressListener());
                    downloader.setPolyvDownloadStopListener(holder.getStopListener());

                    downloader.stop();
                    LogUtils.d("Download", "保利威下载 stop");
                }else {
                    startDownload(id);
                    LogUtils.d("Download", "保利威下载 resume");
                }
            }
        }
        return true;
    }


    /**
     * An existing holder is preferred over the database row; if neither exists the id is marked
     * STATUS_WAIT and false is returned.
     */
    public Boolean startDownload(int id) {
        SingleCourseEntity course = CourseDatabase.getInstance(getApplicationContext()).getSingleCourse(id);

        if (downloadTasks.containsKey(id)) {
            beginDownload(downloadTasks.get(id));
            return true;
        }
        if (course != null) {
            DownloadHolder holder = createTask(course);
            downloadTasks.put(id, holder);
            beginDownload(holder);
            return true;
        }
        CourseDatabase.getInstance(getApplicationContext()).updateStatus(SingleCourseEntity.STATUS_WAIT.intValue(),id);

        return false;
    }

    /**
     * Stops every download the Polyv manager holds, not just the listed ones; the list only gates
     * the call on being non-empty.
     */
    public Boolean stopAll(List<SingleCourseEntity> courses) {
        if (!ListUtil.isEmpty(courses)) {
            PolyvDownloaderManager.stopAll();
        }
        return true;
    }

    /**
     * Returns null when no listener was registered under this id.
     */
    public DownloadListener getListener(int typeId) {
        return courseListeners.get(typeId);
    }

    public void notifyPause(int typeId) {
        if (!courseListeners.containsKey(typeId)) {
            return;
        }
        DownloadListener listener = courseListeners.get(typeId);
        LogUtils.d("Download", "callPause OnCourseCacheListener=" + listener.hashCode());
        listener.onPause(typeId);
    }

    /**
     * Non-Polyv courses do nothing here. Listeners are attached on every call, but start runs only
     * when the downloader is neither downloading nor queued, so repeated calls do not restart it.
     */
    private void beginDownload(DownloadHolder holder) {
        SingleCourseEntity course = holder.getEntity();
        int id = course.singleCourseId;
        if (course.courseType == TYPE_POLYV){
            PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(course.polyvId,PolyvBitRate.ziDong.getNum(),0);
            downloader.setPolyvDownloadSpeedListener(holder.getSpeedListener());
            downloader.setPolyvDownloadProressListener2(holder.getProgressListener());
            downloader.setPolyvDownloadStartListener2(holder.getStartListener());
            downloader.setPolyvDownloadStopListener(holder.getStopListener());
            boolean isWaitingDownload = PolyvDownloaderManager.isWaitingDownload(course.polyvId,PolyvBitRate.ziDong.getNum(),0);
            if (!downloader.isDownloading() && !isWaitingDownload) {
                downloader.start(getApplicationContext());
                LogUtils.d(logTag, "保利威下载 start");
            }else {
                LogUtils.d(logTag, "保利威下载中");
            }
        }
    }


    /**
     * Queries every course with completed status and stores the result in downloadingCourses
     * before returning it.
     */
    public List<SingleCourseEntity> loadCompletedCourses(){
        downloadingCourses = CourseDatabase.getInstance(getApplicationContext()).getCoursesByStatus(SingleCourseEntity.STATUS_COMPLETED.intValue());
        return downloadingCourses;
    }

    /**
     * The package id string has the form ",5,8,"; dropping the first comma and splitting gives
     * ["5","8"]. Removing course 8 rebuilds ",5,", lowers allCount, and lowers downloadedCount and
     * packageSize by the course total only if it had completed. A package holding one id or fewer
     * is removed outright.
     */
    private void removeFromPackage(SingleCourseEntity course, int typeId) {
    PackageCourseEntity pack = CourseDatabase.getInstance(getApplicationContext()).getPackageById(typeId);


        if (pack != null) {
            StringBuilder sb = new StringBuilder();
            String[] coursesIds = pack.singleCourseIds.substring(1).split(",");
            if (coursesIds.length > 1) {
                sb.append(",");
                for (int i = 0; i < coursesIds.length; i++) {
                    if (!coursesIds[i].equals(String.valueOf(course.singleCourseId))) {
                        sb.append(coursesIds[i]);
                        sb.append(",");
                    }
                }
                if (course.status.intValue() == SingleCourseEntity.STATUS_COMPLETED.intValue()) {
                    pack.downloadedCount--;
                    pack.packageSize -= course.total;
                }
                pack.allCount--;
                pack.singleCourseIds = sb.toString();
                CourseDatabase.getInstance(getApplicationContext()).savePackage(pack);
            } else {
                CourseDatabase.getInstance(getApplicationContext()).removePackage(typeId);
            }
        }
    }

    /**
     * Only Polyv courses get listeners; other holders carry just the entity.
     */
    private DownloadHolder createTask(SingleCourseEntity course) {
        DownloadHolder holder = new DownloadHolder(course);
        if (course.courseType == TYPE_POLYV){
            bindListeners(course, holder);
        }
        return holder;
    }

    private void bindListeners(SingleCourseEntity course, DownloadHolder holder) {
        // Holds this course's last current and total bytes; an array lets the anonymous listeners
        // share and update it.
        final long[] courseSizes = new long[2];
        IPolyvDownloaderProgressListener2 progressListener = new IPolyvDownloaderProgressListener2() {
            @Override
            public void onDownload(long current, long total) {
                courseSizes[0] = current;
                courseSizes[1] = total;
                // Progress is a 0..1 fraction, e.g. 512 of 2048 gives 0.25.
                progress =  (current*1.0f)/total;
                // Each progress tick writes STATUS_DOWNLOAD with the byte counts and fraction for
                // this course.
                CourseDatabase.getInstance(getApplicationContext())
                        .updateProgress(SingleCourseEntity.STATUS_DOWNLOAD.intValue(),current,total,progress,course.singleCourseId);
                LogUtils.d("Download","onDownload current="+current+ "  total="+total+"  progress="+progress);
                dispatchProgress(PolyvVideoDownloadService.this,course.singleCourseId,progress);
            }

            @Override
            public void onDownloadSuccess(int quality) {
                // This course's last total is passed as both current and total, marking the course
                // as fully downloaded at the last size reported.
                dispatchFinish(PolyvVideoDownloadService.this,courseSizes[1],courseSizes[1],course);
                // Dropping the holder means a later start builds a fresh one with zeroed counters.
                getDownloadTasks(PolyvVideoDownloadService.this).remove(course.singleCourseId);
                LogUtils.i("Download", "onDownloadSuccess = " + quality);
                // The registered listener hears of completion before the bus event is posted.
                notifyCompleted(course.singleCourseId);
                BusManager.getBus().post(new SingleCourseDownloadEvent(course.singleCourseId));
            }

            @Override
            public void onDownloadFail(@NonNull PolyvDownloaderErrorReason reason) {
                // This message is only logged; the listener receives the generic error that
                // notifyError builds.
                String msg = "" + (ErrorMessageMapper.getMessage(reason.getType(),0)) + "(error code " + reason.getType().getCode() + ")";
                LogUtils.d("Download", "onDownloadFail " + msg);
                notifyError(course.singleCourseId,new Throwable());
            }
        };
        IPolyvDownloaderSpeedListener speedListener = new IPolyvDownloaderSpeedListener() {
            @Override
            public void onSpeed(int speed) {
                dispatchSpeed(PolyvVideoDownloadService.this,course.singleCourseId,speed);
            }
        };
        IPolyvDownloaderStartListener2 startListener = new IPolyvDownloaderStartListener2() {
            @Override
            public void onStart() {
                // The started flag lets only the first onStart after a start report progress;
                // onStop clears it.
                if(!holder.started){
                    holder.started = true;
                    // Recomputed from this course's counters with a guard for a zero total, which
                    // occurs before any onDownload callback has arrived.
                    progress = courseSizes[1]==0?0: (courseSizes[0]*1.0f)/courseSizes[1];
                    LogUtils.d("Download","onStart current="+courseSizes[0]+ "  total="+courseSizes[1]+"  progress="+progress);
                    dispatchProgress(PolyvVideoDownloadService.this,course.singleCourseId,progress);
                }
            }
        };
        IPolyvDownloaderStopListener stopListener = new IPolyvDownloaderStopListener() {
            @Override
            public void onStop() {
                holder.started = false;
                // With 300 of 1200 bytes this stores 0.25 under STATUS_PAUSE before the listener
                // is told of the pause.
                progress = courseSizes[1]==0?0: (courseSizes[0]*1.0f)/courseSizes[1];
                LogUtils.d("Download","onStop current="+courseSizes[0]+ "  total="+courseSizes[1]+"  progress="+progress);
                CourseDatabase.getInstance(getApplicationContext())
                        .updateProgress(SingleCourseEntity.STATUS_PAUSE,courseSizes[0],courseSizes[1],progress,course.singleCourseId);
                notifyPause(course.singleCourseId);
            }
        };

        // Stored on the holder so beginDownload and toggleDownload can attach them to the
        // downloader.
        holder.setProgressListener(progressListener);
        holder.setSpeedListener(speedListener);
        holder.setStartListener(startListener);
        holder.setStopListener(stopListener);

    }



    /**
     * Builds the course directory path from the audio or video URL according to the course type.
     */
    private void deleteLocalFile(SingleCourseEntity course) {
        String path = "";
        if (course.courseType == TYPE_AUDIO) {
            path = MyApplication.getCourseDir(course.singleCourseId, course.audioUrl);
        } else if (course.courseType == TYPE_VIDEO) {
            path = MyApplication.getCourseDir(course.singleCourseId, course.videoUrl);
        }
        FileUtils.deleteFile(new File(path));
    }

    private void deleteDownloadedFile(SingleCourseEntity course) {

        // Only Polyv courses with a non-empty polyvId are cleared from the manager and have their
        // files deleted.
        if (course.courseType == TYPE_POLYV){
            if (!ListUtil.isEmpty(course.polyvId)) {
                PolyvDownloader downloader = PolyvDownloaderManager.clearPolyvDownload(course.polyvId, PolyvBitRate.ziDong.getNum(), 0);
                downloader.delete();
            }
        }
    }



    /**
     * If the course row is missing it is first saved as completed. For audio, a stored total of 0
     * with 5000 reported stores 5000 as both percent and total; a non-zero stored total is kept.
     * Other types take current and total as reported.
     */
    private void finishCourse(long current, long total,SingleCourseEntity course) {
        SingleCourseEntity courseFinished = CourseDatabase.getInstance(getApplicationContext()).getSingleCourse(course.singleCourseId);
        if (courseFinished == null) {
            if (course.courseType == TYPE_AUDIO) {
                course.status = SingleCourseEntity.STATUS_COMPLETED;
                course.percent = course.total == 0 ? total : course.total;
                course.progress = 1.0f;
                if (course.total == 0) {
                    course.total = total;
                }
                CourseDatabase.getInstance(getApplicationContext()).saveCourse(course);
                courseFinished = course;
            } else {
                course.status = SingleCourseEntity.STATUS_COMPLETED;
                course.percent = current;
                course.total = total;
                course.progress = 1.0f;
                CourseDatabase.getInstance(getApplicationContext()).saveCourse(course);
                courseFinished = course;
            }
        }
        // Audio rows are completed with the stored total, other rows with the reported byte
        // counts, both at progress 1.0.
        if (course.courseType == TYPE_AUDIO) {
            CourseDatabase.getInstance(getApplicationContext())
                    .updateCompleted(SingleCourseEntity.STATUS_COMPLETED.intValue(), courseFinished.total,1.0f,course.singleCourseId);
        }else {
            CourseDatabase.getInstance(getApplicationContext())
                    .updateProgress(SingleCourseEntity.STATUS_COMPLETED.intValue(), current,total,1.0f,course.singleCourseId);
        }
        // Removal relies on the entity's equals to find the matching entry.
        downloadingCourses.remove(course);
        // Searching with commas on both sides means id 1 matches ",1," but not ",12,".
        List<PackageCourseEntity> packages = CourseDatabase.getInstance(getApplicationContext()).getPackagesContaining("," + courseFinished.singleCourseId + ",");
        for (PackageCourseEntity packageCourseEntity : packages) {
            if (packageCourseEntity != null) {
                // Every package containing the course counts one more download and grows by the
                // course size.
                packageCourseEntity.downloadedCount++;
                if (course.courseType == TYPE_AUDIO) {
                    packageCourseEntity.packageSize += courseFinished.total;
                } else {
                    packageCourseEntity.packageSize += total;
                }
                CourseDatabase.getInstance(getApplicationContext()).savePackage(packageCourseEntity);
            }
        }
    }


    /**
     * Forwards the SDK speed value unchanged to the listener for this id.
     */
    private void notifySpeed(int typeId, int speed) {
        if (!courseListeners.containsKey(typeId)) {
            return;
        }
        courseListeners.get(typeId).onSpeed(typeId,speed);
    }

    private void notifyProgress(int typeId, float percent) {
        if (!courseListeners.containsKey(typeId)) {
            return;
        }
        DownloadListener listener = courseListeners.get(typeId);
        LogUtils.d("Download", "callProgress OnCourseCacheListener=" + listener.hashCode());
        LogUtils.d("Download", "callProgress progress=" + percent);
        listener.onProgress(typeId, percent);
    }
    /**
     * Called from onDownloadSuccess after finishCourse has updated the database.
     */
    public void notifyCompleted(int typeId) {
        if (!courseListeners.containsKey(typeId)) {
            return;
        }
        DownloadListener listener = courseListeners.get(typeId);
        LogUtils.d("Download", "callCompleted OnCourseCacheListener=" + listener.hashCode());
        listener.onFinish(typeId);
    }
    public void notifyError(int typeId, Throwable e) {
        // The course is stored as paused on failure, whether or not a listener is registered for
        // this id.
        CourseDatabase.getInstance(getApplicationContext()).updateStatus(SingleCourseEntity.STATUS_PAUSE.intValue(),typeId);
        if (!courseListeners.containsKey(typeId)) {
            return;
        }
        DownloadListener listener = courseListeners.get(typeId);
        LogUtils.d("Download", "callError OnCourseCacheListener=" + listener.hashCode());
        // The listener receives an RxException with code 0 and a fixed message.
        listener.onError(typeId,new RxException(0, "下载失败..."));
    }



    /**
     * Hands the service itself to clients bound in the same process.
     */
    public class LocalBinder extends Binder {
        public PolyvVideoDownloadService getService() {
            return PolyvVideoDownloadService.this;
        }
    }

    /**
     * Static helpers that the listener callbacks use to reach the service's instance methods.
     */
    public static void dispatchProgress(PolyvVideoDownloadService service,int id,float progress) {
        service.notifyProgress(id,progress);
    }
    public static void dispatchFinish(PolyvVideoDownloadService service,long current, long total,SingleCourseEntity course) {
        service.finishCourse(current,total,course);
    }
    public static void dispatchSpeed(PolyvVideoDownloadService service,int id,int speed) {
        service.notifySpeed(id,speed);
    }

    /**
     * Returns the live map as a raw type, so removals through it change the service's own task
     * table.
     */
    public static Map getDownloadTasks(PolyvVideoDownloadService service) {
        return service.downloadTasks;
    }


    /**
     * Synchronized on the service. A known id is just restarted, creating a holder if its entry is
     * null, without touching the database.
     */
    public synchronized boolean addCourseToPackage(PackageCourseEntity pack, SingleCourseEntity course) {
        int id = course.singleCourseId;
        if (downloadTasks.containsKey(id)) {
            DownloadHolder holder = downloadTasks.get(id);
            if (holder == null) {
                holder = createTask(course);
                downloadTasks.put(id, holder);
                beginDownload(holder);
                return true;
            } else
                beginDownload(holder);
                return true;
        }
        // A course already in the database is neither saved again nor added to any package.
        if (CourseDatabase.getInstance(getApplicationContext()).getSingleCourse(course.singleCourseId) == null) {
            CourseDatabase.getInstance(getApplicationContext()).saveCourse(course);
            downloadingCourses.add(course);

            if (course.courseType == TYPE_AUDIO) {
                // Joins the slide URLs and audio URL with ';' and sums the sizes of the files they
                // name.
                long size = FileUtils.getFilesSize((course.pptUrls + ";" + course.audioUrl).split(";"));
                CourseDatabase.getInstance(getApplicationContext()).updateCourseSize(size, course.singleCourseId);
            }
            PackageCourseEntity packageCourse = CourseDatabase.getInstance(getApplicationContext())
                    .getPackageById(pack.typeId);
            if (packageCourse == null) {
                // A new package stores the id string as supplied, with one course and none
                // downloaded.
                pack.downloadedCount = 0;
                pack.allCount = 1;
                CourseDatabase.getInstance(getApplicationContext()).insertPackage(pack);
            } else {
                if (!packageCourse.singleCourseIds.contains("," + course.singleCourseId + ",")) {
                    // Appending the id and a comma keeps the ",a,b," form, turning ",5," into
                    // ",5,8,"; an id already listed is not counted twice.
                    packageCourse.singleCourseIds += course.singleCourseId + ",";
                    packageCourse.allCount++;
                    CourseDatabase.getInstance(getApplicationContext()).savePackage(packageCourse);
                }
            }
        }
        // Reached only when no task existed at entry, so this always creates and starts one.
        if (!downloadTasks.containsKey(id)) {
            DownloadHolder holder = createTask(course);
            downloadTasks.put(id, holder);
            beginDownload(holder);
        }
        return true;
    }


    /**
     * Replaces any listener already registered for this id.
     */
    public boolean registerListener(int id, DownloadListener listener) {
        courseListeners.put(id, listener);
        return true;
    }

    public boolean unregisterListener(DownloadListener listener) {
        // Removes one entry whose value equals the listener and reports whether one was found.
        return courseListeners.values().remove(listener);
    }

    public Boolean clearListeners() {
        courseListeners.clear();
        return true;
    }



    /**
     * Each course is unlinked with isDeletedByPackage false, so it also leaves its package.
     */
    public Boolean removeCoursesFromType(List<SingleCourseEntity> courses, int type){
        for (SingleCourseEntity course : courses) {
            updateTypeAssociation(type,courses.size(),course,false);
        }
        return true;
    }

    public Boolean removeCourseFromType(SingleCourseEntity course, int type){
        updateTypeAssociation(type,1,course,false);
        return true;
    }


    /**
     * course.typeId has the form ",3,7,". Removing type 3 rebuilds ",7," and saves it; type 0
     * clears every association, deleting the row. A course with a single type is deleted outright
     * along with its downloaded Polyv files.
     */
    private void updateTypeAssociation(int type,int cacheCount,SingleCourseEntity course,boolean isDeletedByPackage) {
        String[] typeIds = course.typeId.substring(1).split(",");
        StringBuilder sb = new StringBuilder();
        if (typeIds.length > 1) {
            sb.append(",");
            for (int i = 0; i < typeIds.length; i++) {
                int tempTypeId;
                if (type == 0) {
                    tempTypeId = Integer.parseInt(typeIds[i]);
                    // With type 0 no id is kept, so the builder stays "," and the row ends up
                    // deleted.
                    CourseDatabase.getInstance(getApplicationContext()).deleteCourse(course);
                } else {
                    tempTypeId = type;
                    if (!typeIds[i].equals(String.valueOf(type))) {
                        sb.append(typeIds[i]);
                        sb.append(",");
                    }
                }
                // Unless called while a package is being deleted, removeFromPackage runs once, for
                // the first entry only.
                if (!isDeletedByPackage && i == 0) {
                    removeFromPackage(course, tempTypeId);
                }
            }
            // A builder still holding "," yields one empty entry, which sends the course to
            // deleteCourse.
            String[] befIds = sb.substring(1).split(",");
            if (befIds.length > 0 && !befIds[0].isEmpty()) {
                course.typeId = sb.toString();
                CourseDatabase.getInstance(getApplicationContext()).updateTypeIds(course);
            } else {
                CourseDatabase.getInstance(getApplicationContext()).deleteCourse(course);
            }
        } else {
            // Record, package entry and downloaded files all go when the course has only this one
            // type.
            CourseDatabase.getInstance(getApplicationContext()).deleteCourse(course);
            if (!isDeletedByPackage) {
                removeFromPackage(course, type);
            }
            deleteDownloadedFile(course);
        }
    }

}

/*
 * Routes course-download requests to PolyvVideoDownloadService through one lazily created
 * singleton, and writes course and package records to CourseDatabase when a course is saved. Most
 * course calls wrap a lambda in createObservable, which on an io thread binds the service first if
 * needed (DeferredSubscribe, bindDownloadService, ReadyCallback), then runs the lambda and emits
 * its result through emitCallResult. The static initialized flag and the downloadService field are
 * the shared state: binding sets both, and a service disconnect or cancelDownloads clears them so
 * the next call binds again. The static dial and copy helpers at the end use none of this state.
 */
package app.main.feature.core.download;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;

import com.dralano.lib_common.toast.ToastUtils;
import com.dralano.nut.college.bean.CourseDetailsBean;
import com.dralano.nut.college.bean.CourseListBean;
import com.dralano.nut.college.bean.SquirrelCourseLiveBean;
import com.dralano.nut.college.db.entity.PackageCourseEntity;
import com.dralano.nut.college.db.entity.SingleCourseEntity;
import com.dralano.nut.college.service.PolyvVideoDownloadService;

import io.reactivex.BackpressureStrategy;

import java.util.ArrayList;
import java.util.List;

import app.startup.UserPrefs;
import app.ui.util.ClipboardUtils;
import app.file.AppContext;
import app.core.common.util.ListUtil;
import app.file.LogUtils;
import com.dralano.nut.college.db.CourseDatabase;
import app.rx.RxUtils;
import app.rx.SchedulerTransformer;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;

public class DownloadManager {
    /**
     * Created lazily by getInstance with double-checked locking; volatile so another thread never
     * sees a half-built instance.
     */
    public volatile static DownloadManager instance;
    /**
     * Set to true only by ReadyCallback after a connection; DeferredSubscribe reads it to decide
     * whether to bind first, and onServiceDisconnected and cancelDownloads reset it to false.
     */
    public volatile static boolean initialized;
    /**
     * Null until the first bind completes and set back to null by cancelDownloads; lambdas passed
     * to createObservable read it only after that bind, but getCacheListener reads it directly.
     */
    public PolyvVideoDownloadService downloadService;
    /**
     * Application context stored by register; saveCourse and updateExistingCourse pass it to
     * CourseDatabase.getInstance, so register or setContext has to run before them.
     */
    public Context context;

    /**
     * Writes the shared static flag and returns the value just written.
     */
    private static boolean setInitialized(boolean initialized) {
        return DownloadManager.initialized = initialized;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Unlike the other course calls this skips createObservable, so it only works after an earlier
     * call has bound the service.
     */
    public DownloadListener getCacheListener(int singleCourseId) {
        return downloadService.getListener(singleCourseId);
    }

    /**
     * 全部开始：逐个开始列表里的课程
     */
    public void startAll(List<SingleCourseEntity> list) {
        // Subscribing with no callbacks starts the work on an io thread and discards whatever the
        // service returns.
        createObservable(() -> downloadService.startAll(list)).subscribe();
    }
    /**
     * 开始或继续下载单节课
     */
    public void startDownload(int singleCourseId) {
        createObservable(() -> downloadService.startDownload(singleCourseId)).subscribe();
    }

    /**
     * 全部暂停：列表不为空时停止所有下载
     */
    public void pauseAll(List<SingleCourseEntity> singleCourseEntities) {
        createObservable(() -> downloadService.stopAll(singleCourseEntities)).subscribe();
    }

    /**
     * The bind and the query run only when the caller subscribes to the returned Flowable.
     */
    public Flowable<List<PackageCourseEntity>> getPackages() {
        return createObservable(() -> downloadService.getPackages());
    }

    public void loadCompletedCourses() {
        // The result of getCompletedCourses is discarded; only what the call does inside the
        // service counts here.
        createObservable(() -> downloadService.getCompletedCourses()).subscribe();
    }

    public Flowable<List<SingleCourseEntity>> getCoursesByPackage(int typeId) {
        // Asks for completed courses of the type, unlike getCoursesByType, which uses
        // getCoursesOfType.
        return createObservable(() -> downloadService.getCompletedCoursesOfType(typeId));
    }

    public Flowable<List<SingleCourseEntity>> getAllCourses() {
        // Despite the name this asks the service for loadCompletedCourses, the completed list.
        return createObservable(() -> downloadService.loadCompletedCourses());
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Binds the download service on first use, then emits the supplier's result.
     */
    private static class DeferredSubscribe implements FlowableOnSubscribe {

        private final DownloadManager manager;
        private final DownloadManager.ResultSupplier supplier;

        public DeferredSubscribe(DownloadManager manager, DownloadManager.ResultSupplier supplier) {
            this.manager = manager;
            this.supplier = supplier;
        }

        @Override
        public void subscribe(FlowableEmitter emitter) throws Exception {
            // With the flag unset a bind starts and emission waits for ReadyCallback;
            // ServiceConnection callbacks arrive on the main thread, so on that path the supplier
            // runs there rather than on the io thread. With the flag set the supplier runs at once
            // on the subscribing io thread.
            if (!isInitialized()) {
                if (!isInitialized()) {
                    // Each subscription that finds the flag unset starts its own bind and waits
                    // for its own connection callback.
                    manager.bindDownloadService(new ReadyCallback(this, emitter));
                }
                else {
                    manager.emitCallResult(supplier, emitter);
                }
            }
            else {
                manager.emitCallResult(supplier, emitter);
            }
        }
    }

    public Flowable<List<SingleCourseEntity>> getCoursesByType(int typeId) {
        return createObservable(() -> downloadService.getCoursesOfType(typeId));
    }

    /**
     * Every call routed here is deferred through DeferredSubscribe and subscribed on
     * Schedulers.io(), so the caller's thread does not wait for the bind or the service call.
     */
    private <T> Flowable<T> createObservable(DownloadManager.ResultSupplier<T> supplier) {
        return RxUtils.fromSource(
                new DeferredSubscribe(this, supplier)
        ).subscribeOn(Schedulers.io());
    }

    /**
     * Runs the service's toggleDownload for the id once the service is bound.
     */
    public void pauseCourse(int id) {
        createObservable(() -> downloadService.toggleDownload(id)).subscribe();
    }

    /**
     * The service is started before binding so it keeps running after the unbind in
     * onServiceConnected; the binding only serves to fetch the service object.
     */
    private void bindDownloadService(DownloadManager.Action callback) {
        Intent intent = new Intent(AppContext.get(), PolyvVideoDownloadService.class);
        AppContext.get().startService(intent);
        // Flag 1 is Context.BIND_AUTO_CREATE.
        AppContext.get().bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The cast relies on the service returning its LocalBinder from onBind.
                PolyvVideoDownloadService.LocalBinder binder = (PolyvVideoDownloadService.LocalBinder) service;

                downloadService = binder.getService();
                // The connection is dropped at once; the started service keeps running and
                // downloadService keeps the reference.
                AppContext.get().unbindService(this);
                // The callback runs only after downloadService is set, so the pending supplier
                // finds the service.
                callback.call();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Clearing the flag makes the next createObservable call bind again.
                setInitialized(false);
            }
        }, 1);
    }

    /**
     * Synchronized on the manager, so concurrent saves do their lookup and package building one at
     * a time. Errors on the new-course path are reported to the service through notifyError with
     * courseId.
     */
    public synchronized void saveCourse(
            CourseDetailsBean courseDetailsBean, int singleCourseId,
            int packageCourseId, Object courseBean,
            int courseId, int bitrate) {
        // Looked up by courseId; a missing row means a new entity is built from courseBean, an
        // existing one is linked to the package instead.
        SingleCourseEntity queryCourse = CourseDatabase.getInstance(context).getSingleCourse(courseId);
        // Built from courseDetailsBean on both paths; singleCourseId becomes its typeId and
        // packageCourseId its type.
        PackageCourseEntity packageBean = buildPackageEntity(singleCourseId, packageCourseId,
                courseDetailsBean, courseId);

        if (queryCourse == null) {
            buildCourseEntity(singleCourseId, packageCourseId, courseBean, bitrate)
                    .flatMap(downloadEntity -> {
                        return createObservable(() -> {
                            // Runs once the service is bound, then emits the same entity again.
                            downloadService.addCourseToPackage(packageBean, downloadEntity);
                            return downloadEntity;
                        });
                    }).compose(new SchedulerTransformer())
                    .subscribe((Consumer<SingleCourseEntity>) entity -> {
                    }, (Consumer<Throwable>) throwable -> {
                        // Failures from building the entity or from the service call are reported
                        // per course id.
                        downloadService.notifyError(courseId, throwable);
                    });
        }
        else {
            // courseId goes into the parameter named packageCourseId, which updateExistingCourse
            // passes on to notifyCompleted.
            updateExistingCourse(singleCourseId, courseId, queryCourse, packageBean);
        }
    }

    /**
     * Links a stored course to the package keyed by singleCourseId, keeping the course's typeId
     * list and the package's singleCourseIds list comma-delimited and free of duplicates, then
     * hands unfinished courses to the service or reports completed ones.
     */
    private void updateExistingCourse(int singleCourseId, int packageCourseId, SingleCourseEntity courseEntity, PackageCourseEntity packageEntity) {
        // Wrapping the id in commas stops partial matches: for typeId ",3,12," and singleCourseId
        // 2 the search is for ",2,", which is absent, while a plain "2" would match inside "12".
        // Appending "2," gives ",3,12,2,".
        if (!courseEntity.typeId.contains("," + singleCourseId + ",")) {
            courseEntity.typeId = courseEntity.typeId + singleCourseId + ",";
            CourseDatabase.getInstance(context).updateSingleCourse(courseEntity);
        }

        // With no stored package, packageEntity becomes a new row with this course as its only
        // member.
        PackageCourseEntity typePackage = CourseDatabase.getInstance(context).getPackageCourse(singleCourseId);
        if (typePackage == null) {
            // A completed course counts as downloaded and adds its total to the size; any other
            // status starts the package at zero downloaded and zero size.
            if (courseEntity.status.intValue() == SingleCourseEntity.STATUS_COMPLETED.intValue()) {
                packageEntity.downloadedCount = 1;
                // buildPackageEntity leaves packageSize unset, so the total is added to whatever a
                // new entity starts with.
                packageEntity.packageSize += courseEntity.total;
            }
            else {
                packageEntity.downloadedCount = 0;
                packageEntity.packageSize = 0L;
            }
            packageEntity.allCount = 1;

            CourseDatabase.getInstance(context).insertPackageCourse(packageEntity);
        }
        else {
            // Only a course not yet listed changes the counts, so saving the same course twice
            // leaves allCount, downloadedCount and packageSize as they were.
            if (!typePackage.singleCourseIds.contains("," + courseEntity.singleCourseId + ",")) {
                if (courseEntity.status.intValue() == SingleCourseEntity.STATUS_COMPLETED.intValue()) {
                    typePackage.downloadedCount += 1;
                    typePackage.packageSize += courseEntity.total;
                }
                typePackage.allCount += 1;
                // Keeps the ",a,b," shape: ",7," plus course 9 becomes ",7,9,".
                typePackage.singleCourseIds = typePackage.singleCourseIds + courseEntity.singleCourseId + ",";
                CourseDatabase.getInstance(context).updatePackageCourse(typePackage);
            }
        }

        // The service gets the row just inserted or the stored row just updated.
        final PackageCourseEntity targetPackage = typePackage == null ? packageEntity : typePackage;
        // Unfinished courses are handed to the service with their package; completed ones only
        // trigger notifyCompleted with the id that arrived as packageCourseId.
        if (!(courseEntity.status.intValue() == SingleCourseEntity.STATUS_COMPLETED.intValue())) {
            createObservable(() -> {
                downloadService.addCourseToPackage(targetPackage, courseEntity);
                return courseEntity;
            }).subscribe();
        }
        else {
            createObservable(() -> {
                downloadService.notifyCompleted(packageCourseId);
                return courseEntity;
            }).subscribe();

        }
    }

    public void addCacheListener(int packageCourseId, DownloadListener listener) {
        // Logs the listener's hash so a registration can be matched with later log lines.
        LogUtils.log("Download", "addOnCourseCacheListener OnCourseCacheListener=" + listener.hashCode());
        // The id is passed as given; addListener and addTaskListener send a single-course id here.
        createObservable(() -> downloadService.registerListener(packageCourseId, listener)).subscribe();
    }

    public void removeCacheListener(DownloadListener listener) {
        createObservable(() -> downloadService.unregisterListener(listener)).subscribe();
    }

    public void clearListeners() {
        createObservable(() -> downloadService.clearListeners()).subscribe();
    }

    public Flowable<Boolean> deleteCourses(List<SingleCourseEntity> courseEntities,
                                        int typeId) {
        return createObservable(() -> downloadService.removeCoursesFromType(courseEntities, typeId));
    }

    public Flowable<Boolean> removeCourse(SingleCourseEntity courseEntity,
                                    int typeId) {
        return createObservable(() -> downloadService.removeCourseFromType(courseEntity, typeId));
    }

    /**
     * The id is handed to the service's deletePackage, not to a per-course delete.
     */
    public Flowable<Boolean> deleteCourse(int singleCourseId) {
        return createObservable(() -> downloadService.deletePackage(singleCourseId));
    }

    /**
     * Fills a new SingleCourseEntity from a CourseListBean or a CourseDetailsBean and wraps it in
     * a Flowable; any other bean leaves only userId, progress and status set.
     */
    private Flowable<SingleCourseEntity> buildCourseEntity(int singleCourseId,
                                                      int packageCourseId,
                                                      Object courseBean,
                                                      int bitrate) {
        final SingleCourseEntity courseEntity = new SingleCourseEntity();
        List<?> singleCourseFiles = new ArrayList<>();
        SquirrelCourseLiveBean squirrelCourseLiveBean = new SquirrelCourseLiveBean();
        courseEntity.userId = UserPrefs.getInstance().getUserId();
        int courseType = 0;
        String polyvId = "";
        if (courseBean instanceof CourseListBean) {
            CourseListBean courseListBean = (CourseListBean) courseBean;
            int courseId = courseListBean.getId();
            courseType = courseListBean.getSquirrel_course_type();
            polyvId = courseListBean.getPolyv_vid();
            singleCourseFiles = courseListBean.getSquirrel_courseware();
            squirrelCourseLiveBean = courseListBean.getSquirrel_course_live();
            // typeId starts as ",id," so the comma-wrapped contains checks in updateExistingCourse
            // can match whole ids.
            courseEntity.typeId = "," + singleCourseId + ",";
            courseEntity.packageType = packageCourseId;
            courseEntity.singleCourseId = courseId;
            courseEntity.singleCoverImage = courseListBean.getImage();
            courseEntity.singleCourseName = courseListBean.getName();
            courseEntity.singleCourseInstructorName = courseListBean.getInstructor_name();
            courseEntity.polyvId = courseListBean.getPolyv_vid();
            // The list bean supplies its own bitrate, so the bitrate argument is used only for a
            // CourseDetailsBean.
            courseEntity.bitrate = courseListBean.getBitrate();
        }
        else if (courseBean instanceof CourseDetailsBean) {
            CourseDetailsBean cdb = (CourseDetailsBean) courseBean;
            int courseId = cdb.getId();
            courseType = cdb.getSquirrel_course_type();
            polyvId = cdb.getPolyv_vid();
            singleCourseFiles = cdb.getSquirrel_courseware();
            squirrelCourseLiveBean = cdb.getSquirrel_course_live();
            courseEntity.typeId = "," + singleCourseId + ",";
            courseEntity.packageType = packageCourseId;
            courseEntity.singleCourseId = courseId;
            courseEntity.singleCoverImage = cdb.getImage();
            courseEntity.singleCourseName = cdb.getName();
            courseEntity.singleCourseInstructorName = cdb.getInstructor_Info().getName();
            courseEntity.polyvId = cdb.getPolyv_vid();
            courseEntity.bitrate = bitrate;
            // record_duration is copied only from the details bean.
            courseEntity.record_duration = cdb.getRecord_duration();
        }
        // Source type 1 is kept; type 3 is stored as 2 when ListUtil.isEmpty reports the video id
        // empty and as 3 otherwise. Any other type leaves courseType at the entity's default.
        if (courseType == 1) {
            courseEntity.courseType = courseType;
        }
        else  if (courseType == 3) {
            if (ListUtil.isEmpty(polyvId)) {
                courseEntity.courseType = 2;
            }
            else {
                courseEntity.courseType = 3;
            }
        }

        // Every new entity starts at zero progress in STATUS_WAIT, whichever bean it came from.
        courseEntity.progress = 0.0F;
        courseEntity.status = SingleCourseEntity.STATUS_WAIT;

        final SingleCourseEntity singleCourseEntity = courseEntity;
        // The entity is built before the Flowable, so every subscriber receives the same object;
        // BUFFER holds it until downstream requests it.
        return Flowable.create(new FlowableOnSubscribe<SingleCourseEntity>() {
            @Override
            public void subscribe(FlowableEmitter<SingleCourseEntity> emitter) throws Exception {
                if (emitter == null) {
                    LogUtils.log("emitter is null");
                    return;
                }

                // Only onNext is called, with no onComplete.
                emitter.onNext(singleCourseEntity);
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * The instructor name is the first entry of the instructor list, or "" when the list is empty;
     * singleCourseIds starts as ",courseId," with both counts at zero for updateExistingCourse to
     * fill.
     */
    private PackageCourseEntity buildPackageEntity(int singleCourseId,
                                                   int packageCourseId,
                                                   CourseDetailsBean cdb, int courseId) {
        PackageCourseEntity packageBean = new PackageCourseEntity();
        packageBean.userId = UserPrefs.getInstance().getUserId();
        packageBean.typeId = singleCourseId;
        packageBean.type = packageCourseId;
        packageBean.packageCoverImage = cdb.getImage();
        packageBean.packageCourseName = cdb.getName();
        packageBean.packageInstructorName = ListUtil.isEmpty(cdb.getInstructor_list()) ? "" :
                cdb.getInstructor_list()
                        .get(0)
                        .getName();
        packageBean.downloadedCount = 0;
        packageBean.allCount = 0;
        packageBean.singleCourseIds = "," + courseId + ",";
        return packageBean;
    }

    /**
     * A null supplier completes without emitting; otherwise the value is emitted before
     * onComplete. An exception from the supplier is rethrown on the calling thread, the io thread
     * directly or the main thread via ReadyCallback.
     */
    private <T> void emitCallResult(DownloadManager.ResultSupplier<T> supplier, FlowableEmitter<T> emitter) {
        try {
            if (supplier != null) {
                emitter.onNext(supplier.call());
            }
            emitter.onComplete();
        } catch (Exception e) {

            throw e;
        }
    }

    public interface Action {
        void call();
    }

    public interface ResultSupplier<T> {
        T call();
    }

    /**
     * Carries the pending subscription and its emitter from DeferredSubscribe until the service
     * connection arrives.
     */
    private static class ReadyCallback implements DownloadManager.Action {
        private final DeferredSubscribe parent;
        private final FlowableEmitter emitter;

        public ReadyCallback(DeferredSubscribe parent, FlowableEmitter emitter) {
            this.parent = parent;
            this.emitter = emitter;
        }

        @Override
        public void call() {
            // The flag is set before emitting, so later subscriptions skip the bind.
            setInitialized(true);
            parent.manager.emitCallResult(parent.supplier, emitter);
        }
    }

    /**
     * Same path as the existing-course branch of saveCourse, but with the caller's entity instead
     * of a database lookup, and its own singleCourseId as the id for notifyCompleted.
     */
    public void updateCourse(CourseDetailsBean courseDetailsBean, int singleCourseId,
                             int packageCourseId, SingleCourseEntity singleCourseEntity) {
        PackageCourseEntity packageBean = buildPackageEntity(singleCourseId, packageCourseId,
                courseDetailsBean, singleCourseEntity.singleCourseId);
        updateExistingCourse(singleCourseId, singleCourseEntity.singleCourseId, singleCourseEntity, packageBean);
    }

    /**
     * 主页面启动时调用，只保存 Application Context
     */
    public void register(Context context) {
        setContext(context.getApplicationContext());
    }

    /**
     * 注册单节课的下载进度回调，与 addCacheListener 相同
     */
    public void addListener(int singleCourseId, DownloadListener listener) {
        addCacheListener(singleCourseId, listener);
    }

    /**
     * Another name for addCacheListener.
     */
    public void addTaskListener(int singleCourseId, DownloadListener listener) {
        addCacheListener(singleCourseId, listener);
    }

    /**
     * 课包(typeId)下的所有单节课，与 getCoursesByType 相同
     */
    public Flowable<List<SingleCourseEntity>> querySingleCourses(int typeId) {
        return getCoursesByType(typeId);
    }

    /**
     * 正在下载的课程列表，与 getAllCourses 相同
     */
    public Flowable<List<SingleCourseEntity>> getDownloadList() {
        return getAllCourses();
    }

    /**
     * 页面销毁时移除所有下载回调
     */
    public void release() {
        clearListeners();
    }

    /**
     * Another name for startDownload.
     */
    public void resume(int singleCourseId) {
        startDownload(singleCourseId);
    }

    /**
     * 暂停单节课；服务按下载状态切换，正在下载(或排队)时停止
     */
    public void pauseDownload(int singleCourseId) {
        pauseCourse(singleCourseId);
    }

    /**
     * Same as pauseDownload.
     */
    public void pause(int singleCourseId) {
        pauseCourse(singleCourseId);
    }

    /**
     * 退出应用时停止下载服务；下次使用时重新绑定
     */
    public static void cancelDownloads(Context context) {
        // Stopping the service alone would leave the flag set and the old reference in place;
        // clearing both makes the next call start and bind it again.
        context.stopService(new Intent(context, PolyvVideoDownloadService.class));
        if (instance != null) {
            instance.downloadService = null;
        }
        setInitialized(false);
    }

    /**
     * 打开拨号页面并填入号码，不直接拨出
     */
    public static void dial(Context context, String tel) {
        // A null context or a null or blank number does nothing.
        if (context == null || tel == null || tel.trim().isEmpty()) {
            return;
        }
        // ACTION_DIAL only fills in the dialer, so no call permission is needed; spaces around the
        // number are trimmed before building the tel: URI.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel.trim()));
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app that handles ACTION_DIAL the error is only logged.
            LogUtils.error(e);
        }
    }

    public static void dialPhone(Context context, String tel) {
        dial(context, tel);
    }

    /**
     * Like dialPhone, this only opens the dialer.
     */
    public static void callPhone(Context context, String tel) {
        dial(context, tel);
    }

    /**
     * 复制到剪贴板并提示
     */
    public static void copyText(Context context, String text) {
        // A null context or text returns without a toast; an empty string is still copied.
        if (context == null || text == null) {
            return;
        }
        ClipboardUtils.copyToClipboard(context, text);
        ToastUtils.showShort(context, "已复制");
    }

    public static void copyToClipboard(Context context, String text) {
        copyText(context, text);
    }

    /**
     * Copies the id text the same way as copyText.
     */
    public static void copyWechat(Context context, String wechat) {
        copyText(context, wechat);
    }
}

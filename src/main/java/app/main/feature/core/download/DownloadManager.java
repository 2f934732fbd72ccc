package app.main.feature.core.download;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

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
import app.main.common.util.AppContext;
import app.main.common.util.ListUtil;
import app.main.common.util.LogUtils;
import app.main.feature.core.db.CourseDatabase;
import app.rx.RxUtils;
import app.rx.SchedulerTransformer;

import x.b.b1.b;
import x.b.j_2;
import x.b.l_2;
import x.b.m_2;
import x.b.u0.g_2;

public class DownloadManager {
    public volatile static DownloadManager instance;
    public volatile static boolean initialized;
    public PolyvVideoDownloadService downloadService;
    public Context context;

    private static boolean setInitialized(boolean initialized) {
        return DownloadManager.initialized = initialized;
    }

    public static boolean isInitialized() {
        return initialized;
    }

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

    public DownloadListener getCacheListener(int singleCourseId) {
        return downloadService.getListener(singleCourseId);
    }

    public void deleteCourses(List<SingleCourseEntity> list) {
        createObservable(() -> downloadService.startAll(list)).K();
    }
    public void removeCourse(int singleCourseId) {
        createObservable(() -> downloadService.startDownload(singleCourseId)).K();
    }

    public void addCourses(List<SingleCourseEntity> singleCourseEntities) {
        createObservable(() -> downloadService.stopAll(singleCourseEntities)).K();
    }

    public j_2<List<PackageCourseEntity>> getPackages() {
        return createObservable(() -> downloadService.getPackages());
    }

    public void stopAll() {
        createObservable(() -> downloadService.getCompletedCourses()).K();
    }

    public j_2<List<SingleCourseEntity>> getCoursesByPackage(int typeId) {
        return createObservable(() -> downloadService.getCompletedCoursesOfType(typeId));
    }

    public j_2<List<SingleCourseEntity>> getAllCourses() {
        return createObservable(() -> downloadService.loadCompletedCourses());
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Binds the download service on first use, then emits the supplier's result.
     */
    private static class DeferredSubscribe implements m_2 {

        private final DownloadManager manager;
        private final DownloadManager.ResultSupplier supplier;

        public DeferredSubscribe(DownloadManager manager, DownloadManager.ResultSupplier supplier) {
            this.manager = manager;
            this.supplier = supplier;
        }

        @Override
        public void subscribe(l_2 emitter) throws Exception {
            if (!isInitialized()) {
                if (!isInitialized()) {
                    manager.bindService2(new ReadyCallback(this, emitter));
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

    public j_2<List<SingleCourseEntity>> getCoursesByType(int typeId) {
        return createObservable(() -> downloadService.getCoursesOfType(typeId));
    }

    private <T> j_2<T> createObservable(DownloadManager.ResultSupplier<T> supplier) {
        j_2<T> observable = RxUtils.fromSource(
                new DeferredSubscribe(this, supplier)
        );

        return observable.c(b.b());
    }

    public void pauseCourse(int id) {
        createObservable(() -> downloadService.toggleDownload(id)).K();
    }

    private void bindService2(DownloadManager.Action callback) {
        Intent intent = new Intent(AppContext.get(), PolyvVideoDownloadService.class);
        AppContext.get().startService(intent);
        AppContext.get().bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                PolyvVideoDownloadService.LocalBinder binder = (PolyvVideoDownloadService.LocalBinder) service;

                downloadService = binder.getService();
                AppContext.get().unbindService(this);
                callback.call();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                setInitialized(false);
            }
        }, 1);
    }

    public synchronized void saveCourse(
            CourseDetailsBean courseDetailsBean, int singleCourseId,
            int packageCourseId, Object courseBean,
            int courseId, int bitrate) {
        SingleCourseEntity queryCourse = CourseDatabase.getInstance(context).getSingleCourse(courseId);
        PackageCourseEntity packageBean = buildPackageEntity(singleCourseId, packageCourseId,
                courseDetailsBean, courseId);

        if (queryCourse == null) {
            buildCourseEntity(singleCourseId, packageCourseId, courseBean, bitrate)
                    .p(downloadEntity -> {
                        return createObservable(() -> {
                            downloadService.addCourseToPackage(packageBean, downloadEntity);
                            return downloadEntity;
                        });
                    }).a(new SchedulerTransformer())
                    .b((g_2<SingleCourseEntity>) aLong -> {
                    }, (g_2<Throwable>) throwable -> {
                        downloadService.notifyError(courseId, throwable);
                    });
        }
        else {
            updateExistingCourse(singleCourseId, courseId, queryCourse, packageBean);
        }
    }

    private void updateExistingCourse(int singleCourseId, int packageCourseId, SingleCourseEntity courseEntity, PackageCourseEntity packageEntity) {
        if (!courseEntity.typeId.contains("," + singleCourseId + ",")) {
            courseEntity.typeId = courseEntity.typeId + singleCourseId + ",";
            CourseDatabase.getInstance(context).updateSingleCourse(courseEntity);
        }

        PackageCourseEntity typePackage = CourseDatabase.getInstance(context).getPackageCourse(singleCourseId);
        if (typePackage == null) {
            if (courseEntity.status.intValue() == SingleCourseEntity.STATUS_COMPLETED.intValue()) {
                packageEntity.downloadedCount = 1;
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
            if (!typePackage.singleCourseIds.contains("," + courseEntity.singleCourseId + ",")) {
                if (courseEntity.status.intValue() == SingleCourseEntity.STATUS_COMPLETED.intValue()) {
                    typePackage.downloadedCount += 1;
                    typePackage.packageSize += courseEntity.total;
                }
                typePackage.allCount += 1;
                typePackage.singleCourseIds = typePackage.singleCourseIds + courseEntity.singleCourseId + ",";
                CourseDatabase.getInstance(context).updatePackageCourse(typePackage);
            }
        }

        if (!(courseEntity.status.intValue() == SingleCourseEntity.STATUS_COMPLETED.intValue())) {
            downloadService.addCourseToPackage(typePackage, courseEntity);
        }
        else {
            downloadService.notifyCompleted(packageCourseId);

        }
    }

    public void addCacheListener(int packageCourseId, DownloadListener listener) {
        LogUtils.log("Download", "addOnCourseCacheListener OnCourseCacheListener=" + listener.hashCode());
        createObservable(() -> downloadService.registerListener(packageCourseId, listener)).K();
    }

    public void clearListeners() {
        createObservable(() -> downloadService.clearListeners()).K();
    }

    public j_2<Boolean> queueCourses(List<SingleCourseEntity> courseEntities,
                                        int typeId) {
        return createObservable(() -> downloadService.addCoursesToType(courseEntities, typeId));
    }

    public j_2<Boolean> queueCourse(SingleCourseEntity courseEntity,
                                    int typeId) {
        return createObservable(() -> downloadService.addCourseToType(courseEntity, typeId));
    }

    public j_2<Boolean> deleteCourse(int singleCourseId) {
        return createObservable(() -> downloadService.removeCoursesOfType(singleCourseId));
    }

    private j_2<SingleCourseEntity> buildCourseEntity(int singleCourseId,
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
            int singleCourseId1 = courseListBean.getId();
            courseType = courseListBean.getSquirrel_course_type();
            polyvId = courseListBean.getPolyv_vid();
            singleCourseFiles = courseListBean.getSquirrel_courseware();
            squirrelCourseLiveBean = courseListBean.getSquirrel_course_live();
            courseEntity.typeId = "," + singleCourseId + ",";
            courseEntity.packageType = packageCourseId;
            courseEntity.singleCourseId = singleCourseId1;
            courseEntity.singleCoverImage = courseListBean.getImage();
            courseEntity.singleCourseName = courseListBean.getName();
            courseEntity.singleCourseInstructorName = courseListBean.getInstructor_name();
            courseEntity.polyvId = courseListBean.getPolyv_vid();
            courseEntity.bitrate = courseListBean.getBitrate();
        }
        else if (courseBean instanceof CourseDetailsBean) {
            CourseDetailsBean cdb = (CourseDetailsBean) courseBean;
            int singleCourseId1 = cdb.getId();
            courseType = cdb.getSquirrel_course_type();
            polyvId = cdb.getPolyv_vid();
            singleCourseFiles = cdb.getSquirrel_courseware();
            squirrelCourseLiveBean = cdb.getSquirrel_course_live();
            courseEntity.typeId = "," + singleCourseId + ",";
            courseEntity.packageType = packageCourseId;
            courseEntity.singleCourseId = singleCourseId1;
            courseEntity.singleCoverImage = cdb.getImage();
            courseEntity.singleCourseName = cdb.getName();
            courseEntity.singleCourseInstructorName = cdb.getInstructor_Info().getName();
            courseEntity.polyvId = cdb.getPolyv_vid();
            courseEntity.bitrate = bitrate;
            courseEntity.record_duration = cdb.getRecord_duration();
        }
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

        courseEntity.progress = 0.0F;
        courseEntity.status = SingleCourseEntity.STATUS_WAIT;

        final SingleCourseEntity singleCourseEntity = courseEntity;
        return j_2.a(new m_2<SingleCourseEntity>() {
            @Override
            public void subscribe(l_2<SingleCourseEntity> emitter) throws Exception {
                if (emitter == null) {
                    LogUtils.log("emitter is null");
                    return;
                }

                emitter.onNext(singleCourseEntity);
            }
        }, BackpressureStrategy.BUFFER);
    }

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

    private <T> void emitCallResult(DownloadManager.ResultSupplier<T> supplier, l_2<T> emitter) {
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

    private static class ReadyCallback implements DownloadManager.Action {
        private final DeferredSubscribe parent;
        private final l_2 emitter;

        public ReadyCallback(DeferredSubscribe parent, l_2 emitter) {
            this.parent = parent;
            this.emitter = emitter;
        }

        @Override
        public void call() {
            setInitialized(true);
            parent.manager.emitCallResult(parent.supplier, emitter);
        }
    }

    public void updateCourse(CourseDetailsBean courseDetailsBean, int singleCourseId,
                             int packageCourseId, SingleCourseEntity singleCourseEntity) {
        PackageCourseEntity packageBean = buildPackageEntity(singleCourseId, packageCourseId,
                courseDetailsBean, singleCourseEntity.singleCourseId);
        updateExistingCourse(singleCourseId, singleCourseEntity.singleCourseId, singleCourseEntity, packageBean);
    }

}

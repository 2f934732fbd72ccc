/*
 * Wraps one Room database file of cached single courses and course packages behind a process-wide
 * singleton, and provides helper methods that forward to the two DAOs. getInstance builds the
 * database once. Each helper then calls singleCourseDao() or packageCourseDao(), which
 * CourseDatabase_Impl creates on first use. Most helpers add the current user id, read from
 * UserPrefs on every call, and the type lookups wrap the id with typeKey first. Several helpers
 * have identical bodies, for example updateCourse, updateSingleCourse and updateTypeIds, so
 * changing one does not change the others.
 */
package com.dralano.nut.college.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.dralano.nut.college.db.entity.PackageCourseEntity;
import com.dralano.nut.college.db.entity.SingleCourseEntity;

import java.util.List;

import app.college.db.dao.PackageCourseDao;
import app.college.db.dao.SingleCourseDao;
import app.startup.UserPrefs;

/**
 * 功能描述：课程缓存数据库（单课程、套餐课）
 * 除 getSingleCourseById 外，所有查询、更新、删除都只针对当前登录用户（UserPrefs 的 userId）。
 * typeId 以 ",a,b," 的形式保存，按套餐查询时用 ",typeId," 匹配，避免 1 匹配到 12。
 */
@Database(entities = {SingleCourseEntity.class, PackageCourseEntity.class}, version = 1, exportSchema = false)
public abstract class CourseDatabase extends RoomDatabase {

    // Passed to Room.databaseBuilder as the database file name; a different name opens a different
    // file.
    public static final String DB_NAME = "course.db";

    // Volatile so a thread that sees a non-null value on the unlocked check in getInstance also
    // sees a fully built database.
    public static volatile CourseDatabase instance;

    // Abstract; CourseDatabase_Impl supplies both DAOs and creates each one lazily, at most once
    // per instance.
    public abstract SingleCourseDao singleCourseDao();

    public abstract PackageCourseDao packageCourseDao();

    /**
     * 页面和适配器在主线程里直接查询，所以允许主线程访问。
     */
    public static CourseDatabase getInstance(Context context) {
        // The unlocked check keeps later calls from taking the class lock.
        if (instance == null) {
            synchronized (CourseDatabase.class) {
                // A second check inside the lock stops two threads that both passed the first
                // check from building two databases.
                if (instance == null) {
                    // The application context is used so the singleton never holds a reference to
                    // an Activity passed in as context.
                    instance = Room.databaseBuilder(context.getApplicationContext(), CourseDatabase.class, DB_NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    // Read on every call rather than cached, so after a user switch the same instance reads and
    // writes the new user's rows.
    private static int userId() {
        return UserPrefs.getInstance().getUserId();
    }

    // Worked example: typeId 12 gives ",12,", which is found in a stored ",3,12," but not in
    // ",112,".
    private static String typeKey(int typeId) {
        return "," + typeId + ",";
    }

    // region 单课程
    public Long saveCourse(SingleCourseEntity entity) {
        return singleCourseDao().insert(entity);
    }

    // updateCourse, updateSingleCourse and updateTypeIds all pass the whole entity to the same DAO
    // update, so they behave the same.
    public Integer updateCourse(SingleCourseEntity entity) {
        return singleCourseDao().update(entity);
    }

    public Integer updateSingleCourse(SingleCourseEntity entity) {
        return singleCourseDao().update(entity);
    }

    public Integer updateTypeIds(SingleCourseEntity entity) {
        return singleCourseDao().update(entity);
    }

    /**
     * 按 singleCourseId 删除，内存里新建（id 为空）的课程也能删掉。
     */
    public Integer deleteCourse(SingleCourseEntity entity) {
        // Scoped to the current user, so the same course cached under another account is kept.
        return singleCourseDao().delete(entity.singleCourseId, userId());
    }

    public SingleCourseEntity getSingleCourse(int singleCourseId) {
        return singleCourseDao().queryBySingleCourseIdAndUserId(singleCourseId, userId());
    }

    public SingleCourseEntity querySingleCourse(int singleCourseId) {
        // querySingleCourse and the one-argument findSingleCourse both delegate to getSingleCourse
        // and give the same result.
        return getSingleCourse(singleCourseId);
    }

    public SingleCourseEntity findSingleCourse(int singleCourseId) {
        return getSingleCourse(singleCourseId);
    }

    public SingleCourseEntity findSingleCourse(int singleCourseId, int typeId) {
        // Only this overload also filters by package; typeKey wraps typeId the same way as in
        // getCoursesByType.
        return singleCourseDao().queryByCourseAndTypeId(singleCourseId, typeKey(typeId), userId());
    }

    /**
     * 不区分用户。
     */
    public SingleCourseEntity getSingleCourseById(int singleCourseId) {
        return singleCourseDao().queryBySingleCourseId(singleCourseId);
    }

    /**
     * 当前用户状态不是 status 的课程：调用方都传 STATUS_COMPLETED，取的是未下载完成的课程
     * （下载服务的 downloadingCourses、启动时重置为暂停的课程）。
     */
    public List<SingleCourseEntity> getCoursesByStatus(int status) {
        return singleCourseDao().queryNotStatusByUserId(status, userId());
    }

    public List<SingleCourseEntity> getCoursesByType(int typeId) {
        return singleCourseDao().queryByTypeIdAndUserId(typeKey(typeId), userId());
    }

    public List<SingleCourseEntity> getCoursesByTypeAndStatus(int typeId, int status) {
        return singleCourseDao().queryByTypeIdAndStatus(typeKey(typeId), status, userId());
    }

    // In every update helper, status comes first and singleCourseId last, followed by the user id.
    public Integer updateStatus(int status, int singleCourseId) {
        return singleCourseDao().updateStatus(status, singleCourseId, userId());
    }

    public Integer updateProgress(int status, long percent, long total, float progress, int singleCourseId) {
        return singleCourseDao().updateStatusPercentTotalProgress(status, percent, total, progress, singleCourseId, userId());
    }

    // Unlike updateProgress, this passes no total, so the stored size is not part of this update.
    public Integer updateCompleted(int status, long percent, float progress, int singleCourseId) {
        return singleCourseDao().updateStatusPercentProgress(status, percent, progress, singleCourseId, userId());
    }

    public Integer updateCourseSize(long total, int singleCourseId) {
        return singleCourseDao().updateTotal(total, singleCourseId, userId());
    }

    // Clears only the current user's single-course rows; package rows are cleared separately by
    // clearVideos.
    public Integer clearCourses() {
        return singleCourseDao().deleteByUserId(userId());
    }
    // endregion

    // region 套餐课
    public Long insertPackage(PackageCourseEntity entity) {
        // insertPackage and insertPackageCourse have the same body.
        return packageCourseDao().insert(entity);
    }

    public Long insertPackageCourse(PackageCourseEntity entity) {
        return packageCourseDao().insert(entity);
    }

    // Despite its name, savePackage calls the DAO update, the same as updatePackageCourse, and
    // does not insert.
    public Integer savePackage(PackageCourseEntity entity) {
        return packageCourseDao().update(entity);
    }

    public Integer updatePackageCourse(PackageCourseEntity entity) {
        return packageCourseDao().update(entity);
    }

    public Integer removePackage(int typeId) {
        // Removes the package by its typeId, for the current user only; its single-course rows are
        // not touched here.
        return packageCourseDao().delete(typeId, userId());
    }

    public PackageCourseEntity getPackageById(int typeId) {
        return packageCourseDao().findByTypeAndUser(typeId, userId());
    }

    public PackageCourseEntity getPackageCourse(int typeId) {
        return getPackageById(typeId);
    }

    // The ids string is passed on without typeKey wrapping, unlike the typeId lookups of single
    // courses.
    public List<PackageCourseEntity> getPackagesContaining(String singleCourseIds) {
        return packageCourseDao().findBySingleCourseIdsAndUser(singleCourseIds, userId());
    }

    /**
     * 已下载完成（downloadedCount > 0）的套餐。
     */
    public List<PackageCourseEntity> getAllPackages() {
        return packageCourseDao().findDownloadedByUser(userId());
    }

    // Clears only the current user's package rows.
    public Integer clearVideos() {
        return packageCourseDao().deleteByUser(userId());
    }
    // endregion
}

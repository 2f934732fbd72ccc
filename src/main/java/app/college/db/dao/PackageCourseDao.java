/*
 * Room DAO for package course rows. It inserts and updates single entities, deletes by type and
 * user or by user alone, and queries by type and user, by contained single-course id, or by
 * downloaded count. Every query except getAll filters by userId.
 */
package app.college.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.dralano.nut.college.db.entity.PackageCourseEntity;

import java.util.List;

/**
 * 功能描述：套餐课 DAO
 */
@Dao
public interface PackageCourseDao {

    // region 插入、更新
    @Insert
    Long insert(PackageCourseEntity entity);

    /**
     * Room matches the row by primary key and returns the number of rows changed, 0 when none
     * matches.
     */
    @Update
    Integer update(PackageCourseEntity entity);
    // endregion

    // region 删除
    @Query("DELETE FROM PackageCourseEntity WHERE typeId = :typeId and userId = :userId")
    Integer delete(int typeId, int userId);

    @Query("DELETE FROM PackageCourseEntity WHERE userId = :userId")
    Integer deleteByUser(int userId);
    // endregion

    // region 查询
    @Query("SELECT * FROM PackageCourseEntity WHERE typeId = :typeId and userId = :userId")
    PackageCourseEntity findByTypeAndUser(int typeId, int userId);

    /**
     * Matches any row of the user whose singleCourseIds text contains courseId as a substring.
     */
    @Query("SELECT * FROM PackageCourseEntity WHERE singleCourseIds LIKE '%' || :courseId || '%' and userId = :userId")
    List<PackageCourseEntity> findBySingleCourseIdsAndUser(String courseId, int userId);

    @Query("SELECT * FROM PackageCourseEntity WHERE downloadedCount > 0 and userId = :userId")
    List<PackageCourseEntity> findDownloadedByUser(int userId);

    /**
     * Ignores userId and returns the rows of every user.
     */
    @Query("SELECT * FROM PackageCourseEntity")
    List<PackageCourseEntity> getAll();
    // endregion
}

/*
 * Declares the Room DAO for locally stored single-course rows. Almost every lookup, delete and
 * column update is scoped to one userId, so rows saved under different accounts on the device stay
 * apart. Insert methods return generated row ids, and update and delete methods return how many
 * rows changed, which lets callers tell a hit from a miss. The typeId filters match substrings,
 * while every other filter is an exact comparison.
 */
package app.college.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.dralano.nut.college.db.entity.SingleCourseEntity;

import java.util.List;

@Dao
public interface SingleCourseDao {

    // region 批量插入
    @Insert
    List<Long> insertAll(List<SingleCourseEntity> list);
    @Insert
    List<Long> insertAllVarargs(SingleCourseEntity... list);
    // endregion

    // region 插入、更新、删除
    @Insert
    Long insert(SingleCourseEntity singleCourseEntity);

    /**
     * Finds the stored row by the entity's primary key and returns the number of rows changed,
     * which is 0 when no row has that key.
     */
    @Update
    Integer update(SingleCourseEntity singleCourseEntity);

    @Delete
    Integer delete(SingleCourseEntity gasBeanEntity);
    // endregion

    // region 查询
    @Query("SELECT * FROM SingleCourseEntity WHERE typeId LIKE '%' || :typeId || '%'  and userId = :userId")
    List<SingleCourseEntity> queryByTypeIdAndUserId(String typeId, int userId);

    @Query("SELECT * FROM SingleCourseEntity WHERE typeId LIKE '%' || :typeId || '%' and status = :status and userId = :userId")
    List<SingleCourseEntity> queryByTypeIdAndStatus(String typeId, int status, int userId);

    /**
     * Returns null when no row matches; if several rows match, only the first is returned.
     */
    @Query("SELECT * FROM SingleCourseEntity WHERE singleCourseId = :singleCourseId and userId = :userId")
    SingleCourseEntity queryBySingleCourseIdAndUserId(int singleCourseId, int userId);

    /**
     * Unlike the other lookups this ignores userId, so it can return a row saved under any
     * account.
     */
    @Query("SELECT * FROM SingleCourseEntity WHERE singleCourseId = :singleCourseId")
    SingleCourseEntity queryBySingleCourseId(int singleCourseId);

    /**
     * Returns every row of the user whose status differs from the given value.
     */
    @Query("SELECT * FROM SingleCourseEntity WHERE status != :status and userId = :userId")
    List<SingleCourseEntity> queryNotStatusByUserId(int status, int userId);

    @Query("SELECT * FROM SingleCourseEntity WHERE videoUrl = :videoUrl and userId = :userId")
    List<SingleCourseEntity> queryByVideoUrl(String videoUrl, int userId);

    @Query("SELECT * FROM SingleCourseEntity WHERE audioUrl = :audioUrl and userId = :userId")
    List<SingleCourseEntity> queryByAudioUrl(String audioUrl, int userId);

    @Query("SELECT * FROM SingleCourseEntity WHERE polyvId = :polyvId and userId = :userId")
    List<SingleCourseEntity> queryByPolyvId(String polyvId, int userId);

    @Query("SELECT * FROM SingleCourseEntity WHERE singleCourseId = :singleCourseId and  typeId LIKE '%' || :typeId || '%' and userId = :userId")
    SingleCourseEntity queryByCourseAndTypeId(int singleCourseId, String typeId, int userId);
    // endregion

    // region 删除
    @Query("DELETE FROM SingleCourseEntity WHERE singleCourseId = :singleCourseId and userId = :userId")
    Integer delete(int singleCourseId, int userId);

    @Query("DELETE FROM SingleCourseEntity WHERE userId = :userId")
    Integer deleteByUserId(int userId);
    // endregion

    // region 更新
    @Query("UPDATE SingleCourseEntity SET total=:pptTotal WHERE singleCourseId = :singleCourseId and userId = :userId")
    Integer updateTotal(long pptTotal, int singleCourseId, int userId);

    @Query("UPDATE SingleCourseEntity SET status=:status WHERE singleCourseId = :singleCourseId and userId = :userId")
    Integer updateStatus(int status, int singleCourseId, int userId);

    /**
     * This update and the two below set several progress columns in one statement, so those
     * columns change together for the matching course and user.
     */
    @Query("UPDATE SingleCourseEntity SET status=:status, percent= :percent, total= :total WHERE singleCourseId = :singleCourseId and userId = :userId")
    Integer updateStatusPercentTotal(int status, long percent, long total, int singleCourseId, int userId);

    @Query("UPDATE SingleCourseEntity SET status=:status, percent= :percent , progress= :progress WHERE singleCourseId = :singleCourseId and userId = :userId")
    Integer updateStatusPercentProgress(int status, long percent, float progress, int singleCourseId, int userId);

    @Query("UPDATE SingleCourseEntity SET status=:status, percent= :percent, total= :total , progress= :progress WHERE singleCourseId = :singleCourseId and userId = :userId")
    Integer updateStatusPercentTotalProgress(int status, long percent, long total, float progress, int singleCourseId, int userId);
    // endregion
}

/*
 * Stores, reads, changes and removes SingleCourseEntity rows in one SQLite table through Room,
 * implementing SingleCourseDao. The constructor builds every reusable piece up front: an insert
 * adapter, a delete adapter and an update adapter that match rows by id, and seven shared
 * statements for fixed DELETE and UPDATE queries, all on the same RoomDatabase. Each write runs
 * inside its own transaction, which commits only when the statement returns without throwing. Each
 * read binds its arguments into a pooled query, walks the cursor and copies every column into a
 * new entity, then closes the cursor and returns the query to the pool. Almost every lookup and
 * targeted write is scoped by userId as well as by its own key.
 */
package app.college.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dralano.nut.college.db.entity.SingleCourseEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every public method has one of two shapes. Writes check the calling context, open a transaction,
 * run one adapter or shared statement, mark success and end the transaction in finally. Reads
 * acquire a RoomSQLiteQuery, bind it, query, map the cursor, and release both in finally. All
 * fields are final and set once in the constructor, so every call on one instance reuses the same
 * adapters and statements.
 */
public final class SingleCourseDaoImpl implements SingleCourseDao {
  /**
   * Database that every adapter, shared statement and query in this class runs against. It also
   * supplies beginTransaction, setTransactionSuccessful and endTransaction, which wrap each write.
   */
  public final RoomDatabase __db;

  /**
   * Builds and binds the 23-column INSERT OR ABORT. The insert, insertAll and insertAllVarargs
   * methods all use it, so all three write columns in the same order.
   */
  public final EntityInsertionAdapter<SingleCourseEntity> __insertionAdapterOfSingleCourseEntity;

  /**
   * Removes one row matched by id alone; every other field of the passed entity is ignored. Only
   * delete(SingleCourseEntity) uses it.
   */
  public final EntityDeletionOrUpdateAdapter<SingleCourseEntity> __deletionAdapterOfSingleCourseEntity;

  /**
   * Rewrites every column of the row whose id equals the entity's id; used by
   * update(SingleCourseEntity). Fields left null in the entity are written as NULL, not skipped,
   * so a partially filled entity clears the columns it leaves empty.
   */
  public final EntityDeletionOrUpdateAdapter<SingleCourseEntity> __updateAdapterOfSingleCourseEntity;

  /**
   * Compiled SQL that removes rows matching both singleCourseId and userId. This field and the
   * shared statements below it are acquired, bound, run and released around each call, so their
   * SQL is reused rather than prepared again each time.
   */
  public final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Removes every row for one userId, whatever the course.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

  /**
   * Changes only status for one course of one user; percent, total and progress keep their stored
   * values.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  /**
   * Sets status, percent and total in a single UPDATE, so a call changes all three or none of
   * them; progress is not touched.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateStatusPercentTotal;

  /**
   * Same columns as the status-percent-total statement plus progress, so four columns change in
   * one write.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateStatusPercentTotalProgress;

  /**
   * Writes total alone for one course of one user.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateTotal;

  /**
   * Writes status, percent and progress and leaves total unchanged.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateStatusPercentProgress;

  /**
   * Nothing in this constructor runs SQL. Each anonymous class only supplies query text and, for
   * the adapters, the binding from entity fields, which later calls use when they acquire and
   * execute.
   */
  public SingleCourseDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter. createQuery gives the SQL and bind fills its 23 placeholders from one
    // entity. For a list or varargs insert, the same compiled statement is bound and executed once
    // per entity.
    this.__insertionAdapterOfSingleCourseEntity = new EntityInsertionAdapter<SingleCourseEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a row that breaks a table constraint makes this statement fail and throw,
        // undoing only that statement's change. The caller's transaction then never reaches
        // setTransactionSuccessful and rolls back. The order of this column list fixes the
        // placeholder numbers used in bind below, so a new column must be added in both places and
        // the count of ? kept equal to the column count.
        return "INSERT OR ABORT INTO `SingleCourseEntity` (`id`,`typeId`,`packageType`,`singleCourseId`,`singleCoverImage`,`singleCourseName`,`singleCourseInstructorName`,`polyvId`,`bitrate`,`percent`,`total`,`status`,`courseType`,`pptUrls`,`taskIds`,`audioUrl`,`imageProgress`,`progress`,`videoUrl`,`squirrel_course_live`,`squirrel_courseware`,`record_duration`,`userId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SingleCourseEntity value) {
        // A null id is bound as NULL rather than skipped, so the placeholder numbers of all later
        // columns stay fixed.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.typeId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.typeId);
        }
        if (value.packageType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.packageType);
        }
        if (value.singleCourseId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.singleCourseId);
        }
        if (value.singleCoverImage == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.singleCoverImage);
        }
        if (value.singleCourseName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.singleCourseName);
        }
        if (value.singleCourseInstructorName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.singleCourseInstructorName);
        }
        if (value.polyvId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.polyvId);
        }
        if (value.bitrate == null) {
          stmt.bindNull(9);
        } else {
          // bitrate, percent, total, status and courseType are whole numbers and go in through
          // bindLong. The boxed field is unboxed only after the null check has ruled out null, so
          // no unboxing exception can occur here.
          stmt.bindLong(9, value.bitrate);
        }
        if (value.percent == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.percent);
        }
        if (value.total == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.total);
        }
        if (value.status == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.status);
        }
        if (value.courseType == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.courseType);
        }
        if (value.pptUrls == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.pptUrls);
        }
        if (value.taskIds == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.taskIds);
        }
        if (value.audioUrl == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.audioUrl);
        }
        if (value.imageProgress == null) {
          stmt.bindNull(17);
        } else {
          // imageProgress is a float widened to double for binding. For example, 0.1f is stored as
          // 0.10000000149011612, which the readers turn back into exactly 0.1f with getFloat.
          stmt.bindDouble(17, value.imageProgress);
        }
        if (value.progress == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.progress);
        }
        if (value.videoUrl == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.videoUrl);
        }
        if (value.squirrel_course_live == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.squirrel_course_live);
        }
        if (value.squirrel_courseware == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.squirrel_courseware);
        }
        if (value.record_duration == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.record_duration);
        }
        // userId has no null branch here or in any reader, so it is bound as a plain number on
        // every row. The per-user queries and shared statements in this class all filter on this
        // column.
        stmt.bindLong(23, value.userId);
      }
    };
    // Delete adapter. Its query needs only the id, so bind fills a single placeholder.
    this.__deletionAdapterOfSingleCourseEntity = new EntityDeletionOrUpdateAdapter<SingleCourseEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SingleCourseEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SingleCourseEntity value) {
        // A null id binds NULL, and id = NULL is never true in SQL. Deleting an entity that has no
        // id therefore removes no rows, and delete returns 0.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
      }
    };
    // Update adapter. It binds all 23 columns the same way the insert does, plus a 24th
    // placeholder for the WHERE id match.
    this.__updateAdapterOfSingleCourseEntity = new EntityDeletionOrUpdateAdapter<SingleCourseEntity>(__db) {
      @Override
      public String createQuery() {
        // With UPDATE OR ABORT, a constraint failure throws and undoes this statement. Because id
        // is both set and matched with the same value, the row keeps the id it already had, and
        // every other column takes the entity's value, NULLs included.
        return "UPDATE OR ABORT `SingleCourseEntity` SET `id` = ?,`typeId` = ?,`packageType` = ?,`singleCourseId` = ?,`singleCoverImage` = ?,`singleCourseName` = ?,`singleCourseInstructorName` = ?,`polyvId` = ?,`bitrate` = ?,`percent` = ?,`total` = ?,`status` = ?,`courseType` = ?,`pptUrls` = ?,`taskIds` = ?,`audioUrl` = ?,`imageProgress` = ?,`progress` = ?,`videoUrl` = ?,`squirrel_course_live` = ?,`squirrel_courseware` = ?,`record_duration` = ?,`userId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SingleCourseEntity value) {
        // Positions 1 to 23 mirror the insert binding exactly, so the two bind methods must change
        // together whenever a column is added or reordered.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.typeId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.typeId);
        }
        if (value.packageType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.packageType);
        }
        if (value.singleCourseId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.singleCourseId);
        }
        if (value.singleCoverImage == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.singleCoverImage);
        }
        if (value.singleCourseName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.singleCourseName);
        }
        if (value.singleCourseInstructorName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.singleCourseInstructorName);
        }
        if (value.polyvId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.polyvId);
        }
        if (value.bitrate == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.bitrate);
        }
        if (value.percent == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.percent);
        }
        if (value.total == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.total);
        }
        if (value.status == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.status);
        }
        if (value.courseType == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.courseType);
        }
        if (value.pptUrls == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.pptUrls);
        }
        if (value.taskIds == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.taskIds);
        }
        if (value.audioUrl == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.audioUrl);
        }
        if (value.imageProgress == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.imageProgress);
        }
        if (value.progress == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.progress);
        }
        if (value.videoUrl == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.videoUrl);
        }
        if (value.squirrel_course_live == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.squirrel_course_live);
        }
        if (value.squirrel_courseware == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.squirrel_courseware);
        }
        if (value.record_duration == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.record_duration);
        }
        // userId is overwritten with the entity's value, so passing an entity with a different
        // userId moves the row to that user.
        stmt.bindLong(23, value.userId);
        // Position 24 feeds WHERE id = ? and repeats the value bound at 1. With a null id nothing
        // matches and update returns 0, just as delete does.
        if (value.id == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.id);
        }
      }
    };
    // Placeholder 1 is singleCourseId and placeholder 2 is userId; delete(int, int) binds them in
    // that order.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SingleCourseEntity WHERE singleCourseId = ? and userId = ?";
        return _query;
      }
    };
    // One placeholder: the userId whose rows are all removed.
    this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SingleCourseEntity WHERE userId = ?";
        return _query;
      }
    };
    // Placeholders are status, then singleCourseId, then userId. Rows of other users with the same
    // singleCourseId are untouched.
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE SingleCourseEntity SET status=? WHERE singleCourseId = ? and userId = ?";
        return _query;
      }
    };
    // Five placeholders, in the order status, percent, total, singleCourseId, userId;
    // updateStatusPercentTotal binds them in that order.
    this.__preparedStmtOfUpdateStatusPercentTotal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE SingleCourseEntity SET status=?, percent= ?, total= ? WHERE singleCourseId = ? and userId = ?";
        return _query;
      }
    };
    // Six placeholders: status, percent, total, progress, singleCourseId, userId. Progress is the
    // only floating-point value bound among them.
    this.__preparedStmtOfUpdateStatusPercentTotalProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE SingleCourseEntity SET status=?, percent= ?, total= ? , progress= ? WHERE singleCourseId = ? and userId = ?";
        return _query;
      }
    };
    // Three placeholders: total, singleCourseId, userId.
    this.__preparedStmtOfUpdateTotal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE SingleCourseEntity SET total=? WHERE singleCourseId = ? and userId = ?";
        return _query;
      }
    };
    // Five placeholders: status, percent, progress, singleCourseId, userId. There is no total
    // placeholder, so that column is left alone.
    this.__preparedStmtOfUpdateStatusPercentProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE SingleCourseEntity SET status=?, percent= ? , progress= ? WHERE singleCourseId = ? and userId = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts one entity and returns the row id reported by insertAndReturnId, wrapped in its own
   * transaction.
   */
  @Override
  public Long insert(final SingleCourseEntity singleCourseEntity) {
    // Room's check, which throws if a suspending transaction is active on this database but the
    // current thread is not part of it, instead of letting this blocking call run outside it.
    // Every method in this class makes this check before touching the database.
    __db.assertNotSuspendingTransaction();
    // Opens the transaction that lets a failed insert leave no trace. Nothing is committed unless
    // the insert and setTransactionSuccessful both complete.
    __db.beginTransaction();
    try {
      // If the insert breaks a constraint, the OR ABORT statement throws here, which skips the
      // success mark below.
      final Long _result = __insertionAdapterOfSingleCourseEntity.insertAndReturnId(singleCourseEntity);
      // Marks the transaction for commit. It must come after the insert and before the return,
      // because an exception from the insert has to leave this mark unset.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs both on success and on exception. It commits when the transaction was marked
      // successful and otherwise rolls back, so no call leaves the transaction open.
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the row whose id matches the entity and returns how many rows changed: 1 when found,
   * 0 when the id is null or not present.
   */
  @Override
  public Integer update(final SingleCourseEntity singleCourseEntity) {
    __db.assertNotSuspendingTransaction();
    // Running count of affected rows. With a single entity it ends up equal to that one handle
    // result.
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds the entity through the update adapter, executes the statement and returns the
      // number of rows that statement affected.
      _total +=__updateAdapterOfSingleCourseEntity.handle(singleCourseEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose id matches the entity and returns 1 if a row was removed or 0 if none
   * matched. Only the id field of the argument matters.
   */
  @Override
  public Integer delete(final SingleCourseEntity singleCourseEntity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // The deletion adapter binds just the id. A second call with the same entity returns 0
      // because the row is already gone.
      _total +=__deletionAdapterOfSingleCourseEntity.handle(singleCourseEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns, as a new list, every row of one user whose polyvId equals the argument exactly. The
   * list is empty, never null, when nothing matches.
   */
  @Override
  public List<SingleCourseEntity> queryByPolyvId(String polyvId, int userId) {
    final String _sql = "SELECT * FROM SingleCourseEntity WHERE polyvId = ? and userId = ?";
    // Takes a query object from Room's pool, sized for two arguments. It must go back through
    // release in the finally block and must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null polyvId binds NULL, and polyvId = NULL matches no row. The call then returns an empty
    // list, not the rows whose polyvId is NULL.
    if (polyvId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, polyvId);
    }
    _argIndex = 2;
    // userId is the second placeholder, so rows of any other user are excluded even when polyvId
    // matches.
    _statement.bindLong(_argIndex, userId);
    // The context check runs after binding but before the query. Binding touches only the pooled
    // object, not the database.
    __db.assertNotSuspendingTransaction();
    // The false argument turns off Room's optional cursor copy, and null passes no cancellation
    // signal. The cursor is read directly and closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop, and reused for every row.
      // getColumnIndexOrThrow throws if the result lacks a column, so a renamed column fails here
      // rather than filling the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfPackageType = CursorUtil.getColumnIndexOrThrow(_cursor, "packageType");
      final int _cursorIndexOfSingleCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCourseId");
      final int _cursorIndexOfSingleCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCoverImage");
      final int _cursorIndexOfSingleCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCourseName");
      final int _cursorIndexOfSingleCourseInstructorName = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCourseInstructorName");
      final int _cursorIndexOfPolyvId = CursorUtil.getColumnIndexOrThrow(_cursor, "polyvId");
      final int _cursorIndexOfBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "bitrate");
      final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCourseType = CursorUtil.getColumnIndexOrThrow(_cursor, "courseType");
      final int _cursorIndexOfPptUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "pptUrls");
      final int _cursorIndexOfTaskIds = CursorUtil.getColumnIndexOrThrow(_cursor, "taskIds");
      final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrl");
      final int _cursorIndexOfImageProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "imageProgress");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfSquirrelCourseLive = CursorUtil.getColumnIndexOrThrow(_cursor, "squirrel_course_live");
      final int _cursorIndexOfSquirrelCourseware = CursorUtil.getColumnIndexOrThrow(_cursor, "squirrel_courseware");
      final int _cursorIndexOfRecordDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "record_duration");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      // Capacity is set from the row count, so the list does not have to grow while rows are
      // added.
      final List<SingleCourseEntity> _result = new ArrayList<SingleCourseEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each result row once and
      // returns false after the last.
      while(_cursor.moveToNext()) {
        final SingleCourseEntity _item;
        _item = new SingleCourseEntity();
        // Every nullable column is checked with isNull first, because getLong, getInt and getFloat
        // return primitives and cannot express NULL. A NULL column leaves the field null instead
        // of a default number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _item.typeId = null;
        } else {
          _item.typeId = _cursor.getString(_cursorIndexOfTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfPackageType)) {
          _item.packageType = null;
        } else {
          _item.packageType = _cursor.getInt(_cursorIndexOfPackageType);
        }
        if (_cursor.isNull(_cursorIndexOfSingleCourseId)) {
          _item.singleCourseId = null;
        } else {
          _item.singleCourseId = _cursor.getInt(_cursorIndexOfSingleCourseId);
        }
        if (_cursor.isNull(_cursorIndexOfSingleCoverImage)) {
          _item.singleCoverImage = null;
        } else {
          _item.singleCoverImage = _cursor.getString(_cursorIndexOfSingleCoverImage);
        }
        if (_cursor.isNull(_cursorIndexOfSingleCourseName)) {
          _item.singleCourseName = null;
        } else {
          _item.singleCourseName = _cursor.getString(_cursorIndexOfSingleCourseName);
        }
        if (_cursor.isNull(_cursorIndexOfSingleCourseInstructorName)) {
          _item.singleCourseInstructorName = null;
        } else {
          _item.singleCourseInstructorName = _cursor.getString(_cursorIndexOfSingleCourseInstructorName);
        }
        if (_cursor.isNull(_cursorIndexOfPolyvId)) {
          _item.polyvId = null;
        } else {
          _item.polyvId = _cursor.getString(_cursorIndexOfPolyvId);
        }
        if (_cursor.isNull(_cursorIndexOfBitrate)) {
          _item.bitrate = null;
        } else {
          _item.bitrate = _cursor.getInt(_cursorIndexOfBitrate);
        }
        if (_cursor.isNull(_cursorIndexOfPercent)) {
          _item.percent = null;
        } else {
          // percent and total are read with getLong and the other numeric columns with getInt,
          // matching the boxed field types that the insert adapter unboxes.
          _item.percent = _cursor.getLong(_cursorIndexOfPercent);
        }
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _item.total = null;
        } else {
          _item.total = _cursor.getLong(_cursorIndexOfTotal);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getInt(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfCourseType)) {
          _item.courseType = null;
        } else {
          _item.courseType = _cursor.getInt(_cursorIndexOfCourseType);
        }
        if (_cursor.isNull(_cursorIndexOfPptUrls)) {
          _item.pptUrls = null;
        } else {
          _item.pptUrls = _cursor.getString(_cursorIndexOfPptUrls);
        }
        if (_cursor.isNull(_cursorIndexOfTaskIds)) {
          _item.taskIds = null;
        } else {
          _item.taskIds = _cursor.getString(_cursorIndexOfTaskIds);
        }
        if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
          _item.audioUrl = null;
        } else {
          _item.audioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
        }
        if (_cursor.isNull(_cursorIndexOfImageProgress)) {
          _item.imageProgress = null;
        } else {
          // Both progress columns are read as floats, which narrows the stored double back to the
          // float value it was written from.
          _item.imageProgress = _cursor.getFloat(_cursorIndexOfImageProgress);
        }
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _item.progress = null;
        } else {
          _item.progress = _cursor.getFloat(_cursorIndexOfProgress);
        }
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _item.videoUrl = null;
        } else {
          _item.videoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        }
        if (_cursor.isNull(_cursorIndexOfSquirrelCourseLive)) {
          _item.squirrel_course_live = null;
        } else {
          _item.squirrel_course_live = _cursor.getString(_cursorIndexOfSquirrelCourseLive);
        }
        if (_cursor.isNull(_cursorIndexOfSquirrelCourseware)) {
          _item.squirrel_courseware = null;
        } else {
          _item.squirrel_courseware = _cursor.getString(_cursorIndexOfSquirrelCourseware);
        }
        if (_cursor.isNull(_cursorIndexOfRecordDuration)) {
          _item.record_duration = null;
        } else {
          _item.record_duration = _cursor.getInt(_cursorIndexOfRecordDuration);
        }
        // userId is read without a null check, in the same way it is written.
        _item.userId = _cursor.getInt(_cursorIndexOfUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the pooled query happens on every exit, including
      // when a getColumnIndexOrThrow call throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Removes one user's rows for one singleCourseId and returns how many were removed, or 0 when
   * none matched.
   */
  @Override
  public Integer delete(final int singleCourseId, final int userId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled DELETE. Both placeholders are rebound on every call, so values
    // from a previous call never carry over.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, singleCourseId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userId);
    // The transaction opens only after binding, because binding touches only the statement object.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows this statement changed, boxed into the
      // Integer the interface returns.
      final Integer _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is handed back only after endTransaction, so it is returned whether the
      // delete committed or rolled back.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Inserts any number of entities and returns their new row ids in argument order. Calling it
   * with no arguments returns an empty list.
   */
  @Override
  public List<Long> insertAllVarargs(SingleCourseEntity... item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All the inserts share one transaction. If any row throws on a constraint,
      // setTransactionSuccessful is skipped and the rows already inserted in this call roll back
      // too. For example, with three entities where the third conflicts, the table is left
      // unchanged and nothing is returned.
      List<Long> _result = __insertionAdapterOfSingleCourseEntity.insertAndReturnIdsList(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the first row with this singleCourseId across all users, or null when none exists.
   */
  @Override
  public SingleCourseEntity queryBySingleCourseId(int singleCourseId) {
    // There is no userId filter and no ORDER BY. When two users hold rows for the same course,
    // which row comes back is not fixed by this query.
    final String _sql = "SELECT * FROM SingleCourseEntity WHERE singleCourseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, singleCourseId);
    __db.assertNotSuspendingTransaction();
    // The cursor is read in place and closed in finally like the list queries, even though at most
    // one row is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfPackageType = CursorUtil.getColumnIndexOrThrow(_cursor, "packageType");
      final int _cursorIndexOfSingleCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCourseId");
      final int _cursorIndexOfSingleCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCoverImage");
      final int _cursorIndexOfSingleCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCourseName");
      final int _cursorIndexOfSingleCourseInstructorName = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCourseInstructorName");
      final int _cursorIndexOfPolyvId = CursorUtil.getColumnIndexOrThrow(_cursor, "polyvId");
      final int _cursorIndexOfBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "bitrate");
      final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCourseType = CursorUtil.getColumnIndexOrThrow(_cursor, "courseType");
      final int _cursorIndexOfPptUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "pptUrls");
      final int _cursorIndexOfTaskIds = CursorUtil.getColumnIndexOrThrow(_cursor, "taskIds");
      final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrl");
      final int _cursorIndexOfImageProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "imageProgress");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfSquirrelCourseLive = CursorUtil.getColumnIndexOrThrow(_cursor, "squirrel_course_live");
      final int _cursorIndexOfSquirrelCourseware = CursorUtil.getColumnIndexOrThrow(_cursor, "squirrel_courseware");
      final int _cursorIndexOfRecordDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "record_duration");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final SingleCourseEntity _result;
      // Only the first row is mapped. moveToFirst is false on an empty result, which leads to the
      // null return.
      if(_cursor.moveToFirst()) {
        _result = new SingleCourseEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getLong(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _result.typeId = null;
        } else {
          _result.typeId = _cursor.getString(_cursorIndexOfTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfPackageType)) {
          _result.packageType = null;
        } else {
          _result.packageType = _cursor.getInt(_cursorIndexOfPackageType);
        }
        if (_cursor.isNull(_cursorIndexOfSingleCourseId)) {
          _result.singleCourseId = null;
        } else {
          _result.singleCourseId = _cursor.getInt(_cursorIndexOfSingleCourseId);
        }
        if (_cursor.isNull(_cursorIndexOfSingleCoverImage)) {
          _result.singleCoverImage = null;
        } else {
          _result.singleCoverImage = _cursor.getString(_cursorIndexOfSingleCoverImage);
        }
        if (_cursor.isNull(_cursorIndexOfSingleCourseName)) {
          _result.singleCourseName = null;
        } else {
          _result.singleCourseName = _cursor.getString(_cursorIndexOfSingleCourseName);
        }
        if (_cursor.isNull(_cursorIndexOfSingleCourseInstructorName)) {
          _result.singleCourseInstructorName = null;
        } else {
          _result.singleCourseInstructorName = _cursor.getString(_cursorIndexOfSingleCourseInstructorName);
        }
        if (_cursor.isNull(_cursorIndexOfPolyvId)) {
          _result.polyvId = null;
        } else {
          _result.polyvId = _cursor.getString(_cursorIndexOfPolyvId);
        }
        if (_cursor.isNull(_cursorIndexOfBitrate)) {
          _result.bitrate = null;
        } else {
          _result.bitrate = _cursor.getInt(_cursorIndexOfBitrate);
        }
        if (_cursor.isNull(_cursorIndexOfPercent)) {
          _result.percent = null;
        } else {
          _result.percent = _cursor.getLong(_cursorIndexOfPercent);
        }
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _result.total = null;
        } else {
          _result.total = _cursor.getLong(_cursorIndexOfTotal);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _result.status = null;
        } else {
          _result.status = _cursor.getInt(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfCourseType)) {
          _result.courseType = null;
        } else {
          _result.courseType = _cursor.getInt(_cursorIndexOfCourseType);
        }
        if (_cursor.isNull(_cursorIndexOfPptUrls)) {
          _result.pptUrls = null;
        } else {
          _result.pptUrls = _cursor.getString(_cursorIndexOfPptUrls);
        }
        if (_cursor.isNull(_cursorIndexOfTaskIds)) {
          _result.taskIds = null;
        } else {
          _result.taskIds = _cursor.getString(_cursorIndexOfTaskIds);
        }
        if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
          _result.audioUrl = null;
        } else {
          _result.audioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
        }
        if (_cursor.isNull(_cursorIndexOfImageProgress)) {
          _result.imageProgress = null;
        } else {
          _result.imageProgress = _cursor.getFloat(_cursorIndexOfImageProgress);
        }
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _result.progress = null;
        } else {
          _result.progress = _cursor.getFloat(_cursorIndexOfProgress);
        }
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _result.videoUrl = null;
        } else {
          _result.videoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        }
        if (_cursor.isNull(_cursorIndexOfSquirrelCourseLive)) {
          _result.squirrel_course_live = null;
        } else {
          _result.squirrel_course_live = _cursor.getString(_cursorIndexOfSquirrelCourseLive);
        }
        if (_cursor.isNull(_cursorIndexOfSquirrelCourseware)) {
          _result.squirrel_courseware = null;
        } else {
          _result.squirrel_courseware = _cursor.getString(_cursorIndexOfSquirrelCourseware);
        }
        if (_cursor.isNull(_cursorIndexOfRecordDuration)) {
          _result.record_duration = null;
        } else {
          _result.record_duration = _cursor.getInt(_cursorIndexOfRecordDuration);
        }
        // As in the list readers, userId is copied with no null branch.
        _result.userId = _cursor.getInt(_cursorIndexOfUserId);
      } else {
        // null tells the caller there is no row, unlike the list queries, which return an empty
        // list.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one user's rows whose audioUrl equals the argument exactly. With SQLite's default text
   * comparison, case and surrounding spaces must match too.
   */
  @Override
  public List<SingleCourseEntity> queryByAudioUrl(String audioUrl, int userId) {
    final String _sql = "SELECT * FROM SingleCourseEntity WHERE audioUrl = ? and userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Passing null returns an empty list, because audioUrl = NULL never matches.
    if (audioUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, audioUrl);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    // Same cursor handling as queryByPolyvId: no copy, no cancellation, closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfPackageType = CursorUtil.getColumnIndexOrThrow(_cursor, "packageType");
      final int _cursorIndexOfSingleCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCourseId");
      final int _cursorIndexOfSingleCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCoverImage");
      final int _cursorIndexOfSingleCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCourseName");
      final int _cursorIndexOfSingleCourseInstructorName = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCourseInstructorName");
      final int _cursorIndexOfPolyvId = CursorUtil.getColumnIndexOrThrow(_cursor, "polyvId");
      final int _cursorIndexOfBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "bitrate");
      final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCourseType = CursorUtil.getColumnIndexOrThrow(_cursor, "courseType");
      final int _cursorIndexOfPptUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "pptUrls");
      final int _cursorIndexOfTaskIds = CursorUtil.getColumnIndexOrThrow(_cursor, "taskIds");
      final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrl");
      final int _cursorIndexOfImageProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "imageProgress");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfSquirrelCourseLive = CursorUtil.getColumnIndexOrThrow(_cursor, "squirrel_course_live");
      final int _cursorIndexOfSquirrelCourseware = CursorUtil.getColumnIndexOrThrow(_cursor, "squirrel_courseware");
      final int _cursorIndexOfRecordDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "record_duration");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      // One list entry per result row, in cursor order. Without an ORDER BY, that order is left to
      // SQLite.
      final List<SingleCourseEntity> _result = new ArrayList<SingleCourseEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SingleCourseEntity _item;
        _item = new SingleCourseEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _item.typeId = null;
        } else {
          _item.typeId = _cursor.getString(_cursorIndexOfTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfPackageType)) {
          _item.packageType = null;
        } else {
          _item.packageType = _cursor.getInt(_cursorIndexOfPackageType);
        }
        if (_cursor.isNull(_cursorIndexOfSingleCourseId)) {
          _item.singleCourseId = null;
        } else {
          _item.singleCourseId = _cursor.getInt(_cursorIndexOfSingleCourseId);
        }
        if (_cursor.isNull(_cursorIndexOfSingleCoverImage)) {
          _item.singleCoverImage = null;
        } else {
          _item.singleCoverImage = _cursor.getString(_cursorIndexOfSingleCoverImage);
        }
        if (_cursor.isNull(_cursorIndexOfSingleCourseName)) {
          _item.singleCourseName = null;
        } else {
          _item.singleCourseName = _cursor.getString(_cursorIndexOfSingleCourseName);
        }
        if (_cursor.isNull(_cursorIndexOfSingleCourseInstructorName)) {
          _item.singleCourseInstructorName = null;
        } else {
          _item.singleCourseInstructorName = _cursor.getString(_cursorIndexOfSingleCourseInstructorName);
        }
        if (_cursor.isNull(_cursorIndexOfPolyvId)) {
          _item.polyvId = null;
        } else {
          _item.polyvId = _cursor.getString(_cursorIndexOfPolyvId);
        }
        if (_cursor.isNull(_cursorIndexOfBitrate)) {
          _item.bitrate = null;
        } else {
          _item.bitrate = _cursor.getInt(_cursorIndexOfBitrate);
        }
        if (_cursor.isNull(_cursorIndexOfPercent)) {
          _item.percent = null;
        } else {
          _item.percent = _cursor.getLong(_cursorIndexOfPercent);
        }
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _item.total = null;
        } else {
          _item.total = _cursor.getLong(_cursorIndexOfTotal);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getInt(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfCourseType)) {
          _item.courseType = null;
        } else {
          _item.courseType = _cursor.getInt(_cursorIndexOfCourseType);
        }
        if (_cursor.isNull(_cursorIndexOfPptUrls)) {
          _item.pptUrls = null;
        } else {
          _item.pptUrls = _cursor.getString(_cursorIndexOfPptUrls);
        }
        if (_cursor.isNull(_cursorIndexOfTaskIds)) {
          _item.taskIds = null;
        } else {
          _item.taskIds = _cursor.getString(_cursorIndexOfTaskIds);
        }
        if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
          _item.audioUrl = null;
        } else {
          _item.audioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
        }
        if (_cursor.isNull(_cursorIndexOfImageProgress)) {
          _item.imageProgress = null;
        } else {
          _item.imageProgress = _cursor.getFloat(_cursorIndexOfImageProgress);
        }
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _item.progress = null;
        } else {
          _item.progress = _cursor.getFloat(_cursorIndexOfProgress);
        }
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _item.videoUrl = null;
        } else {
          _item.videoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        }
        if (_cursor.isNull(_cursorIndexOfSquirrelCourseLive)) {
          _item.squirrel_course_live = null;
        } else {
          _item.squirrel_course_live = _cursor.getString(_cursorIndexOfSquirrelCourseLive);
        }
        if (_cursor.isNull(_cursorIndexOfSquirrelCourseware)) {
          _item.squirrel_courseware = null;
        } else {
          _item.squirrel_courseware = _cursor.getString(_cursorIndexOfSquirrelCourseware);
        }
        if (_cursor.isNull(_cursorIndexOfRecordDuration)) {
          _item.record_duration = null;
        } else {
          _item.record_duration = _cursor.getInt(_cursorIndexOfRecordDuration);
        }
        _item.userId = _cursor.getInt(_cursorIndexOfUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * List form of insertAllVarargs, with the same single-transaction, all-or-nothing behaviour. The
   * returned ids line up index by index with the input list.
   */
  @Override
  public List<Long> insertAll(List<SingleCourseEntity> item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is bound and executed in turn on the adapter's compiled statement, and its row
      // id is appended in input order.
      List<Long> _result = __insertionAdapterOfSingleCourseEntity.insertAndReturnIdsList(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row belonging to one userId and returns the number removed.
   */
  @Override
  public Integer deleteByUserId(final int userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      // The count covers every course of the user, so it can be more than 1; it is 0 when the user
      // has no rows.
      final Integer _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUserId.release(_stmt);
    }
  }

  /**
   * Sets status on the rows matching singleCourseId and userId and returns how many changed. A
   * result of 0 means no such row exists, and no row is created in its place.
   */
  @Override
  public Integer updateStatus(final int status, final int singleCourseId, final int userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    // Bind order follows the SQL: status first, then the two WHERE values.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, singleCourseId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      final Integer _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  /**
   * Writes status, percent and total in one statement for one course of one user and returns the
   * number of rows changed.
   */
  @Override
  public Integer updateStatusPercentTotal(final int status, final long percent, final long total,
      final int singleCourseId, final int userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusPercentTotal.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    // percent and total are bound as longs. Because the parameters are primitives, this method
    // cannot set these columns to NULL.
    _stmt.bindLong(_argIndex, percent);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, total);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, singleCourseId);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      final Integer _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatusPercentTotal.release(_stmt);
    }
  }

  /**
   * Like updateStatusPercentTotal, but it also writes progress, so four columns change at once.
   */
  @Override
  public Integer updateStatusPercentTotalProgress(final int status, final long percent,
      final long total, final float progress, final int singleCourseId, final int userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusPercentTotalProgress.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, percent);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, total);
    _argIndex = 4;
    // progress is a float bound as a double, the same widening the insert adapter uses for this
    // column.
    _stmt.bindDouble(_argIndex, progress);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, singleCourseId);
    _argIndex = 6;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      final Integer _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction, as in every shared-statement method, so the statement is
      // freed on both commit and rollback.
      __preparedStmtOfUpdateStatusPercentTotalProgress.release(_stmt);
    }
  }

  /**
   * Sets only total for one course of one user and returns 0 when that pair has no row.
   */
  @Override
  public Integer updateTotal(final long total, final int singleCourseId, final int userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTotal.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, total);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, singleCourseId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      final Integer _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTotal.release(_stmt);
    }
  }

  /**
   * Writes status, percent and progress for one course of one user without changing total.
   */
  @Override
  public Integer updateStatusPercentProgress(final int status, final long percent,
      final float progress, final int singleCourseId, final int userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusPercentProgress.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, percent);
    _argIndex = 3;
    // Position 3 is progress, not total, because this SQL has no total placeholder.
    _stmt.bindDouble(_argIndex, progress);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, singleCourseId);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      final Integer _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatusPercentProgress.release(_stmt);
    }
  }

  /**
   * Returns the row for this singleCourseId owned by userId, or null when that pair has none. If
   * several rows share the pair, the first one SQLite returns is used.
   */
  @Override
  public SingleCourseEntity queryBySingleCourseIdAndUserId(int singleCourseId, int userId) {
    final String _sql = "SELECT * FROM SingleCourseEntity WHERE singleCourseId = ? and userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // singleCourseId fills the first placeholder and userId the second, matching their order in
    // the WHERE clause.
    _statement.bindLong(_argIndex, singleCourseId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfPackageType = CursorUtil.getColumnIndexOrThrow(_cursor, "packageType");
      final int _cursorIndexOfSingleCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCourseId");
      final int _cursorIndexOfSingleCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCoverImage");
      final int _cursorIndexOfSingleCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCourseName");
      final int _cursorIndexOfSingleCourseInstructorName = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCourseInstructorName");
      final int _cursorIndexOfPolyvId = CursorUtil.getColumnIndexOrThrow(_cursor, "polyvId");
      final int _cursorIndexOfBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "bitrate");
      final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCourseType = CursorUtil.getColumnIndexOrThrow(_cursor, "courseType");
      final int _cursorIndexOfPptUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "pptUrls");
      final int _cursorIndexOfTaskIds = CursorUtil.getColumnIndexOrThrow(_cursor, "taskIds");
      final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrl");
      final int _cursorIndexOfImageProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "imageProgress");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfSquirrelCourseLive = CursorUtil.getColumnIndexOrThrow(_cursor, "squirrel_course_live");
      final int _cursorIndexOfSquirrelCourseware = CursorUtil.getColumnIndexOrThrow(_cursor, "squirrel_courseware");
      final int _cursorIndexOfRecordDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "record_duration");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final SingleCourseEntity _result;
      // moveToFirst both checks for a result and positions the cursor on it before the columns are
      // read.
      if(_cursor.moveToFirst()) {
        _result = new SingleCourseEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getLong(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _result.typeId = null;
        } else {
          _result.typeId = _cursor.getString(_cursorIndexOfTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfPackageType)) {
          _result.packageType = null;
        } else {
          _result.packageType = _cursor.getInt(_cursorIndexOfPackageType);
        }
        if (_cursor.isNull(_cursorIndexOfSingleCourseId)) {
          _result.singleCourseId = null;
        } else {
          _result.singleCourseId = _cursor.getInt(_cursorIndexOfSingleCourseId);
        }
        if (_cursor.isNull(_cursorIndexOfSingleCoverImage)) {
          _result.singleCoverImage = null;
        } else {
          _result.singleCoverImage = _cursor.getString(_cursorIndexOfSingleCoverImage);
        }
        if (_cursor.isNull(_cursorIndexOfSingleCourseName)) {
          _result.singleCourseName = null;
        } else {
          _result.singleCourseName = _cursor.getString(_cursorIndexOfSingleCourseName);
        }
        if (_cursor.isNull(_cursorIndexOfSingleCourseInstructorName)) {
          _result.singleCourseInstructorName = null;
        } else {
          _result.singleCourseInstructorName = _cursor.getString(_cursorIndexOfSingleCourseInstructorName);
        }
        if (_cursor.isNull(_cursorIndexOfPolyvId)) {
          _result.polyvId = null;
        } else {
          _result.polyvId = _cursor.getString(_cursorIndexOfPolyvId);
        }
        if (_cursor.isNull(_cursorIndexOfBitrate)) {
          _result.bitrate = null;
        } else {
          _result.bitrate = _cursor.getInt(_cursorIndexOfBitrate);
        }
        if (_cursor.isNull(_cursorIndexOfPercent)) {
          _result.percent = null;
        } else {
          _result.percent = _cursor.getLong(_cursorIndexOfPercent);
        }
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _result.total = null;
        } else {
          _result.total = _cursor.getLong(_cursorIndexOfTotal);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _result.status = null;
        } else {
          _result.status = _cursor.getInt(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfCourseType)) {
          _result.courseType = null;
        } else {
          _result.courseType = _cursor.getInt(_cursorIndexOfCourseType);
        }
        if (_cursor.isNull(_cursorIndexOfPptUrls)) {
          _result.pptUrls = null;
        } else {
          _result.pptUrls = _cursor.getString(_cursorIndexOfPptUrls);
        }
        if (_cursor.isNull(_cursorIndexOfTaskIds)) {
          _result.taskIds = null;
        } else {
          _result.taskIds = _cursor.getString(_cursorIndexOfTaskIds);
        }
        if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
          _result.audioUrl = null;
        } else {
          _result.audioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
        }
        if (_cursor.isNull(_cursorIndexOfImageProgress)) {
          _result.imageProgress = null;
        } else {
          _result.imageProgress = _cursor.getFloat(_cursorIndexOfImageProgress);
        }
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _result.progress = null;
        } else {
          _result.progress = _cursor.getFloat(_cursorIndexOfProgress);
        }
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _result.videoUrl = null;
        } else {
          _result.videoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        }
        if (_cursor.isNull(_cursorIndexOfSquirrelCourseLive)) {
          _result.squirrel_course_live = null;
        } else {
          _result.squirrel_course_live = _cursor.getString(_cursorIndexOfSquirrelCourseLive);
        }
        if (_cursor.isNull(_cursorIndexOfSquirrelCourseware)) {
          _result.squirrel_courseware = null;
        } else {
          _result.squirrel_courseware = _cursor.getString(_cursorIndexOfSquirrelCourseware);
        }
        if (_cursor.isNull(_cursorIndexOfRecordDuration)) {
          _result.record_duration = null;
        } else {
          _result.record_duration = _cursor.getInt(_cursorIndexOfRecordDuration);
        }
        _result.userId = _cursor.getInt(_cursorIndexOfUserId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one user's rows whose status differs from the argument.
   */
  @Override
  public List<SingleCourseEntity> queryNotStatusByUserId(int status, int userId) {
    // For rows whose status is NULL, status != ? is NULL rather than true, so those rows are left
    // out. For example, passing status 2 returns rows with status 0, 1 or 3, but not rows with 2
    // or NULL.
    final String _sql = "SELECT * FROM SingleCourseEntity WHERE status != ? and userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfPackageType = CursorUtil.getColumnIndexOrThrow(_cursor, "packageType");
      final int _cursorIndexOfSingleCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCourseId");
      final int _cursorIndexOfSingleCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCoverImage");
      final int _cursorIndexOfSingleCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCourseName");
      final int _cursorIndexOfSingleCourseInstructorName = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCourseInstructorName");
      final int _cursorIndexOfPolyvId = CursorUtil.getColumnIndexOrThrow(_cursor, "polyvId");
      final int _cursorIndexOfBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "bitrate");
      final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCourseType = CursorUtil.getColumnIndexOrThrow(_cursor, "courseType");
      final int _cursorIndexOfPptUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "pptUrls");
      final int _cursorIndexOfTaskIds = CursorUtil.getColumnIndexOrThrow(_cursor, "taskIds");
      final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrl");
      final int _cursorIndexOfImageProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "imageProgress");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfSquirrelCourseLive = CursorUtil.getColumnIndexOrThrow(_cursor, "squirrel_course_live");
      final int _cursorIndexOfSquirrelCourseware = CursorUtil.getColumnIndexOrThrow(_cursor, "squirrel_courseware");
      final int _cursorIndexOfRecordDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "record_duration");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      // Each row that passes the filter becomes one entry, mapped with the same null checks as the
      // other readers.
      final List<SingleCourseEntity> _result = new ArrayList<SingleCourseEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SingleCourseEntity _item;
        _item = new SingleCourseEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _item.typeId = null;
        } else {
          _item.typeId = _cursor.getString(_cursorIndexOfTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfPackageType)) {
          _item.packageType = null;
        } else {
          _item.packageType = _cursor.getInt(_cursorIndexOfPackageType);
        }
        if (_cursor.isNull(_cursorIndexOfSingleCourseId)) {
          _item.singleCourseId = null;
        } else {
          _item.singleCourseId = _cursor.getInt(_cursorIndexOfSingleCourseId);
        }
        if (_cursor.isNull(_cursorIndexOfSingleCoverImage)) {
          _item.singleCoverImage = null;
        } else {
          _item.singleCoverImage = _cursor.getString(_cursorIndexOfSingleCoverImage);
        }
        if (_cursor.isNull(_cursorIndexOfSingleCourseName)) {
          _item.singleCourseName = null;
        } else {
          _item.singleCourseName = _cursor.getString(_cursorIndexOfSingleCourseName);
        }
        if (_cursor.isNull(_cursorIndexOfSingleCourseInstructorName)) {
          _item.singleCourseInstructorName = null;
        } else {
          _item.singleCourseInstructorName = _cursor.getString(_cursorIndexOfSingleCourseInstructorName);
        }
        if (_cursor.isNull(_cursorIndexOfPolyvId)) {
          _item.polyvId = null;
        } else {
          _item.polyvId = _cursor.getString(_cursorIndexOfPolyvId);
        }
        if (_cursor.isNull(_cursorIndexOfBitrate)) {
          _item.bitrate = null;
        } else {
          _item.bitrate = _cursor.getInt(_cursorIndexOfBitrate);
        }
        if (_cursor.isNull(_cursorIndexOfPercent)) {
          _item.percent = null;
        } else {
          _item.percent = _cursor.getLong(_cursorIndexOfPercent);
        }
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _item.total = null;
        } else {
          _item.total = _cursor.getLong(_cursorIndexOfTotal);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getInt(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfCourseType)) {
          _item.courseType = null;
        } else {
          _item.courseType = _cursor.getInt(_cursorIndexOfCourseType);
        }
        if (_cursor.isNull(_cursorIndexOfPptUrls)) {
          _item.pptUrls = null;
        } else {
          _item.pptUrls = _cursor.getString(_cursorIndexOfPptUrls);
        }
        if (_cursor.isNull(_cursorIndexOfTaskIds)) {
          _item.taskIds = null;
        } else {
          _item.taskIds = _cursor.getString(_cursorIndexOfTaskIds);
        }
        if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
          _item.audioUrl = null;
        } else {
          _item.audioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
        }
        if (_cursor.isNull(_cursorIndexOfImageProgress)) {
          _item.imageProgress = null;
        } else {
          _item.imageProgress = _cursor.getFloat(_cursorIndexOfImageProgress);
        }
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _item.progress = null;
        } else {
          _item.progress = _cursor.getFloat(_cursorIndexOfProgress);
        }
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _item.videoUrl = null;
        } else {
          _item.videoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        }
        if (_cursor.isNull(_cursorIndexOfSquirrelCourseLive)) {
          _item.squirrel_course_live = null;
        } else {
          _item.squirrel_course_live = _cursor.getString(_cursorIndexOfSquirrelCourseLive);
        }
        if (_cursor.isNull(_cursorIndexOfSquirrelCourseware)) {
          _item.squirrel_courseware = null;
        } else {
          _item.squirrel_courseware = _cursor.getString(_cursorIndexOfSquirrelCourseware);
        }
        if (_cursor.isNull(_cursorIndexOfRecordDuration)) {
          _item.record_duration = null;
        } else {
          _item.record_duration = _cursor.getInt(_cursorIndexOfRecordDuration);
        }
        _item.userId = _cursor.getInt(_cursorIndexOfUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds one user's row for a course whose typeId contains the given text and returns the first
   * match, or null.
   */
  @Override
  public SingleCourseEntity queryByCourseAndTypeId(int singleCourseId, String typeId, int userId) {
    // typeId is matched as a substring: with typeId "3", the stored values "3", "13" and "3,4" all
    // match. A % or _ in the argument acts as a LIKE wildcard, and SQLite's default LIKE ignores
    // ASCII case.
    final String _sql = "SELECT * FROM SingleCourseEntity WHERE singleCourseId = ? and  typeId LIKE '%' || ? || '%' and userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, singleCourseId);
    _argIndex = 2;
    // A null typeId makes the concatenated pattern NULL, so LIKE matches nothing and the method
    // returns null. An empty string gives '%%', which matches any non-null typeId.
    if (typeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, typeId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfPackageType = CursorUtil.getColumnIndexOrThrow(_cursor, "packageType");
      final int _cursorIndexOfSingleCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCourseId");
      final int _cursorIndexOfSingleCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCoverImage");
      final int _cursorIndexOfSingleCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCourseName");
      final int _cursorIndexOfSingleCourseInstructorName = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCourseInstructorName");
      final int _cursorIndexOfPolyvId = CursorUtil.getColumnIndexOrThrow(_cursor, "polyvId");
      final int _cursorIndexOfBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "bitrate");
      final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCourseType = CursorUtil.getColumnIndexOrThrow(_cursor, "courseType");
      final int _cursorIndexOfPptUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "pptUrls");
      final int _cursorIndexOfTaskIds = CursorUtil.getColumnIndexOrThrow(_cursor, "taskIds");
      final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrl");
      final int _cursorIndexOfImageProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "imageProgress");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfSquirrelCourseLive = CursorUtil.getColumnIndexOrThrow(_cursor, "squirrel_course_live");
      final int _cursorIndexOfSquirrelCourseware = CursorUtil.getColumnIndexOrThrow(_cursor, "squirrel_courseware");
      final int _cursorIndexOfRecordDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "record_duration");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final SingleCourseEntity _result;
      // When the substring matches several rows, only the first one SQLite returns is mapped.
      if(_cursor.moveToFirst()) {
        _result = new SingleCourseEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getLong(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _result.typeId = null;
        } else {
          _result.typeId = _cursor.getString(_cursorIndexOfTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfPackageType)) {
          _result.packageType = null;
        } else {
          _result.packageType = _cursor.getInt(_cursorIndexOfPackageType);
        }
        if (_cursor.isNull(_cursorIndexOfSingleCourseId)) {
          _result.singleCourseId = null;
        } else {
          _result.singleCourseId = _cursor.getInt(_cursorIndexOfSingleCourseId);
        }
        if (_cursor.isNull(_cursorIndexOfSingleCoverImage)) {
          _result.singleCoverImage = null;
        } else {
          _result.singleCoverImage = _cursor.getString(_cursorIndexOfSingleCoverImage);
        }
        if (_cursor.isNull(_cursorIndexOfSingleCourseName)) {
          _result.singleCourseName = null;
        } else {
          _result.singleCourseName = _cursor.getString(_cursorIndexOfSingleCourseName);
        }
        if (_cursor.isNull(_cursorIndexOfSingleCourseInstructorName)) {
          _result.singleCourseInstructorName = null;
        } else {
          _result.singleCourseInstructorName = _cursor.getString(_cursorIndexOfSingleCourseInstructorName);
        }
        if (_cursor.isNull(_cursorIndexOfPolyvId)) {
          _result.polyvId = null;
        } else {
          _result.polyvId = _cursor.getString(_cursorIndexOfPolyvId);
        }
        if (_cursor.isNull(_cursorIndexOfBitrate)) {
          _result.bitrate = null;
        } else {
          _result.bitrate = _cursor.getInt(_cursorIndexOfBitrate);
        }
        if (_cursor.isNull(_cursorIndexOfPercent)) {
          _result.percent = null;
        } else {
          _result.percent = _cursor.getLong(_cursorIndexOfPercent);
        }
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _result.total = null;
        } else {
          _result.total = _cursor.getLong(_cursorIndexOfTotal);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _result.status = null;
        } else {
          _result.status = _cursor.getInt(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfCourseType)) {
          _result.courseType = null;
        } else {
          _result.courseType = _cursor.getInt(_cursorIndexOfCourseType);
        }
        if (_cursor.isNull(_cursorIndexOfPptUrls)) {
          _result.pptUrls = null;
        } else {
          _result.pptUrls = _cursor.getString(_cursorIndexOfPptUrls);
        }
        if (_cursor.isNull(_cursorIndexOfTaskIds)) {
          _result.taskIds = null;
        } else {
          _result.taskIds = _cursor.getString(_cursorIndexOfTaskIds);
        }
        if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
          _result.audioUrl = null;
        } else {
          _result.audioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
        }
        if (_cursor.isNull(_cursorIndexOfImageProgress)) {
          _result.imageProgress = null;
        } else {
          _result.imageProgress = _cursor.getFloat(_cursorIndexOfImageProgress);
        }
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _result.progress = null;
        } else {
          _result.progress = _cursor.getFloat(_cursorIndexOfProgress);
        }
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _result.videoUrl = null;
        } else {
          _result.videoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        }
        if (_cursor.isNull(_cursorIndexOfSquirrelCourseLive)) {
          _result.squirrel_course_live = null;
        } else {
          _result.squirrel_course_live = _cursor.getString(_cursorIndexOfSquirrelCourseLive);
        }
        if (_cursor.isNull(_cursorIndexOfSquirrelCourseware)) {
          _result.squirrel_courseware = null;
        } else {
          _result.squirrel_courseware = _cursor.getString(_cursorIndexOfSquirrelCourseware);
        }
        if (_cursor.isNull(_cursorIndexOfRecordDuration)) {
          _result.record_duration = null;
        } else {
          _result.record_duration = _cursor.getInt(_cursorIndexOfRecordDuration);
        }
        _result.userId = _cursor.getInt(_cursorIndexOfUserId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one user's rows whose videoUrl equals the argument exactly, or an empty list when
   * there are none.
   */
  @Override
  public List<SingleCourseEntity> queryByVideoUrl(String videoUrl, int userId) {
    final String _sql = "SELECT * FROM SingleCourseEntity WHERE videoUrl = ? and userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null videoUrl binds NULL, which equals nothing, so the result is empty.
    if (videoUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoUrl);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfPackageType = CursorUtil.getColumnIndexOrThrow(_cursor, "packageType");
      final int _cursorIndexOfSingleCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCourseId");
      final int _cursorIndexOfSingleCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCoverImage");
      final int _cursorIndexOfSingleCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCourseName");
      final int _cursorIndexOfSingleCourseInstructorName = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCourseInstructorName");
      final int _cursorIndexOfPolyvId = CursorUtil.getColumnIndexOrThrow(_cursor, "polyvId");
      final int _cursorIndexOfBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "bitrate");
      final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCourseType = CursorUtil.getColumnIndexOrThrow(_cursor, "courseType");
      final int _cursorIndexOfPptUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "pptUrls");
      final int _cursorIndexOfTaskIds = CursorUtil.getColumnIndexOrThrow(_cursor, "taskIds");
      final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrl");
      final int _cursorIndexOfImageProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "imageProgress");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfSquirrelCourseLive = CursorUtil.getColumnIndexOrThrow(_cursor, "squirrel_course_live");
      final int _cursorIndexOfSquirrelCourseware = CursorUtil.getColumnIndexOrThrow(_cursor, "squirrel_courseware");
      final int _cursorIndexOfRecordDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "record_duration");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      // The list is built the same way as in the other list queries: one new entity per row, with
      // nullable columns checked before reading.
      final List<SingleCourseEntity> _result = new ArrayList<SingleCourseEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SingleCourseEntity _item;
        _item = new SingleCourseEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _item.typeId = null;
        } else {
          _item.typeId = _cursor.getString(_cursorIndexOfTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfPackageType)) {
          _item.packageType = null;
        } else {
          _item.packageType = _cursor.getInt(_cursorIndexOfPackageType);
        }
        if (_cursor.isNull(_cursorIndexOfSingleCourseId)) {
          _item.singleCourseId = null;
        } else {
          _item.singleCourseId = _cursor.getInt(_cursorIndexOfSingleCourseId);
        }
        if (_cursor.isNull(_cursorIndexOfSingleCoverImage)) {
          _item.singleCoverImage = null;
        } else {
          _item.singleCoverImage = _cursor.getString(_cursorIndexOfSingleCoverImage);
        }
        if (_cursor.isNull(_cursorIndexOfSingleCourseName)) {
          _item.singleCourseName = null;
        } else {
          _item.singleCourseName = _cursor.getString(_cursorIndexOfSingleCourseName);
        }
        if (_cursor.isNull(_cursorIndexOfSingleCourseInstructorName)) {
          _item.singleCourseInstructorName = null;
        } else {
          _item.singleCourseInstructorName = _cursor.getString(_cursorIndexOfSingleCourseInstructorName);
        }
        if (_cursor.isNull(_cursorIndexOfPolyvId)) {
          _item.polyvId = null;
        } else {
          _item.polyvId = _cursor.getString(_cursorIndexOfPolyvId);
        }
        if (_cursor.isNull(_cursorIndexOfBitrate)) {
          _item.bitrate = null;
        } else {
          _item.bitrate = _cursor.getInt(_cursorIndexOfBitrate);
        }
        if (_cursor.isNull(_cursorIndexOfPercent)) {
          _item.percent = null;
        } else {
          _item.percent = _cursor.getLong(_cursorIndexOfPercent);
        }
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _item.total = null;
        } else {
          _item.total = _cursor.getLong(_cursorIndexOfTotal);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getInt(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfCourseType)) {
          _item.courseType = null;
        } else {
          _item.courseType = _cursor.getInt(_cursorIndexOfCourseType);
        }
        if (_cursor.isNull(_cursorIndexOfPptUrls)) {
          _item.pptUrls = null;
        } else {
          _item.pptUrls = _cursor.getString(_cursorIndexOfPptUrls);
        }
        if (_cursor.isNull(_cursorIndexOfTaskIds)) {
          _item.taskIds = null;
        } else {
          _item.taskIds = _cursor.getString(_cursorIndexOfTaskIds);
        }
        if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
          _item.audioUrl = null;
        } else {
          _item.audioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
        }
        if (_cursor.isNull(_cursorIndexOfImageProgress)) {
          _item.imageProgress = null;
        } else {
          _item.imageProgress = _cursor.getFloat(_cursorIndexOfImageProgress);
        }
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _item.progress = null;
        } else {
          _item.progress = _cursor.getFloat(_cursorIndexOfProgress);
        }
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _item.videoUrl = null;
        } else {
          _item.videoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        }
        if (_cursor.isNull(_cursorIndexOfSquirrelCourseLive)) {
          _item.squirrel_course_live = null;
        } else {
          _item.squirrel_course_live = _cursor.getString(_cursorIndexOfSquirrelCourseLive);
        }
        if (_cursor.isNull(_cursorIndexOfSquirrelCourseware)) {
          _item.squirrel_courseware = null;
        } else {
          _item.squirrel_courseware = _cursor.getString(_cursorIndexOfSquirrelCourseware);
        }
        if (_cursor.isNull(_cursorIndexOfRecordDuration)) {
          _item.record_duration = null;
        } else {
          _item.record_duration = _cursor.getInt(_cursorIndexOfRecordDuration);
        }
        _item.userId = _cursor.getInt(_cursorIndexOfUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one user's rows whose typeId contains the given text and whose status equals the given
   * value.
   */
  @Override
  public List<SingleCourseEntity> queryByTypeIdAndStatus(String typeId, int status, int userId) {
    // Combines a substring match on typeId with an exact status match; a row with NULL status
    // never matches. For example, typeId "2" with status 1 returns a row with typeId "12" and
    // status 1, but not a row with typeId "2" and status 0.
    final String _sql = "SELECT * FROM SingleCourseEntity WHERE typeId LIKE '%' || ? || '%' and status = ? and userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null typeId returns an empty list for the same reason as in queryByCourseAndTypeId: the
    // concatenated pattern becomes NULL.
    if (typeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, typeId);
    }
    _argIndex = 2;
    // status is the second placeholder and userId the third, matching their order in the SQL.
    _statement.bindLong(_argIndex, status);
    _argIndex = 3;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfPackageType = CursorUtil.getColumnIndexOrThrow(_cursor, "packageType");
      final int _cursorIndexOfSingleCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCourseId");
      final int _cursorIndexOfSingleCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCoverImage");
      final int _cursorIndexOfSingleCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCourseName");
      final int _cursorIndexOfSingleCourseInstructorName = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCourseInstructorName");
      final int _cursorIndexOfPolyvId = CursorUtil.getColumnIndexOrThrow(_cursor, "polyvId");
      final int _cursorIndexOfBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "bitrate");
      final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCourseType = CursorUtil.getColumnIndexOrThrow(_cursor, "courseType");
      final int _cursorIndexOfPptUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "pptUrls");
      final int _cursorIndexOfTaskIds = CursorUtil.getColumnIndexOrThrow(_cursor, "taskIds");
      final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrl");
      final int _cursorIndexOfImageProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "imageProgress");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfSquirrelCourseLive = CursorUtil.getColumnIndexOrThrow(_cursor, "squirrel_course_live");
      final int _cursorIndexOfSquirrelCourseware = CursorUtil.getColumnIndexOrThrow(_cursor, "squirrel_courseware");
      final int _cursorIndexOfRecordDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "record_duration");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final List<SingleCourseEntity> _result = new ArrayList<SingleCourseEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SingleCourseEntity _item;
        _item = new SingleCourseEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _item.typeId = null;
        } else {
          _item.typeId = _cursor.getString(_cursorIndexOfTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfPackageType)) {
          _item.packageType = null;
        } else {
          _item.packageType = _cursor.getInt(_cursorIndexOfPackageType);
        }
        if (_cursor.isNull(_cursorIndexOfSingleCourseId)) {
          _item.singleCourseId = null;
        } else {
          _item.singleCourseId = _cursor.getInt(_cursorIndexOfSingleCourseId);
        }
        if (_cursor.isNull(_cursorIndexOfSingleCoverImage)) {
          _item.singleCoverImage = null;
        } else {
          _item.singleCoverImage = _cursor.getString(_cursorIndexOfSingleCoverImage);
        }
        if (_cursor.isNull(_cursorIndexOfSingleCourseName)) {
          _item.singleCourseName = null;
        } else {
          _item.singleCourseName = _cursor.getString(_cursorIndexOfSingleCourseName);
        }
        if (_cursor.isNull(_cursorIndexOfSingleCourseInstructorName)) {
          _item.singleCourseInstructorName = null;
        } else {
          _item.singleCourseInstructorName = _cursor.getString(_cursorIndexOfSingleCourseInstructorName);
        }
        if (_cursor.isNull(_cursorIndexOfPolyvId)) {
          _item.polyvId = null;
        } else {
          _item.polyvId = _cursor.getString(_cursorIndexOfPolyvId);
        }
        if (_cursor.isNull(_cursorIndexOfBitrate)) {
          _item.bitrate = null;
        } else {
          _item.bitrate = _cursor.getInt(_cursorIndexOfBitrate);
        }
        if (_cursor.isNull(_cursorIndexOfPercent)) {
          _item.percent = null;
        } else {
          _item.percent = _cursor.getLong(_cursorIndexOfPercent);
        }
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _item.total = null;
        } else {
          _item.total = _cursor.getLong(_cursorIndexOfTotal);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getInt(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfCourseType)) {
          _item.courseType = null;
        } else {
          _item.courseType = _cursor.getInt(_cursorIndexOfCourseType);
        }
        if (_cursor.isNull(_cursorIndexOfPptUrls)) {
          _item.pptUrls = null;
        } else {
          _item.pptUrls = _cursor.getString(_cursorIndexOfPptUrls);
        }
        if (_cursor.isNull(_cursorIndexOfTaskIds)) {
          _item.taskIds = null;
        } else {
          _item.taskIds = _cursor.getString(_cursorIndexOfTaskIds);
        }
        if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
          _item.audioUrl = null;
        } else {
          _item.audioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
        }
        if (_cursor.isNull(_cursorIndexOfImageProgress)) {
          _item.imageProgress = null;
        } else {
          _item.imageProgress = _cursor.getFloat(_cursorIndexOfImageProgress);
        }
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _item.progress = null;
        } else {
          _item.progress = _cursor.getFloat(_cursorIndexOfProgress);
        }
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _item.videoUrl = null;
        } else {
          _item.videoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        }
        if (_cursor.isNull(_cursorIndexOfSquirrelCourseLive)) {
          _item.squirrel_course_live = null;
        } else {
          _item.squirrel_course_live = _cursor.getString(_cursorIndexOfSquirrelCourseLive);
        }
        if (_cursor.isNull(_cursorIndexOfSquirrelCourseware)) {
          _item.squirrel_courseware = null;
        } else {
          _item.squirrel_courseware = _cursor.getString(_cursorIndexOfSquirrelCourseware);
        }
        if (_cursor.isNull(_cursorIndexOfRecordDuration)) {
          _item.record_duration = null;
        } else {
          _item.record_duration = _cursor.getInt(_cursorIndexOfRecordDuration);
        }
        _item.userId = _cursor.getInt(_cursorIndexOfUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all rows of one user whose typeId contains the given text, whatever their status.
   */
  @Override
  public List<SingleCourseEntity> queryByTypeIdAndUserId(String typeId, int userId) {
    // Uses the same containment rule as the other typeId queries, so an empty string returns every
    // row of the user that has a non-null typeId.
    final String _sql = "SELECT * FROM SingleCourseEntity WHERE typeId LIKE '%' || ? || '%'  and userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (typeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, typeId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfPackageType = CursorUtil.getColumnIndexOrThrow(_cursor, "packageType");
      final int _cursorIndexOfSingleCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCourseId");
      final int _cursorIndexOfSingleCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCoverImage");
      final int _cursorIndexOfSingleCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCourseName");
      final int _cursorIndexOfSingleCourseInstructorName = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCourseInstructorName");
      final int _cursorIndexOfPolyvId = CursorUtil.getColumnIndexOrThrow(_cursor, "polyvId");
      final int _cursorIndexOfBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "bitrate");
      final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCourseType = CursorUtil.getColumnIndexOrThrow(_cursor, "courseType");
      final int _cursorIndexOfPptUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "pptUrls");
      final int _cursorIndexOfTaskIds = CursorUtil.getColumnIndexOrThrow(_cursor, "taskIds");
      final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrl");
      final int _cursorIndexOfImageProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "imageProgress");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfSquirrelCourseLive = CursorUtil.getColumnIndexOrThrow(_cursor, "squirrel_course_live");
      final int _cursorIndexOfSquirrelCourseware = CursorUtil.getColumnIndexOrThrow(_cursor, "squirrel_courseware");
      final int _cursorIndexOfRecordDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "record_duration");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      // Rows are mapped field by field as in the other readers, so a change to the entity's
      // columns must be repeated in every mapping block of this class.
      final List<SingleCourseEntity> _result = new ArrayList<SingleCourseEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SingleCourseEntity _item;
        _item = new SingleCourseEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _item.typeId = null;
        } else {
          _item.typeId = _cursor.getString(_cursorIndexOfTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfPackageType)) {
          _item.packageType = null;
        } else {
          _item.packageType = _cursor.getInt(_cursorIndexOfPackageType);
        }
        if (_cursor.isNull(_cursorIndexOfSingleCourseId)) {
          _item.singleCourseId = null;
        } else {
          _item.singleCourseId = _cursor.getInt(_cursorIndexOfSingleCourseId);
        }
        if (_cursor.isNull(_cursorIndexOfSingleCoverImage)) {
          _item.singleCoverImage = null;
        } else {
          _item.singleCoverImage = _cursor.getString(_cursorIndexOfSingleCoverImage);
        }
        if (_cursor.isNull(_cursorIndexOfSingleCourseName)) {
          _item.singleCourseName = null;
        } else {
          _item.singleCourseName = _cursor.getString(_cursorIndexOfSingleCourseName);
        }
        if (_cursor.isNull(_cursorIndexOfSingleCourseInstructorName)) {
          _item.singleCourseInstructorName = null;
        } else {
          _item.singleCourseInstructorName = _cursor.getString(_cursorIndexOfSingleCourseInstructorName);
        }
        if (_cursor.isNull(_cursorIndexOfPolyvId)) {
          _item.polyvId = null;
        } else {
          _item.polyvId = _cursor.getString(_cursorIndexOfPolyvId);
        }
        if (_cursor.isNull(_cursorIndexOfBitrate)) {
          _item.bitrate = null;
        } else {
          _item.bitrate = _cursor.getInt(_cursorIndexOfBitrate);
        }
        if (_cursor.isNull(_cursorIndexOfPercent)) {
          _item.percent = null;
        } else {
          _item.percent = _cursor.getLong(_cursorIndexOfPercent);
        }
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _item.total = null;
        } else {
          _item.total = _cursor.getLong(_cursorIndexOfTotal);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getInt(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfCourseType)) {
          _item.courseType = null;
        } else {
          _item.courseType = _cursor.getInt(_cursorIndexOfCourseType);
        }
        if (_cursor.isNull(_cursorIndexOfPptUrls)) {
          _item.pptUrls = null;
        } else {
          _item.pptUrls = _cursor.getString(_cursorIndexOfPptUrls);
        }
        if (_cursor.isNull(_cursorIndexOfTaskIds)) {
          _item.taskIds = null;
        } else {
          _item.taskIds = _cursor.getString(_cursorIndexOfTaskIds);
        }
        if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
          _item.audioUrl = null;
        } else {
          _item.audioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
        }
        if (_cursor.isNull(_cursorIndexOfImageProgress)) {
          _item.imageProgress = null;
        } else {
          _item.imageProgress = _cursor.getFloat(_cursorIndexOfImageProgress);
        }
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _item.progress = null;
        } else {
          _item.progress = _cursor.getFloat(_cursorIndexOfProgress);
        }
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _item.videoUrl = null;
        } else {
          _item.videoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        }
        if (_cursor.isNull(_cursorIndexOfSquirrelCourseLive)) {
          _item.squirrel_course_live = null;
        } else {
          _item.squirrel_course_live = _cursor.getString(_cursorIndexOfSquirrelCourseLive);
        }
        if (_cursor.isNull(_cursorIndexOfSquirrelCourseware)) {
          _item.squirrel_courseware = null;
        } else {
          _item.squirrel_courseware = _cursor.getString(_cursorIndexOfSquirrelCourseware);
        }
        if (_cursor.isNull(_cursorIndexOfRecordDuration)) {
          _item.record_duration = null;
        } else {
          _item.record_duration = _cursor.getInt(_cursorIndexOfRecordDuration);
        }
        _item.userId = _cursor.getInt(_cursorIndexOfUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that this DAO uses no type converter classes. Every column here binds and reads
   * directly as a long, double or string.
   */
  public static List<Class<?>> getConverterClasses() {
    return Collections.emptyList();
  }
}

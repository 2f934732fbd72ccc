/*
 * Stores and loads PackageCourseEntity rows in a Room database, filtered mostly by user id and
 * also by type id, course id substring or download count. The constructor builds an insert
 * adapter, an update adapter and two shared delete statements once. Each holds SQL whose
 * placeholder order must match its bind calls. Write methods run their statement inside a
 * transaction that commits only if the statement returns normally. Read methods borrow a pooled
 * query, bind its arguments, look up column indexes once, copy each row into a new entity, and in
 * finally close the cursor and return the query to the pool.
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

import com.dralano.nut.college.db.entity.PackageCourseEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One instance serves every call on the database it is built with, because the adapters and shared
 * statements are created once in the constructor and reused.
 */
public final class PackageCourseDaoImpl implements PackageCourseDao {
  /**
   * Database that every method uses for transactions, queries and the Room thread checks.
   */
  public final RoomDatabase __db;

  /**
   * Builds and runs the INSERT for one entity; insert uses it to get the new row id.
   */
  public final EntityInsertionAdapter<PackageCourseEntity> __insertionAdapterOfPackageCourseEntity;

  /**
   * Builds and runs the UPDATE keyed on id; update uses it and gets back the number of rows
   * changed.
   */
  public final EntityDeletionOrUpdateAdapter<PackageCourseEntity> __updateAdapterOfPackageCourseEntity;

  /**
   * Reusable compiled DELETE filtered by type id and user id; delete acquires it and releases it
   * on every path.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByTypeAndUser;

  /**
   * Reusable compiled DELETE of every row for one user; deleteByUser acquires and releases it the
   * same way.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByUser;

  /**
   * Builds only SQL holders here and runs no query, so constructing this class does not touch the
   * database.
   */
  public PackageCourseDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPackageCourseEntity = new EntityInsertionAdapter<PackageCourseEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw and cancel this statement. The transaction in
        // insert is then never marked successful, so nothing is kept.
        return "INSERT OR ABORT INTO `PackageCourseEntity` (`id`,`typeId`,`type`,`packageCoverImage`,`packageCourseName`,`packageInstructorName`,`allCount`,`downloadedCount`,`packageSize`,`singleCourseIds`,`userId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PackageCourseEntity value) {
        // Placeholders 1 to 11 follow the column list in createQuery. Reordering either one
        // without the other writes values into the wrong columns. Nullable fields go through
        // bindNull so SQL NULL is stored rather than a number or an empty string.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }

        if (value.typeId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.typeId);
        }

        if (value.type == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.type);
        }

        if (value.packageCoverImage == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.packageCoverImage);
        }

        if (value.packageCourseName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.packageCourseName);
        }

        if (value.packageInstructorName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.packageInstructorName);
        }

        if (value.allCount == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.allCount);
        }

        if (value.downloadedCount == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.downloadedCount);
        }

        // packageSize is bound without a null branch, unlike the boxed fields around it.
        stmt.bindLong(9, value.packageSize);

        if (value.singleCourseIds == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.singleCourseIds);
        }

        // userId is bound without a null branch; every user-scoped query below filters on this
        // column.
        stmt.bindLong(11, value.userId);
      }
    };
    this.__updateAdapterOfPackageCourseEntity = new EntityDeletionOrUpdateAdapter<PackageCourseEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is written in SET and again as the WHERE key, so the row found is the one whose
        // id equals the entity's id. A row that has no matching id is left unchanged and the count
        // is 0.
        return "UPDATE OR ABORT `PackageCourseEntity` SET `id` = ?,`typeId` = ?,`type` = ?,`packageCoverImage` = ?,`packageCourseName` = ?,`packageInstructorName` = ?,`allCount` = ?,`downloadedCount` = ?,`packageSize` = ?,`singleCourseIds` = ?,`userId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PackageCourseEntity value) {
        // Slots 1 to 11 repeat the insert binding in the same column order; slot 12 is the WHERE
        // key.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }

        if (value.typeId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.typeId);
        }

        if (value.type == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.type);
        }

        if (value.packageCoverImage == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.packageCoverImage);
        }

        if (value.packageCourseName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.packageCourseName);
        }

        if (value.packageInstructorName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.packageInstructorName);
        }

        if (value.allCount == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.allCount);
        }

        if (value.downloadedCount == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.downloadedCount);
        }

        stmt.bindLong(9, value.packageSize);

        if (value.singleCourseIds == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.singleCourseIds);
        }

        stmt.bindLong(11, value.userId);

        // Key for the WHERE clause
        if (value.id == null) {
          // With a null id the clause becomes id = NULL, which SQL never treats as true, so no row
          // is updated and handle returns 0.
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.id);
        }
      }
    };
    // Two placeholders, bound in delete as typeId first and userId second.
    this.__preparedStmtOfDeleteByTypeAndUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PackageCourseEntity WHERE typeId = ? and userId = ?";
        return _query;
      }
    };
    // One placeholder for the user id; deleteByUser binds it.
    this.__preparedStmtOfDeleteByUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PackageCourseEntity WHERE userId = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts one entity in its own transaction and returns the row id that SQLite assigned. On a
   * conflict the exception from OR ABORT passes to the caller and the row is not stored.
   */
  @Override
  public Long insert(PackageCourseEntity entity) {
    // Room check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId binds the entity through the adapter above and returns the row id of the
      // new row.
      final Long _result = __insertionAdapterOfPackageCourseEntity.insertAndReturnId(entity);
      // Marking success before endTransaction is what commits. If insertAndReturnId throws, this
      // line is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on exception alike, so the transaction is never left open.
      __db.endTransaction();
    }
  }

  /**
   * Updates the row with the entity's id and returns how many rows changed. That is 0 when no row
   * has that id, and at most 1 when id is a unique key.
   */
  @Override
  public Integer update(PackageCourseEntity entity) {
    __db.assertNotSuspendingTransaction();
    // Counter for rows changed; handle returns the count for the single entity passed in.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfPackageCourseEntity.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row that has both the given typeId and userId and returns the number removed.
   * For example, two rows with typeId 3 for user 5 give 2, and no match gives 0.
   */
  @Override
  public Integer delete(final int typeId, final int userId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands back the one compiled statement this instance shares. It must go back through
    // release, which the finally block does after the transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTypeAndUser.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, typeId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userId);
    // Arguments are bound before the transaction starts. Only the execution and the commit are
    // inside it.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the DELETE removed.
      final Integer _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Returned after endTransaction so the statement is free for the next caller even when
      // execution threw.
      __preparedStmtOfDeleteByTypeAndUser.release(_stmt);
    }
  }

  /**
   * Returns the row matching typeId and userId, or null when none does. Only the first row the
   * cursor yields is read, so if several rows match, the rest are ignored.
   */
  @Override
  public PackageCourseEntity findByTypeAndUser(final int typeId, final int userId) {
    final String _sql = "SELECT * FROM PackageCourseEntity WHERE typeId = ? and userId = ?";
    // Borrows a pooled query with two argument slots; the release in finally returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, typeId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor into memory, and null means no cancellation signal.
    // The cursor stays open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before reading rows. A missing column throws here
      // rather than silently reading the wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPackageCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "packageCoverImage");
      final int _cursorIndexOfPackageCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageCourseName");
      final int _cursorIndexOfPackageInstructorName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageInstructorName");
      final int _cursorIndexOfAllCount = CursorUtil.getColumnIndexOrThrow(_cursor, "allCount");
      final int _cursorIndexOfDownloadedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedCount");
      final int _cursorIndexOfPackageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "packageSize");
      final int _cursorIndexOfSingleCourseIds = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCourseIds");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final PackageCourseEntity _result;
      // moveToFirst is false for an empty result, which leads to the null return below.
      if(_cursor.moveToFirst()) {
        _result = new PackageCourseEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getLong(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _result.typeId = null;
        } else {
          _result.typeId = _cursor.getInt(_cursorIndexOfTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _result.type = null;
        } else {
          _result.type = _cursor.getInt(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfPackageCoverImage)) {
          _result.packageCoverImage = null;
        } else {
          _result.packageCoverImage = _cursor.getString(_cursorIndexOfPackageCoverImage);
        }
        if (_cursor.isNull(_cursorIndexOfPackageCourseName)) {
          _result.packageCourseName = null;
        } else {
          _result.packageCourseName = _cursor.getString(_cursorIndexOfPackageCourseName);
        }
        if (_cursor.isNull(_cursorIndexOfPackageInstructorName)) {
          _result.packageInstructorName = null;
        } else {
          _result.packageInstructorName = _cursor.getString(_cursorIndexOfPackageInstructorName);
        }
        if (_cursor.isNull(_cursorIndexOfAllCount)) {
          _result.allCount = null;
        } else {
          _result.allCount = _cursor.getInt(_cursorIndexOfAllCount);
        }
        if (_cursor.isNull(_cursorIndexOfDownloadedCount)) {
          _result.downloadedCount = null;
        } else {
          _result.downloadedCount = _cursor.getInt(_cursorIndexOfDownloadedCount);
        }
        // packageSize and userId are read with no isNull check, unlike the boxed fields, which
        // keep NULL as null.
        _result.packageSize = _cursor.getLong(_cursorIndexOfPackageSize);
        if (_cursor.isNull(_cursorIndexOfSingleCourseIds)) {
          _result.singleCourseIds = null;
        } else {
          _result.singleCourseIds = _cursor.getString(_cursorIndexOfSingleCourseIds);
        }
        _result.userId = _cursor.getInt(_cursorIndexOfUserId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Closing the cursor first and then releasing the query frees both resources even if a read
      // above threw.
      _statement.release();
    }
  }

  /**
   * Removes every row for one user in a single transaction and returns how many were deleted. The
   * value is 0 when the user has none.
   */
  @Override
  public Integer deleteByUser(final int userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUser.acquire();
    int _argIndex = 1;
    // The same compiled statement is reused, so this binding replaces whatever an earlier call
    // left in slot 1.
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      final Integer _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction, matching the order in delete, so the shared statement is
      // not handed back mid-transaction.
      __preparedStmtOfDeleteByUser.release(_stmt);
    }
  }

  // This DAO needs no type converters.
  public static List<Class<?>> emptyClassList() {
    // Collections.emptyList is immutable, so a caller cannot add classes to the list it returns.
    return Collections.emptyList();
  }

  /**
   * Returns the rows of one user whose singleCourseIds text contains courseId anywhere. The result
   * is an empty list, not null, when nothing matches.
   */
  @Override
  public List<PackageCourseEntity> findBySingleCourseIdsAndUser(final String courseId,
      final int userId) {
    // The pattern is built in SQL by concatenation. For courseId 7 it becomes %7%, which matches a
    // singleCourseIds value such as 3,7,9. LIKE is used only as a substring test here.
    final String _sql = "SELECT * FROM PackageCourseEntity WHERE singleCourseIds LIKE '%' || ? || '%' and userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // With a null courseId the concatenation yields NULL, LIKE NULL is never true, and the method
    // returns an empty list.
    if (courseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    // Opens the cursor after binding. Any SQL error surfaces here before the try, so the finally
    // block does not run for it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPackageCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "packageCoverImage");
      final int _cursorIndexOfPackageCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageCourseName");
      final int _cursorIndexOfPackageInstructorName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageInstructorName");
      final int _cursorIndexOfAllCount = CursorUtil.getColumnIndexOrThrow(_cursor, "allCount");
      final int _cursorIndexOfDownloadedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedCount");
      final int _cursorIndexOfPackageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "packageSize");
      final int _cursorIndexOfSingleCourseIds = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCourseIds");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      // Presized to the cursor's row count so adding the items does not need to grow the list.
      final List<PackageCourseEntity> _result = new ArrayList<PackageCourseEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so each row, including the first, is read once. An
      // empty cursor leaves the list empty.
      while(_cursor.moveToNext()) {
        final PackageCourseEntity _item;
        _item = new PackageCourseEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _item.typeId = null;
        } else {
          _item.typeId = _cursor.getInt(_cursorIndexOfTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getInt(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfPackageCoverImage)) {
          _item.packageCoverImage = null;
        } else {
          _item.packageCoverImage = _cursor.getString(_cursorIndexOfPackageCoverImage);
        }
        if (_cursor.isNull(_cursorIndexOfPackageCourseName)) {
          _item.packageCourseName = null;
        } else {
          _item.packageCourseName = _cursor.getString(_cursorIndexOfPackageCourseName);
        }
        if (_cursor.isNull(_cursorIndexOfPackageInstructorName)) {
          _item.packageInstructorName = null;
        } else {
          _item.packageInstructorName = _cursor.getString(_cursorIndexOfPackageInstructorName);
        }
        if (_cursor.isNull(_cursorIndexOfAllCount)) {
          _item.allCount = null;
        } else {
          _item.allCount = _cursor.getInt(_cursorIndexOfAllCount);
        }
        if (_cursor.isNull(_cursorIndexOfDownloadedCount)) {
          _item.downloadedCount = null;
        } else {
          _item.downloadedCount = _cursor.getInt(_cursorIndexOfDownloadedCount);
        }
        _item.packageSize = _cursor.getLong(_cursorIndexOfPackageSize);
        if (_cursor.isNull(_cursorIndexOfSingleCourseIds)) {
          _item.singleCourseIds = null;
        } else {
          _item.singleCourseIds = _cursor.getString(_cursorIndexOfSingleCourseIds);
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
   * Returns the rows of one user that have at least one download. The result is an empty list when
   * there are none.
   */
  @Override
  public List<PackageCourseEntity> findDownloadedByUser(final int userId) {
    // Rows whose downloadedCount is NULL fail the > 0 test and are left out, just as rows with 0
    // are.
    final String _sql = "SELECT * FROM PackageCourseEntity WHERE downloadedCount > 0 and userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPackageCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "packageCoverImage");
      final int _cursorIndexOfPackageCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageCourseName");
      final int _cursorIndexOfPackageInstructorName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageInstructorName");
      final int _cursorIndexOfAllCount = CursorUtil.getColumnIndexOrThrow(_cursor, "allCount");
      final int _cursorIndexOfDownloadedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedCount");
      final int _cursorIndexOfPackageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "packageSize");
      final int _cursorIndexOfSingleCourseIds = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCourseIds");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      // Built the same way as in findBySingleCourseIdsAndUser. Only the WHERE clause and the
      // single argument differ.
      final List<PackageCourseEntity> _result = new ArrayList<PackageCourseEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PackageCourseEntity _item;
        _item = new PackageCourseEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _item.typeId = null;
        } else {
          _item.typeId = _cursor.getInt(_cursorIndexOfTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getInt(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfPackageCoverImage)) {
          _item.packageCoverImage = null;
        } else {
          _item.packageCoverImage = _cursor.getString(_cursorIndexOfPackageCoverImage);
        }
        if (_cursor.isNull(_cursorIndexOfPackageCourseName)) {
          _item.packageCourseName = null;
        } else {
          _item.packageCourseName = _cursor.getString(_cursorIndexOfPackageCourseName);
        }
        if (_cursor.isNull(_cursorIndexOfPackageInstructorName)) {
          _item.packageInstructorName = null;
        } else {
          _item.packageInstructorName = _cursor.getString(_cursorIndexOfPackageInstructorName);
        }
        if (_cursor.isNull(_cursorIndexOfAllCount)) {
          _item.allCount = null;
        } else {
          _item.allCount = _cursor.getInt(_cursorIndexOfAllCount);
        }
        if (_cursor.isNull(_cursorIndexOfDownloadedCount)) {
          _item.downloadedCount = null;
        } else {
          _item.downloadedCount = _cursor.getInt(_cursorIndexOfDownloadedCount);
        }
        _item.packageSize = _cursor.getLong(_cursorIndexOfPackageSize);
        if (_cursor.isNull(_cursorIndexOfSingleCourseIds)) {
          _item.singleCourseIds = null;
        } else {
          _item.singleCourseIds = _cursor.getString(_cursorIndexOfSingleCourseIds);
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
   * Returns every row of the table for all users, with no filter. An empty table gives an empty
   * list.
   */
  @Override
  public List<PackageCourseEntity> getAll() {
    final String _sql = "SELECT * FROM PackageCourseEntity";
    // Zero argument slots, because this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPackageCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "packageCoverImage");
      final int _cursorIndexOfPackageCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageCourseName");
      final int _cursorIndexOfPackageInstructorName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageInstructorName");
      final int _cursorIndexOfAllCount = CursorUtil.getColumnIndexOrThrow(_cursor, "allCount");
      final int _cursorIndexOfDownloadedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedCount");
      final int _cursorIndexOfPackageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "packageSize");
      final int _cursorIndexOfSingleCourseIds = CursorUtil.getColumnIndexOrThrow(_cursor, "singleCourseIds");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      // Holds one entity per row, in the order the cursor returns them.
      final List<PackageCourseEntity> _result = new ArrayList<PackageCourseEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PackageCourseEntity _item;
        _item = new PackageCourseEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _item.typeId = null;
        } else {
          _item.typeId = _cursor.getInt(_cursorIndexOfTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getInt(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfPackageCoverImage)) {
          _item.packageCoverImage = null;
        } else {
          _item.packageCoverImage = _cursor.getString(_cursorIndexOfPackageCoverImage);
        }
        if (_cursor.isNull(_cursorIndexOfPackageCourseName)) {
          _item.packageCourseName = null;
        } else {
          _item.packageCourseName = _cursor.getString(_cursorIndexOfPackageCourseName);
        }
        if (_cursor.isNull(_cursorIndexOfPackageInstructorName)) {
          _item.packageInstructorName = null;
        } else {
          _item.packageInstructorName = _cursor.getString(_cursorIndexOfPackageInstructorName);
        }
        if (_cursor.isNull(_cursorIndexOfAllCount)) {
          _item.allCount = null;
        } else {
          _item.allCount = _cursor.getInt(_cursorIndexOfAllCount);
        }
        if (_cursor.isNull(_cursorIndexOfDownloadedCount)) {
          _item.downloadedCount = null;
        } else {
          _item.downloadedCount = _cursor.getInt(_cursorIndexOfDownloadedCount);
        }
        _item.packageSize = _cursor.getLong(_cursorIndexOfPackageSize);
        if (_cursor.isNull(_cursorIndexOfSingleCourseIds)) {
          _item.singleCourseIds = null;
        } else {
          _item.singleCourseIds = _cursor.getString(_cursorIndexOfSingleCourseIds);
        }
        _item.userId = _cursor.getInt(_cursorIndexOfUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the borrowed query to Room's pool; the same cleanup closes every read method.
      _statement.release();
    }
  }
}

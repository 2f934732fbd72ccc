/*
 * Implements CourseDatabase on Room's runtime. createOpenHelper builds a RoomOpenHelper whose
 * delegate creates, drops and validates the two tables and runs the builder's callbacks. onOpen
 * stores the open database and starts the invalidation tracker over the same two tables.
 * Validation compares the expected TableInfo built here with the schema read from the file. The
 * DAO getters create each DAO lazily, at most once per database instance. clearAllTables empties
 * both tables in one transaction, then checkpoints and vacuums the file.
 */
package com.dralano.nut.college.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.college.db.dao.PackageCourseDao;
import app.college.db.dao.PackageCourseDaoImpl;
import app.college.db.dao.SingleCourseDao;
import app.college.db.dao.SingleCourseDaoImpl;

/**
 * Room implementation of CourseDatabase: the tables SingleCourseEntity and PackageCourseEntity at
 * schema version 1. The column lists here must match the INSERT and UPDATE statements of
 * SingleCourseDaoImpl and PackageCourseDaoImpl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CourseDatabase_Impl extends CourseDatabase {
  // Volatile so the unlocked read in singleCourseDao() sees a fully built DAO.
  private volatile SingleCourseDao _singleCourseDao;

  private volatile PackageCourseDao _packageCourseDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) must match version = 1 on CourseDatabase. The two strings after the delegate are
    // the identity hash and the legacy hash that RoomOpenHelper checks against room_master_table
    // when it opens an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Boxed fields are nullable columns, the primitive packageSize and userId are NOT NULL, and
        // the Long id with autoGenerate becomes INTEGER PRIMARY KEY AUTOINCREMENT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SingleCourseEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `typeId` TEXT, `packageType` INTEGER DEFAULT 0, `singleCourseId` INTEGER, `singleCoverImage` TEXT, `singleCourseName` TEXT, `singleCourseInstructorName` TEXT, `polyvId` TEXT, `bitrate` INTEGER, `percent` INTEGER, `total` INTEGER, `status` INTEGER, `courseType` INTEGER, `pptUrls` TEXT, `taskIds` TEXT, `audioUrl` TEXT, `imageProgress` REAL, `progress` REAL, `videoUrl` TEXT, `squirrel_course_live` TEXT, `squirrel_courseware` TEXT, `record_duration` INTEGER, `userId` INTEGER NOT NULL)");
        // Here typeId is an INTEGER holding one package id. In SingleCourseEntity it is TEXT in
        // the ",a,b," form that typeKey matches.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PackageCourseEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `typeId` INTEGER, `type` INTEGER, `packageCoverImage` TEXT, `packageCourseName` TEXT, `packageInstructorName` TEXT, `allCount` INTEGER, `downloadedCount` INTEGER, `packageSize` INTEGER NOT NULL, `singleCourseIds` TEXT, `userId` INTEGER NOT NULL)");
        // Stores the schema identity in a single row, id 42, which INSERT OR REPLACE overwrites on
        // each create.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash written here must equal the first hash passed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c25c0a6fcd59e8c2fc0f34e42969ae69')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive migration; both tables are dropped, so all cached rows of every
        // user are lost.
        _db.execSQL("DROP TABLE IF EXISTS `SingleCourseEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `PackageCourseEntity`");
        // The null check covers a builder that registered no callbacks; the CourseDatabase builder
        // adds none.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs once, after createAllTables, when a new database file is made.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the tracker initialized before the callbacks' onOpen, so
        // those callbacks already see a working tracker.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // This schema has no FTS tables, so there are no triggers to restore afterwards and
        // onPostMigrate is empty.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 23 equals the number of columns put below, and 11 for the package table.
        final HashMap<String, TableInfo.Column> _columnsSingleCourseEntity = new HashMap<String, TableInfo.Column>(23);
        // The arguments are name, type, not-null flag, primary key position and default value. id
        // is key position 1 and not marked NOT NULL, as in its CREATE statement.
        _columnsSingleCourseEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleCourseEntity.put("typeId", new TableInfo.Column("typeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default "0" must match DEFAULT 0 in the CREATE statement; any difference makes
        // validation fail.
        _columnsSingleCourseEntity.put("packageType", new TableInfo.Column("packageType", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleCourseEntity.put("singleCourseId", new TableInfo.Column("singleCourseId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleCourseEntity.put("singleCoverImage", new TableInfo.Column("singleCoverImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleCourseEntity.put("singleCourseName", new TableInfo.Column("singleCourseName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleCourseEntity.put("singleCourseInstructorName", new TableInfo.Column("singleCourseInstructorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleCourseEntity.put("polyvId", new TableInfo.Column("polyvId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleCourseEntity.put("bitrate", new TableInfo.Column("bitrate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleCourseEntity.put("percent", new TableInfo.Column("percent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleCourseEntity.put("total", new TableInfo.Column("total", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleCourseEntity.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleCourseEntity.put("courseType", new TableInfo.Column("courseType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleCourseEntity.put("pptUrls", new TableInfo.Column("pptUrls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleCourseEntity.put("taskIds", new TableInfo.Column("taskIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleCourseEntity.put("audioUrl", new TableInfo.Column("audioUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleCourseEntity.put("imageProgress", new TableInfo.Column("imageProgress", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleCourseEntity.put("progress", new TableInfo.Column("progress", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleCourseEntity.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleCourseEntity.put("squirrel_course_live", new TableInfo.Column("squirrel_course_live", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleCourseEntity.put("squirrel_courseware", new TableInfo.Column("squirrel_courseware", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleCourseEntity.put("record_duration", new TableInfo.Column("record_duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // userId is the only not-null column in this table, matching the primitive field and the
        // NOT NULL in the CREATE statement.
        _columnsSingleCourseEntity.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSingleCourseEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSingleCourseEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSingleCourseEntity = new TableInfo("SingleCourseEntity", _columnsSingleCourseEntity, _foreignKeysSingleCourseEntity, _indicesSingleCourseEntity);
        // Reads the real columns, foreign keys and indices from the file; equals compares all
        // three with the expected set.
        final TableInfo _existingSingleCourseEntity = TableInfo.read(_db, "SingleCourseEntity");
        // A mismatch returns an invalid result holding the expected and found schemas, and
        // RoomOpenHelper then throws IllegalStateException with that text instead of opening the
        // database.
        if (! _infoSingleCourseEntity.equals(_existingSingleCourseEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SingleCourseEntity(com.dralano.nut.college.db.entity.SingleCourseEntity).\n"
                  + " Expected:\n" + _infoSingleCourseEntity + "\n"
                  + " Found:\n" + _existingSingleCourseEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsPackageCourseEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsPackageCourseEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackageCourseEntity.put("typeId", new TableInfo.Column("typeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackageCourseEntity.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackageCourseEntity.put("packageCoverImage", new TableInfo.Column("packageCoverImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackageCourseEntity.put("packageCourseName", new TableInfo.Column("packageCourseName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackageCourseEntity.put("packageInstructorName", new TableInfo.Column("packageInstructorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackageCourseEntity.put("allCount", new TableInfo.Column("allCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackageCourseEntity.put("downloadedCount", new TableInfo.Column("downloadedCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // packageSize and userId are the two not-null columns of the package table.
        _columnsPackageCourseEntity.put("packageSize", new TableInfo.Column("packageSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackageCourseEntity.put("singleCourseIds", new TableInfo.Column("singleCourseIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackageCourseEntity.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPackageCourseEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPackageCourseEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPackageCourseEntity = new TableInfo("PackageCourseEntity", _columnsPackageCourseEntity, _foreignKeysPackageCourseEntity, _indicesPackageCourseEntity);
        final TableInfo _existingPackageCourseEntity = TableInfo.read(_db, "PackageCourseEntity");
        if (! _infoPackageCourseEntity.equals(_existingPackageCourseEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PackageCourseEntity(com.dralano.nut.college.db.entity.PackageCourseEntity).\n"
                  + " Expected:\n" + _infoPackageCourseEntity + "\n"
                  + " Found:\n" + _existingPackageCourseEntity);
        }
        // Reached only when both tables match; the open then goes ahead.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c25c0a6fcd59e8c2fc0f34e42969ae69", "377d7b08f52268f76d62b6b40f15bfdd");
    // configuration.name is the DB_NAME passed to Room.databaseBuilder in CourseDatabase.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The CourseDatabase builder sets no factory, so Room's default framework factory makes the
    // helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty. The tracker watches
    // only the two entity tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SingleCourseEntity","PackageCourseEntity");
  }

  @Override
  public void clearAllTables() {
    // Because the CourseDatabase builder calls allowMainThreadQueries, this check does not throw
    // on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs run in one transaction, so either both tables end up empty or, on failure,
      // neither changes.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SingleCourseEntity`");
      _db.execSQL("DELETE FROM `PackageCourseEntity`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so a failed DELETE rolls back. The cleanup after it still
      // runs.
      super.endTransaction();
      // Copies the write-ahead log into the main file; the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Neither DAO uses a type converter; both lists are empty.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The map is keyed by DAO interface; the two DAO classes give their converter lists through
    // methods with different names.
    _typeConvertersMap.put(SingleCourseDao.class, SingleCourseDaoImpl.getConverterClasses());
    _typeConvertersMap.put(PackageCourseDao.class, PackageCourseDaoImpl.emptyClassList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Schema version 1 has no auto-migration specs and no auto-migrations, so both results are
    // empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public SingleCourseDao singleCourseDao() {
    // The unlocked read is the fast path once the DAO exists.
    if (_singleCourseDao != null) {
      return _singleCourseDao;
    } else {
      // The lock is on this database instance, and the second check inside it stops two threads
      // from creating two DAOs.
      synchronized(this) {
        if(_singleCourseDao == null) {
          _singleCourseDao = new SingleCourseDaoImpl(this);
        }
        return _singleCourseDao;
      }
    }
  }

  @Override
  public PackageCourseDao packageCourseDao() {
    // Same lazy, create-once pattern as singleCourseDao(), using its own volatile field.
    if (_packageCourseDao != null) {
      return _packageCourseDao;
    } else {
      synchronized(this) {
        if(_packageCourseDao == null) {
          _packageCourseDao = new PackageCourseDaoImpl(this);
        }
        return _packageCourseDao;
      }
    }
  }
}

/*
 * Implements the red-pack cache database on Room, with one table, plv_redpack_cache_table.
 * createOpenHelper builds an open helper whose delegate creates, drops and validates that table.
 * The invalidation tracker watches the same table. clearAllTables empties it off the main thread,
 * and getRedpackCacheDAO lazily builds a single DAO bound to this database, shared by every
 * caller.
 */
package com.easefun.polyv.livecommon.module.modules.redpack.model.datasource.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.easefun.polyv.livecommon.module.modules.redpack.model.datasource.database.dao.IPLVRedpackCacheDAO;
import com.easefun.polyv.livecommon.module.modules.redpack.model.datasource.database.dao.IPLVRedpackCacheDAO_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class PLVRedpackCacheDataBase_Impl extends PLVRedpackCacheDataBase {
    /**
     * Volatile, so the unlocked null check in getRedpackCacheDAO sees a fully built DAO once
     * another thread has assigned it.
     */
    public volatile IPLVRedpackCacheDAO _iPLVRedpackCacheDAO;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1 is given to the delegate. The two hash strings after the delegate go to
        // RoomOpenHelper, which compares them with the hash stored in room_master_table when an
        // existing file is opened.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // primaryKey is the only NOT NULL column; every other column, including the
                // receive type stored as a name, accepts NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `plv_redpack_cache_table` (`primaryKey` TEXT NOT NULL, `redpackId` TEXT, `redCacheId` TEXT, `roomId` TEXT, `viewerId` TEXT, `redPaperReceiveType` TEXT, PRIMARY KEY(`primaryKey`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash so later opens can compare it; INSERT OR REPLACE keeps
                // a single row under that id however often tables are created.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"115cf63c08b34d50cc8f28f9edf34500\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `plv_redpack_cache_table`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase and the invalidation tracker are set before the registered callbacks
                // run, so a callback that queries or observes the database finds it ready.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                // Builds the expected shape of the table: name, type, NOT NULL flag and
                // primary-key position for each column (1 for primaryKey, 0 for the rest), with no
                // foreign keys or indices.
                final HashMap<String, TableInfo.Column> _columnsPlvRedpackCacheTable = new HashMap<String, TableInfo.Column>(6);
                _columnsPlvRedpackCacheTable.put("primaryKey", new TableInfo.Column("primaryKey", "TEXT", true, 1));
                _columnsPlvRedpackCacheTable.put("redpackId", new TableInfo.Column("redpackId", "TEXT", false, 0));
                _columnsPlvRedpackCacheTable.put("redCacheId", new TableInfo.Column("redCacheId", "TEXT", false, 0));
                _columnsPlvRedpackCacheTable.put("roomId", new TableInfo.Column("roomId", "TEXT", false, 0));
                _columnsPlvRedpackCacheTable.put("viewerId", new TableInfo.Column("viewerId", "TEXT", false, 0));
                _columnsPlvRedpackCacheTable.put("redPaperReceiveType", new TableInfo.Column("redPaperReceiveType", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPlvRedpackCacheTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPlvRedpackCacheTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPlvRedpackCacheTable = new TableInfo("plv_redpack_cache_table", _columnsPlvRedpackCacheTable, _foreignKeysPlvRedpackCacheTable, _indicesPlvRedpackCacheTable);
                final TableInfo _existingPlvRedpackCacheTable = TableInfo.read(_db, "plv_redpack_cache_table");
                // Any difference from the table actually on disk aborts the open, for example a
                // migration that made redpackId NOT NULL; the message carries both descriptions.
                if (!_infoPlvRedpackCacheTable.equals(_existingPlvRedpackCacheTable)) {
                    throw new IllegalStateException("Migration didn't properly handle plv_redpack_cache_table(com.easefun.polyv.livecommon.module.modules.redpack.model.datasource.database.entity.PLVRedpackCacheVO).\n"
                            + " Expected:\n" + _infoPlvRedpackCacheTable + "\n"
                            + " Found:\n" + _existingPlvRedpackCacheTable);
                }
            }
        }, "115cf63c08b34d50cc8f28f9edf34500", "78d95cd0bb4c8610363b6451b0f344d8");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory from the configuration picks the concrete SQLite helper; the callback above
        // drives creation, opening and migration checks.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Only this table is tracked, so observers are told about writes made through the DAO to
        // it.
        return new InvalidationTracker(this, "plv_redpack_cache_table");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the configuration allows main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // The delete runs inside a transaction; if it throws, setTransactionSuccessful is
            // skipped and endTransaction in finally rolls it back.
            _db.execSQL("DELETE FROM `plv_redpack_cache_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint moves logged pages into the main
            // file. VACUUM is skipped while an outer transaction is still open, because SQLite
            // refuses VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public IPLVRedpackCacheDAO getRedpackCacheDAO() {
        // Double-checked locking: the fast path returns the cached DAO without locking, and the
        // second check under synchronized makes racing threads create only one instance.
        if (_iPLVRedpackCacheDAO != null) {
            return _iPLVRedpackCacheDAO;
        } else {
            synchronized (this) {
                if(_iPLVRedpackCacheDAO == null) {
                    _iPLVRedpackCacheDAO = new IPLVRedpackCacheDAO_Impl(this);
                }
                return _iPLVRedpackCacheDAO;
            }
        }
    }
}

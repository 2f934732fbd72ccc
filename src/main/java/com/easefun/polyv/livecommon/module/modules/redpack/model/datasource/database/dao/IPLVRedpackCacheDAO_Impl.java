/*
 * Maps PLVRedpackCacheVO objects to rows of plv_redpack_cache_table and back. The constructor
 * prepares three statement adapters: insert-or-replace, delete by key and update by key. Each
 * adapter binds the object's getters to positional parameters. insert, delete and update each wrap
 * one adapter call in a transaction on the shared database. get runs a one-row select by primary
 * key and rebuilds the object through entityFromCursor. A single converter instance handles the
 * receive-type column in both directions.
 */
package com.easefun.polyv.livecommon.module.modules.redpack.model.datasource.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.easefun.polyv.livecommon.module.modules.redpack.model.datasource.database.converter.PLVRedPaperReceiveTypeConverter;
import com.easefun.polyv.livecommon.module.modules.redpack.model.datasource.database.entity.PLVRedpackCacheVO;

@SuppressWarnings("unchecked")
public final class IPLVRedpackCacheDAO_Impl implements IPLVRedpackCacheDAO {
    /**
     * The database passed in by the owning database class; every adapter and query runs on it, so
     * its transactions cover them.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter __insertionAdapterOfPLVRedpackCacheVO;

    public final EntityDeletionOrUpdateAdapter __deletionAdapterOfPLVRedpackCacheVO;

    public final EntityDeletionOrUpdateAdapter __updateAdapterOfPLVRedpackCacheVO;

    /**
     * One converter instance is shared by the insert and update adapters and by entityFromCursor.
     */
    public final PLVRedPaperReceiveTypeConverter __pLVRedPaperReceiveTypeConverter = new PLVRedPaperReceiveTypeConverter();

    public IPLVRedpackCacheDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPLVRedpackCacheVO = new EntityInsertionAdapter<PLVRedpackCacheVO>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, inserting an object whose primaryKey already exists removes the
                // old row and writes the new one, so insert also serves as an upsert.
                return "INSERT OR REPLACE INTO `plv_redpack_cache_table`(`primaryKey`,`redpackId`,`redCacheId`,`roomId`,`viewerId`,`redPaperReceiveType`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PLVRedpackCacheVO value) {
                // Parameters 1 to 5 follow the column order of the INSERT, and a null getter binds
                // SQL NULL. The primaryKey column is NOT NULL, so inserting an object without a
                // key fails.
                if (value.getPrimaryKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPrimaryKey());
                }
                if (value.getRedpackId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRedpackId());
                }
                if (value.getRedCacheId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getRedCacheId());
                }
                if (value.getRoomId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getRoomId());
                }
                if (value.getViewerId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getViewerId());
                }
                final String _tmp;
                // serialize turns a null type into AVAILABLE, so column 6 always receives a
                // constant name; an object with no receive type is stored as "AVAILABLE".
                _tmp = __pLVRedPaperReceiveTypeConverter.serialize(value.getRedPaperReceiveType());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
            }
        };
        this.__deletionAdapterOfPLVRedpackCacheVO = new EntityDeletionOrUpdateAdapter<PLVRedpackCacheVO>(__db) {
            @Override
            public String createQuery() {
                // Only the key identifies the row, and the object's other fields are ignored. A
                // key with no matching row deletes nothing.
                return "DELETE FROM `plv_redpack_cache_table` WHERE `primaryKey` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PLVRedpackCacheVO value) {
                if (value.getPrimaryKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPrimaryKey());
                }
            }
        };
        this.__updateAdapterOfPLVRedpackCacheVO = new EntityDeletionOrUpdateAdapter<PLVRedpackCacheVO>(__db) {
            @Override
            public String createQuery() {
                // SET writes the key back along with the other columns, and WHERE matches on the
                // same key as parameter 7. The key itself therefore never changes, and an object
                // whose key has no row leaves the table untouched.
                return "UPDATE OR ABORT `plv_redpack_cache_table` SET `primaryKey` = ?,`redpackId` = ?,`redCacheId` = ?,`roomId` = ?,`viewerId` = ?,`redPaperReceiveType` = ? WHERE `primaryKey` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PLVRedpackCacheVO value) {
                if (value.getPrimaryKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPrimaryKey());
                }
                if (value.getRedpackId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRedpackId());
                }
                if (value.getRedCacheId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getRedCacheId());
                }
                if (value.getRoomId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getRoomId());
                }
                if (value.getViewerId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getViewerId());
                }
                final String _tmp;
                _tmp = __pLVRedPaperReceiveTypeConverter.serialize(value.getRedPaperReceiveType());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                // Parameter 7 is the WHERE key and repeats parameter 1, because the object carries
                // no separate old key.
                if (value.getPrimaryKey() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPrimaryKey());
                }
            }
        };
    }

    @Override
    public void insert(PLVRedpackCacheVO redpackCacheVO) {
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // change back; otherwise the change commits. Called inside an outer transaction, the
        // change commits only when that outer transaction does.
        __db.beginTransaction();
        try {
            __insertionAdapterOfPLVRedpackCacheVO.insert(redpackCacheVO);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(PLVRedpackCacheVO redpackCacheVO) {
        __db.beginTransaction();
        try {
            __deletionAdapterOfPLVRedpackCacheVO.handle(redpackCacheVO);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(PLVRedpackCacheVO redpackCacheVO) {
        __db.beginTransaction();
        try {
            // Under OR ABORT, a constraint violation raises an exception from handle, which skips
            // the success mark so the update is rolled back.
            __updateAdapterOfPLVRedpackCacheVO.handle(redpackCacheVO);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public PLVRedpackCacheVO get(String primaryKey) {
        // LIMIT 1 together with the unique primary key means at most one row comes back.
        final String _sql = "SELECT * FROM plv_redpack_cache_table WHERE primaryKey = ? LIMIT 1";
        // The query object comes from a shared pool with one argument slot; the release in finally
        // returns it to the pool, so it must not be kept after get returns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null key binds NULL, and "primaryKey = NULL" is never true in SQL, so get(null)
        // returns null instead of failing.
        if (primaryKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, primaryKey);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            // An empty result yields null; only the first row is mapped.
            if(_cursor.moveToFirst()) {
                return entityFromCursor(_cursor);
            } else  {
                return null;
            }
        } finally {
            // The cursor is closed and the statement released whether mapping succeeds or throws.
            _cursor.close();
            _statement.release();
        }
    }

    private PLVRedpackCacheVO entityFromCursor(Cursor cursor) {
        final PLVRedpackCacheVO item;
        // Columns are looked up by name, so the mapping does not depend on the column order of
        // SELECT *. getColumnIndex returns -1 for an absent column, and that field then keeps
        // whatever the PLVRedpackCacheVO constructor set.
        final int _cursorIndexOfPrimaryKey = cursor.getColumnIndex("primaryKey");
        final int _cursorIndexOfRedpackId = cursor.getColumnIndex("redpackId");
        final int _cursorIndexOfRedCacheId = cursor.getColumnIndex("redCacheId");
        final int _cursorIndexOfRoomId = cursor.getColumnIndex("roomId");
        final int _cursorIndexOfViewerId = cursor.getColumnIndex("viewerId");
        final int _cursorIndexOfRedPaperReceiveType = cursor.getColumnIndex("redPaperReceiveType");
        item = new PLVRedpackCacheVO();
        if(_cursorIndexOfPrimaryKey != -1) {
            final String _tmp;
            _tmp = cursor.getString(_cursorIndexOfPrimaryKey);
            item.setPrimaryKey(_tmp);
        }
        if(_cursorIndexOfRedpackId != -1) {
            final String _tmp;
            _tmp = cursor.getString(_cursorIndexOfRedpackId);
            item.setRedpackId(_tmp);
        }
        if(_cursorIndexOfRedCacheId != -1) {
            final String _tmp;
            _tmp = cursor.getString(_cursorIndexOfRedCacheId);
            item.setRedCacheId(_tmp);
        }
        if(_cursorIndexOfRoomId != -1) {
            final String _tmp;
            _tmp = cursor.getString(_cursorIndexOfRoomId);
            item.setRoomId(_tmp);
        }
        if(_cursorIndexOfViewerId != -1) {
            final String _tmp;
            _tmp = cursor.getString(_cursorIndexOfViewerId);
            item.setViewerId(_tmp);
        }
        if (_cursorIndexOfRedPaperReceiveType != -1) {
            final String _tmpRedPaperReceiveType;
            // A NULL column gives a null string, and deserialize maps it to AVAILABLE through its
            // caught exception. When this column is present, the returned object therefore never
            // has a null receive type.
            _tmpRedPaperReceiveType = cursor.getString(_cursorIndexOfRedPaperReceiveType);
            item.setRedPaperReceiveType(__pLVRedPaperReceiveTypeConverter.deserialize(_tmpRedPaperReceiveType));
        }
        return item;
    }
}

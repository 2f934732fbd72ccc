/*
 * Maps CourseCache objects to rows of the course_cache table for greenDAO, with COURSE_ID as the
 * Long key. Properties lists the ten columns in order. Each position sets the bind index when
 * writing (position plus one) and the cursor column when reading (offset plus position). The two
 * bindValues methods write the same fields, one for greenDAO's Database statements and one for a
 * raw SQLiteStatement, and leave null fields unbound so they are stored as NULL. After an insert,
 * the SQLite row id is copied back into courseId.
 */
package com.norvatec.college.dao.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvatec.college.data.bean.CourseCache;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "course_cache".
*/
public class CourseCacheDao extends AbstractDao<CourseCache, Long> {

    public static final String TABLENAME = "course_cache";

    /**
     * Properties of entity CourseCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Constructor arguments are column position, Java type, property name, whether the column
         * is the primary key, and column name; only CourseId is marked as the key.
         */
        public final static Property CourseId = new Property(0, Long.class, "courseId", true, "COURSE_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Pid = new Property(2, String.class, "pid", false, "PID");
        public final static Property WareUrls = new Property(3, String.class, "wareUrls", false, "WARE_URLS");
        public final static Property Size = new Property(4, Long.class, "size", false, "SIZE");
        public final static Property TaskIds = new Property(5, String.class, "taskIds", false, "TASK_IDS");
        public final static Property LiveUrl = new Property(6, String.class, "liveUrl", false, "LIVE_URL");
        /**
         * Float properties go into REAL columns; they are bound as doubles and read back with
         * getFloat.
         */
        public final static Property ImageProgress = new Property(7, Float.class, "imageProgress", false, "IMAGE_PROGRESS");
        public final static Property Progress = new Property(8, Float.class, "progress", false, "PROGRESS");
        /**
         * Status is an Integer in Java but is bound with bindLong and read with getInt.
         */
        public final static Property Status = new Property(9, Integer.class, "status", false, "STATUS");
    }


    /**
     * Builds the DAO with no session; the second constructor passes the owning DaoSession to the
     * base class.
     */
    public CourseCacheDao(DaoConfig config) {
        super(config);
    }
    
    public CourseCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // COURSE_ID is declared INTEGER PRIMARY KEY, so SQLite makes it an alias of the rowid;
        // that is why an insert without a course id still gets one.
        db.execSQL("CREATE TABLE " + constraint + "\"course_cache\" (" + //
                "\"COURSE_ID\" INTEGER PRIMARY KEY ," + // 0: courseId
                "\"TITLE\" TEXT," + // 1: title
                "\"PID\" TEXT," + // 2: pid
                "\"WARE_URLS\" TEXT," + // 3: wareUrls
                "\"SIZE\" INTEGER," + // 4: size
                "\"TASK_IDS\" TEXT," + // 5: taskIds
                "\"LIVE_URL\" TEXT," + // 6: liveUrl
                "\"IMAGE_PROGRESS\" REAL," + // 7: imageProgress
                "\"PROGRESS\" REAL," + // 8: progress
                "\"STATUS\" INTEGER);"); // 9: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"course_cache\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseCache entity) {
        // Statements are reused, so old bindings are cleared first; otherwise a null field here
        // would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long courseId = entity.getCourseId();
        // A null courseId leaves parameter 1 unbound, so SQLite assigns the next row id on insert.
        if (courseId != null) {
            stmt.bindLong(1, courseId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(3, pid);
        }
 
        String wareUrls = entity.getWareUrls();
        if (wareUrls != null) {
            stmt.bindString(4, wareUrls);
        }
 
        Long size = entity.getSize();
        if (size != null) {
            stmt.bindLong(5, size);
        }
 
        String taskIds = entity.getTaskIds();
        if (taskIds != null) {
            stmt.bindString(6, taskIds);
        }
 
        String liveUrl = entity.getLiveUrl();
        if (liveUrl != null) {
            stmt.bindString(7, liveUrl);
        }
 
        Float imageProgress = entity.getImageProgress();
        if (imageProgress != null) {
            // The Float widens to double for binding into the REAL column.
            stmt.bindDouble(8, imageProgress);
        }
 
        Float progress = entity.getProgress();
        if (progress != null) {
            stmt.bindDouble(9, progress);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            // Last parameter: Status has position 9, so it binds at index 10.
            stmt.bindLong(10, status);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseCache entity) {
        // Same bindings as the Database overload above, but for paths that pass a platform
        // SQLiteStatement; both overloads must change together when a column is added.
        stmt.clearBindings();
 
        Long courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(1, courseId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(3, pid);
        }
 
        String wareUrls = entity.getWareUrls();
        if (wareUrls != null) {
            stmt.bindString(4, wareUrls);
        }
 
        Long size = entity.getSize();
        if (size != null) {
            stmt.bindLong(5, size);
        }
 
        String taskIds = entity.getTaskIds();
        if (taskIds != null) {
            stmt.bindString(6, taskIds);
        }
 
        String liveUrl = entity.getLiveUrl();
        if (liveUrl != null) {
            stmt.bindString(7, liveUrl);
        }
 
        Float imageProgress = entity.getImageProgress();
        if (imageProgress != null) {
            stmt.bindDouble(8, imageProgress);
        }
 
        Float progress = entity.getProgress();
        if (progress != null) {
            stmt.bindDouble(9, progress);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(10, status);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first entity column, so it sits at offset itself; a NULL reads as a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CourseCache readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor: 0 for a plain query, or a
        // later index when the row also carries other columns. Each value is read at offset plus
        // its Property position, and NULL becomes null.
        CourseCache entity = new CourseCache( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // courseId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // wareUrls
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // size
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // taskIds
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // liveUrl
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // imageProgress
            cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8), // progress
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9) // status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CourseCache entity, int offset) {
        // Refills an existing entity in the same column order as the constructor call above; both
        // must stay in step with Properties.
        entity.setCourseId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWareUrls(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSize(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setTaskIds(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLiveUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImageProgress(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setProgress(cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8));
        entity.setStatus(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CourseCache entity, long rowId) {
        // Copies the SQLite row id into the entity; because COURSE_ID aliases the rowid, the two
        // are equal. For example, an entity inserted with a null courseId into an empty table gets
        // 1.
        entity.setCourseId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CourseCache entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getCourseId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CourseCache entity) {
        // Unlike getKey, this throws for a null entity; a null courseId means the entity has no
        // key yet.
        return entity.getCourseId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update operations for this entity through the base class.
        return true;
    }
    
}

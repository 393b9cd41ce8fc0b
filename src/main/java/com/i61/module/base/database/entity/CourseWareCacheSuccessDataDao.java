/*
 * Maps CourseWareCacheSuccessData to the COURSE_WARE_CACHE_SUCCESS_DATA table for greenDAO. An
 * entity goes out through bindValues into insert or update statements and comes back through
 * readEntity from a cursor row. Both use one layout, where property ordinal n is cursor column
 * offset + n and statement parameter n + 1. After an insert, updateKeyAfterInsert stores the
 * generated row id back in the entity, so later updates and deletes can find its row.
 */
package com.i61.module.base.database.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "COURSE_WARE_CACHE_SUCCESS_DATA".
*/
public class CourseWareCacheSuccessDataDao extends AbstractDao<CourseWareCacheSuccessData, Long> {

    public static final String TABLENAME = "COURSE_WARE_CACHE_SUCCESS_DATA";

    /**
     * Properties of entity CourseWareCacheSuccessData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals and column names here must stay in step with createTable, bindValues and
         * readEntity. _id is the key column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CourseId = new Property(1, String.class, "courseId", false, "COURSE_ID");
        public final static Property CacheTimeStamp = new Property(2, long.class, "cacheTimeStamp", false, "CACHE_TIME_STAMP");
        public final static Property AllResourceHashArrayJson = new Property(3, String.class, "allResourceHashArrayJson", false, "ALL_RESOURCE_HASH_ARRAY_JSON");
    }


    public CourseWareCacheSuccessDataDao(DaoConfig config) {
        super(config);
    }
    
    public CourseWareCacheSuccessDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, the statement does nothing on an existing table, which lets
        // MyOpenHelper keep rows on upgrade.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_WARE_CACHE_SUCCESS_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COURSE_ID\" TEXT ," + // 1: courseId
                "\"CACHE_TIME_STAMP\" INTEGER NOT NULL ," + // 2: cacheTimeStamp
                "\"ALL_RESOURCE_HASH_ARRAY_JSON\" TEXT);"); // 3: allResourceHashArrayJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_WARE_CACHE_SUCCESS_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseWareCacheSuccessData entity) {
        // Clearing first matters because the statement is reused. A null field is simply not
        // bound, and without clearing it would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so the AUTOINCREMENT column gets a new row id.
            stmt.bindLong(1, id);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(2, courseId);
        }
        // Bound unconditionally, since the column is NOT NULL and the primitive field cannot be
        // null.
        stmt.bindLong(3, entity.getCacheTimeStamp());
 
        String allResourceHashArrayJson = entity.getAllResourceHashArrayJson();
        if (allResourceHashArrayJson != null) {
            stmt.bindString(4, allResourceHashArrayJson);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseWareCacheSuccessData entity) {
        // Same binding as above for the platform SQLiteStatement, so both overloads must change
        // together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(2, courseId);
        }
        stmt.bindLong(3, entity.getCacheTimeStamp());
 
        String allResourceHashArrayJson = entity.getAllResourceHashArrayJson();
        if (allResourceHashArrayJson != null) {
            stmt.bindString(4, allResourceHashArrayJson);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset + 0, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CourseWareCacheSuccessData readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, for example 0 for a plain
        // select, and higher when other columns come first.
        CourseWareCacheSuccessData entity = new CourseWareCacheSuccessData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // courseId
            cursor.getLong(offset + 2), // cacheTimeStamp
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // allResourceHashArrayJson
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CourseWareCacheSuccessData entity, int offset) {
        // Refills an existing entity in place instead of allocating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCourseId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCacheTimeStamp(cursor.getLong(offset + 2));
        entity.setAllResourceHashArrayJson(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CourseWareCacheSuccessData entity, long rowId) {
        // Writes the SQLite row id back, so the entity now hasKey and later updates and deletes
        // find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CourseWareCacheSuccessData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CourseWareCacheSuccessData entity) {
        // entity must be non-null here, whereas getKey returns null for a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO update existing rows of this entity by id.
        return true;
    }
    
}

/*
 * Maps CourseWareResourceCacheRecord to the COURSE_WARE_RESOURCE_CACHE_RECORD table for greenDAO,
 * with the string hash as primary key. An entity goes out through bindValues into insert or update
 * statements and comes back through readEntity from a cursor row. Both use one layout, where
 * property ordinal n is cursor column offset + n and statement parameter n + 1. The database never
 * produces the hash, so updateKeyAfterInsert only returns the key the entity already holds.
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
 * DAO for table "COURSE_WARE_RESOURCE_CACHE_RECORD".
*/
public class CourseWareResourceCacheRecordDao extends AbstractDao<CourseWareResourceCacheRecord, String> {

    public static final String TABLENAME = "COURSE_WARE_RESOURCE_CACHE_RECORD";

    /**
     * Properties of entity CourseWareResourceCacheRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The order and names here mirror createTable, bindValues and readEntity, so changing one
         * means changing all.
         */
        public final static Property Hash = new Property(0, String.class, "hash", true, "HASH");
        public final static Property CourseId = new Property(1, String.class, "courseId", false, "COURSE_ID");
        public final static Property FileName = new Property(2, String.class, "fileName", false, "FILE_NAME");
        public final static Property LocalCacheDirPath = new Property(3, String.class, "localCacheDirPath", false, "LOCAL_CACHE_DIR_PATH");
        public final static Property IsGameResource = new Property(4, boolean.class, "isGameResource", false, "IS_GAME_RESOURCE");
        public final static Property GameType = new Property(5, int.class, "gameType", false, "GAME_TYPE");
        public final static Property CacheTimeStamp = new Property(6, long.class, "cacheTimeStamp", false, "CACHE_TIME_STAMP");
    }


    public CourseWareResourceCacheRecordDao(DaoConfig config) {
        super(config);
    }
    
    public CourseWareResourceCacheRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // HASH is NOT NULL, so inserting an entity whose hash is null fails with a constraint
        // error rather than getting a key.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_WARE_RESOURCE_CACHE_RECORD\" (" + //
                "\"HASH\" TEXT PRIMARY KEY NOT NULL ," + // 0: hash
                "\"COURSE_ID\" TEXT ," + // 1: courseId
                "\"FILE_NAME\" TEXT ," + // 2: fileName
                "\"LOCAL_CACHE_DIR_PATH\" TEXT ," + // 3: localCacheDirPath
                "\"IS_GAME_RESOURCE\" INTEGER NOT NULL ," + // 4: isGameResource
                "\"GAME_TYPE\" INTEGER NOT NULL ," + // 5: gameType
                "\"CACHE_TIME_STAMP\" INTEGER NOT NULL);"); // 6: cacheTimeStamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_WARE_RESOURCE_CACHE_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseWareResourceCacheRecord entity) {
        // The statement is reused, so clearing stops a null string field from inheriting the value
        // bound for the previous entity. Parameters left unbound become NULL.
        stmt.clearBindings();
 
        String hash = entity.getHash();
        if (hash != null) {
            stmt.bindString(1, hash);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(2, courseId);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }
 
        String localCacheDirPath = entity.getLocalCacheDirPath();
        if (localCacheDirPath != null) {
            stmt.bindString(4, localCacheDirPath);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0, matching the != 0
        // test in readEntity.
        stmt.bindLong(5, entity.getIsGameResource() ? 1L: 0L);
        // gameType and cacheTimeStamp are primitives and always bound, matching their NOT NULL
        // columns.
        stmt.bindLong(6, entity.getGameType());
        stmt.bindLong(7, entity.getCacheTimeStamp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseWareResourceCacheRecord entity) {
        // Mirror of the DatabaseStatement overload for the platform SQLiteStatement, so keep the
        // two in step.
        stmt.clearBindings();
 
        String hash = entity.getHash();
        if (hash != null) {
            stmt.bindString(1, hash);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(2, courseId);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }
 
        String localCacheDirPath = entity.getLocalCacheDirPath();
        if (localCacheDirPath != null) {
            stmt.bindString(4, localCacheDirPath);
        }
        stmt.bindLong(5, entity.getIsGameResource() ? 1L: 0L);
        stmt.bindLong(6, entity.getGameType());
        stmt.bindLong(7, entity.getCacheTimeStamp());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0, and a NULL there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public CourseWareResourceCacheRecord readEntity(Cursor cursor, int offset) {
        // Any non-zero value in column offset + 4 reads as true, so 1 gives true and 0 gives
        // false.
        CourseWareResourceCacheRecord entity = new CourseWareResourceCacheRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // hash
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // courseId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // localCacheDirPath
            cursor.getShort(offset + 4) != 0, // isGameResource
            cursor.getInt(offset + 5), // gameType
            cursor.getLong(offset + 6) // cacheTimeStamp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CourseWareResourceCacheRecord entity, int offset) {
        // Refills an existing entity in place, field by field, with the same column layout.
        entity.setHash(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCourseId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocalCacheDirPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsGameResource(cursor.getShort(offset + 4) != 0);
        entity.setGameType(cursor.getInt(offset + 5));
        entity.setCacheTimeStamp(cursor.getLong(offset + 6));
     }
    
    @Override
    protected final String updateKeyAfterInsert(CourseWareResourceCacheRecord entity, long rowId) {
        // The rowId that SQLite reports is not the key for this table, so it is ignored and the
        // entity's own hash is returned unchanged.
        return entity.getHash();
    }
    
    @Override
    public String getKey(CourseWareResourceCacheRecord entity) {
        if(entity != null) {
            return entity.getHash();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CourseWareResourceCacheRecord entity) {
        // entity must be non-null here, whereas getKey tolerates null.
        return entity.getHash() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO update existing rows of this entity by hash.
        return true;
    }
    
}

/*
 * Persists SkipCourseWareDownload pairs in SKIP_COURSE_WARE_DOWNLOAD, a table of two NOT NULL
 * integer columns with no key or uniqueness constraint. On write, bindValues clears the statement
 * and binds uid, then roomUserScheduleId, at parameters 1 and 2. On read, readEntity takes the
 * same two columns from the cursor at offset and offset + 1. The Void key type makes readKey,
 * getKey and updateKeyAfterInsert return null and hasKey return false, so an identical pair can be
 * stored any number of times.
 */
package com.i61.module.base.database.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SkipCourseWareDownloadDao extends AbstractDao<SkipCourseWareDownload, Void> {

    public static final String TABLENAME = "SKIP_COURSE_WARE_DOWNLOAD";

    /**
     * Properties of entity SkipCourseWareDownload.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Uid = new Property(0, int.class, "uid", false, "UID");
        /**
         * Ordinals 0 and 1 serve as the cursor offsets in readEntity and, plus one, as the bind
         * indexes in bindValues.
         */
        public final static Property RoomUserScheduleId = new Property(1, int.class, "roomUserScheduleId", false, "ROOM_USER_SCHEDULE_ID");
    }


    public SkipCourseWareDownloadDao(DaoConfig config) {
        super(config);
    }
    
    public SkipCourseWareDownloadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order must stay uid then roomUserScheduleId, because reads and binds depend
        // on position, not name.
        db.execSQL("CREATE TABLE " + constraint + "\"SKIP_COURSE_WARE_DOWNLOAD\" (" +
                "\"UID\" INTEGER NOT NULL ," + // 0: uid
                "\"ROOM_USER_SCHEDULE_ID\" INTEGER NOT NULL );"); // 1: roomUserScheduleId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SKIP_COURSE_WARE_DOWNLOAD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SkipCourseWareDownload entity) {
        stmt.clearBindings();
 
        // The int getters widen to long for bindLong, and reading back with getInt restores them
        // without loss.
        stmt.bindLong(1, entity.getUid());
        stmt.bindLong(2, entity.getRoomUserScheduleId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SkipCourseWareDownload entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getUid());
        stmt.bindLong(2, entity.getRoomUserScheduleId());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public SkipCourseWareDownload readEntity(Cursor cursor, int offset) {
        // With offset 0 the fields come from columns 0 and 1; with offset 5 they come from columns
        // 5 and 6.
        SkipCourseWareDownload entity = new SkipCourseWareDownload(
            cursor.getInt(offset + 0), // uid
            cursor.getInt(offset + 1) // roomUserScheduleId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SkipCourseWareDownload entity, int offset) {
        entity.setUid(cursor.getInt(offset + 0));
        entity.setRoomUserScheduleId(cursor.getInt(offset + 1));
     }

    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(SkipCourseWareDownload entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void getKey(SkipCourseWareDownload entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SkipCourseWareDownload entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

/*
 * Maps LiveCreateVideo to the two-column LIVE_CREATE_VIDEO table for greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, bindValues writes an entity into a statement, and
 * readEntity turns a cursor row back into one. Column position is the shared contract: Property
 * ordinal n is SQL parameter n+1 and cursor column offset+n, so all three must change together.
 * The table has no primary key, so every key hook returns null or false.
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
 * DAO for table "LIVE_CREATE_VIDEO".
*/
public class LiveCreateVideoDao extends AbstractDao<LiveCreateVideo, Void> {

    /**
     * Must match the quoted table name in createTable and dropTable, because those build their SQL
     * from literals and not from this constant.
     */
    public static final String TABLENAME = "LIVE_CREATE_VIDEO";

    /**
     * Properties of entity LiveCreateVideo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 ties uid to bind index 1 and to cursor column offset+0; ordinal 1 does the
         * same for roomUserScheduleId at 2 and offset+1.
         */
        public final static Property Uid = new Property(0, int.class, "uid", false, "UID");
        public final static Property RoomUserScheduleId = new Property(1, int.class, "roomUserScheduleId", false, "ROOM_USER_SCHEDULE_ID");
    }


    public LiveCreateVideoDao(DaoConfig config) {
        super(config);
    }
    
    public LiveCreateVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the SQL becomes CREATE TABLE IF NOT EXISTS, so calling it on every start
        // leaves an existing table alone. With false, SQLite raises an error when the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_CREATE_VIDEO\" (" + //
                "\"UID\" INTEGER NOT NULL ," + // 0: uid
                "\"ROOM_USER_SCHEDULE_ID\" INTEGER NOT NULL);"); // 1: roomUserScheduleId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_CREATE_VIDEO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LiveCreateVideo entity) {
        // A statement may be reused from row to row. Here both columns are always bound, so each
        // row overwrites both earlier values.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUid());
        stmt.bindLong(2, entity.getRoomUserScheduleId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LiveCreateVideo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUid());
        stmt.bindLong(2, entity.getRoomUserScheduleId());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public LiveCreateVideo readEntity(Cursor cursor, int offset) {
        LiveCreateVideo entity = new LiveCreateVideo( //
            cursor.getInt(offset + 0), // uid
            cursor.getInt(offset + 1) // roomUserScheduleId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LiveCreateVideo entity, int offset) {
        entity.setUid(cursor.getInt(offset + 0));
        entity.setRoomUserScheduleId(cursor.getInt(offset + 1));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(LiveCreateVideo entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(LiveCreateVideo entity) {
        return null;
    }

    @Override
    public boolean hasKey(LiveCreateVideo entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

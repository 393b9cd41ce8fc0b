/*
 * Maps Warn objects to rows of the WARN SQLite table through greenDAO's AbstractDao, with no
 * primary key, so every key hook returns null or false. createTable and dropTable manage the
 * schema. The two bindValues overloads write an entity's seven fields into a statement, and the
 * two readEntity overloads read them back from a cursor. All of them share one column order: the
 * Property ordinals 0 to 6, the CREATE TABLE column list, bind indexes 1 to 7 and cursor offsets
 * +0 to +6 must stay aligned, or values land in the wrong columns.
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
 * DAO for table "WARN".
*/
public class WarnDao extends AbstractDao<Warn, Void> {

    /**
     * The SQL in createTable and dropTable spells the table name out instead of using this
     * constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "WARN";

    /**
     * Properties of entity Warn.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal and its last is the SQL column
         * name; ordinal n is read from cursor position offset + n and bound at statement index n +
         * 1.
         */
        public final static Property WarnCode = new Property(0, int.class, "warnCode", false, "WARN_CODE");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property DeviceId = new Property(2, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property RoomUserScheduleId = new Property(3, int.class, "roomUserScheduleId", false, "ROOM_USER_SCHEDULE_ID");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property Timestamp = new Property(5, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property UserName = new Property(6, String.class, "userName", false, "USER_NAME");
    }


    public WarnDao(DaoConfig config) {
        super(config);
    }
    
    public WarnDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "WARN", so
        // calling it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the four integer columns are NOT NULL, matching the primitive getters that can
        // never yield null; the three TEXT columns accept null.
        db.execSQL("CREATE TABLE " + constraint + "\"WARN\" (" + //
                "\"WARN_CODE\" INTEGER NOT NULL ," + // 0: warnCode
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"DEVICE_ID\" TEXT," + // 2: deviceId
                "\"ROOM_USER_SCHEDULE_ID\" INTEGER NOT NULL ," + // 3: roomUserScheduleId
                "\"DESCRIPTION\" TEXT," + // 4: description
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 5: timestamp
                "\"USER_NAME\" TEXT);"); // 6: userName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WARN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Warn entity) {
        // Clearing first matters because a null String is skipped rather than bound: on a reused
        // statement that index would otherwise keep the previous entity's value, while a cleared
        // slot is written as NULL.
        stmt.clearBindings();
 
        // The int fields warnCode and roomUserScheduleId are bound with bindLong like the long
        // fields, widening without loss.
        stmt.bindLong(1, entity.getWarnCode());
        stmt.bindLong(2, entity.getUserId());
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
        stmt.bindLong(4, entity.getRoomUserScheduleId());
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
        stmt.bindLong(6, entity.getTimestamp());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; any change to binding
     * order or null handling must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Warn entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getWarnCode());
        stmt.bindLong(2, entity.getUserId());
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
        stmt.bindLong(4, entity.getRoomUserScheduleId());
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
        stmt.bindLong(6, entity.getTimestamp());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }
    }

    /**
     * WARN has no key column, so no key is ever read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Warn readEntity(Cursor cursor, int offset) {
        // If the Warn columns start at offset 3, warnCode comes from cursor column 3 and userName
        // from column 9. Text columns are tested with isNull first so SQL NULL becomes a Java
        // null.
        Warn entity = new Warn( //
            cursor.getInt(offset + 0), // warnCode
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceId
            cursor.getInt(offset + 3), // roomUserScheduleId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.getLong(offset + 5), // timestamp
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // userName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Warn entity, int offset) {
        // Refills an existing Warn in place using the same column mapping as the constructor-based
        // readEntity, so the two must change together.
        entity.setWarnCode(cursor.getInt(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRoomUserScheduleId(cursor.getInt(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTimestamp(cursor.getLong(offset + 5));
        entity.setUserName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(Warn entity, long rowId) {
        // With no key on the entity, the SQLite rowId returned by the insert is not stored
        // anywhere.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Warn entity) {
        return null;
    }

    @Override
    public boolean hasKey(Warn entity) {
        // Always false, since Warn carries no key field.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true declares Warn objects mutable, so the in-place readEntity overload may be
        // applied to them.
        return true;
    }
    
}

/*
 * Maps PrepareCourse objects to the PREPARE_COURSE table, which has two NOT NULL integer columns
 * and no primary key. createTable and dropTable manage the schema. bindValues writes an entity's
 * uid and roomUserScheduleId into statement parameters 1 and 2, and the readEntity overloads build
 * a new entity or refill an existing one from a cursor at a column offset. Because the key type is
 * Void, every key method returns null or false, and the table has no uniqueness constraint, so the
 * same pair can be stored more than once.
 */
package com.i61.module.base.database.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PrepareCourseDao extends AbstractDao<PrepareCourse, Void> {

    public static final String TABLENAME = "PREPARE_COURSE";

    /**
     * Properties of entity PrepareCourse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals 0 and 1 match the column order in createTable and the cursor offsets
         * used by readEntity, so changing one means changing all three.
         */
        public final static Property Uid = new Property(0, int.class, "uid", false, "UID");
        public final static Property RoomUserScheduleId = new Property(1, int.class, "roomUserScheduleId", false, "ROOM_USER_SCHEDULE_ID");
    }


    public PrepareCourseDao(DaoConfig config) {
        super(config);
    }
    
    public PrepareCourseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PREPARE_COURSE\" (" +
                "\"UID\" INTEGER NOT NULL ," + // 0: uid
                "\"ROOM_USER_SCHEDULE_ID\" INTEGER NOT NULL );"); // 1: roomUserScheduleId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PREPARE_COURSE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PrepareCourse entity) {
        // Clearing first drops any value left on a reused statement by a previous entity before
        // both parameters are bound again.
        stmt.clearBindings();
 
        // SQLite parameters are 1-based, so property 0 (uid) binds at 1 and property 1 binds at 2.
        stmt.bindLong(1, entity.getUid());
        stmt.bindLong(2, entity.getRoomUserScheduleId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PrepareCourse entity) {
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
    public PrepareCourse readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset: with offset 0, uid comes from column 0 and
        // roomUserScheduleId from column 1; with offset 4, they come from columns 4 and 5.
        PrepareCourse entity = new PrepareCourse(
            cursor.getInt(offset + 0), // uid
            cursor.getInt(offset + 1) // roomUserScheduleId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PrepareCourse entity, int offset) {
        entity.setUid(cursor.getInt(offset + 0));
        entity.setRoomUserScheduleId(cursor.getInt(offset + 1));
     }

    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(PrepareCourse entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void getKey(PrepareCourse entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PrepareCourse entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

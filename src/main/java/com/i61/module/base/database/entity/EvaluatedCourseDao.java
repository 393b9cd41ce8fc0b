/*
 * Maps EvaluatedCourse objects to the EVALUATED_COURSE table, which has two integer columns and no
 * primary key, hence the Void key type. The static methods create or drop the table. bindValues
 * writes an entity into a prepared statement by 1-based position, and readEntity rebuilds one from
 * a cursor by 0-based column offset, both in the column order fixed by Properties.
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
 * DAO for table "EVALUATED_COURSE".
*/
public class EvaluatedCourseDao extends AbstractDao<EvaluatedCourse, Void> {

    public static final String TABLENAME = "EVALUATED_COURSE";

    /**
     * Properties of entity EvaluatedCourse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the cursor column index relative to offset and is one less than
         * the statement bind index, so uid is column 0 and bind 1.
         */
        public final static Property Uid = new Property(0, int.class, "uid", false, "UID");
        public final static Property RoomUserScheduleId = new Property(1, int.class, "roomUserScheduleId", false, "ROOM_USER_SCHEDULE_ID");
    }


    public EvaluatedCourseDao(DaoConfig config) {
        super(config);
    }
    
    public EvaluatedCourseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // There is no unique constraint, so the same uid and roomUserScheduleId pair can be stored
        // more than once.
        db.execSQL("CREATE TABLE " + constraint + "\"EVALUATED_COURSE\" (" + //
                "\"UID\" INTEGER NOT NULL ," + // 0: uid
                "\"ROOM_USER_SCHEDULE_ID\" INTEGER NOT NULL );"); // 1: roomUserScheduleId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVALUATED_COURSE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EvaluatedCourse entity) {
        // Clears values left from the previous entity before binding, since prepared statements
        // are reused.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUid());
        stmt.bindLong(2, entity.getRoomUserScheduleId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EvaluatedCourse entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUid());
        stmt.bindLong(2, entity.getRoomUserScheduleId());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so every key read, returned or checked in this class is
        // null or false.
        return null;
    }    

    @Override
    public EvaluatedCourse readEntity(Cursor cursor, int offset) {
        // With offset 3, uid comes from column 3 and roomUserScheduleId from column 4, which lets
        // the entity be read from part of a wider row.
        EvaluatedCourse entity = new EvaluatedCourse( //
            cursor.getInt(offset + 0), // uid
            cursor.getInt(offset + 1) // roomUserScheduleId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EvaluatedCourse entity, int offset) {
        entity.setUid(cursor.getInt(offset + 0));
        entity.setRoomUserScheduleId(cursor.getInt(offset + 1));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(EvaluatedCourse entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(EvaluatedCourse entity) {
        return null;
    }

    @Override
    public boolean hasKey(EvaluatedCourse entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

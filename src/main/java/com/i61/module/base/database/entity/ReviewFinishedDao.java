/*
 * Persists ReviewFinished objects in the REVIEW_FINISHED table, whose only column is a NOT NULL
 * integer holding roomScheduleId. createTable and dropTable manage the schema. Both bindValues
 * overloads write that id into parameter 1, and both readEntity overloads read it back with
 * getLong, so the full long range survives the round trip. With a Void key and no primary key in
 * the table, the key methods return null or false, so the same id may be inserted more than once.
 */
package com.i61.module.base.database.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ReviewFinishedDao extends AbstractDao<ReviewFinished, Void> {

    public static final String TABLENAME = "REVIEW_FINISHED";

    /**
     * Properties of entity ReviewFinished.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property RoomScheduleId = new Property(0, long.class, "roomScheduleId", false, "ROOM_SCHEDULE_ID");
    }


    public ReviewFinishedDao(DaoConfig config) {
        super(config);
    }
    
    public ReviewFinishedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ROOM_SCHEDULE_ID has no PRIMARY KEY or UNIQUE constraint, so inserting one id repeatedly
        // produces repeated rows.
        db.execSQL("CREATE TABLE " + constraint + "\"REVIEW_FINISHED\" (" +
                "\"ROOM_SCHEDULE_ID\" INTEGER NOT NULL );"); // 0: roomScheduleId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REVIEW_FINISHED\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReviewFinished entity) {
        // Clearing removes any value left from an earlier use of the statement before parameter 1
        // is bound again.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getRoomScheduleId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReviewFinished entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getRoomScheduleId());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ReviewFinished readEntity(Cursor cursor, int offset) {
        // The single column sits at offset + 0, so with offset 2 the id is taken from column 2.
        ReviewFinished entity = new ReviewFinished(
            cursor.getLong(offset + 0) // roomScheduleId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReviewFinished entity, int offset) {
        entity.setRoomScheduleId(cursor.getLong(offset + 0));
     }

    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(ReviewFinished entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void getKey(ReviewFinished entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ReviewFinished entity) {
        // Always false, which matches the null key returned by getKey and readKey.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

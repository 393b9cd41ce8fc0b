/*
 * Maps HistoryUserInfoData to the HISTORY_USER_INFO_DATA table for greenDAO, keyed by the account
 * string. bindValues writes an entity into insert or update statements, and readEntity rebuilds it
 * from a cursor row. Both use one layout, where property ordinal n is cursor column offset + n and
 * statement parameter n + 1. The key always comes from the entity, never from the database row id.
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
 * DAO for table "HISTORY_USER_INFO_DATA".
*/
public class HistoryUserInfoDataDao extends AbstractDao<HistoryUserInfoData, String> {

    public static final String TABLENAME = "HISTORY_USER_INFO_DATA";

    /**
     * Properties of entity HistoryUserInfoData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * These ordinals and column names must match createTable, bindValues and readEntity.
         */
        public final static Property Account = new Property(0, String.class, "account", true, "ACCOUNT");
        public final static Property UserInfoDataJson = new Property(1, String.class, "userInfoDataJson", false, "USER_INFO_DATA_JSON");
        public final static Property RecordTimeStamp = new Property(2, long.class, "recordTimeStamp", false, "RECORD_TIME_STAMP");
    }


    public HistoryUserInfoDataDao(DaoConfig config) {
        super(config);
    }
    
    public HistoryUserInfoDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ACCOUNT is the NOT NULL primary key, so the table holds one row per account. Inserting
        // an account already stored conflicts with the key, and a null account fails the NOT NULL
        // constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_USER_INFO_DATA\" (" + //
                "\"ACCOUNT\" TEXT PRIMARY KEY NOT NULL ," + // 0: account
                "\"USER_INFO_DATA_JSON\" TEXT ," + // 1: userInfoDataJson
                "\"RECORD_TIME_STAMP\" INTEGER NOT NULL);"); // 2: recordTimeStamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_USER_INFO_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryUserInfoData entity) {
        // Clearing matters because the statement is reused. A null userInfoDataJson is left
        // unbound and must become NULL, not the previous entity's value.
        stmt.clearBindings();
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(1, account);
        }
 
        String userInfoDataJson = entity.getUserInfoDataJson();
        if (userInfoDataJson != null) {
            stmt.bindString(2, userInfoDataJson);
        }
        // recordTimeStamp is a primitive and its column is NOT NULL, so it is always bound.
        stmt.bindLong(3, entity.getRecordTimeStamp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryUserInfoData entity) {
        // Same binding for the platform SQLiteStatement, so keep both overloads in step.
        stmt.clearBindings();
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(1, account);
        }
 
        String userInfoDataJson = entity.getUserInfoDataJson();
        if (userInfoDataJson != null) {
            stmt.bindString(2, userInfoDataJson);
        }
        stmt.bindLong(3, entity.getRecordTimeStamp());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column offset + 0, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public HistoryUserInfoData readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, and a NULL string column
        // becomes null.
        HistoryUserInfoData entity = new HistoryUserInfoData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // account
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userInfoDataJson
            cursor.getLong(offset + 2) // recordTimeStamp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HistoryUserInfoData entity, int offset) {
        // Refills an existing entity in place with the same column layout.
        entity.setAccount(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserInfoDataJson(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRecordTimeStamp(cursor.getLong(offset + 2));
     }
    
    @Override
    protected final String updateKeyAfterInsert(HistoryUserInfoData entity, long rowId) {
        // SQLite's rowId is not this table's key, so it is ignored and the account is returned.
        return entity.getAccount();
    }
    
    @Override
    public String getKey(HistoryUserInfoData entity) {
        if(entity != null) {
            return entity.getAccount();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryUserInfoData entity) {
        // entity must be non-null here, whereas getKey returns null for a null entity.
        return entity.getAccount() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO update rows of this entity by account.
        return true;
    }
    
}

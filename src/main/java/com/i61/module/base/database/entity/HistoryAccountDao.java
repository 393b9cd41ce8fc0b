/*
 * Maps HistoryAccount objects to the HISTORY_ACCOUNT table, keyed by the account string rather
 * than a generated row id. The static methods create or drop the table. bindValues copies the
 * entity's seven fields into a statement in Properties order, and the readEntity methods build or
 * refill an entity from a cursor row starting at a given column offset. The key methods tie each
 * row to its account, so greenDAO can find, update and cache it by that string.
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
 * DAO for table "HISTORY_ACCOUNT".
*/
public class HistoryAccountDao extends AbstractDao<HistoryAccount, String> {

    public static final String TABLENAME = "HISTORY_ACCOUNT";

    /**
     * Properties of entity HistoryAccount.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Account is flagged as the primary key. Ordinals 0 to 6 are the cursor column
         * offsets and are one less than the bind indexes.
         */
        public final static Property Account = new Property(0, String.class, "account", true, "ACCOUNT");
        public final static Property AvatarUrl = new Property(1, String.class, "avatarUrl", false, "AVATAR_URL");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property Pws = new Property(3, String.class, "pws", false, "PWS");
        public final static Property AreaCode = new Property(4, String.class, "areaCode", false, "AREA_CODE");
        public final static Property ExpireTimeStamp = new Property(5, long.class, "expireTimeStamp", false, "EXPIRE_TIME_STAMP");
        public final static Property RecordTimeStamp = new Property(6, long.class, "recordTimeStamp", false, "RECORD_TIME_STAMP");
    }


    public HistoryAccountDao(DaoConfig config) {
        super(config);
    }
    
    public HistoryAccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ACCOUNT is TEXT PRIMARY KEY NOT NULL, so inserting a second row with the same account,
        // or a row with no account, fails. The two timestamp columns are NOT NULL because they
        // hold primitive longs.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_ACCOUNT\" (" + //
                "\"ACCOUNT\" TEXT PRIMARY KEY NOT NULL ," + // 0: account
                "\"AVATAR_URL\" TEXT," + // 1: avatarUrl
                "\"NICK_NAME\" TEXT," + // 2: nickName
                "\"PWS\" TEXT," + // 3: pws
                "\"AREA_CODE\" TEXT," + // 4: areaCode
                "\"EXPIRE_TIME_STAMP\" INTEGER NOT NULL ," + // 5: expireTimeStamp
                "\"RECORD_TIME_STAMP\" INTEGER NOT NULL );"); // 6: recordTimeStamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_ACCOUNT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryAccount entity) {
        // Reset first: a null field below is skipped, and only this reset makes its parameter NULL
        // rather than a value left from the previous entity.
        stmt.clearBindings();
 
        // A null account leaves parameter 1 unbound, that is NULL, which the NOT NULL primary key
        // rejects.
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(1, account);
        }
 
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(2, avatarUrl);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
 
        String pws = entity.getPws();
        if (pws != null) {
            stmt.bindString(4, pws);
        }
 
        // getAreaCode substitutes "+86" for a null or empty code, so such an entity is stored with
        // "+86" rather than NULL.
        String areaCode = entity.getAreaCode();
        if (areaCode != null) {
            stmt.bindString(5, areaCode);
        }
        stmt.bindLong(6, entity.getExpireTimeStamp());
        stmt.bindLong(7, entity.getRecordTimeStamp());
    }

    /**
     * Same binding as the DatabaseStatement overload, here for Android's own SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryAccount entity) {
        stmt.clearBindings();
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(1, account);
        }
 
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(2, avatarUrl);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
 
        String pws = entity.getPws();
        if (pws != null) {
            stmt.bindString(4, pws);
        }
 
        String areaCode = entity.getAreaCode();
        if (areaCode != null) {
            stmt.bindString(5, areaCode);
        }
        stmt.bindLong(6, entity.getExpireTimeStamp());
        stmt.bindLong(7, entity.getRecordTimeStamp());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the account at offset as the key, keeping a SQL NULL as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public HistoryAccount readEntity(Cursor cursor, int offset) {
        // Uses the full constructor, so the no-argument constructor's defaults are not applied:
        // the record time is not set to now and the expiry is not set six months ahead. The stored
        // timestamps come back unchanged.
        HistoryAccount entity = new HistoryAccount( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // account
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // avatarUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pws
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // areaCode
            cursor.getLong(offset + 5), // expireTimeStamp
            cursor.getLong(offset + 6) // recordTimeStamp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HistoryAccount entity, int offset) {
        entity.setAccount(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAvatarUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPws(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // The raw stored code, possibly null, goes into the field, and getAreaCode still reports
        // "+86" for it.
        entity.setAreaCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExpireTimeStamp(cursor.getLong(offset + 5));
        entity.setRecordTimeStamp(cursor.getLong(offset + 6));
     }
    
    @Override
    protected final String updateKeyAfterInsert(HistoryAccount entity, long rowId) {
        // The key is the account the caller set, so the SQLite rowId passed in is not used.
        return entity.getAccount();
    }
    
    @Override
    public String getKey(HistoryAccount entity) {
        // A null entity gives a null key here, while hasKey below requires a non-null entity.
        if(entity != null) {
            return entity.getAccount();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryAccount entity) {
        return entity.getAccount() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

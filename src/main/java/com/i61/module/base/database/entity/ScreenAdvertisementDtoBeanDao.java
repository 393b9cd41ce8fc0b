/*
 * Maps ScreenAdvertisementDtoBean objects to the SCREEN_ADVERTISEMENT_DTO_BEAN table, keyed by the
 * text ID column. The ten columns defined in createTable line up with the Properties ordinals,
 * with the bindValues parameter indexes minus one, and with the readEntity cursor offsets, so all
 * four must change together. On write, bindValues clears the statement and skips null strings,
 * which stores them as NULL. On read, each text column is checked with isNull, so a NULL comes
 * back as null. The key methods all work from the entity's own id string rather than SQLite's row
 * id.
 */
package com.i61.module.base.database.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ScreenAdvertisementDtoBeanDao extends AbstractDao<ScreenAdvertisementDtoBean, String> {

    public static final String TABLENAME = "SCREEN_ADVERTISEMENT_DTO_BEAN";

    /**
     * Properties of entity ScreenAdvertisementDtoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is flagged as primary key (fourth argument true), matching the PRIMARY KEY on
         * the ID column.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property AdName = new Property(1, String.class, "adName", false, "AD_NAME");
        public final static Property AdCoverUrl = new Property(2, String.class, "adCoverUrl", false, "AD_COVER_URL");
        public final static Property AdCoverUrlType = new Property(3, String.class, "adCoverUrlType", false, "AD_COVER_URL_TYPE");
        public final static Property SkipType = new Property(4, int.class, "skipType", false, "SKIP_TYPE");
        public final static Property SkipUrl = new Property(5, String.class, "skipUrl", false, "SKIP_URL");
        public final static Property Appid = new Property(6, String.class, "appid", false, "APPID");
        public final static Property AdStartTime = new Property(7, long.class, "adStartTime", false, "AD_START_TIME");
        public final static Property AdEndTime = new Property(8, long.class, "adEndTime", false, "AD_END_TIME");
        public final static Property UpdateTime = new Property(9, long.class, "updateTime", false, "UPDATE_TIME");
    }


    public ScreenAdvertisementDtoBeanDao(DaoConfig config) {
        super(config);
    }

    public ScreenAdvertisementDtoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Text columns other than ID accept NULL, while the int and long fields are NOT NULL
        // because their Java types cannot hold null.
        db.execSQL("CREATE TABLE " + constraint + "\"SCREEN_ADVERTISEMENT_DTO_BEAN\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"AD_NAME\" TEXT," + // 1: adName
                "\"AD_COVER_URL\" TEXT," + // 2: adCoverUrl
                "\"AD_COVER_URL_TYPE\" TEXT," + // 3: adCoverUrlType
                "\"SKIP_TYPE\" INTEGER NOT NULL ," + // 4: skipType
                "\"SKIP_URL\" TEXT," + // 5: skipUrl
                "\"APPID\" TEXT," + // 6: appid
                "\"AD_START_TIME\" INTEGER NOT NULL ," + // 7: adStartTime
                "\"AD_END_TIME\" INTEGER NOT NULL ," + // 8: adEndTime
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 9: updateTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCREEN_ADVERTISEMENT_DTO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ScreenAdvertisementDtoBean entity) {
        // Clearing is what turns skipped null fields into NULL; without it, a reused statement
        // would still hold the previous entity's string at that index.
        stmt.clearBindings();

        String id = entity.getId();
        // A null id leaves parameter 1 unbound, hence NULL, and the NOT NULL constraint on ID then
        // makes that insert fail.
        if (id != null) {
            stmt.bindString(1, id);
        }

        String adName = entity.getAdName();
        if (adName != null) {
            stmt.bindString(2, adName);
        }

        String adCoverUrl = entity.getAdCoverUrl();
        if (adCoverUrl != null) {
            stmt.bindString(3, adCoverUrl);
        }

        String adCoverUrlType = entity.getAdCoverUrlType();
        if (adCoverUrlType != null) {
            stmt.bindString(4, adCoverUrlType);
        }
        // Primitive fields are always bound. Each parameter index is the property ordinal plus
        // one, so skipType (ordinal 4) binds at 5.
        stmt.bindLong(5, entity.getSkipType());

        String skipUrl = entity.getSkipUrl();
        if (skipUrl != null) {
            stmt.bindString(6, skipUrl);
        }

        String appid = entity.getAppid();
        if (appid != null) {
            stmt.bindString(7, appid);
        }
        stmt.bindLong(8, entity.getAdStartTime());
        stmt.bindLong(9, entity.getAdEndTime());
        stmt.bindLong(10, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ScreenAdvertisementDtoBean entity) {
        // Does the same binding as the DatabaseStatement overload, but for the platform
        // SQLiteStatement type; keep the two in step.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String adName = entity.getAdName();
        if (adName != null) {
            stmt.bindString(2, adName);
        }

        String adCoverUrl = entity.getAdCoverUrl();
        if (adCoverUrl != null) {
            stmt.bindString(3, adCoverUrl);
        }

        String adCoverUrlType = entity.getAdCoverUrlType();
        if (adCoverUrlType != null) {
            stmt.bindString(4, adCoverUrlType);
        }
        stmt.bindLong(5, entity.getSkipType());

        String skipUrl = entity.getSkipUrl();
        if (skipUrl != null) {
            stmt.bindString(6, skipUrl);
        }

        String appid = entity.getAppid();
        if (appid != null) {
            stmt.bindString(7, appid);
        }
        stmt.bindLong(8, entity.getAdStartTime());
        stmt.bindLong(9, entity.getAdEndTime());
        stmt.bindLong(10, entity.getUpdateTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Returns the ID text at offset, or null for a NULL column, so a row without an id yields
        // no key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ScreenAdvertisementDtoBean readEntity(Cursor cursor, int offset) {
        // Every column is read at offset plus its ordinal: with offset 0, updateTime comes from
        // column 9, and with offset 3 it comes from column 12. Nullable text goes through isNull,
        // while the NOT NULL numeric columns are read directly.
        ScreenAdvertisementDtoBean entity = new ScreenAdvertisementDtoBean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // adName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // adCoverUrl
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // adCoverUrlType
                cursor.getInt(offset + 4), // skipType
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // skipUrl
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // appid
                cursor.getLong(offset + 7), // adStartTime
                cursor.getLong(offset + 8), // adEndTime
                cursor.getLong(offset + 9) // updateTime
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ScreenAdvertisementDtoBean entity, int offset) {
        // Refills an existing object in place, using the same column mapping as the constructor
        // path and overwriting every field, id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAdName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAdCoverUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAdCoverUrlType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSkipType(cursor.getInt(offset + 4));
        entity.setSkipUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAppid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAdStartTime(cursor.getLong(offset + 7));
        entity.setAdEndTime(cursor.getLong(offset + 8));
        entity.setUpdateTime(cursor.getLong(offset + 9));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final String updateKeyAfterInsert(ScreenAdvertisementDtoBean entity, long rowId) {
        // The key is the id string the caller supplied, so the SQLite rowId is ignored and the
        // entity is left unchanged.
        return entity.getId();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(ScreenAdvertisementDtoBean entity) {
        // A null entity gives a null key here instead of a dereference.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(ScreenAdvertisementDtoBean entity) {
        // True exactly when id is non-null, the same value getKey returns.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

/*
 * Maps LogBean to the sixteen-column LOG_BEAN table for greenDAO's AbstractDao. createTable and
 * dropTable manage the schema, the two bindValues overloads copy a bean into a prepared statement,
 * and the two readEntity overloads copy a cursor row back out. All of them rely on one column
 * order, where Property ordinal n is SQL parameter n+1 and cursor column offset+n; for example,
 * createTime is ordinal 2, bound at index 3 and read at offset+2. There is no primary key, so the
 * key hooks return null or false.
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
 * DAO for table "LOG_BEAN".
*/
public class LogBeanDao extends AbstractDao<LogBean, Void> {

    /**
     * Must agree with the quoted literal in createTable and dropTable, which do not read this
     * constant.
     */
    public static final String TABLENAME = "LOG_BEAN";

    /**
     * Properties of entity LogBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position. The false flag marks the property as not a
         * primary key, and the last string is the column name used in SQL and query conditions.
         */
        public final static Property App = new Property(0, String.class, "app", false, "APP");
        public final static Property AppVer = new Property(1, String.class, "appVer", false, "APP_VER");
        /**
         * The only primitive-typed property, so it is the only column created NOT NULL and the
         * only one read without an isNull check.
         */
        public final static Property CreateTime = new Property(2, long.class, "createTime", false, "CREATE_TIME");
        public final static Property DeviceId = new Property(3, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property UserId = new Property(4, String.class, "userId", false, "USER_ID");
        public final static Property Level = new Property(5, String.class, "level", false, "LEVEL");
        public final static Property Msg = new Property(6, String.class, "msg", false, "MSG");
        public final static Property Point = new Property(7, String.class, "point", false, "POINT");
        public final static Property RoomId = new Property(8, String.class, "roomId", false, "ROOM_ID");
        public final static Property Type = new Property(9, String.class, "type", false, "TYPE");
        public final static Property Os = new Property(10, String.class, "os", false, "OS");
        public final static Property Ns = new Property(11, String.class, "ns", false, "NS");
        public final static Property DeviceType = new Property(12, String.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property Source = new Property(13, String.class, "source", false, "SOURCE");
        public final static Property SessionId = new Property(14, String.class, "sessionId", false, "SESSION_ID");
        public final static Property RestartState = new Property(15, String.class, "restartState", false, "RESTART_STATE");
    }


    public LogBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LogBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the SQL gets IF NOT EXISTS, so a second call does nothing. With false, SQLite
        // raises an error if LOG_BEAN already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes the ordinals used everywhere else in this class. Inserting a
        // column in the middle shifts every later bind index and cursor offset.
        db.execSQL("CREATE TABLE " + constraint + "\"LOG_BEAN\" (" + //
                "\"APP\" TEXT ," + // 0: app
                "\"APP_VER\" TEXT ," + // 1: appVer
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 2: createTime
                "\"DEVICE_ID\" TEXT ," + // 3: deviceId
                "\"USER_ID\" TEXT ," + // 4: userId
                "\"LEVEL\" TEXT ," + // 5: level
                "\"MSG\" TEXT ," + // 6: msg
                "\"POINT\" TEXT ," + // 7: point
                "\"ROOM_ID\" TEXT ," + // 8: roomId
                "\"TYPE\" TEXT ," + // 9: type
                "\"OS\" TEXT ," + // 10: os
                "\"NS\" TEXT ," + // 11: ns
                "\"DEVICE_TYPE\" TEXT ," + // 12: deviceType
                "\"SOURCE\" TEXT ," + // 13: source
                "\"SESSION_ID\" TEXT ," + // 14: sessionId
                "\"RESTART_STATE\" TEXT);"); // 15: restartState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOG_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LogBean entity) {
        // The statement may be reused from row to row. Clearing first leaves each skipped null
        // field unbound, which SQLite stores as NULL, instead of keeping the previous row's value
        // there.
        stmt.clearBindings();
 
        // Each text field is bound only when it is non-null. For example, a bean with app null and
        // appVer set binds nothing at 1 and the string at 2, so APP is stored as NULL.
        String app = entity.getApp();
        if (app != null) {
            stmt.bindString(1, app);
        }
 
        String appVer = entity.getAppVer();
        if (appVer != null) {
            stmt.bindString(2, appVer);
        }
        // Bound without a check because createTime is a long and its column is NOT NULL; a bean
        // that never set it stores 0.
        stmt.bindLong(3, entity.getCreateTime());
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(4, deviceId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
 
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(6, level);
        }
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(7, msg);
        }
 
        String point = entity.getPoint();
        if (point != null) {
            stmt.bindString(8, point);
        }
 
        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(9, roomId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(10, type);
        }
 
        String os = entity.getOs();
        if (os != null) {
            stmt.bindString(11, os);
        }
 
        String ns = entity.getNs();
        if (ns != null) {
            stmt.bindString(12, ns);
        }
 
        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(13, deviceType);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(14, source);
        }
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(15, sessionId);
        }
 
        // A null restartState, which setRestartState(null) or the full constructor can produce, is
        // stored as NULL rather than as the bean's "0" default.
        String restartState = entity.getRestartState();
        if (restartState != null) {
            stmt.bindString(16, restartState);
        }
    }

    /**
     * Binds the same fields as the DatabaseStatement overload, but against Android's
     * SQLiteStatement directly. Both overloads must use the same index for each field, or rows
     * written through one path would read back shifted.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LogBean entity) {
        stmt.clearBindings();
 
        String app = entity.getApp();
        if (app != null) {
            stmt.bindString(1, app);
        }
 
        String appVer = entity.getAppVer();
        if (appVer != null) {
            stmt.bindString(2, appVer);
        }
        stmt.bindLong(3, entity.getCreateTime());
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(4, deviceId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
 
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(6, level);
        }
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(7, msg);
        }
 
        String point = entity.getPoint();
        if (point != null) {
            stmt.bindString(8, point);
        }
 
        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(9, roomId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(10, type);
        }
 
        String os = entity.getOs();
        if (os != null) {
            stmt.bindString(11, os);
        }
 
        String ns = entity.getNs();
        if (ns != null) {
            stmt.bindString(12, ns);
        }
 
        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(13, deviceType);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(14, source);
        }
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(15, sessionId);
        }
 
        String restartState = entity.getRestartState();
        if (restartState != null) {
            stmt.bindString(16, restartState);
        }
    }

    /**
     * There is no key column, so the key is always null whatever the offset.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * Builds a new bean from the row starting at offset. The offset lets the same code read
     * LOG_BEAN columns that sit after other columns in a joined cursor.
     */
    @Override
    public LogBean readEntity(Cursor cursor, int offset) {
        // Text columns map SQL NULL to Java null before calling getString, while createTime uses
        // getLong directly because its column is NOT NULL. Arguments follow the LogBean
        // constructor order; for example, offset+15 fills restartState.
        LogBean entity = new LogBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // app
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // appVer
            cursor.getLong(offset + 2), // createTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // deviceId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // level
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // msg
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // point
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // roomId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // type
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // os
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ns
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // deviceType
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // source
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // sessionId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // restartState
        );
        return entity;
    }
     
    /**
     * Refills an existing bean in place with the same column mapping as the constructing overload,
     * so a caller can reuse one object. Every field is overwritten, restartState included, with
     * null wherever a column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, LogBean entity, int offset) {
        entity.setApp(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAppVer(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.getLong(offset + 2));
        entity.setDeviceId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLevel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMsg(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPoint(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRoomId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOs(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNs(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDeviceType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSource(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSessionId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRestartState(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /**
     * The insert's rowId is dropped because the bean has no field to receive it.
     */
    @Override
    protected final Void updateKeyAfterInsert(LogBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * Always null, since LogBean carries no key field.
     */
    @Override
    public Void getKey(LogBean entity) {
        return null;
    }

    /**
     * Always false, so AbstractDao treats every bean as keyless.
     */
    @Override
    public boolean hasKey(LogBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

/*
 * Ties the greenDAO layer together: SCHEMA_VERSION goes to the open helper, and createAllTables
 * creates every table of the schema. The constructor registers each DAO class so that its
 * configuration lands in daoConfigMap. newSession builds a DaoSession from that map over the same
 * database. OpenHelper creates all tables on a fresh database and leaves the upgrade path to
 * subclasses such as MyOpenHelper.
 */
package com.i61.module.base.database.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * SQLite stores this as the database version, and opening a database whose stored version is
     * lower triggers onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, an existing table is an error. With true, the table is skipped,
        // which is what MyOpenHelper's upgrade uses.
        CourseWareCacheSuccessDataDao.createTable(db, ifNotExists);
        CourseWareResourceCacheRecordDao.createTable(db, ifNotExists);
        EvaluatedCourseDao.createTable(db, ifNotExists);
        HistoryAccountDao.createTable(db, ifNotExists);
        HistoryUserInfoDataDao.createTable(db, ifNotExists);
        LiveCreateVideoDao.createTable(db, ifNotExists);
        LogBeanDao.createTable(db, ifNotExists);
        PrepareCourseDao.createTable(db, ifNotExists);
        ReviewFinishedDao.createTable(db, ifNotExists);
        ScreenAdvertisementDtoBeanDao.createTable(db, ifNotExists);
        SkipCourseWareDownloadDao.createTable(db, ifNotExists);
        WarnDao.createTable(db, ifNotExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's StandardDatabase so the rest of the code works
        // against Database.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CourseWareCacheSuccessDataDao.class);
        registerDaoClass(CourseWareResourceCacheRecordDao.class);
        registerDaoClass(EvaluatedCourseDao.class);
        registerDaoClass(HistoryAccountDao.class);
        registerDaoClass(HistoryUserInfoDataDao.class);
        registerDaoClass(LiveCreateVideoDao.class);
        registerDaoClass(LogBeanDao.class);
        registerDaoClass(PrepareCourseDao.class);
        registerDaoClass(ReviewFinishedDao.class);
        registerDaoClass(ScreenAdvertisementDtoBeanDao.class);
        registerDaoClass(SkipCourseWareDownloadDao.class);
        registerDaoClass(WarnDao.class);
    }

    public DaoSession newSession() {
        // The Session scope caches entities by key for the life of the session, so loading the
        // same row twice gives the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs only on a database that has no version yet, so plain CREATE TABLE cannot meet
            // an existing table.
            createAllTables(db, false);
        }
    }

}

/*
 * Implements OrmDataBase on one greenDAO DaoSession, held by a lazily created process-wide
 * singleton. The private constructor opens or creates the writable database file through
 * MyOpenHelper, using the application from BaseManager, wraps it in a DaoMaster and keeps a single
 * session from it. Single-entity calls go straight to that session, and insert replaces any row
 * with the same key. The list variants loop over the single-entity methods, so each element gets
 * its own session call.
 */
package com.i61.module.base.database;

import android.database.sqlite.SQLiteDatabase;

import com.i61.module.base.BaseManager;
import com.i61.module.base.database.entity.DaoMaster;
import com.i61.module.base.database.entity.DaoSession;

import java.util.List;

public class GreenDaoOrmDataBase implements OrmDataBase
{
    private DaoSession daoSession;  // 数据库的 session

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    static volatile GreenDaoOrmDataBase greenDaoOrmDataBase; // 为了实现单例

    /**
     * 在构造函数中初始化 session
     */
    private GreenDaoOrmDataBase() {
        // 重要：greendao 自定义数据库操作的位置
        MyOpenHelper helper = new MyOpenHelper(BaseManager.getInstance().getApplication(), "drawCourseLive.db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        // 注意：该数据库连接属于 DaoMaster，所以多个 Session 指的是相同的数据库连接
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    /**
     * 返回实例，单例采用双检查锁模式
     */
    public static GreenDaoOrmDataBase getInstance() {
        if (greenDaoOrmDataBase == null) {
            synchronized (GreenDaoOrmDataBase.class) {
                if (greenDaoOrmDataBase == null) {  // 获取锁后再次检查
                    greenDaoOrmDataBase = new GreenDaoOrmDataBase();
                }
            }
        }
        return greenDaoOrmDataBase;
    }

    /**
     * 重要：删除数据
     *
     * @param t             实体
     * @param <T>           实体的类型
     */
    @Override
    public <T> void delete(T t) {
        daoSession.delete(t);
    }

    @Override
    public <T> void deleteAll(Class<T> tClass) {
        daoSession.deleteAll(tClass);
    }

    @Override
    public <T> List<T> findAll(Class<T> tClass) {
        return daoSession.loadAll(tClass);
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * 重要：保存数据
     *
     * @param t             实体
     * @param <T>           实体的类型
     */
    @Override
    public <T> void insert(T t) {
        daoSession.insertOrReplace(t);  // 已存在则替换
    }

    /**
     * 重要：更新表中实体的相关信息
     *
     * @param t             实体
     * @param <T>           实体的类型
     */
    @Override
    public <T> void update(T t) {
        daoSession.update(t);
    }

    @Override
    public <T> void delete(List<T> list) {
        // No transaction is opened here, so if one delete throws, the earlier deletes stay
        // applied.
        for(T t : list) {
            delete(t);
        }
    }

    @Override
    public <T> void insert(List<T> list) {
        for(T t : list) {
            insert(t);
        }
    }
}

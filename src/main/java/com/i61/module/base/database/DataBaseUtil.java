package com.i61.module.base.database;

import java.util.List;

/**
 * Forwards every call to a replaceable OrmDataBase. The shared instance starts with the GreenDao
 * implementation.
 */
public class DataBaseUtil implements OrmDataBase
{
    OrmDataBase dataBase;   // 数据库管理者

    /** 创建实例时就同时初始化了数据库管理者 */
    public DataBaseUtil(OrmDataBase dataBase) {
        this.dataBase = dataBase;
    }

    /** 获取共享实例 */
    public static DataBaseUtil getInstance() {
        // The holder class loads on the first call here, so the GreenDao database is opened only
        // then.
        return DataBaseUtilHolder.dataBaseUtil;
    }

    /** 在需要时改变数据库 */
    public void changeDataBase(OrmDataBase dataBase) {
        if (dataBase != null) {
            // Null is ignored, so the current delegate stays in place.
            this.dataBase = dataBase;
        }
    }

    /**
     * 删除数据
     *
     * @param t             实体
     * @param <T>           实体的类型
     */
    @Override
    public <T> void delete(T t) {
        dataBase.delete(t);
    }

    /**
     * 删除实体类对应表的全部数据
     *
     * @param tClass        实体类
     * @param <T>           泛型
     */
    @Override
    public <T> void deleteAll(Class<T> tClass) {
        dataBase.deleteAll(tClass);
    }

    /**
     * 通过类获取数据
     *
     * @param tClass        实体类
     * @param <T>           泛型
     */
    @Override
    public <T> List<T> findAll(Class<T> tClass) {
        return dataBase.findAll(tClass);
    }

    /**
     * 保存数据
     *
     * @param t             实体
     * @param <T>           实体的类型
     */
    @Override
    public <T> void insert(T t) {
        dataBase.insert(t);
    }

    /**
     * 更新表中实体的相关信息
     *
     * @param t             实体
     * @param <T>           实体的类型
     */
    @Override
    public <T> void update(T t) {
        dataBase.update(t);
    }

    /**
     * 批量删除数据
     *
     * @param list      删除数据集合
     * @param <T>       实体的类型
     */
    @Override
    public <T> void delete(List<T> list) {
        dataBase.delete(list);
    }

    /**
     * 批量插入数据
     *
     * @param list      插入数据集合
     * @param <T>       实体的类型
     */
    @Override
    public <T> void insert(List<T> list) {
        dataBase.insert(list);
    }


    /**
     * 单例实现：延迟加载（静态内部类只有在使用的时候才会去加载）
     */
    private static class DataBaseUtilHolder
    {
        /**
         * The JVM initialises a class once and thread-safely, so this runs a single time without
         * explicit locking.
         */
        public static DataBaseUtil dataBaseUtil = new DataBaseUtil(GreenDaoOrmDataBase.getInstance());
    }
}

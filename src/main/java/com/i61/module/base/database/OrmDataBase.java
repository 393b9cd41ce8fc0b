package com.i61.module.base.database;

import java.util.List;

/**
 * Storage of entity objects, whatever database sits behind it.
 */
public interface OrmDataBase {

    <T> void delete(T t);

    <T> void deleteAll(Class<T> tClass);

    <T> List<T> findAll(Class<T> tClass);

    <T> void insert(T t);

    <T> void update(T t);

    <T> void delete(List<T> list);

    <T> void insert(List<T> list);
}

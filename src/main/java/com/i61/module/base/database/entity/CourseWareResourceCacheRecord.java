/*
 * greenDAO entity for one row of COURSE_WARE_RESOURCE_CACHE_RECORD, keyed by the string hash and
 * mapped by CourseWareResourceCacheRecordDao.
 */
package com.i61.module.base.database.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class CourseWareResourceCacheRecord {

    /**
     * The key is not generated, so hash must be set before insert. The HASH column is NOT NULL,
     * and the DAO never fills hash from the row id. Inserting a record whose hash already exists
     * conflicts with the primary key.
     */
    @Id(autoincrement = false)
    String hash;
    String courseId;
    String fileName;
    String localCacheDirPath;
    /**
     * Stored as INTEGER 1 for true and 0 for false.
     */
    boolean isGameResource;
    /**
     * gameType and cacheTimeStamp are primitives, so their columns are NOT NULL and always bound.
     */
    int gameType;
    long cacheTimeStamp;

    public CourseWareResourceCacheRecord(String hash, String courseId, String fileName, String localCacheDirPath, boolean isGameResource, int gameType, long cacheTimeStamp) {
        this.hash = hash;
        this.courseId = courseId;
        this.fileName = fileName;
        this.localCacheDirPath = localCacheDirPath;
        this.isGameResource = isGameResource;
        this.gameType = gameType;
        this.cacheTimeStamp = cacheTimeStamp;
    }

    public CourseWareResourceCacheRecord() {
    }

    public String getHash() {
        return this.hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getCourseId() {
        return this.courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLocalCacheDirPath() {
        return this.localCacheDirPath;
    }

    public void setLocalCacheDirPath(String localCacheDirPath) {
        this.localCacheDirPath = localCacheDirPath;
    }

    /**
     * The DAO calls this getter and setIsGameResource by these names, so renaming them breaks the
     * DAO.
     */
    public boolean getIsGameResource() {
        return this.isGameResource;
    }

    public void setIsGameResource(boolean isGameResource) {
        this.isGameResource = isGameResource;
    }

    public int getGameType() {
        return this.gameType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public long getCacheTimeStamp() {
        return this.cacheTimeStamp;
    }

    public void setCacheTimeStamp(long cacheTimeStamp) {
        this.cacheTimeStamp = cacheTimeStamp;
    }

}

/*
 * greenDAO entity for one row of COURSE_WARE_CACHE_SUCCESS_DATA, read and written by
 * CourseWareCacheSuccessDataDao.
 */
package com.i61.module.base.database.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class CourseWareCacheSuccessData {

    /**
     * A null id leaves the column unbound on insert, so SQLite assigns the next row id, which the
     * DAO then writes back with setId.
     */
    @Id(autoincrement = true)
    Long id;
    String courseId;
    /**
     * Primitive, so its column is NOT NULL and it is always bound.
     */
    long cacheTimeStamp;
    String allResourceHashArrayJson;

    /**
     * Argument order matches the column order in which readEntity reads the cursor.
     */
    public CourseWareCacheSuccessData(Long id, String courseId, long cacheTimeStamp, String allResourceHashArrayJson) {
        this.id = id;
        this.courseId = courseId;
        this.cacheTimeStamp = cacheTimeStamp;
        this.allResourceHashArrayJson = allResourceHashArrayJson;
    }

    public CourseWareCacheSuccessData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCourseId() {
        return this.courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public long getCacheTimeStamp() {
        return this.cacheTimeStamp;
    }

    public void setCacheTimeStamp(long cacheTimeStamp) {
        this.cacheTimeStamp = cacheTimeStamp;
    }

    public String getAllResourceHashArrayJson() {
        return this.allResourceHashArrayJson;
    }

    public void setAllResourceHashArrayJson(String allResourceHashArrayJson) {
        this.allResourceHashArrayJson = allResourceHashArrayJson;
    }

}

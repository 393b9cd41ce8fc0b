/*
 * Round-trips one instance of each entity type through DataBaseUtil. For each one, it inserts the
 * entity, clears the greenDAO session's cached instances, and reads all rows of that class. It
 * expects exactly one row whose Gson JSON matches the inserted object. Clearing the session makes
 * the read come from the database rather than returning the object just inserted.
 */
package com.i61.module.base.database;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.i61.module.base.database.entity.CourseWareCacheSuccessData;
import com.i61.module.base.database.entity.CourseWareResourceCacheRecord;
import com.i61.module.base.database.entity.DaoSession;
import com.i61.module.base.database.entity.EvaluatedCourse;
import com.i61.module.base.database.entity.HistoryAccount;
import com.i61.module.base.database.entity.HistoryUserInfoData;
import com.i61.module.base.database.entity.LiveCreateVideo;
import com.i61.module.base.database.entity.LogBean;
import com.i61.module.base.database.entity.PrepareCourse;
import com.i61.module.base.database.entity.ReviewFinished;
import com.i61.module.base.database.entity.ScreenAdvertisementDtoBean;
import com.i61.module.base.database.entity.SkipCourseWareDownload;
import com.i61.module.base.database.entity.Warn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Every DAO of the session writes its entity to the app database and reads it back whole. */
@RunWith(RobolectricTestRunner.class)
public class DaoSessionTest {

    @Test
    public void everyEntityRoundTrips() {
        Object[] entities = {
                new CourseWareCacheSuccessData(null, "course-1", 123L, "[\"hash-a\"]"),
                new CourseWareResourceCacheRecord("hash-a", "course-1", "a.zip", "/ware/", true, 3, 456L),
                new EvaluatedCourse(7, 8),
                new HistoryAccount("13800000000", "http://a/x.png", "小明", "", "+86", 999L, 888L),
                new HistoryUserInfoData("13800000000", "{\"uid\":7}", 777L),
                new LiveCreateVideo(7, 9),
                new LogBean("ANDROID-STUDENT", "5.24.0", 100L, "dev", "7", "INFO", "msg", "join", "room",
                        "cmd", "14", "1", "Pixel", "1", "session", "1"),
                new PrepareCourse(7, 10),
                new ReviewFinished(11L),
                new ScreenAdvertisementDtoBean("ad-1", "开学", "http://a/ad.png", "1", 2, "app://x", "wx1", 1L, 2L, 3L),
                new SkipCourseWareDownload(7, 12),
                new Warn(1001, 7L, "dev", 13, "掉线", 5L, "小明"),
        };
        DataBaseUtil db = DataBaseUtil.getInstance();
        DaoSession session = GreenDaoOrmDataBase.getInstance().getDaoSession();
        Gson gson = new Gson();
        for (Object entity : entities) {
            db.insert(entity);
            session.clear();
            // Reads every row of the class, so the count of 1 holds only if the table held nothing
            // before the insert.
            List<?> found = db.findAll(entity.getClass());
            assertEquals(entity.getClass().getSimpleName(), 1, found.size());
            // Comparing Gson JSON checks every serialized field without relying on the entities'
            // equals; a field lost or altered in storage changes the text.
            assertEquals(gson.toJson(entity), gson.toJson(found.get(0)));
        }
    }
}

/*
 * Runs the whole courseware download for course 7001 through CourseTableUtil.getCourseWare and
 * checks CourseWareManager's cache answer before and after. A callback registered under the key
 * "test" records the queue's success flag, and the test waits for it before inspecting the course
 * folder under the download parent path. isCachedCourse is checked three times: false before the
 * download, true after it, and false again once the zip is deleted. The unzipped index.html is
 * still there at that point, so the zip's presence is part of what counts as cached.
 */
package com.i61.draw.common.course.common.coursewareutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.i61.draw.common.course.CourseTestSupport;
import com.i61.draw.common.course.EquipmentRequirementsActivity;
import com.i61.draw.common.course.common.coursewareutil.download.DownloadData;
import com.i61.draw.common.course.coursetable.CourseTableUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** A course's courseware is downloaded from the CDN, checked, unzipped and then counts as cached. */
@RunWith(RobolectricTestRunner.class)
public class CourseWareManagerTest {

    @Test
    public void coursewareIsDownloadedUnzippedAndCached() throws Exception {
        CourseTestSupport.loggedInApi();
        EquipmentRequirementsActivity host = Robolectric.buildActivity(EquipmentRequirementsActivity.class).setup().get();
        CourseWareManager manager = CourseWareManager.getInstance();
        // null means the queue has not finished yet; true or false is its result.
        AtomicReference<Boolean> finished = new AtomicReference<>();
        manager.addDownloadCallback("test", new CourseWareManager.DownloadCallback() {
            @Override
            public void onDownLoadQueueFinish(boolean isSucess, String courseId, List<DownloadData> errorResource,
                                              List<DownloadData> mCourseResources, String errorMsg) {
                finished.set(isSucess);
            }

            @Override
            public void onDownLoadQueueStart(String courseId) {
            }

            @Override
            public void onDownLoadTaskFinish(DownloadData data) {
            }
        });
        // Checked before the download starts, so the later true shows the download itself made the
        // course cached.
        assertFalse(manager.isCachedCourse("7001"));

        new CourseTableUtil(host, RuntimeEnvironment.getApplication()).getCourseWare(7001L);
        CourseTestSupport.waitFor("download", () -> finished.get() != null);

        assertTrue(finished.get());
        assertTrue(manager.isCachedCourse("7001"));
        File courseDir = new File(manager.getDownloadParentPath(), "7001");
        File[] resources = courseDir.listFiles();
        // One resource folder per course, with the zip and its unzipped index.html side by side in
        // it.
        assertEquals(1, resources.length);
        File zip = new File(resources[0], "courseware-7001.zip");
        assertTrue(new File(resources[0], "index.html").exists());
        // a learner who deletes the files has no cache any more
        assertTrue(zip.delete());
        assertFalse(manager.isCachedCourse("7001"));
    }
}

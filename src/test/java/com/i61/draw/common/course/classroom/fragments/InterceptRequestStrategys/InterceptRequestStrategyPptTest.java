/*
 * Drives InterceptRequestStrategyPpt against a courseware that setUp really downloads and unzips
 * for course 7001, so every assertion reads the files the download left on disk. setUp waits for
 * the download queue to report through a registered callback. It then builds a PPT command whose
 * control data carries the resource folder name and the course id. Last, it gives the strategy one
 * URL pattern and the cache flag from WareResourceCacheSettings. Each test calls
 * shouldInterceptRequest: a null result means the page loads from the network, a non-null one
 * means the file is served from disk.
 */
package com.i61.draw.common.course.classroom.fragments.InterceptRequestStrategys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.i61.draw.common.course.CourseTestSupport;
import com.i61.draw.common.course.EquipmentRequirementsActivity;
import com.i61.draw.common.course.common.coursewareutil.CourseWareManager;
import com.i61.draw.common.course.common.coursewareutil.download.DownloadData;
import com.i61.draw.common.course.coursetable.CourseTableUtil;
import com.i61.draw.common.socket.entity.biz.OperateCourseWareData;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The PPT page's requests for a downloaded courseware are answered from its unzipped files: only URLs matching the
 * configured patterns, only files inside the download folder, only files that exist; otherwise the page loads from
 * the network.
 */
@RunWith(RobolectricTestRunner.class)
public class InterceptRequestStrategyPptTest {

    /**
     * Base of every requested URL, and the pattern set in setUp matches it, so each request's
     * outcome depends on the file name, the extension and the command, never on the host.
     */
    private static final String CDN = "https://courseware.example/ppt/courseware-7001/";
    private OperateCourseWareData ppt;
    private File index;
    private InterceptRequestStrategyPpt strategy;

    @Before
    public void setUp() throws Exception {
        CourseTestSupport.loggedInApi();
        EquipmentRequirementsActivity host = Robolectric.buildActivity(EquipmentRequirementsActivity.class).setup().get();
        // Stays null until the queue-finish callback fires, so waitFor can tell "not finished"
        // apart from "finished and failed"; the next assertion then requires success.
        AtomicReference<Boolean> finished = new AtomicReference<>();
        CourseWareManager.getInstance().addDownloadCallback("test", new CourseWareManager.DownloadCallback() {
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
        new CourseTableUtil(host, RuntimeEnvironment.getApplication()).getCourseWare(7001L);
        CourseTestSupport.waitFor("download", () -> finished.get() != null);
        assertTrue(finished.get());
        // listFiles()[0] takes the first entry of the course folder, which relies on the download
        // having produced exactly one resource folder; that folder's name is what goes into
        // rootPath.
        File resource = new File(CourseWareManager.getInstance().getDownloadParentPath(), "7001").listFiles()[0];
        index = new File(resource, "index.html");

        // the teacher's PPT command names the resource by its hash (rootPath) and the course
        ppt = new OperateCourseWareData();
        ppt.setType(OperateCourseWareData.COURSE_WARE_TYPE_PPT);
        ppt.setUrl(CDN + "index.html");
        HashMap<String, Object> control = new HashMap<>();
        control.put("rootPath", resource.getName());
        // Given as a Double, the form Gson gives a JSON number inside a Map of Objects.
        control.put("courseInfoId", 7001d);
        ppt.setControlData(control);

        strategy = new InterceptRequestStrategyPpt();
        // A single regular expression: only html, png and js files under the ppt path match, so
        // style.css below is rejected by the pattern alone.
        strategy.setTargetResourcePatternList(List.of("courseware\\.example/ppt/.*\\.(html|png|js)"));
        // as the PPT page sets it up: the settings' default switches the cache on
        strategy.setEnableCache(WareResourceCacheSettings.isEnablePPTCache);
    }

    @Test
    public void cachedFilesAreServedFromDisk() throws Exception {
        // The query string ?v=3 must not stop the lookup: the request still maps to index.html in
        // the resource folder, and the MIME type follows from the .html extension.
        WebResourceResponse response = strategy.shouldInterceptRequest(ppt, CDN + "index.html?v=3");
        assertNotNull(response);
        assertEquals("text/html", response.getMimeType());
        try (InputStream in = response.getData()) {
            // Compares the whole body with the file on disk, decoded as UTF-8 on both sides.
            assertEquals(new String(Files.readAllBytes(index.toPath()), StandardCharsets.UTF_8),
                    new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void otherRequestsGoToTheNetwork() throws Exception {
        // not one of the patterns
        assertNull(strategy.shouldInterceptRequest(ppt, CDN + "style.css"));
        // not downloaded
        assertNull(strategy.shouldInterceptRequest(ppt, CDN + "images/p1.png"));
        // a file outside the download folder
        File outside = new File(new File(CourseWareManager.getInstance().getDownloadParentPath()).getParentFile(), "outside.html");
        // A real file one level above the download parent, so the null below comes from the path
        // leaving the download folder, not from a missing file.
        Files.write(outside.toPath(), "<p>private</p>".getBytes(StandardCharsets.UTF_8));
        // From the resource folder parent/7001/<hash>, three ".." steps reach the folder above the
        // download parent, exactly where outside.html was written.
        assertNull(strategy.shouldInterceptRequest(ppt, CDN + "../../../outside.html"));
        // a courseware that was not downloaded
        HashMap<String, Object> other = new HashMap<>(ppt.getControlData());
        other.put("rootPath", "not-downloaded");
        OperateCourseWareData unknown = new OperateCourseWareData();
        unknown.setType(OperateCourseWareData.COURSE_WARE_TYPE_PPT);
        unknown.setControlData(other);
        // unknown has no URL set, so its rootPath alone decides the outcome.
        assertNull(strategy.shouldInterceptRequest(unknown, CDN + "index.html"));
        // a video command is never served from here
        ppt.setType(OperateCourseWareData.COURSE_WARE_TYPE_VIDEO);
        // Same URL and control data as the request that was served, so the type alone produces the
        // null.
        assertNull(strategy.shouldInterceptRequest(ppt, CDN + "index.html"));
        // with the cache switched off a downloaded courseware is still served (isCached finds its zip), another is not
        ppt.setType(OperateCourseWareData.COURSE_WARE_TYPE_PPT);
        assertNotNull(strategy.shouldInterceptRequest(ppt, CDN + "index.html"));
        strategy.setEnableCache(false);
        // Same request as above with the flag off, so the flag alone does not stop serving a
        // courseware whose files exist.
        assertNotNull(strategy.shouldInterceptRequest(ppt, CDN + "index.html"));
        assertNull(strategy.shouldInterceptRequest(unknown, CDN + "index.html"));
    }
}

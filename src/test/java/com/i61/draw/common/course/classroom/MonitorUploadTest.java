/*
 * Runs a small-class room against a local ClassServer and the ApiStub that records the app's HTTP
 * calls, then inspects those calls. SLS posts to the monitor logstore are unpacked into their
 * individual logs. The stability upload is looked for only after the activity is destroyed. setUp
 * logs in the API before the room starts, and tearDown releases the socket singleton before
 * stopping the server.
 */
package com.i61.draw.common.course.classroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.i61.draw.common.course.CourseTestSupport;
import com.i61.draw.common.course.EquipmentRequirementsActivity;
import com.i61.draw.common.socket.SocketManager;
import com.i61.draw.common.socket.entity.message.MessageProto.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import apistub.ApiStub;
import classserver.ClassServer;

/**
 * A class's monitoring reaches its two backends: the room's indicator logs go to the SLS logstore
 * live-monitor-room (with the STS credentials the app fetched), and the room's stability events (joins, reconnects,
 * bad network…) are counted per minute and posted when the student leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitorUploadTest {

    /**
     * Matched with equals against each call's path, not as a prefix.
     */
    private static final String MONITOR_STORE = "/live-logs/logstores/live-monitor-room";
    private static final String STABILITY = "/v1/student/log/liveRoom/uploadStabilityDetail";

    private ClassServer server;
    private ApiStub api;

    @Before
    public void setUp() throws Exception {
        server = ClassServer.start();
        api = CourseTestSupport.loggedInApi();
    }

    @After
    public void tearDown() {
        SocketManager.getInstance().release();
        server.stop();
    }

    /** Every log of every packet the SLS stand-in received for the logstore. */
    private List<JsonObject> slsLogs() {
        List<JsonObject> logs = new ArrayList<>();
        // Each matching POST carries its logs as a JSON array string in the __logs__ parameter;
        // the arrays of all calls are flattened in call order, so a log sent twice appears twice.
        for (ApiStub.Call call : api.calls()) {
            if (call.method.equals("POST") && call.path.equals(MONITOR_STORE)) {
                for (JsonElement log : JsonParser.parseString(call.params.get("__logs__")).getAsJsonArray()) {
                    logs.add(log.getAsJsonObject());
                }
            }
        }
        return logs;
    }

    /**
     * Returns the first log whose event equals the name, skipping logs with no event field, or
     * null when none has arrived yet; waitFor polls it, so null means keep waiting.
     */
    private JsonObject slsLog(String event) {
        for (JsonObject log : slsLogs()) {
            if (log.has("event") && log.get("event").getAsString().equals(event)) {
                return log;
            }
        }
        return null;
    }

    @Test
    public void joiningReportsToTheMonitorLogstoreAndLeavingPostsTheStabilityEvents() throws Exception {
        EquipmentRequirementsActivity host = Robolectric.buildActivity(EquipmentRequirementsActivity.class).setup().get();
        ActivityController<LiveActivity> room =
                Robolectric.buildActivity(LiveActivity.class, CourseTestSupport.joinRoom(host, CourseTestSupport.firstCourse())).setup();
        CourseTestSupport.waitFor("class server login", () -> server.received().stream().anyMatch(m -> m.getCmd() == Message.Cmd.LOGIN));

        // the join's reports leave in one packet, at most 3 s after the first
        CourseTestSupport.waitFor("the join's monitor logs", () -> slsLog("joinRoomAPI") != null && slsLog("socketConnect") != null);
        // Checked once the logs are in, when the credential fetch must already have happened.
        assertTrue("STS credentials fetched", api.calls().stream().anyMatch(c -> c.path.equals("/techcenter-file/o/v1/sls/sts/apply")));
        JsonObject join = slsLog("joinRoomAPI");
        assertEquals("Android", join.get("platform").getAsString());
        assertEquals("10001", join.get("userId").getAsString());
        assertEquals(60001, join.get("roomId").getAsInt());
        // Both logs must carry the same roomSeq, tying the socket connect to this join.
        assertEquals(join.get("roomSeq").getAsString(), slsLog("socketConnect").get("roomSeq").getAsString());

        // leaving the room posts the stability events: one first join in this minute
        assertTrue(api.calls().stream().noneMatch(c -> c.path.equals(STABILITY)));
        // Nothing was posted while the room was open; destroying the activity is what must send
        // the upload.
        room.pause().stop().destroy();
        CourseTestSupport.waitFor("stability events", () -> api.lastCall(STABILITY) != null);
        ApiStub.Call stability = api.lastCall(STABILITY);
        assertEquals("60001", stability.params.get("roomId"));
        JsonArray events = JsonParser.parseString(stability.params.get("events")).getAsJsonArray();
        JsonObject firstJoin = null;
        // If several entries have eventType 1, the last one wins; the test expects the one first
        // join to have a triggerNum of 1.
        for (JsonElement e : events) {
            if (e.getAsJsonObject().get("eventType").getAsInt() == 1) {
                firstJoin = e.getAsJsonObject();
            }
        }
        assertNotNull(events.toString(), firstJoin);
        assertEquals(1, firstJoin.get("triggerNum").getAsInt());
        // The trigger time must fall on a whole minute in milliseconds, such as 120000, not
        // 125000.
        assertEquals(0, firstJoin.get("triggerTime").getAsLong() % 60000);
    }
}

/*
 * Runs a live room against a local ClassServer. setUp logs in, joins the first course from a host
 * activity, starts LiveActivity with the returned intent, waits for the socket login, sends a
 * ROOM_JOIN with a student and a teacher, and waits until the RTC room has parameters. Each test
 * pushes courseware or game commands from the server, finds the fragment they open, and acts as
 * the web page by calling the bridge object directly. Switch-page events are collected from
 * EventBus, and tearDown releases the socket and stops the server, so each test gets a new one.
 */
package com.i61.draw.common.course.classroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.i61.draw.common.course.CourseTestSupport;
import com.i61.draw.common.course.EquipmentRequirementsActivity;
import com.i61.draw.common.course.R;
import com.i61.draw.common.course.classroom.events.SwitchPageEvent;
import com.i61.draw.common.course.classroom.fragments.CourseWareGameFragment;
import com.i61.draw.common.course.classroom.fragments.CourseWarePptFragment;
import com.i61.draw.common.course.classroom.fragments.jsInterface.CourseWareInterfaceWebV2;
import com.i61.draw.common.socket.SocketManager;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;
import com.i61.draw.common.socket.cmd.GameTypeEnum;
import com.i61.draw.common.socket.entity.message.MessageProto.Message;
import com.tencent.trtc.TRTCCloud;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import classserver.ClassServer;

/**
 * The teacher's courseware commands open the PPT and game pages in the room, and the pages talk back over their
 * "android" JS bridge: ready → the queued commands go to the page, game results → the class server, errors → the
 * failed page.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseWareTest {

    private ClassServer server;
    private LiveActivity room;
    /**
     * Copy-on-write lets events be added from whichever thread posts them while the test reads the
     * list.
     */
    private final List<Integer> switchedTo = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onSwitchPage(SwitchPageEvent event) {
        // Page indexes are kept in arrival order; the tests expect just one, 6, the failed page.
        switchedTo.add(event.switchPage);
    }

    @Before
    public void setUp() throws Exception {
        // The server starts before login and join, so the room's socket has something to connect
        // to.
        server = ClassServer.start();
        CourseTestSupport.loggedInApi();
        EquipmentRequirementsActivity host = Robolectric.buildActivity(EquipmentRequirementsActivity.class).setup().get();
        room = Robolectric.buildActivity(LiveActivity.class, CourseTestSupport.joinRoom(host, CourseTestSupport.firstCourse()))
                .setup().get();
        // The room is only usable once its socket has sent LOGIN, so room commands wait for that
        // frame.
        CourseTestSupport.waitFor("class server login", () -> server.received().stream().anyMatch(m -> m.getCmd() == Message.Cmd.LOGIN));
        // The member list gives the room both users; the next wait then holds until the RTC room
        // has parameters.
        server.sendBiz(CommandTypeEnum.ROOM_JOIN.getType(),
                "{\"users\":[{\"uid\":10001,\"nickname\":\"小明\",\"role\":2,\"rtcUid\":\"10001\",\"microState\":true},"
                        + "{\"uid\":3001,\"nickname\":\"王老师\",\"role\":1,\"rtcUid\":\"3001\",\"microState\":true}],"
                        + "\"varDto\":{\"allMode\":false,\"shareUid\":[]}}");
        CourseTestSupport.waitFor("RTC room", () -> TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication()).getRoomParams() != null);
        // Registered last, so switch-page events from setUp never reach switchedTo.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The subscriber is removed and the socket released before the server stops, leaving
        // nothing tied to a stopped server for the next test.
        EventBus.getDefault().unregister(this);
        SocketManager.getInstance().release();
        server.stop();
    }

    /**
     * Only the room's top-level fragments are searched, and a missing page fails the test instead
     * of returning null.
     */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in the room");
    }

    private int currentPage() {
        // The pager's index shows which page the room moved to: 3 for the PPT page and 5 for the
        // game page in these tests.
        return ((androidx.viewpager.widget.ViewPager) room.findViewById(R.id.live_viewPager)).getCurrentItem();
    }

    /** The system WebView the page's X5 web view shows through (no X5 core here). */
    private static android.webkit.WebView systemWebView(View root) {
        // Depth-first, so the first system WebView in layout order is the one returned.
        if (root instanceof android.webkit.WebView) {
            return (android.webkit.WebView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                android.webkit.WebView found = systemWebView(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ShadowWebView web(Fragment page) {
        return shadowOf(systemWebView(page.getView()));
    }

    private String evaluatedAfter(ShadowWebView web, String before) throws InterruptedException {
        // Waits until the last evaluated script is set and differs from before, so each call sees
        // the next new script.
        CourseTestSupport.waitFor("script to the page", () -> web.getLastEvaluatedJavascript() != null
                && !web.getLastEvaluatedJavascript().equals(before));
        return web.getLastEvaluatedJavascript();
    }

    @Test
    public void pptCommandOpensThePageAndReachesItOnceItIsReady() throws Exception {
        String url = "https://courseware.example/ppt/7001/index.html";
        server.sendBiz(CommandTypeEnum.OPERATE_COURSE_WARE.getType(),
                "{\"id\":7001,\"type\":1,\"uid\":3001,\"url\":\"" + url + "\",\"controlData\":{\"pageIndex\":3,\"animationIndex\":1}}");
        CourseWarePptFragment ppt = page(CourseWarePptFragment.class);
        // Loading is judged from the shadow's last loaded URL, since no real page runs.
        CourseTestSupport.waitFor("PPT page loaded", () -> url.equals(web(ppt).getLastLoadedUrl()));
        assertEquals(3, currentPage());

        // the page says it has loaded: after a second the queued command is sent to it
        ShadowWebView web = web(ppt);
        // The object the fragment registered under "android"; calling its methods plays the part
        // of the page's JavaScript.
        CourseWareInterfaceWebV2 bridge = (CourseWareInterfaceWebV2) web.getJavascriptInterface("android");
        assertNotNull("the page's bridge", bridge);
        String before = web.getLastEvaluatedJavascript();
        bridge.htmlOnLoadToApp();
        // The one-second delay falls within the 15 s wait, and the wait advances the looper clock
        // so the delayed send runs.
        String js = evaluatedAfter(web, before);
        // The command reaches the page as a javascript: call to controlCourseware, with the
        // server's JSON and its controlData unchanged.
        assertTrue(js, js.startsWith("javascript:controlCourseware({\"id\":7001,"));
        assertTrue(js, js.contains("\"controlData\":{\"pageIndex\":3,\"animationIndex\":1}"));

        // the teacher turns the page of the same courseware: no reload, the command goes straight on
        server.sendBiz(CommandTypeEnum.OPERATE_COURSE_WARE.getType(),
                "{\"id\":7001,\"type\":1,\"uid\":3001,\"url\":\"" + url + "\",\"controlData\":{\"pageIndex\":4,\"animationIndex\":0}}");
        // Passing the last script as before makes the wait take the next one.
        js = evaluatedAfter(web, js);
        assertTrue(js, js.contains("\"controlData\":{\"pageIndex\":4,\"animationIndex\":0}"));
        // The last loaded URL is still the same, so the page turn caused no reload.
        assertEquals(url, web.getLastLoadedUrl());

        // a broken courseware (1002) sends the room to its failed page; other errors are only reported
        bridge.onError("{\"errorCode\":2008,\"errorMsg\":\"webview\"}");
        bridge.onError("{\"errorCode\":1002,\"errorMsg\":\"ppt code\"}");
        // Runs anything the error handling posted to the main looper before the events are
        // checked; a list of one 6 means 2008 switched nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(6), switchedTo);
    }

    @Test
    public void gameCommandOpensTheGameAndItsResultsGoToTheClassServer() throws Exception {
        // The same type is used to send the game commands and to match the student's GAME frames
        // by subCmd.
        int game = GameTypeEnum.GAME_BIZ.getType();
        server.sendGame(game, "{\"gameCmd\":1,\"gameType\":2,\"url\":\"https://courseware.example/game/9/index.html\","
                + "\"page\":1,\"roomId\":60001,\"uid\":10001}");
        CourseWareGameFragment gamePage = page(CourseWareGameFragment.class);
        CourseTestSupport.waitFor("game page loaded", () -> web(gamePage).getLastLoadedUrl() != null);
        String loaded = web(gamePage).getLastLoadedUrl();
        // The loaded URL gets a t parameter and the game type appended to the command's URL, so
        // only the prefix and the gameType part are checked.
        assertTrue(loaded, loaded.startsWith("https://courseware.example/game/9/index.html?t="));
        assertTrue(loaded, loaded.contains("&gameType=2"));
        assertEquals(5, currentPage());

        // a teacher's operation waits until the game says it is ready (game command 7), then goes in
        ShadowWebView web = web(gamePage);
        server.sendGame(game, "{\"gameCmd\":3,\"gameType\":2,\"url\":\"https://courseware.example/game/9/index.html\",\"gameData\":{\"step\":2}}");
        CourseWareInterfaceWebV2 bridge = (CourseWareInterfaceWebV2) web.getJavascriptInterface("android");
        String before = web.getLastEvaluatedJavascript();
        // Command 7 from the page marks the game ready; the held operation should then go out
        // through nativeToH5 with its gameData.
        bridge.h5ToNative("{\"gameCmd\":7,\"gameType\":2}");
        String js = evaluatedAfter(web, before);
        assertTrue(js, js.startsWith("nativeToH5(") && js.contains("gameCmd") && js.contains("step"));

        // the student's answer goes to the class server as a GAME frame
        bridge.h5ToNative("{\"gameCmd\":5,\"gameType\":2,\"gameData\":{\"answer\":\"B\"}}");
        // Picks frames whose command is GAME and whose sub-command is this game type.
        Predicate<Message> answer = m -> m.getCmd() == Message.Cmd.GAME && m.getSubCmd() == game;
        CourseTestSupport.waitFor("game answer", () -> server.received().stream().anyMatch(answer));
        // The frame's data is JSON holding the game type and, under data, the page's message
        // unchanged.
        JsonObject sent = JsonParser.parseString(server.await(answer, 1, 0).get(0).getData()).getAsJsonObject();
        assertEquals(game, sent.get("type").getAsInt());
        assertEquals(5, sent.getAsJsonObject("data").get("gameCmd").getAsInt());
        assertEquals("B", sent.getAsJsonObject("data").getAsJsonObject("gameData").get("answer").getAsString());

        // empty results are dropped; a game crash (3003) sends the room to its failed page
        bridge.h5ToNative("");
        bridge.onError("{\"errorCode\":3003,\"errorMsg\":\"game crashed\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // Only the crash switched the page, and the empty message sent nothing: the count of
        // answer frames is still 1.
        assertEquals(List.of(6), switchedTo);
        assertEquals(1, server.received().stream().filter(answer).count());
    }
}

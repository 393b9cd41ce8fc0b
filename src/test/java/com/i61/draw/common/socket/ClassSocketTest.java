/*
 * Runs SocketManager against local ClassServer instances over loopback. Each test starts servers,
 * points the manager at their ports and logs in, then reads the frames each server received or
 * pushes BIZ and GAME frames to the client. A Room subscriber on EventPublisher records every
 * callback as a string in events, and it answers some commands by sending through SocketManager,
 * so the tests can check both directions. Socket I/O runs on other threads while callbacks and
 * timers run on the Robolectric main looper, so waitFor keeps idling that looper while it polls.
 * setUp discards the SocketManager singleton by reflection; tearDown releases the manager,
 * unsubscribes the Room and stops every server still listed.
 */
package com.i61.draw.common.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.i61.draw.common.socket.callback.DefaultCallback;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;
import com.i61.draw.common.socket.cmd.GameTypeEnum;
import com.i61.draw.common.socket.cmd.biz.MicroPhoneCommand;
import com.i61.draw.common.socket.entity.LoginRequest;
import com.i61.draw.common.socket.entity.SocketInfo;
import com.i61.draw.common.socket.entity.biz.GameOperationBean;
import com.i61.draw.common.socket.entity.biz.MicrophoneConfirmStateData;
import com.i61.draw.common.socket.entity.biz.OverClassRequest;
import com.i61.draw.common.socket.entity.biz.PingData;
import com.i61.draw.common.socket.entity.message.MessageProto.Message;
import com.i61.draw.common.socket.logEnum.ConnectReasonEnum;
import com.i61.draw.common.socket.util.JsonUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import classserver.ClassServer;

/**
 * The class socket as the live room drives it: SocketManager against the class-server stand-in, commands reaching
 * EventPublisher subscribers, the answers the room sends back.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassSocketTest {

    /**
     * ROOM_ID and UID go into every LoginRequest, and the LOGIN frame's JSON is expected to carry
     * them back. UID is also the user the Room confirms microphone commands for.
     */
    private static final long ROOM_ID = 8801;
    private static final int UID = 1024;

    /**
     * Every server started in a test, so tearDown can stop those still running. A test that stops
     * one itself removes it from this list.
     */
    private final List<ClassServer> servers = new ArrayList<>();
    private final Room room = new Room();
    private SocketManager socket;

    @Before
    public void setUp() throws Exception {
        // one SocketManager per test: the process-wide one keeps its queue and retry counters
        Field instance = SocketManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        socket = SocketManager.getInstance();
        EventPublisher.getInstance().subscribe(room);
    }

    @After
    public void tearDown() {
        socket.release();
        EventPublisher.getInstance().unSubscribe(room);
        for (ClassServer server : servers) {
            server.stop();
        }
    }

    private ClassServer startServer() throws InterruptedException {
        ClassServer server = ClassServer.start();
        servers.add(server);
        return server;
    }

    private void connectTo(ClassServer... targets) {
        ArrayList<SocketInfo> infos = new ArrayList<>();
        for (ClassServer server : targets) {
            infos.add(new SocketInfo("127.0.0.1", server.getPort()));
        }
        socket.setTargetAddress(infos);
        socket.connect(new LoginRequest(ROOM_ID, "13800000000", UID, "access-token", 321),
                ConnectReasonEnum.REASON_CONNECT_LIVE.getReason());
    }

    /**
     * Polls for up to 15 seconds. Each pass idles the main looper so that posted callbacks and
     * timers run, then sleeps 5 ms so the socket threads can progress. A timeout fails the test
     * with the name of what was awaited.
     */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /**
     * Waits until the server holds at least count frames with this cmd and subCmd, then collects
     * them through await with no further wait. For example, frames(server, PING, 0, 2) returns
     * once two pings have arrived.
     */
    private static List<Message> frames(ClassServer server, Message.Cmd cmd, int subCmd, int count) throws InterruptedException {
        java.util.function.Predicate<Message> match = m -> m.getCmd() == cmd && m.getSubCmd() == subCmd;
        waitFor(count + " frames " + cmd + "/" + subCmd, () -> server.received().stream().filter(match).count() >= count);
        return server.await(match, count, 0);
    }

    @Test
    public void connectLogsInAndPingsEveryTenSeconds() throws Exception {
        ClassServer server = startServer();
        connectTo(server);

        // The first LOGIN frame carries the LoginRequest as JSON. deviceType 2 is expected in it,
        // although connectTo never passes that value.
        Message login = frames(server, Message.Cmd.LOGIN, 0, 1).get(0);
        JsonObject request = JsonParser.parseString(login.getData()).getAsJsonObject();
        assertEquals(ROOM_ID, request.get("roomId").getAsLong());
        assertEquals(UID, request.get("uid").getAsInt());
        assertEquals("access-token", request.get("token").getAsString());
        assertEquals(2, request.get("deviceType").getAsInt());
        waitFor("login", () -> room.events.contains("login:true:127.0.0.1"));

        // Advancing the main looper's clock by ten seconds must produce a ping with empty data. A
        // second ten seconds must produce a second ping, so the timer repeats rather than firing
        // once.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        Message ping = frames(server, Message.Cmd.PING, 0, 1).get(0);
        assertEquals("", ping.getData());
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        frames(server, Message.Cmd.PING, 0, 2);

        // every client frame: version 0, REQUEST from ANDROID, numbered upwards
        List<Message> sent = server.received();
        for (int i = 0; i < sent.size(); i++) {
            assertEquals(0, sent.get(i).getVersion());
            assertEquals(Message.Type.REQUEST, sent.get(i).getType());
            assertEquals(Message.LogID.ANDROID, sent.get(i).getLogId());
            if (i > 0) {
                assertTrue("seq rises", sent.get(i).getSeq() > sent.get(i - 1).getSeq());
            }
        }
    }

    @Test
    public void bizAndGameCommandsReachTheRoomAndItAnswers() throws Exception {
        ClassServer server = startServer();
        connectTo(server);
        waitFor("login", () -> room.events.contains("login:true:127.0.0.1"));

        // The ROOM_JOIN data is decoded into PingData. The user list and the shareUid order [7,
        // 1024] must come through exactly as sent.
        server.sendBiz(CommandTypeEnum.ROOM_JOIN.getType(),
                "{\"users\":[{\"uid\":1024,\"nickname\":\"小明\",\"role\":1},{\"uid\":7,\"nickname\":\"老师\",\"role\":2}],"
                        + "\"varDto\":{\"allMode\":true,\"shareUid\":[7,1024]}}");
        waitFor("room join", () -> room.joined != null);
        assertEquals(2, room.joined.getUsers().size());
        assertEquals("小明", room.joined.getUsers().get(0).getNickname());
        assertEquals(Arrays.asList(7, UID), room.joined.getVarDto().getShareUid());

        // The Room answers the mute command with a ROOM_MICROPHONE_MUTE_CONFIRM frame. Its
        // confirmList is the command's own data, and its id must equal the command's id, which
        // lets the server pair the confirmation with its command.
        server.sendBiz(CommandTypeEnum.ROOM_MICROPHONE_MUTE.getType(), "[{\"uid\":1024,\"state\":false},{\"uid\":7,\"state\":true}]");
        Message confirm = frames(server, Message.Cmd.BIZ, CommandTypeEnum.ROOM_MICROPHONE_MUTE_CONFIRM.getType(), 1).get(0);
        JsonObject confirmData = JsonParser.parseString(confirm.getData()).getAsJsonObject().getAsJsonObject("data");
        assertEquals(UID, confirmData.get("confirmUid").getAsInt());
        assertEquals(UID, confirmData.getAsJsonArray("confirmList").get(0).getAsJsonObject().get("uid").getAsInt());
        assertFalse(confirmData.getAsJsonArray("confirmList").get(0).getAsJsonObject().get("state").getAsBoolean());
        assertNotNull(room.mute.getId());
        assertEquals(room.mute.getId(), JsonParser.parseString(confirm.getData()).getAsJsonObject().get("id").getAsString());

        // The PPT data arrives as a raw HashMap filled by Gson, so the JSON number 3 reads back as
        // the Double 3.0.
        server.sendBiz(CommandTypeEnum.OPERATE_PPT.getType(), "{\"url\":\"https://cdn.example/ppt/1\",\"pageIndex\":3,\"playing\":true}");
        waitFor("ppt", () -> room.ppt != null);
        assertEquals("https://cdn.example/ppt/1", room.ppt.get("url"));
        assertEquals(3.0, room.ppt.get("pageIndex"));

        // A GAME frame of type GAME_BIZ must reach onStartGame, decoded into GameOperationBean.
        server.sendGame(GameTypeEnum.GAME_BIZ.getType(), "{\"gameType\":2,\"gameCmd\":5,\"uid\":1024,\"roomId\":8801}");
        waitFor("game", () -> room.game != null);
        assertEquals(UID, room.game.getUid());

        // A class timeout with null data must reach the Room as overClass(1, 10003). The Room
        // answers type 1 with an OverClassRequest whose type is ROOM_OVER_CLASS, so the 103
        // checked in the frame is that enum's own type value.
        server.sendBiz(CommandTypeEnum.ROOM_CLASS_TIME_OUT.getType(), null);
        waitFor("class over", () -> room.events.contains("overClass:1:10003"));
        Message over = frames(server, Message.Cmd.BIZ, CommandTypeEnum.ROOM_OVER_CLASS.getType(), 1).get(0);
        assertEquals(103, JsonParser.parseString(over.getData()).getAsJsonObject().get("type").getAsInt());
    }

    @Test
    public void loginAnswersTwoThreeAndFourTakeTheirPaths() throws Exception {
        ClassServer server = startServer();

        // answerNextLogin sets the code the server gives to the next LOGIN, and each code is
        // followed by a fresh connectTo on the same server. Code 2 must report a failed login with
        // empty user info, and code 3 must end the class as overClass(2, 3).
        server.answerNextLogin(2);
        connectTo(server);
        waitFor("login failed", () -> room.events.contains("login:false:"));

        server.answerNextLogin(3);
        connectTo(server);
        waitFor("logged in elsewhere", () -> room.events.contains("overClass:2:3"));

        // Code 4 must call onTokenExpired. The Room's sendMessage(0, 0, ...) then goes out as a
        // LOGIN frame: it is the fourth one, after the three from connectTo, and it carries
        // "new-token".
        server.answerNextLogin(4);
        connectTo(server);
        waitFor("token expired", () -> room.events.contains("tokenExpired"));
        // the room refreshed its token and sent LOGIN again over the same connection
        assertEquals("new-token", JsonParser.parseString(frames(server, Message.Cmd.LOGIN, 0, 4).get(3).getData())
                .getAsJsonObject().get("token").getAsString());
        waitFor("login after refresh", () -> room.events.contains("login:true:127.0.0.1"));
        // The login success that follows must be recorded after tokenExpired, so it comes from the
        // refreshed token.
        assertTrue(room.events.indexOf("tokenExpired") < room.events.indexOf("login:true:127.0.0.1"));
    }

    @Test
    public void droppedConnectionReconnectsOverTheNextHost() throws Exception {
        ClassServer first = startServer();
        ClassServer second = startServer();
        // The reconnect comes from the Room's onError on code -2, as the live room does it.
        // Without this flag a drop is only recorded.
        room.reconnectOnDrop = true;
        connectTo(first, second);
        waitFor("login", () -> room.events.contains("login:true:127.0.0.1"));
        // getPort returns, as a String, the port of the host now in use, which is the first one in
        // the list.
        assertEquals(String.valueOf(first.getPort()), socket.getPort());

        // Stopping the first server drops the connection, which must surface as error -2. It is
        // removed from servers so that tearDown does not stop it twice.
        first.stop();
        servers.remove(first);
        waitFor("disconnect", () -> room.events.contains("error:-2"));

        // After the Room reconnects, a LOGIN must reach the second server and a success must be
        // recorded after the error. getPort then names the second server.
        frames(second, Message.Cmd.LOGIN, 0, 1);
        waitFor("second login", () -> room.events.lastIndexOf("login:true:127.0.0.1") > room.events.indexOf("error:-2"));
        assertEquals(String.valueOf(second.getPort()), socket.getPort());
    }

    @Test
    public void sendQueueHoldsFourAndSendsOneAtATime() throws Exception {
        ClassServer server = startServer();
        // the room's socket callback hears BIZ frames on the connection's own thread; the first command's write
        // waits for that thread, so it stays in flight while the callback queues the rest
        socket.addCallBack(new DefaultCallback() {
            @Override
            public void onMessageReceived(Message msg) {
                for (int i = 1; i <= 6; i++) {
                    // Queues six GET_ROOM_STATE commands, numbered 1 to 6 in their data, each time
                    // a message reaches this callback.
                    socket.sendMessage(2, CommandTypeEnum.GET_ROOM_STATE.getType(), "{\"n\":" + i + "}");
                }
            }
        });
        connectTo(server);
        waitFor("login", () -> room.events.contains("login:true:127.0.0.1"));

        // This pushed frame is what sets off the callback above after login.
        server.sendBiz(CommandTypeEnum.OPERATE_PPT.getType(), "{\"pageIndex\":1}");
        List<Message> sent = frames(server, Message.Cmd.BIZ, CommandTypeEnum.GET_ROOM_STATE.getType(), 5);
        List<String> data = new ArrayList<>();
        for (Message message : sent) {
            data.add(message.getData());
        }
        // one in flight and four waiting, sent in order as each completes; the sixth found the queue full
        assertEquals(Arrays.asList("{\"n\":1}", "{\"n\":2}", "{\"n\":3}", "{\"n\":4}", "{\"n\":5}"), data);
        // Waiting 300 ms for a sixth BIZ frame still yields five, so command 6 was never sent.
        assertEquals("the sixth was dropped", 5, server.await(m -> m.getCmd() == Message.Cmd.BIZ, 6, 300).size());
    }

    @Test
    public void aCommandSentBeforeTheConnectionDoesNotHoldUpTheLaterOnes() throws Exception {
        ClassServer server = startServer();
        // the room asks for its state before the socket has a connection
        socket.sendMessage(2, CommandTypeEnum.GET_ROOM_STATE.getType(), "{\"n\":0}");
        connectTo(server);
        waitFor("login", () -> room.events.contains("login:true:127.0.0.1"));

        socket.sendMessage(2, CommandTypeEnum.GET_ROOM_STATE.getType(), "{\"n\":1}");
        waitFor("the command sent after login", () -> server.received().stream()
                .anyMatch(m -> m.getCmd() == Message.Cmd.BIZ && "{\"n\":1}".equals(m.getData())));
    }

    /** Subscriber in the place of the live room's model and presenter, answering as they do. */
    private static class Room extends EventHandler {
        /**
         * events is a CopyOnWriteArrayList and the other fields are volatile because they are
         * written from callback threads while the test thread polls them in waitFor.
         */
        final List<String> events = new CopyOnWriteArrayList<>();
        volatile PingData joined;
        volatile MicroPhoneCommand mute;
        volatile HashMap ppt;
        volatile GameOperationBean game;
        volatile boolean reconnectOnDrop;

        @Override
        public void onSocketLogin(boolean success, String userInfo) {
            events.add("login:" + success + ":" + userInfo);
        }

        @Override
        public void onError(int code, String msg) {
            events.add("error:" + code);
            // Only code -2 triggers a reconnect, and only when reconnectOnDrop is set, so that in
            // other tests a drop is only recorded.
            if (code == -2 && reconnectOnDrop) {
                SocketManager.getInstance().reconnect(ConnectReasonEnum.REASON_DISCONNECT_AUTO_RETRY.getReason());
            }
        }

        @Override
        public void onTokenExpired() {
            events.add("tokenExpired");
            // Sends the refreshed LoginRequest over the existing connection instead of calling
            // connect again.
            SocketManager.getInstance().sendMessage(0, 0, JsonUtil.encode(new LoginRequest(ROOM_ID, "13800000000", UID, "new-token", 321)));
        }

        @Override
        public void overClass(int overClassType, int timeSeconds) {
            events.add("overClass:" + overClassType + ":" + timeSeconds);
            // Only type 1 gets an answer. Other types, such as the 2 caused by login code 3, are
            // only recorded.
            if (overClassType == 1) {
                OverClassRequest request = new OverClassRequest();
                request.setId("over-1");
                request.setType(CommandTypeEnum.ROOM_OVER_CLASS.getType());
                request.setTimestamp(System.currentTimeMillis());
                request.setData("");
                SocketManager.getInstance().sendMessage(2, CommandTypeEnum.ROOM_OVER_CLASS.getType(), new Gson().toJson(request));
            }
        }

        @Override
        public void onJoinRoomSuccess(PingData pingData) {
            joined = pingData;
        }

        @Override
        public void microphoneMute(MicroPhoneCommand command, int type) {
            mute = command;
            // The confirmation echoes the command's data list as confirmList and its id as the
            // envelope id. ROOM_MICROPHONE_MUTE_CONFIRM serves as both the envelope type and the
            // subCmd.
            MicrophoneConfirmStateData confirm = new MicrophoneConfirmStateData();
            confirm.setConfirmUid(UID);
            confirm.setConfirmList(command.getData());
            Map<String, Object> map = new HashMap<>();
            map.put("id", command.getId());
            map.put("type", CommandTypeEnum.ROOM_MICROPHONE_MUTE_CONFIRM.getType());
            map.put("timestamp", System.currentTimeMillis());
            map.put("data", confirm);
            SocketManager.getInstance().sendMessage(2, CommandTypeEnum.ROOM_MICROPHONE_MUTE_CONFIRM.getType(), new Gson().toJson(map));
        }

        @Override
        public void onOperatePPT(HashMap data) {
            ppt = data;
        }

        @Override
        public void onStartGame(GameOperationBean data) {
            game = data;
        }
    }
}

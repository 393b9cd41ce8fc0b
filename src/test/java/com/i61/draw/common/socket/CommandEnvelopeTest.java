/*
 * Looks up handlers in CommandHandlerDispatcher by command type and table (0 for CommandTypeEnum
 * commands, 1 for GameTypeEnum ones) and passes them a raw envelope string. The results are read
 * from an EventHandler subscribed on EventPublisher, whose callbacks append their arguments to
 * seen in call order, so indexes in seen show both values and order. The subscriber is added
 * before each test and removed after it, so it hears no calls from other tests.
 */
package com.i61.draw.common.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.i61.draw.common.socket.cmd.CommandHandlerDispatcher;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;
import com.i61.draw.common.socket.cmd.GameTypeEnum;
import com.i61.draw.common.socket.cmd.ICommandHandler;
import com.i61.draw.common.socket.cmd.biz.MicroPhoneCommand;
import com.i61.draw.common.socket.entity.biz.ChangeTeacherLiveConfirmData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * How the dispatcher's handlers read the BIZ/GAME envelope {"id","type","timestamp","data"}: the payload is decoded
 * into each handler's own type; the microphone command reads the whole envelope.
 */
@RunWith(RobolectricTestRunner.class)
public class CommandEnvelopeTest {

    private final List<Object> seen = new ArrayList<>();
    private final EventHandler subscriber = new EventHandler() {
        @Override
        public void switchBlackboard(List<Integer> users) {
            seen.add(users);
        }

        @Override
        public void onKickOutRoom(Integer code, int action) {
            seen.add(code);
            seen.add(action);
        }

        @Override
        public void onMuteUser(ChangeTeacherLiveConfirmData data) {
            seen.add(data);
        }

        @Override
        public void microphoneMute(MicroPhoneCommand command, int type) {
            seen.add(command);
        }
    };

    @Before
    public void setUp() {
        EventPublisher.getInstance().subscribe(subscriber);
    }

    @After
    public void tearDown() {
        EventPublisher.getInstance().unSubscribe(subscriber);
    }

    /**
     * Requires exactly one handler, so a missing or duplicate registration fails here before
     * handleRaw runs. The envelope reaches handleRaw as the unparsed string.
     */
    private static void dispatch(int command, int table, String envelope) {
        List<ICommandHandler<?>> handlers = CommandHandlerDispatcher.getInstance().getCommandHandler(command, table);
        assertEquals("handlers of " + command, 1, handlers.size());
        handlers.get(0).handleRaw(envelope);
    }

    @Test
    public void payloadIsDecodedIntoEachHandlersType() {
        // The data array must become a List of Integer. The instanceof check rejects the Double
        // elements that a generic number decoding would produce.
        dispatch(CommandTypeEnum.ROOM_SCREEN_CHANGE.getType(), 0, "{\"id\":\"a\",\"type\":10001,\"data\":[7,1024]}");
        assertEquals(Arrays.asList(7, 1024), seen.get(0));
        assertTrue("ints, not doubles", ((List<?>) seen.get(0)).get(0) instanceof Integer);

        // KICK_OUT_ROOM passes the data 1024 as code and the envelope's type 10005 as action,
        // which fill seen at indexes 1 and 2.
        dispatch(CommandTypeEnum.KICK_OUT_ROOM.getType(), 0, "{\"id\":\"b\",\"type\":10005,\"data\":1024}");
        assertEquals(Arrays.asList(1024, 10005), seen.subList(1, 3));

        // Object data is decoded into ChangeTeacherLiveConfirmData, with uid and rtcUid carried
        // over.
        dispatch(CommandTypeEnum.MUTE_USER.getType(), 0, "{\"id\":\"c\",\"type\":10030,\"data\":{\"uid\":7,\"rtcUid\":\"r7\"}}");
        ChangeTeacherLiveConfirmData mute = (ChangeTeacherLiveConfirmData) seen.get(3);
        assertEquals(7, mute.getUid());
        assertEquals("r7", mute.getRtcUid());
    }

    @Test
    public void microphoneCommandReadsTheWholeEnvelope() {
        // The microphone handler keeps the envelope's id, and it turns each data item into an
        // entry with uid and state.
        dispatch(CommandTypeEnum.ROOM_MICROPHONE_MUTE.getType(), 0,
                "{\"id\":\"m-1\",\"type\":10002,\"timestamp\":1,\"data\":[{\"uid\":7,\"state\":true}]}");
        MicroPhoneCommand command = (MicroPhoneCommand) seen.get(0);
        assertEquals("m-1", command.getId());
        assertEquals(7, command.getData().get(0).getUid());
        assertTrue(command.getData().get(0).isState());
    }

    @Test
    public void envelopeWithoutDataGivesNull() {
        // Without a data key, the callback still runs once and receives null; it is not skipped.
        dispatch(CommandTypeEnum.ROOM_SCREEN_CHANGE.getType(), 0, "{\"id\":\"d\",\"type\":10001}");
        assertEquals(1, seen.size());
        assertNull(seen.get(0));
    }

    @Test
    public void gameCommandsHaveTheirOwnTable() {
        // GAME_BIZ is registered only in table 1. Looking it up in table 0, or ROOM_JOIN in table
        // 1, gives null rather than an empty list.
        assertEquals(1, CommandHandlerDispatcher.getInstance().getCommandHandler(GameTypeEnum.GAME_BIZ.getType(), 1).size());
        assertNull(CommandHandlerDispatcher.getInstance().getCommandHandler(GameTypeEnum.GAME_BIZ.getType(), 0));
        assertNull(CommandHandlerDispatcher.getInstance().getCommandHandler(CommandTypeEnum.ROOM_JOIN.getType(), 1));
    }
}

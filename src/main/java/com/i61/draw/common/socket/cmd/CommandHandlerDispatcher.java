/*
 * Holds the lookup from a command number to the handlers that process it, built once when the
 * class loads. The constructor creates each handler, asks it for its command and appends it to one
 * of two maps: one for ordinary messages and one for game messages. Callers pass a command and a
 * message type to getCommandHandler. It picks the map by type and returns the handlers stored for
 * that command, or null when none were registered.
 */
package com.i61.draw.common.socket.cmd;

import com.i61.draw.common.socket.cmd.biz.BigLiveChartsMsgHandler;
import com.i61.draw.common.socket.cmd.biz.BigLiveTopSystemMsgHandler;
import com.i61.draw.common.socket.cmd.biz.BlackBoardStreamConfigHandler;
import com.i61.draw.common.socket.cmd.biz.BlackBoardSwitchHandler;
import com.i61.draw.common.socket.cmd.biz.ChangeCCTeacherLiveHandler;
import com.i61.draw.common.socket.cmd.biz.ChatAllowHandler;
import com.i61.draw.common.socket.cmd.biz.ChatForbidHandler;
import com.i61.draw.common.socket.cmd.biz.ChatMessageClearHandler;
import com.i61.draw.common.socket.cmd.biz.ChatMessageHandler;
import com.i61.draw.common.socket.cmd.biz.ClassOverHandler;
import com.i61.draw.common.socket.cmd.biz.ClassingEventHandler;
import com.i61.draw.common.socket.cmd.biz.ClientWebExitHandler;
import com.i61.draw.common.socket.cmd.biz.CourseWareHandler;
import com.i61.draw.common.socket.cmd.biz.CurrentRoomStateHandler;
import com.i61.draw.common.socket.cmd.biz.ExperienceKeickOutHandler;
import com.i61.draw.common.socket.cmd.biz.JoinBigLiveRoomHandler;
import com.i61.draw.common.socket.cmd.biz.JoinGroupSuccessHandler;
import com.i61.draw.common.socket.cmd.biz.JoinRoomHandler;
import com.i61.draw.common.socket.cmd.biz.JumpToSelfStudyRoomHandler;
import com.i61.draw.common.socket.cmd.biz.KickOutRoomHandler;
import com.i61.draw.common.socket.cmd.biz.LiveCommonMessageHandler;
import com.i61.draw.common.socket.cmd.biz.MicrophoneSwitchHandler;
import com.i61.draw.common.socket.cmd.biz.MultiPlayerSwitchHandler;
import com.i61.draw.common.socket.cmd.biz.MuteUserHandler;
import com.i61.draw.common.socket.cmd.biz.OperatePPTHandler;
import com.i61.draw.common.socket.cmd.biz.PingHandler;
import com.i61.draw.common.socket.cmd.biz.PrivateChatCloseHandler;
import com.i61.draw.common.socket.cmd.biz.PrivateChatOpenHandler;
import com.i61.draw.common.socket.cmd.biz.QuitPPTHandler;
import com.i61.draw.common.socket.cmd.biz.ReConnectHandler;
import com.i61.draw.common.socket.cmd.biz.RemindUseReflexMirrorHandler;
import com.i61.draw.common.socket.cmd.biz.RequestUploadStateHandler;
import com.i61.draw.common.socket.cmd.biz.RobotClassOverHandler;
import com.i61.draw.common.socket.cmd.biz.RoomForceClassOverHandler;
import com.i61.draw.common.socket.cmd.biz.ScreenshotsHandler;
import com.i61.draw.common.socket.cmd.biz.SelfStudyRoomDialogHandler;
import com.i61.draw.common.socket.cmd.biz.SingleScreenShotHandler;
import com.i61.draw.common.socket.cmd.biz.StartGameHandler;
import com.i61.draw.common.socket.cmd.biz.SwitchRtcHandler;
import com.i61.draw.common.socket.cmd.biz.TrophyForAllHandler;
import com.i61.draw.common.socket.cmd.biz.TrophyForOneHandler;
import com.i61.draw.common.socket.cmd.biz.UnMuteUserHandler;
import com.i61.draw.common.socket.cmd.biz.UserJoinRoomHandler;
import com.i61.draw.common.socket.cmd.biz.UserLeaveRoomHandler;
import com.i61.draw.common.socket.cmd.biz.VideoConfigHandler;
import com.i61.draw.common.socket.cmd.biz.VideoMultiHandler;
import com.i61.draw.common.socket.cmd.biz.WhiteBoardMessageHandler;
import com.i61.module.log.DLLog;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class CommandHandlerDispatcher {
    /**
     * Created eagerly during class initialization, so every handler is constructed the first time
     * the class is touched.
     */
    private static final CommandHandlerDispatcher INSTANCE = new CommandHandlerDispatcher();
    /**
     * Handlers for messages whose type is 0; several handlers may share one command and are kept
     * in registration order.
     */
    private final ConcurrentHashMap<Integer, List<ICommandHandler<?>>> commandHandlerMap;
    /**
     * Handlers for any non-zero message type; only StartGameHandler is registered here.
     */
    private final ConcurrentHashMap<Integer, List<ICommandHandler<?>>> gameHandlerMap;

    public static CommandHandlerDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * Registration order decides each handler's position within its command's list, and so the
     * order in which a caller walking that list sees them.
     */
    private CommandHandlerDispatcher() {
        // Must be created before the registrations below, which write into it through the map
        // argument.
        commandHandlerMap = new ConcurrentHashMap<>();
        //课堂推流黑板配置
        registerHandler(new BlackBoardSwitchHandler(), commandHandlerMap);
        //课堂结束
        registerHandler(new ClassOverHandler(), commandHandlerMap);
        //机器人课堂结束
        registerHandler(new RobotClassOverHandler(), commandHandlerMap);
        //强制下课
        registerHandler(new RoomForceClassOverHandler(), commandHandlerMap);
        //加入直播间
        registerHandler(new JoinRoomHandler(), commandHandlerMap);
        //麦克风开关
        registerHandler(new MicrophoneSwitchHandler(), commandHandlerMap);
        //多人模式开关
        registerHandler(new MultiPlayerSwitchHandler(), commandHandlerMap);
        //Ping包
        registerHandler(new PingHandler(), commandHandlerMap);
        //用户进入教室
        registerHandler(new UserJoinRoomHandler(), commandHandlerMap);
        //用户离开教室
        registerHandler(new UserLeaveRoomHandler(), commandHandlerMap);
        //踢出房间
        registerHandler(new KickOutRoomHandler(), commandHandlerMap);
        // 体验直播 异地登陆踢出房间
        registerHandler(new ExperienceKeickOutHandler(), commandHandlerMap);
        //获得奖杯（全体）
        registerHandler(new TrophyForAllHandler(), commandHandlerMap);
        //获得奖杯（个人）
        registerHandler(new TrophyForOneHandler(), commandHandlerMap);
        //操作ppt
        registerHandler(new OperatePPTHandler(), commandHandlerMap);
        registerHandler(new QuitPPTHandler(), commandHandlerMap);
        registerHandler(new WhiteBoardMessageHandler(), commandHandlerMap);
        registerHandler(new ReConnectHandler(), commandHandlerMap);
        registerHandler(new RequestUploadStateHandler(), commandHandlerMap);
        // 视频流配置
        registerHandler(new VideoConfigHandler(), commandHandlerMap);

        registerHandler(new VideoMultiHandler(), commandHandlerMap);
        registerHandler(new BlackBoardStreamConfigHandler(), commandHandlerMap);
        // 显示讲义
        registerHandler(new CourseWareHandler(), commandHandlerMap);

        // 客服web端退出直播间
        registerHandler(new ClientWebExitHandler(), commandHandlerMap);

        // 当前状态
        registerHandler(new CurrentRoomStateHandler(), commandHandlerMap);

        // 截屏动作
        registerHandler(new ScreenshotsHandler(), commandHandlerMap);

        // 开启分组
        registerHandler(new PrivateChatOpenHandler(), commandHandlerMap);
        // 关闭分组
        registerHandler(new PrivateChatCloseHandler(), commandHandlerMap);

        // 提醒使用单反
        registerHandler(new RemindUseReflexMirrorHandler(), commandHandlerMap);
        // 切换推流模式
        registerHandler(new SwitchRtcHandler(), commandHandlerMap);
        // 课堂中事件
        registerHandler(new ClassingEventHandler(), commandHandlerMap);
        // 单人截屏
        registerHandler(new SingleScreenShotHandler(), commandHandlerMap);
        // 公共消息推送
        registerHandler(new LiveCommonMessageHandler(), commandHandlerMap);
        // 切换到CC老师推流
        registerHandler(new ChangeCCTeacherLiveHandler(), commandHandlerMap);
        // g轻 mq 禁麦
        registerHandler(new MuteUserHandler(), commandHandlerMap);
        // g轻 mq 解禁
        registerHandler(new UnMuteUserHandler(), commandHandlerMap);
        // g轻 mq 跳转自习室
        registerHandler(new JumpToSelfStudyRoomHandler(), commandHandlerMap);
        // g轻 mq 自习室弹窗
        registerHandler(new SelfStudyRoomDialogHandler(), commandHandlerMap);
        // 进入群成功
        registerHandler(new JoinGroupSuccessHandler(), commandHandlerMap);

        // g轻大直播 不加白板的 顶部的系统消息通知
        registerHandler(new BigLiveTopSystemMsgHandler(), commandHandlerMap);

        // g轻大直播 不加白板的 图表数据接口
        registerHandler(new BigLiveChartsMsgHandler(), commandHandlerMap);
        // g轻大直播 不加白板的 聊天消息
        registerHandler(new ChatMessageHandler(), commandHandlerMap);

        // g轻大直播 不加白板的 允许聊天
        registerHandler(new ChatAllowHandler(), commandHandlerMap);

        // g轻大直播 不加白板的 禁止聊天
        registerHandler(new ChatForbidHandler(), commandHandlerMap);

        // g轻大直播 不加白板的 清屏
        registerHandler(new ChatMessageClearHandler(), commandHandlerMap);

        // g轻大直播 不加白板的 加入大直播间
        registerHandler(new JoinBigLiveRoomHandler(), commandHandlerMap);

        // Assigned only after all ordinary handlers are in place; being final, this is its only
        // assignment.
        gameHandlerMap = new ConcurrentHashMap<>();
        //开始游戏
        registerHandler(new StartGameHandler(), gameHandlerMap);
    }

    /**
     * Appends a handler to the list for its command, creating the list on first use; an existing
     * list is never replaced.
     */
    private <T> void registerHandler(ICommandHandler<T> handler, ConcurrentHashMap<Integer, List<ICommandHandler<?>>> map) {
        // Read once, so the log line and the map key use the same value.
        int command = handler.getCommand();
        DLLog.i("SocketTag", "[CommandHandlerDispatcher] register command:" + command + ", name:" + handler.getName());
        // Fast path: an existing list is used without taking the lock.
        List<ICommandHandler<?>> list = map.get(command);
        if (list == null) {
            // Locks on the target map so two registrations for a new command do not each put their
            // own list and lose one handler.
            synchronized (map) {
                // Checked again under the lock, because another thread may have created the list
                // between the first check and here.
                list = map.get(command);
                if (list == null) {
                    // Copy-on-write lets callers iterate a list returned by getCommandHandler
                    // while a handler is being added, at the cost of copying on every add.
                    list = new CopyOnWriteArrayList<>();
                    map.put(command, list);
                }
            }
        }
        // Adds even when the command already has handlers; for example, two handlers reporting one
        // command both end up in that list, the first registered first.
        list.add(handler);
    }

    /**
     * Returns the stored list itself, not a copy, or null when nothing is registered for that
     * command in the chosen map.
     */
    public List<ICommandHandler<?>> getCommandHandler(int cmd, int messageType) {
        // Only type 0 selects the ordinary map; any other value, negative included, goes to the
        // game map. For example, type 1 with a command registered only for ordinary messages
        // yields null.
        if (messageType == 0) {
            return commandHandlerMap.get(cmd);
        } else {
            return gameHandlerMap.get(cmd);
        }
    }
}

/*
 * Collects live-room stability events in memory and reports them to the server in batches, grouped
 * by event type and minute. Callers set the room with setLiveId, record events with addEvent, and
 * bracket the session with onStart and onStop. onStart arms a handler message that submits and
 * re-arms itself every five minutes, and onStop cancels it, flushes what is left and empties the
 * list. submitEvents works on a snapshot of the shared eventList and removes the snapshot's
 * entries from that list only after a successful upload.
 */
package com.i61.draw.common.course.common.statistics;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.i61.draw.common.course.common.entity.LiveEvents;
import com.i61.draw.common.course.common.entity.LiveRoomDataStatistics;
import com.i61.draw.common.course.common.network.CommonSubscribe;
import com.i61.draw.common.course.common.service.LiveService;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.app.GsonUtil;
import com.i61.module.log.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveDataStatisticsManager {
    private static final String TAG = "LiveDataStatisticsManager";

    // 记录事件
    public static final int EVENT_TYPE_JOIN_ROOM = 1;
    public static final int EVENT_TYPE_HAND_RE_JOIN_ROOM = 2;
    public static final int EVENT_TYPE_REQUEST_TEACHER_VIDEO_RE_CONNECT = 3;
    public static final int EVENT_TYPE_REQUEST_TEACHER_VIDEO_ERROR = 4;
    public static final int EVENT_TYPE_PUSH_VIDEO_RE_CONNECT = 5;
    public static final int EVENT_TYPE_PUSH_VIDEO_ERROR = 6;
    public static final int EVENT_TYPE_NETWORK_BAD = 7;
    public static final int EVENT_TYPE_CPU_BAD = 8;
    public static final int EVENT_TYPE_CRASH = 9;

    public static LiveDataStatisticsManager mInstance;

    /**
     * 5 * 60 * 1000 = 300000 ms between periodic submissions.
     */
    private final long EXECUTE_INTERVAL_TIME = 5 * 60 * 1000L;

    private Integer roomId = null;
    private List<LiveEvents> eventList = new ArrayList<>();
    /**
     * Tags the periodic message, so removeMessages with this value cancels exactly the pending
     * submit tick.
     */
    private int submitEventMessageWhat = 10001;


    public LiveDataStatisticsManager() {}

    public static LiveDataStatisticsManager getInstance() {
        if (mInstance == null) {
            synchronized (LiveDataStatisticsManager.class) {
                if (mInstance == null) {
                    mInstance = new LiveDataStatisticsManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Floors the clock to the whole minute, e.g. 125432 ms becomes 120000, so events in the same
     * minute share a trigger time and are counted together by submitEvents.
     */
    private long getCurMinutesTimeMillis() {
        long timeNow = System.currentTimeMillis();
        timeNow = timeNow - timeNow % (1000 * 60);
        return timeNow;
    }

    public void addEvent(int eventType) {
        LogUtil.debug(TAG, "直播间-稳定性指标：添加一条记录" + eventType);
        LiveEvents liveEvents = new LiveEvents();
        liveEvents.setEventType(eventType);
        liveEvents.setTriggerTime(getCurMinutesTimeMillis());

        eventList.add(liveEvents);
    }

    /**
     * The supplied time is stored unrounded, so it only aggregates with events carrying exactly
     * the same value.
     */
    public void addEvent(int eventType, long triggerTime) {
        LogUtil.debug(TAG, "直播间-稳定性指标：添加一条记录:" + eventType +",triggerTime:" + triggerTime);
        LiveEvents liveEvents = new LiveEvents();
        liveEvents.setEventType(eventType);
        liveEvents.setTriggerTime(triggerTime);

        eventList.add(liveEvents);
    }

    public void clearEvent(){
        if(eventList != null){
            eventList.clear();
        }
    }

    public void onStart() {
        LogUtil.info(TAG, "直播间-稳定性指标开始收集：" + roomId);
        // Removing first keeps a single timer alive even if onStart is called twice.
        eventSubmitHandler.removeMessages(submitEventMessageWhat);
        eventSubmitHandler.sendEmptyMessageDelayed(submitEventMessageWhat, EXECUTE_INTERVAL_TIME);
    }

    public void onStop() {
        LogUtil.info(TAG, "直播间-稳定性指标停止收集：" + roomId);
        eventSubmitHandler.removeMessages(submitEventMessageWhat);
        // The flush uses the roomId still set here; roomId is nulled only after submitEvents has
        // read it. The list is then cleared at once, so the snapshot held by the in-flight upload
        // is the only copy of these events.
        if (eventList != null && !eventList.isEmpty()) {
            submitEvents(roomId);
        }
        roomId = null;
        clearEvent();
    }

    public void setLiveId(int roomId) {
        if(eventList != null && eventList.size() > 0) {
            //因为现在是静态的，所以上次历史的数据，需要在初始化的时候清空掉，
            // 否则有历史的数据会插入到本次中
            eventList.clear();
        }
        // Stored for the periodic and final submits; stays null until this is called or after
        // onStop.
        this.roomId = roomId;
    }


    /**
     * The no-argument Handler binds to the looper of the thread that creates this instance. Each
     * tick submits for the current roomId, then schedules the next tick, so reports repeat until
     * onStop removes the message.
     */
    private Handler eventSubmitHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            submitEvents(roomId);
            eventSubmitHandler.sendEmptyMessageDelayed(submitEventMessageWhat, EXECUTE_INTERVAL_TIME);
        }
    };

    /**
     * Uses the roomId argument rather than the field, letting onStop pass the value before
     * clearing it. Returns without any request when there are no events.
     */
    public void submitEvents(Integer roomId) {

        if (eventList == null || eventList.isEmpty()){
            return;
        }

        // Snapshot so events added while the request is in flight stay in eventList and are not
        // removed on success.
        final List<LiveEvents> submitEvents  = new ArrayList<>(eventList);

        List<LiveEvents> eventsReportList = new ArrayList<>();

        try {
            // First pass buckets events by type, skipping null entries.
            Map<Integer, List<LiveEvents>> eventTypGroup = new HashMap<>();
            for (LiveEvents livetEventsK_L: submitEvents){
                if (livetEventsK_L == null){
                    continue;
                }
                Integer evenType = livetEventsK_L.getEventType();
                if (!eventTypGroup.containsKey(evenType)){
                    eventTypGroup.put(evenType, new ArrayList<>());
                }
                eventTypGroup.get(evenType).add(livetEventsK_L);
            }


            // Second pass buckets each type by trigger time and emits one record per pair with its
            // count. Example: two type-7 events at 120000 and one type-8 event at 120000 produce
            // (7, 120000, 2) and (8, 120000, 1).
            for (Map.Entry<Integer, List<LiveEvents>> livetEventsK_L: eventTypGroup.entrySet()){
                Integer eventType = livetEventsK_L.getKey();
                List<LiveEvents> value = livetEventsK_L.getValue();
                //按照分钟聚合
                Map<Long, List<LiveEvents>> evenTimeGroup = new HashMap<>();
                for (LiveEvents double_livetEventsK_L: value){
                    if (double_livetEventsK_L == null){
                        continue;
                    }
                    Long triggerTime = double_livetEventsK_L.getTriggerTime();
                    if (!evenTimeGroup.containsKey(triggerTime)){
                        evenTimeGroup.put(triggerTime, new ArrayList<>());
                    }
                    evenTimeGroup.get(triggerTime).add(double_livetEventsK_L);
                }

                for (Map.Entry<Long, List<LiveEvents>> double_livetEventsK_L: evenTimeGroup.entrySet() ){
                    LiveEvents livetEventsTypeTimeGroupItem = new LiveEvents();
                    livetEventsTypeTimeGroupItem.setTriggerTime(double_livetEventsK_L.getKey());
                    livetEventsTypeTimeGroupItem.setEventType(eventType);
                    livetEventsTypeTimeGroupItem.setTriggerNum(double_livetEventsK_L.getValue().size());
                    eventsReportList.add(livetEventsTypeTimeGroupItem);
                }
            }


        } catch (Exception exp) {
            // A grouping failure is only logged; the upload below still runs with whatever records
            // were built before the exception.
            exp.printStackTrace();
            LogUtil.error(TAG, "直播间-稳定性指标分组报错，msg:" + exp.getMessage());
        }



        // If every entry was null the report is sent with an empty events list.
        LiveRoomDataStatistics liveRoomDataStatistics = new LiveRoomDataStatistics();
        liveRoomDataStatistics.setRoomId(roomId);
        liveRoomDataStatistics.setEvents(eventsReportList);

        //数据上报
        NetWorkManager.getHttpInstance().create(LiveService.class)
                .uploadLiveRoomMonitorData(GsonUtil.createJsonRequestBody(liveRoomDataStatistics))
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscribe<BaseResponse>() {
                    @Override
                    public void onFailed(int errorType, String message) {
                        // On failure nothing is removed, so the events are retried on the next
                        // tick unless onStop or setLiveId has cleared them.
                        LogUtil.error(TAG, "直播间-稳定性指标上传失败，code:" + errorType + ",msg:" + message);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        LogUtil.debug(TAG, "直播间-稳定性指标上传成功:" + GsonUtil.toJson(liveRoomDataStatistics));
                        // Removes the snapshot's entries by LiveEvents equality; events recorded
                        // after the snapshot remain for the next submission.
                        eventList.removeAll(submitEvents);
                        submitEvents.clear();
                    }
                });
    }

}

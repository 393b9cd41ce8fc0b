/*
 * Collects monitoring data (log points, warnings, device details and IP addresses) and posts each
 * kind as a JSON body to a monitoring service through Retrofit. Log points are stamped with app,
 * device, user and network fields, queued in memory and sent in batches, and the isLooping flag
 * keeps the queue from starting a second batch while one is in flight. Failed log and warn uploads
 * are written to the local database, and uploadOrmDataLog and uploadCacheWarn later read, delete
 * and resend those rows. Device and IP reports are assembled on RxJava io threads and sent without
 * handling the reply. The queue, flag and Retrofit client all live in the one shared instance from
 * getInstance.
 */
package com.i61.module.base.monitor;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.i61.module.base.database.DataBaseUtil;
import com.i61.module.base.database.entity.LogBean;
import com.i61.module.base.database.entity.Warn;
import com.i61.module.base.monitor.entity.DeviceInfo;
import com.i61.module.base.monitor.entity.Ip;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.user.entity.UserInfoData;
import com.i61.module.base.util.DeviceIdUtil;
import com.i61.module.base.util.MmkvUtil;
import com.i61.module.base.util.app.GsonUtil;
import com.i61.module.base.util.app.NetworkUtil;
import com.i61.module.base.util.device.DeviceInfoUtil;
import com.i61.module.base.util.network.NetworkInfoUtil;
import com.i61.module.log.LogUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DefaultSubscriber;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MonitorUtil {

    private static final String TAG = "MonitorUtil";
    /**
     * 报警
     */
    public static final String ERROR = "ERROR";
    /**
     * 警告
     */
    public static final String WARN = "WARN";
    /**
     * 详细信息
     */
    public static final String INFO = "INFO";
    /**
     * 调试
     */
    public static final String DEBUG = "DEBUG";
    /**
     * 断言，一定满足
     */
    public static final String ASSERT = "ASSERT";
    /**
     * 严重错误，系统不可用
     */
    public static final String FATAL = "FATAL";

    public static final String H5_WEB = "h5web";

    public static final String CMD_TYPE = "cmd";
    public static final String ERROR_TYPE = "error";
    public static final String VOICE_TYPE = "voice";
    public static final String USER_BEHAVIOR_TYPE = "user_behavior";
    public static final String DEVICE_TYPE = "device_info";
    public static final String SOCKET_LOGIN = "socket_login";
    public static final String LEAVE_ROOM_ACTION = "leaveRoomAction";

    /**
     * Queue limit: addLogPointInfo drops a new point only once the queue already holds more than
     * 50, so the queue can reach 51 entries before drops start.
     */
    private static final int MAX_LOOP_VALUE = 50;
    /**
     * App name written into every LogBean that getLogBean builds.
     */
    private static final String APP = "ANDROID-STUDENT";
    static MonitorUtil monitorUtil;
    /**
     * True from the moment uploadLogInfo enqueues a request until that request's callback runs; it
     * is volatile because it is set on the caller's thread and cleared on Retrofit's callback
     * thread.
     */
    private volatile boolean isLooping;
    /**
     * Pending log points; addLogPointInfo and loopLog both touch it under the instance lock, since
     * both are synchronized.
     */
    private Queue<LogBean> logMessagQueues = new LinkedList<>();
    /**
     * Monitoring client, fetched once when the shared instance is constructed; every upload below
     * creates its MonitorService from it.
     */
    Retrofit retrofit = NetWorkManager.getMonitorInstance();

    /**
     * 游戏的模块
     */
    public static final String GMAE_TYPE = "game";


    /**
     * Serializes any object with GsonUtil and wraps the text as an application/json body with
     * UTF-8 charset; every upload in this class builds its body here.
     */
    public static RequestBody createJsonRequestBody(Object object) {
        String json = GsonUtil.toJson(object);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * Lazily creates the one shared instance; the second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static MonitorUtil getInstance() {
        if (null == monitorUtil) {
            synchronized (MonitorUtil.class) {
                if (null == monitorUtil) {
                    monitorUtil = new MonitorUtil();
                }
            }
        }
        return monitorUtil;
    }


    /**
     * Blocking DNS lookup that turns a host name into address text; any failure returns an empty
     * string, so the entry is still sent with an empty ip instead of failing the whole batch.
     */
    private String getIp(String host) {
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds one log record stamped with the current time, app version, device id, OS version,
     * network type and model. User id stays unset when no user info is present, and restartState
     * is set only when non-null, so callers of the shorter overload leave LogBean's default in
     * place.
     */
    private LogBean getLogBean(String roomId, String msg, String point, String level, String type, String restartState) {
        LogBean logBean = new LogBean();
        logBean.setApp(APP);
        logBean.setAppVer(DeviceInfoUtil.getAppVersionName());
        logBean.setCreateTime(System.currentTimeMillis());
        logBean.setDeviceId(DeviceIdUtil.getDeviceId());
        if (UserInfoManager.getInstance().getUserInfo() != null) {
            logBean.setUserId(UserInfoManager.getInstance().getUserInfo().getUid() + "");
        }
        logBean.setLevel(level);
        logBean.setMsg(msg);
        logBean.setPoint(point);
        logBean.setRoomId(roomId);
        logBean.setType(type);
        logBean.setOs(DeviceInfoUtil.getSystemVersion());
        logBean.setNs(String.valueOf(NetworkUtil.getNetworkType().getType()));
        logBean.setDeviceType(DeviceInfoUtil.getDeviceModel());
        logBean.setSource("1");
        logBean.setSessionId(MmkvUtil.INSTANCE.getSingleStartUpTag());
        if (restartState != null) {
            logBean.setRestartState(restartState);
        }
        return logBean;
    }

    /**
     * Overload without a restart state; it passes null, which getLogBean treats as "leave the
     * field unset".
     */
    public synchronized void addLogPointInfo(String type, String roomId, String msg, String point, String level) {
        addLogPointInfo(type, roomId, msg, point, level, null);
    }

    public synchronized void addLogPointInfo(String type, String roomId, String msg, String point, String level, String restartState) {
        // Overflow case: with 51 points queued, a new point is discarded outright, neither sent
        // nor cached.
        if (logMessagQueues.size() > MAX_LOOP_VALUE) {
            return;
        }
        LogBean logBean = getLogBean(roomId, msg, point, level, type, restartState);
        logMessagQueues.offer(logBean);
        // While an upload is in flight the new point just waits; that upload's callback calls
        // loopLog, which sends it with the next batch.
        if (isLooping) {
            return;
        }
        loopLog();

    }

    public void addGameTypeLogPointInfo(String type, String roomId, String msg, String point) {

    }


    /**
     * Sends everything queued as one batch. The queue is copied and then cleared, so points added
     * during the upload form the next batch; exceptions are logged, not thrown, because this also
     * runs from network callbacks.
     */
    synchronized void loopLog() {
        try {
            if (isLooping) {
                return;
            }
            if (logMessagQueues.size() == 0) {
                return;
            }
            ArrayList<LogBean> list = new ArrayList<>(logMessagQueues);
            logMessagQueues.clear();
            uploadLogInfo(list);
        } catch (Exception e) {
            LogUtil.error(TAG, e.toString());
        }

    }

    /**
     * Gets the device address through a callback; a null or empty address sends nothing, otherwise
     * a one-entry list tagged DeviceIpType goes to uploadIpInfo, which skips DNS resolution for it
     * because that applies only to WareIpType.
     */
    private void uploadDeviceIp() {
        try {
            NetworkInfoUtil.getIpAddress(ipAddress -> {
                if (!TextUtils.isEmpty(ipAddress)) {
                    Ip ip = new Ip();
                    ip.setIp(ipAddress);
                    ip.setIpType(Ip.DeviceIpType);
                    ArrayList<Ip> ips = new ArrayList<>();
                    ips.add(ip);
                    uploadIpInfo(ips);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the device report on an io thread and posts it, ignoring the reply. uploadDeviceIp is
     * called right after subscribing, so the IP report does not wait for the device report to
     * finish.
     */
    public void uploadDeviceInfo(long roomUserSchId) {
        try {
            Flowable.create(new FlowableOnSubscribe<DeviceInfo>() {
                @Override
                public void subscribe(FlowableEmitter<DeviceInfo> emitter) throws Exception {
                    DeviceInfo deviceInfo = new DeviceInfo();
                    deviceInfo.setRoomUserScheduleId(roomUserSchId);
                    deviceInfo.setDeviceId(DeviceIdUtil.getDeviceId());
                    deviceInfo.setUserId(UserInfoManager.getInstance().getUserInfo().getUid());
                    deviceInfo.setTimestamp(System.currentTimeMillis());
                    ArrayList<DeviceInfo.Info> clientDataList = new ArrayList<>();
                    // Only the first IMEI in the list is sent, under the key "imei"; no entry is
                    // added when the list is null or empty.
                    List<String> imeiList = DeviceInfoUtil.getAndroidIMEI0();
                    if (imeiList != null && !imeiList.isEmpty()) {
                        String imei = imeiList.get(0);
                        clientDataList.add(new DeviceInfo.Info("imei", imei));
                    }
                    clientDataList.add(new DeviceInfo.Info("设备名称", DeviceInfoUtil.getDeviceUser()));
                    clientDataList.add(new DeviceInfo.Info("设备类型名称", DeviceInfoUtil.getDeviceBrand() + " " + DeviceInfoUtil.getDeviceModel()));
                    clientDataList.add(new DeviceInfo.Info("app版本", DeviceInfoUtil.getAppVersionName()));
                    clientDataList.add(new DeviceInfo.Info("系统版本", DeviceInfoUtil.getOsAPI() + "/" + DeviceInfoUtil.getOsAPI()));
                    clientDataList.add(new DeviceInfo.Info("网络类型", NetworkInfoUtil.getNetworkType()));
                    clientDataList.add(new DeviceInfo.Info("cpu指令集", DeviceInfoUtil.getDeviceCPU_ABI()));
                    clientDataList.add(new DeviceInfo.Info("安卓版本", DeviceInfoUtil.getDeviceOsName()));
                    deviceInfo.setClientDataList(clientDataList);
                    emitter.onNext(deviceInfo);
                }
            }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new DefaultSubscriber<DeviceInfo>() {
                @Override
                public void onNext(DeviceInfo deviceInfo) {
                    // Response and failure are both ignored, so a device report that fails to send
                    // is not cached for retry.
                    retrofit.create(MonitorService.class).uploadDeviceInfo(createJsonRequestBody(deviceInfo)).enqueue(new Callback<BaseResponse>() {

                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable t) {

                        }
                    });

                }

                @Override
                public void onError(Throwable t) {

                }

                @Override
                public void onComplete() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        uploadDeviceIp();
    }

    /**
     * Returns at once for a null or empty list; otherwise stamps and posts it from an io thread.
     * The list is modified in place, so the caller's Ip objects gain the ip, device, timestamp and
     * user fields.
     */
    public void uploadIpInfo(ArrayList<Ip> ips) {
        if (ips == null || ips.size() == 0) {
            return;
        }
        try {
            Flowable.create(new FlowableOnSubscribe<ArrayList<Ip>>() {
                @Override
                public void subscribe(FlowableEmitter<ArrayList<Ip>> emitter) throws Exception {
                    String deviceId = DeviceIdUtil.getDeviceId();
                    // Time and user id are read once, so every entry in one batch carries the same
                    // timestamp and user.
                    long currentTimeMillis = System.currentTimeMillis();
                    int userId = UserInfoManager.getInstance().getUserInfo().getUid();
                    for (int i = 0; i < ips.size(); i++) {
                        // Only entries with a domain and WareIpType get a lookup: a Ware entry
                        // with a domain has its ip overwritten by getIp's result, or by "" if the
                        // lookup fails, while device entries keep the ip they came with.
                        if (!TextUtils.isEmpty(ips.get(i).getDomain()) && ips.get(i).getIpType() == Ip.WareIpType) {
                            ips.get(i).setIp(getIp(ips.get(i).getDomain()));
                        }
                        ips.get(i).setDeviceId(deviceId);
                        ips.get(i).setTimestamp(currentTimeMillis);
                        ips.get(i).setUserId(userId);
                    }
                    emitter.onNext(ips);
                }
            }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).subscribe(new DefaultSubscriber<ArrayList<Ip>>() {


                // No observeOn here, so this runs on the same io thread that stamped the list.
                @Override
                public void onNext(ArrayList<Ip> ips) {
                    retrofit.create(MonitorService.class).uploadIpInfo(createJsonRequestBody(ips)).enqueue(new Callback<BaseResponse>() {

                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable t) {

                        }
                    });

                }

                @Override
                public void onError(Throwable t) {

                }

                @Override
                public void onComplete() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A null or empty list does nothing and leaves isLooping untouched. Otherwise the flag stays
     * set until the reply; any HTTP response, whatever its status, clears it and calls loopLog to
     * send what queued meanwhile, while a network failure first hands the batch to cacheWarn so
     * uploadOrmDataLog can resend the stored LogBean rows later.
     */
    synchronized void uploadLogInfo(final List<LogBean> logs) {
        if (logs != null && logs.size() > 0) {
            LogUtil.debug(TAG, "logs:" + GsonUtil.toJson(logs));
            isLooping = true;
            Call<BaseResponse> request = retrofit.create(MonitorService.class).uploadLogInfo(createJsonRequestBody(logs));
            request.enqueue(new Callback<BaseResponse>() {

                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    isLooping = false;
                    loopLog();
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    cacheWarn(logs);
                    isLooping = false;
                    loopLog();
                }
            });
        }
    }

    /**
     * Resends log rows stored after failed uploads. Rows are deleted before they are sent, so a
     * second call does not send them again, and a failed resend is cached again by uploadLogInfo.
     * An empty table emits nothing.
     */
    @SuppressLint("CheckResult")
    public void uploadOrmDataLog() {
        Flowable.create(new FlowableOnSubscribe<List<LogBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<LogBean>> emitter) throws Exception {
                try {
                    List<LogBean> logList = DataBaseUtil.getInstance().findAll(LogBean.class);
                    if (logList != null && logList.size() > 0) {
                        DataBaseUtil.getInstance().deleteAll(LogBean.class);
                        emitter.onNext(logList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<List<LogBean>>() {
            @Override
            public void accept(List<LogBean> loges) {
                if (loges != null && loges.size() > 0) {
                    uploadLogInfo(loges);
                }
            }
        });
    }

    /**
     * Trigger emitter saved by the first uploadCacheWarn run; later calls push into it instead of
     * building a new stream.
     */
    FlowableEmitter<Integer> warnCacheEmitter;

    /**
     * The first call builds the trigger stream, which saves its emitter and fires once; later
     * calls fire through the saved emitter. throttleFirst lets one trigger pass and drops others
     * for 5 seconds: calls at 0s, 2s and 6s read the database at 0s and 6s only.
     */
    @SuppressLint("CheckResult")
    public void uploadCacheWarn() {
        try {
            if (warnCacheEmitter == null) {
                Flowable.create(new FlowableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(FlowableEmitter<Integer> emitter) throws Exception {
                        warnCacheEmitter = emitter;
                        emitter.onNext(1);
                    }
                }, BackpressureStrategy.DROP).throttleFirst(5, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) {
                        // The Warn.class lock is shared with cacheWarn so that an insert cannot
                        // land between findAll and deleteAll, where the row would be deleted
                        // without ever being read.
                        synchronized (Warn.class) {
                            ArrayList<Warn> warnList = (ArrayList<Warn>) DataBaseUtil.getInstance().findAll(Warn.class);
                            if (warnList != null && warnList.size() > 0) {
                                DataBaseUtil.getInstance().deleteAll(Warn.class);
                                uploadWarns(warnList, true);
                            }
                        }

                    }
                });
            } else {
                warnCacheEmitter.onNext(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Wraps the three fields into a Warn and sends it as a one-item batch through the fresh-warn
     * path.
     */
    @Deprecated
    public void uploadWarn(int warnCode, String description, int roomUserSchId) {
        Warn warn = new Warn();
        warn.setWarnCode(warnCode);
        warn.setDescription(description);
        warn.setRoomUserScheduleId(roomUserSchId);
        uploadWarn(warn);
    }

    public void uploadWarn(Warn warn) {
        // A null warn is ignored, so no empty batch is posted.
        if (warn == null) {
            return;
        }
        ArrayList<Warn> warnList = new ArrayList<>();
        warnList.add(warn);
        uploadWarns(warnList);
    }

    public void uploadWarns(ArrayList<Warn> warnList) {
        uploadWarns(warnList, false);
    }

    /**
     * isCache marks a retry from the database. Cached warns keep their original user, device and
     * timestamp, are removed from the database when read, and are cached again if the retry fails
     * or is rejected.
     */
    private void uploadWarns(ArrayList<Warn> warnList, final boolean isCache) {
        if (warnList == null || warnList.size() <= 0) {
            return;
        }
        try {

            // Fresh warns get user id and name only when user info exists; device id and time are
            // always set, each entry reading the clock on its own.
            if (!isCache) {
                UserInfoData userInfoData = UserInfoManager.getInstance().getUserInfo();
                for (int i = 0; i < warnList.size(); i++) {
                    if (userInfoData != null) {
                        warnList.get(i).setUserId(userInfoData.getUid());
                        warnList.get(i).setUserName(userInfoData.getNickName());
                    }
                    warnList.get(i).setDeviceId(DeviceIdUtil.getDeviceId());
                    warnList.get(i).setTimestamp(System.currentTimeMillis());
                }
            }

            // For fresh warns only onFailure caches; any HTTP response, accepted or not, ends
            // their handling.
            Call<BaseResponse> request = retrofit.create(MonitorService.class).uploadWarn(createJsonRequestBody(warnList));
            request.enqueue(new Callback<BaseResponse>() {

                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    if (isCache && !response.isSuccessful()) {
                        // The batch was removed from the database when read, so a rejected retry
                        // is stored again.
                        cacheWarn(warnList);
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    cacheWarn(warnList);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Inserts the list on an io thread under the Warn.class lock, and uploadCacheWarn takes the
     * same lock for its read-and-delete. It is generic, so it stores both Warn batches and LogBean
     * batches from uploadLogInfo; null or empty lists return at once, and the emitted result is
     * ignored.
     */
    @SuppressLint("CheckResult")
    private <T> void cacheWarn(final List<T> warnList) {
        if (warnList == null || warnList.size() <= 0) {
            return;
        }
        Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                try {
                    synchronized (Warn.class) {
                        DataBaseUtil.getInstance().insert(warnList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onNext(false);
                }
                emitter.onNext(true);
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
            }
        });
    }


}

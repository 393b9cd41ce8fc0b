/*
 * Fans out live-session callbacks from one shared instance to a list of registered listeners.
 * Callers get the instance through getInstance, register listeners with addHandler and detach them
 * with removeHandler. Each callback then may write a DLLog line tagged "agora" and calls the same
 * method, with the same arguments, on every listener in registration order. Calls run
 * synchronously on the calling thread, so if one listener throws, the listeners after it miss that
 * event. Registration and every dispatch loop share the same listener list.
 */
package com.i61.draw.common.live.eventhandler;

import com.i61.module.log.DLLog;

import java.util.ArrayList;

/**
 * live 事件回调
 */

public class LiveEventHandlerImp implements LiveEvenHandler {

    /**
     * Created lazily by getInstance and never reset, so the same dispatcher lives for the rest of
     * the process.
     */
    private static LiveEventHandlerImp mInstance;

    /**
     * Dispatch follows insertion order, and duplicates are kept: a listener added twice receives
     * each event twice until it is removed twice.
     */
    private ArrayList<LiveEvenHandler> mHandlers = new ArrayList<>();

    /**
     * Private, so getInstance is the only way to get a dispatcher.
     */
    private LiveEventHandlerImp() {
    }

    /**
     * The outer null check skips locking once the instance exists. The inner check stops a thread
     * that waited for the lock from creating a second instance after another thread already
     * created one.
     */
    public static LiveEventHandlerImp getInstance() {
        if (mInstance == null) {
            synchronized (LiveEventHandlerImp.class) {
                if (mInstance == null) {
                    mInstance = new LiveEventHandlerImp();
                }
            }
        }
        return mInstance;
    }

    /**
     * There is no null or duplicate check here, so a null entry makes every later dispatch throw
     * NullPointerException when the loop reaches it.
     */
    public void addHandler(LiveEvenHandler handler) {
        mHandlers.add(handler);
    }

    /**
     * Removes only the first equal entry and does nothing if the listener is absent. A listener
     * must not add or remove listeners from inside a callback, because changing the list during a
     * for-each loop can make the ArrayList iterator throw ConcurrentModificationException.
     */
    public void removeHandler(LiveEvenHandler handler) {
        mHandlers.remove(handler);
    }


    /**
     * The same speakers list object goes to every listener, so a listener that modifies it changes
     * what later listeners receive.
     */
    @Override
    public void onAudioVolumeIndication(ArrayList<AudioVolumeInfo> speakers, int totalVolume) {
        for (LiveEvenHandler handler : mHandlers) {
            handler.onAudioVolumeIndication(speakers, totalVolume);
        }
    }

    @Override
    public void onConnectionLost() {
        DLLog.i("agora", null);

        for (LiveEvenHandler handler : mHandlers) {
            handler.onConnectionLost();
        }
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        DLLog.i("agora", "state:" + state + ";reason:" + reason);

        for (LiveEvenHandler handler : mHandlers) {
            handler.onConnectionStateChanged(state, reason);
        }
    }

    @Override
    public void onError(int err, Exception e) {
        // e.getMessage() is read without a null check, so a null e throws here before any listener
        // is notified.
        DLLog.e("agora", "onError(): err:" + err + ";msg:" + e.getMessage());

        for (LiveEvenHandler handler : mHandlers) {
            handler.onError(err, e);
        }
    }

    @Override
    public void onFirstRemoteAudioFrame(String uid, int elapsed) {
        for (LiveEvenHandler handler : mHandlers) {
            handler.onFirstRemoteAudioFrame(uid, elapsed);
        }
    }

    @Override
    public void onFirstRemoteVideoFrame(String uid, int width, int height, int elapsed) {
        // Logging happens before dispatch, so the line appears even if a listener later throws.
        DLLog.i("agora", "uid:" + uid + ";width:" + width + ";height:" + height + ";elapsed:" + elapsed);

        for (LiveEvenHandler handler : mHandlers) {
            handler.onFirstRemoteVideoFrame(uid, width, height, elapsed);
        }
    }

    //加入channel成功时回调。
    @Override
    public void onJoinChannelSuccess(String channel, String uid, int elapsed) {
        DLLog.i("agora", "channel:" + channel + ";uid:" + uid + ";elapsed:" + elapsed);

        for (LiveEvenHandler handler : mHandlers) {
            handler.onJoinChannelSuccess(channel, uid, elapsed);
        }
    }

    @Override
    public void onLastMileQuality(int quality) {
        for (LiveEvenHandler handler : mHandlers) {
            handler.onLastMileQuality(quality);
        }
    }

    @Override
    public void onLocalVideoStateChanged(int localVideoState, int error) {
        DLLog.i("agora", "localVideoState:" + localVideoState + ";error:" + error);

        for (LiveEvenHandler handler : mHandlers) {
            handler.onLocalVideoStateChanged(localVideoState, error);
        }
    }

    @Override
    public void onLocalVideoStateChangedFailed() {
        for (LiveEvenHandler handler : mHandlers) {
            handler.onLocalVideoStateChangedFailed();
        }
    }

    @Override
    public void onLocalVideoStateTimeOut() {
        for (LiveEvenHandler handler : mHandlers) {
            handler.onLocalVideoStateTimeOut();
        }
    }

    @Override
    public void onLocalVideoStats(LocalVideoStats stats) {

        // A null stats object skips only the log line and is still forwarded as null to every
        // listener.
        if (stats != null) {
            DLLog.i("agora", "sentBitrate" + ":" + stats.sentBitrate +
                    ";sentFrameRate" + ":" + stats.sentFrameRate +
                    ";encoderOutputFrameRate" + ":" + stats.encoderOutputFrameRate +
                    ";rendererOutputFrameRate" + ":" + stats.rendererOutputFrameRate +
                    ";targetBitrate" + ":" + stats.targetBitrate +
                    ";targetFrameRate" + ":" + stats.targetFrameRate +
                    ";qualityAdaptIndication" + ":" + stats.qualityAdaptIndication +
                    ";encodedBitrate" + ":" + stats.encodedBitrate +
                    ";encodedFrameWidth" + ":" + stats.encodedFrameWidth +
                    ";encodedFrameHeight" + ":" + stats.encodedFrameHeight +
                    ";encodedFrameCount" + ":" + stats.encodedFrameCount +
                    ";codecType" + ":" + stats.codecType);
        }

        for (LiveEvenHandler handler : mHandlers) {
            handler.onLocalVideoStats(stats);
        }

    }

    @Override
    public void onNetworkQuality(String uid, int txQuality, int rxQuality) {
        for (LiveEvenHandler handler : mHandlers) {
            handler.onNetworkQuality(uid, txQuality, rxQuality);
        }
    }

    @Override
    public void onRejoinChannelSuccess(String channel, String uid, int elapsed) {
        // Uses the same message format as onJoinChannelSuccess, so the log text alone does not
        // tell a rejoin from a first join.
        DLLog.i("agora", "channel:" + channel + ";uid:" + uid + ";elapsed:" + elapsed);

        for (LiveEvenHandler handler : mHandlers) {
            handler.onRejoinChannelSuccess(channel, uid, elapsed);
        }
    }

    @Override
    public void onRemoteAudioStats(RemoteAudioStats stats) {
        for (LiveEvenHandler handler : mHandlers) {
            handler.onRemoteAudioStats(stats);
        }
    }

    @Override
    public void onRemoteAudioTransportStats(String uid, int delay, int lost, int rxKBitRate) {
        for (LiveEvenHandler handler : mHandlers) {
            handler.onRemoteAudioTransportStats(uid, delay, lost, rxKBitRate);
        }
    }

    @Override
    public void onRequestToken() {
        DLLog.i("agora", null);

        for (LiveEvenHandler handler : mHandlers) {
            handler.onRequestToken();
        }
    }

    @Override
    public void onRemoteVideoStateFailed(String uid) {
        for (LiveEvenHandler handler : mHandlers) {
            handler.onRemoteVideoStateFailed(uid);
        }
    }

    @Override
    public void onRemoteVideoStateTimeOut() {
        for (LiveEvenHandler handler : mHandlers) {
            handler.onRemoteVideoStateTimeOut();
        }
    }

    @Override
    public void onRemoteVideoStats(RemoteVideoStats remoteVideoStats) {
        for (LiveEvenHandler handler : mHandlers) {
            handler.onRemoteVideoStats(remoteVideoStats);
        }
    }

    @Override
    public void onRemoteVideoTransportStats(String uid, int delay, int lost, int rxKBitRate) {
        for (LiveEvenHandler handler : mHandlers) {
            handler.onRemoteVideoTransportStats(uid, delay, lost, rxKBitRate);
        }
    }

    @Override
    public void onRtcStats(RtcStats rtcStats) {
        for (LiveEvenHandler handler : mHandlers) {
            handler.onRtcStats(rtcStats);
        }
    }

    @Override
    public void onSetAudioStreamStateResult(String uid, boolean result, Boolean enabled, int mediaType) {
        // enabled is passed through unchanged, including when it is null.
        for (LiveEvenHandler handler : mHandlers) {
            handler.onSetAudioStreamStateResult(uid, result, enabled, mediaType);
        }
    }

    @Override
    public void onTokenPrivilegeWillExpire(String token) {
        DLLog.i("agora", "token:" + token);

        for (LiveEvenHandler handler : mHandlers) {
            handler.onTokenPrivilegeWillExpire(token);
        }
    }

    @Override
    public void onUserJoined(String uid, int elapsed) {
        DLLog.i("agora", "uid:" + uid + ";elapsed:" + elapsed);

        for (LiveEvenHandler handler : mHandlers) {
            handler.onUserJoined(uid, elapsed);
        }
    }

    @Override
    public void onUserMuteAudio(String uid, boolean muted) {
        for (LiveEvenHandler handler : mHandlers) {
            handler.onUserMuteAudio(uid, muted);
        }
    }

    @Override
    public void onUserOffline(String uid, int reason) {
        // Logs before forwarding, like the other lifecycle events, and passes the reason code on
        // untranslated.
        DLLog.i("agora", "uid:" + uid + ";reason:" + reason);

        for (LiveEvenHandler handler : mHandlers) {
            handler.onUserOffline(uid, reason);
        }
    }

}

/*
 * Receives callbacks from the Agora RTC engine and passes each one on to the handler returned by
 * LiveEventHandlerImp.getInstance(), so listeners above it see only LiveEvenHandler types. Every
 * override first calls the superclass method, often logs under the "agora" tag, and then forwards
 * the event. Integer uids become strings, and SDK stats objects go through AgoraStatsConverters
 * before they are forwarded. Engine error codes are mapped onto Constants.ErrorEnum codes. Two
 * video state callbacks also raise a separate failure event for one specific state value. The
 * class declares no fields, so each callback works only from its own arguments.
 */
package com.i61.draw.common.live.Agora;

import com.i61.draw.common.live.eventhandler.LiveEvenHandler;
import com.i61.draw.common.live.eventhandler.LiveEventHandlerImp;
import com.i61.draw.common.live.utlis.Constants;
import com.i61.module.log.DLLog;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;

public class AgoraRtcEventHandler extends IRtcEngineEventHandler {
    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
        super.onAudioVolumeIndication(speakers, totalVolume);
        // A null speakers array drops the whole callback: nothing is forwarded, not even
        // totalVolume. An empty array still forwards an empty list with the total.
        if (speakers != null) {
            ArrayList<LiveEvenHandler.AudioVolumeInfo> list = new ArrayList<>();
            // Entries are converted in array order, so list index i matches speakers[i]; for
            // example, three speakers give a three-element list.
            for (int i = 0; i < speakers.length; i++) {
                list.add(AgoraStatsConverters.audioVolumeInfo(speakers[i]));
            }
            LiveEventHandlerImp.getInstance().onAudioVolumeIndication(list, totalVolume);
        }
    }

    @Override
    public void onConnectionLost() {
        super.onConnectionLost();
        DLLog.i("agora", null);
        LiveEventHandlerImp.getInstance().onConnectionLost();
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        super.onConnectionStateChanged(state, reason);
        DLLog.i("agora", "state:" + state + ";reason:" + reason);
        LiveEventHandlerImp.getInstance().onConnectionStateChanged(state, reason);
    }

    @Override
    public void onError(int err) {
        super.onError(err);
        // -1 remains the forwarded code for any err not listed below, for example an err of 999.
        // The engine's own value then appears only in the log line above.
        int errCode = -1;
        DLLog.e("agora", "err:" + err);
        switch (err) {
            /**
             * 1501: VIDERROR_CAMERA_AUTH_FAILED 相机权限没有开启
             */
            case 1501:
                errCode = Constants.ErrorEnum.ERR_CAMERA_NOT_AUTHORIZED.getErrorCode();
                break;
            /**
             *  7: ERR_NOT_INITIALIZED 尚未初始化 SDK。
             */
            case 7:
                errCode = Constants.ErrorEnum.ERR_JOIN_CHANNEL.getErrorCode();
                break;
                /**
            * 1015: ERR_NO_PERMISSION_TO_RECORD: 没有录音权限
            */
            case 1012:
            case 1015:
                errCode = Constants.ErrorEnum.ERR_START_RECORDING.getErrorCode();
                break;
            case 1022:
            case 1023:
                errCode = Constants.ErrorEnum.ERR_START_RECORDING.getErrorCode();
                break;
            case 1017:
                errCode = Constants.ErrorEnum.ERR_START_RECORDING.getErrorCode();
                break;
            // These four engine codes share the join-channel code with 7 above.
            case 101:
            case 102:
            case 109:
            case 110:
                errCode = Constants.ErrorEnum.ERR_JOIN_CHANNEL.getErrorCode();
                break;
        }
        // The new Exception carries no message and no engine code, so listeners get only the
        // mapped errCode.
        LiveEventHandlerImp.getInstance().onError(errCode, new Exception());
    }

    @Override
    public void onFirstRemoteAudioFrame(int uid, int elapsed) {
        super.onFirstRemoteAudioFrame(uid, elapsed);
        // uid + "" gives the decimal form of the int, so 12345 becomes "12345" and a negative uid
        // keeps its minus sign. Every uid forwarded here uses this form, which matches the uid
        // strings built in AgoraStatsConverters.
        LiveEventHandlerImp.getInstance().onFirstRemoteAudioFrame(uid + "", elapsed);
    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
        super.onFirstRemoteVideoFrame(uid, width, height, elapsed);
        DLLog.i("agora", "uid:" + uid + ";width:" + width + ";height:" + height + ";elapsed:" + elapsed);
        LiveEventHandlerImp.getInstance().onFirstRemoteVideoFrame(uid + "", width, height, elapsed);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        super.onJoinChannelSuccess(channel, uid, elapsed);
        DLLog.i("agora", "channel:" + channel + ";uid:" + uid + ";elapsed:" + elapsed);
        LiveEventHandlerImp.getInstance().onJoinChannelSuccess(channel, uid + "", elapsed);
    }

    @Override
    public void onLastmileQuality(int quality) {
        super.onLastmileQuality(quality);
        LiveEventHandlerImp.getInstance().onLastMileQuality(quality);
    }

    @Override
    public void onLocalVideoStateChanged(int localVideoState, int error) {
        super.onLocalVideoStateChanged(localVideoState, error);
        DLLog.i("agora", "localVideoState:" + localVideoState + ";error:" + error);
        // State 3 fires onLocalVideoStateChangedFailed first. The general onLocalVideoStateChanged
        // below still fires for every state, 3 included, so a listener of both gets two calls for
        // one change.
        if (localVideoState == 3) {
            LiveEventHandlerImp.getInstance().onLocalVideoStateChangedFailed();
        }
        LiveEventHandlerImp.getInstance().onLocalVideoStateChanged(localVideoState, error);
    }

    @Override
    public void onLocalVideoStats(LocalVideoStats statsdefault) {
        super.onLocalVideoStats(statsdefault);
        // The converter builds a new LiveEvenHandler object, so listeners never receive the
        // engine's stats instance.
        LiveEventHandlerImp.getInstance().onLocalVideoStats(AgoraStatsConverters.localVideoStats(statsdefault));
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        super.onNetworkQuality(uid, txQuality, rxQuality);
        LiveEventHandlerImp.getInstance().onNetworkQuality(uid + "", txQuality, rxQuality);
    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        super.onRejoinChannelSuccess(channel, uid, elapsed);
        DLLog.i("agora", "channel:" + channel + ";uid:" + uid + ";elapsed:" + elapsed);
        LiveEventHandlerImp.getInstance().onRejoinChannelSuccess(channel, uid + "", elapsed);
    }

    @Override
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
        super.onRemoteAudioStateChanged(uid, state, reason, elapsed);
        // This callback is only logged; nothing is forwarded for remote audio state changes.
        DLLog.i("agora", "uid:" + uid + ";state:" + state + ";reason:" + reason + ";elapsed:" + elapsed);
    }

    @Override
    public void onRemoteAudioStats(RemoteAudioStats statsdefault) {
        super.onRemoteAudioStats(statsdefault);
        LiveEventHandlerImp.getInstance().onRemoteAudioStats(AgoraStatsConverters.remoteAudioStats(statsdefault));
    }

    @Override
    public void onRemoteAudioTransportStats(int uid, int delay, int lost, int rxKBitRate) {
        super.onRemoteAudioTransportStats(uid, delay, lost, rxKBitRate);
        LiveEventHandlerImp.getInstance().onRemoteAudioTransportStats(uid + "", delay, lost, rxKBitRate);
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        super.onRemoteVideoStateChanged(uid, state, reason, elapsed);
        // Only state 4 is logged and forwarded, as onRemoteVideoStateFailed with just the uid
        // string. Other remote video state changes are neither logged nor forwarded.
        if (state == 4) {
            DLLog.i("agora", "onRemoteVideoStateChanged fail: uid:" + uid + ";state:" + state + ";reason:" + reason + ";elapsed:" + elapsed);
            LiveEventHandlerImp.getInstance().onRemoteVideoStateFailed(uid + "");
        }
    }

    @Override
    public void onRemoteVideoStats(RemoteVideoStats statsdefault) {
        super.onRemoteVideoStats(statsdefault);
        LiveEventHandlerImp.getInstance().onRemoteVideoStats(AgoraStatsConverters.remoteVideoStats(statsdefault));
    }

    @Override
    public void onRemoteVideoTransportStats(int uid, int delay, int lost, int rxKBitRate) {
        super.onRemoteVideoTransportStats(uid, delay, lost, rxKBitRate);
        LiveEventHandlerImp.getInstance().onRemoteVideoTransportStats(uid + "", delay, lost, rxKBitRate);
    }

    @Override
    public void onRequestToken() {
        super.onRequestToken();
        DLLog.i("agora", null);
        LiveEventHandlerImp.getInstance().onRequestToken();
    }

    @Override
    public void onRtcStats(RtcStats statsdefault) {
        super.onRtcStats(statsdefault);
        // The channel-wide stats are copied field by field before forwarding, as the other stats
        // callbacks do.
        LiveEventHandlerImp.getInstance().onRtcStats(AgoraStatsConverters.rtcStats(statsdefault));
    }

    @Override
    public void onTokenPrivilegeWillExpire(String token) {
        super.onTokenPrivilegeWillExpire(token);
        DLLog.i("agora", "token:" + token);
        LiveEventHandlerImp.getInstance().onTokenPrivilegeWillExpire(token);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        super.onUserJoined(uid, elapsed);
        DLLog.i("agora", "uid:" + uid + ";elapsed:" + elapsed);
        LiveEventHandlerImp.getInstance().onUserJoined(uid + "", elapsed);
    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {
        super.onUserMuteAudio(uid, muted);
        DLLog.i("agora", "onUserMuteAudio(), uid:" + uid + ";muted:" + muted);
        LiveEventHandlerImp.getInstance().onUserMuteAudio(uid + "", muted);
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        super.onUserOffline(uid, reason);
        DLLog.i("agora", "uid:" + uid + ";reason:" + reason);
        // reason is forwarded as the raw engine int, unlike onError, which maps codes before
        // forwarding.
        LiveEventHandlerImp.getInstance().onUserOffline(uid + "", reason);
    }
}

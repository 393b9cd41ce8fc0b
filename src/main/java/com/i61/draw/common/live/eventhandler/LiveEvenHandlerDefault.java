/*
 * Gives every LiveEvenHandler callback an empty body, so a subclass can override only the events
 * it needs and still meet the interface. An instance can also be passed to
 * LiveEventHandlerImp.addHandler as a listener that ignores every event. No method keeps state or
 * returns a value.
 */
package com.i61.draw.common.live.eventhandler;

import java.util.ArrayList;

public class LiveEvenHandlerDefault implements LiveEvenHandler {

    @Override
    public void onAudioVolumeIndication(ArrayList<AudioVolumeInfo> speakers, int totalVolume) {

    }

    @Override
    public void onConnectionLost() {

    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {

    }

    /**
     * Ignores err and e, so an error reaches a subclass only if that subclass overrides this
     * method.
     */
    @Override
    public void onError(int err, Exception e) {

    }

    @Override
    public void onFirstRemoteAudioFrame(String uid, int elapsed) {

    }

    @Override
    public void onFirstRemoteVideoFrame(String uid, int width, int height, int elapsed) {

    }

    //加入channel成功时回调。
    @Override
    public void onJoinChannelSuccess(String channel, String uid, int elapsed) {

    }

    @Override
    public void onLastMileQuality(int quality) {

    }

    @Override
    public void onLocalVideoStateChanged(int localVideoState, int error) {

    }

    @Override
    public void onLocalVideoStateChangedFailed() {

    }

    @Override
    public void onLocalVideoStateTimeOut() {

    }

    /**
     * stats can arrive as null, because LiveEventHandlerImp checks it only for logging and then
     * forwards it unchecked; an override must handle that case.
     */
    @Override
    public void onLocalVideoStats(LocalVideoStats stats) {

    }

    @Override
    public void onNetworkQuality(String uid, int txQuality, int rxQuality) {

    }

    @Override
    public void onRejoinChannelSuccess(String channel, String uid, int elapsed) {

    }

    @Override
    public void onRemoteAudioStats(RemoteAudioStats stats) {

    }

    @Override
    public void onRemoteAudioTransportStats(String uid, int delay, int lost, int rxKBitRate) {

    }

    /**
     * A token request is dropped here, so a subclass that has to renew the token must override
     * this method.
     */
    @Override
    public void onRequestToken() {

    }

    @Override
    public void onRemoteVideoStateFailed(String uid) {

    }

    @Override
    public void onRemoteVideoStateTimeOut() {

    }

    @Override
    public void onRemoteVideoStats(RemoteVideoStats remoteVideoStats) {

    }

    @Override
    public void onRemoteVideoTransportStats(String uid, int delay, int lost, int rxKBitRate) {

    }

    @Override
    public void onRtcStats(RtcStats rtcStats) {

    }

    /**
     * enabled is a boxed Boolean, so an override that unboxes it must allow for null.
     */
    @Override
    public void onSetAudioStreamStateResult(String uid, boolean result, Boolean enabled, int mediaType) {

    }

    @Override
    public void onTokenPrivilegeWillExpire(String token) {

    }

    @Override
    public void onUserJoined(String uid, int elapsed) {

    }

    @Override
    public void onUserMuteAudio(String uid, boolean muted) {

    }

    @Override
    public void onUserOffline(String uid, int reason) {

    }


}

/*
 * Defines the common surface for live-video engines. Subclasses must supply muteRemoteAudioStream
 * and override whichever other calls they support, while the rest fall back to empty bodies or
 * fixed results: joinChannel gives 0, creatSurfaceView gives null and the three-argument
 * muteLocalAudioStream gives false. The base class remembers the last local canvas and the last
 * encoder configuration so that resetLocalVideoView can apply them again. Event-handler
 * registration goes to one shared LiveEventHandlerImp instance.
 */
package com.i61.draw.common.live;

import android.view.SurfaceView;
import android.view.ViewGroup;

import com.i61.draw.common.live.entity.JoinChannelCommomParams;
import com.i61.draw.common.live.entity.LiveVideoCanvas;
import com.i61.draw.common.live.entity.LiveVideoEncoderConfiguration;
import com.i61.draw.common.live.eventhandler.LiveEvenHandler;
import com.i61.draw.common.live.eventhandler.LiveEventHandlerImp;

import io.reactivex.functions.Consumer;

public abstract class LiveManager {

    /**
     * Last non-null canvas passed to setupLocalVideo, which resetLocalVideoView applies again.
     */
    protected LiveVideoCanvas mLocalLiveVideoCanvas;
    protected LiveVideoEncoderConfiguration mCurLiveVideoEncoderConfiguration;
    /**
     * Only written here, and the base class itself never reads it.
     */
    protected boolean isSettingBigScreen;

    public void setBigScreen(boolean isBigScreen) {
        isSettingBigScreen = isBigScreen;
    }

    /**
     * Handlers go into the process-wide LiveEventHandlerImp instance, so a handler registered
     * through one manager stays registered after a switch to another engine.
     */
    public void registerEventHandler(LiveEvenHandler handler) {
        LiveEventHandlerImp.getInstance().addHandler(handler);
    }

    public void unRegisterEventHandler(LiveEvenHandler handler) {
        LiveEventHandlerImp.getInstance().removeHandler(handler);
    }

    /**
     * Calls the overridable setters, so a subclass override runs again with the cached values. A
     * value that was never set is skipped.
     */
    public void resetLocalVideoView (){
        if(mLocalLiveVideoCanvas != null){
            setupLocalVideo(mLocalLiveVideoCanvas);
        }
        if(mCurLiveVideoEncoderConfiguration != null){
            setVideoEncoderConfiguration(mCurLiveVideoEncoderConfiguration);
        }
    }

    /**
     * The only abstract method, so every engine must define how a remote uid is muted. mainSub is
     * a boxed Boolean and may be null.
     */
    public abstract boolean muteRemoteAudioStream(String uid, boolean mute,Boolean mainSub);

    public boolean muteLocalAudioStream(String uid,boolean mute,boolean subAccount){
        return false;
    }

    public void muteRemoteVideoStream(String uid, boolean mute){

    }

    public void muteAllRemoteAudioStreams(boolean mute){

    }

    public void setDefaultMuteAllRemoteAudioStreams(boolean mute){

    }


    public void muteAllRemoteVideoStreams(boolean mute){

    }

    public void setDefaultMuteAllRemoteVideoStreams(boolean mute){

    }

    /**
     * A null argument is ignored so it cannot erase the cached configuration. An override that
     * does not call this body leaves the cache unchanged.
     */
    public void setVideoEncoderConfiguration(LiveVideoEncoderConfiguration configuration){
        if(configuration != null){
            this.mCurLiveVideoEncoderConfiguration = configuration;
        }
    }

    /**
     * Follows the same null rule as the encoder setter, so a null canvas keeps the earlier one.
     */
    public void setupLocalVideo(LiveVideoCanvas videoCanvas){
        if(videoCanvas != null){
            mLocalLiveVideoCanvas = videoCanvas;
        }
    }

    public void checkCamera(ViewGroup viewGroup){

    }

    public void muteLocalAudioStream(boolean mute){

    }

    public void muteLocalVideoStream(boolean mute) {

    }

    public void enableLocalVideo(boolean enable) {

    }

    public void setupRemoteVideo(LiveVideoCanvas canvas) {

    }

    public void setRemoteVideoStreamType(String uid, int streamType) {

    }

    public int joinChannel(JoinChannelCommomParams params){
        return 0;
    }

    public void leaveChannel(){

    }

    public SurfaceView creatSurfaceView(){
        return null;
    }

    public void captureVideoPic(String savePath, Consumer<Boolean> onSuccessListener){

    }

    public void release(){

    }

    public void destroy(){

    }

    public void setBigScreenVideoView(LiveVideoCanvas canvas){

    }

    public void enableAudioVolumeIndication(int interval,int smooth){

    }
    public void enableLastmileTest(String appId,String channel,String token){

    }

    public void disableLastmileTest(){

    }

    public void setClientRole(int role){

    }

    public void openCloudAgent(boolean isCloseCamera){

    }

    public void startPreview(SurfaceView surfaceView) {

    }

    public void stopPreview() {

    }

    public void setLiveLog(String uid) {

    }

    public void setLiveVideoHighEncoderConfiguration(LiveVideoEncoderConfiguration liveVideoEncoderConfiguration){

    }
}

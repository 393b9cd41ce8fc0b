/*
 * Serializable holder for one device-check result: status codes for camera, CPU, microphone,
 * network and speaker, plus a check point, an overall check result, a user evaluation and a check
 * time. Every field is a primitive, so a field that was never set reads as 0 rather than null. The
 * getters and setters store and return values exactly as given, with no range checks.
 */
package com.i61.draw.common.course.common.entity.testLive;

import java.io.Serializable;

/**
 * Because every field is a primitive, Java serialization carries the whole state of an instance.
 */
public class TestResultBean implements Serializable {
    private int camera;//摄像头状态
    private int checkPoint;//检查点
    private int checkResult;//检查结果
    private long checkTime;//检查时间
    private int cpu;//cpu状态
    private int microphone;//麦克风状态
    private int network;//网络状态
    private int userEvaluate;//用户评价
    private int voice;//扬声器状态

    public int getCamera() {
        return camera;
    }

    public int getCheckPoint() {
        return checkPoint;
    }

    public int getCheckResult() {
        return checkResult;
    }

    public long getCheckTime() {
        return checkTime;
    }

    public int getCpu() {
        return cpu;
    }

    public int getMicrophone() {
        return microphone;
    }

    public int getNetwork() {
        return network;
    }

    public int getUserEvaluate() {
        return userEvaluate;
    }

    public int getVoice() {
        return voice;
    }

    public void setCamera(int camera) {
        this.camera = camera;
    }

    public void setCheckPoint(int checkPoint) {
        this.checkPoint = checkPoint;
    }

    public void setCheckResult(int checkResult) {
        this.checkResult = checkResult;
    }

    public void setCheckTime(long checkTime) {
        this.checkTime = checkTime;
    }

    public void setCpu(int cpu) {
        this.cpu = cpu;
    }

    public void setMicrophone(int microphone) {
        this.microphone = microphone;
    }

    public void setNetwork(int network) {
        this.network = network;
    }

    public void setUserEvaluate(int userEvaluate) {
        this.userEvaluate = userEvaluate;
    }

    public void setVoice(int voice) {
        this.voice = voice;
    }
}

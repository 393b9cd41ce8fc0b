/*
 * Samples the traffic counters once a second and reports receive, send and combined rates in KB
 * per second to an observer. startShowNetSpeed records a baseline and schedules a Timer that calls
 * showNetSpeedRx. Each sample compares the counters with the previous sample, then makes the
 * current values the new baseline. stopShowNetSpeed cancels the timer.
 */
package com.i61.module.base.util.network;

import android.content.Context;
import android.net.TrafficStats;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 仅实现了实时获取网络速率
 *
 */
public class NetworkSpeedUtil {
    private Timer timer;
    private long lastTotalRxBytes = 0;
    private long lastTotalTxBytes = 0;
    private long lastTimeStamp = 0;
    private Context context;
    private INetSpeedObserver observer;

    public NetworkSpeedUtil(Context context) {
        this.context = context;
    }

    private long getTotalRxBytes() {
        // Returns 0 when the per-uid counter reports -1 (not supported); otherwise returns the
        // device-wide received total in KB.
        return TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) == -1 ? 0 : (TrafficStats.getTotalRxBytes() / 1024);// 转为KB
    }

    private long getTotalTxBytes() {
        return TrafficStats.getUidTxBytes(context.getApplicationInfo().uid) == -1 ? 0 : (TrafficStats.getTotalTxBytes() / 1024);// 转为KB
    }

    private void showNetSpeedRx() {
        long _totalRxBytes = getTotalRxBytes();
        long _totalTxBytes = getTotalTxBytes();
        long nowTimeStamp = System.currentTimeMillis();
        long _timeInMillis = nowTimeStamp - lastTimeStamp;
        // Skips a zero or backwards clock step, which would divide by zero or give a negative
        // rate.
        if (_timeInMillis <= 0)
            return;
        // Example: 300 KB more over 1000 ms gives 300*1000/1000 = 300 with remainder 0, so 300.0
        // KB/s.
        double _rxSpeed = ((_totalRxBytes - lastTotalRxBytes) * 1000 / _timeInMillis)
                + (((_totalRxBytes - lastTotalRxBytes) * 1000 % _timeInMillis) / (double) 1000);
        double _txSpeed = ((_totalTxBytes - lastTotalTxBytes) * 1000 / _timeInMillis)
                + (((_totalTxBytes - lastTotalTxBytes) * 1000 % _timeInMillis) / (double) 1000);
        double _totalSpeed = _rxSpeed + _txSpeed;
        // The baseline moves forward only when a sample is actually taken; a skipped sample keeps
        // the old baseline.
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = _totalRxBytes;
        lastTotalTxBytes = _totalTxBytes;
        if (null != observer) {
            // Called on the Timer's background thread, so an observer that updates views has to
            // switch to the main thread first.
            observer.onReceiveSpeedInfo(_rxSpeed, _txSpeed, _totalSpeed);
        }
    }

    public void setObserver(INetSpeedObserver observer) {
        this.observer = observer;
    }

    public void startShowNetSpeed() {
        lastTotalRxBytes = getTotalRxBytes();
        lastTotalTxBytes = getTotalTxBytes();
        lastTimeStamp = System.currentTimeMillis();
        timer = new Timer();
        // A fresh TimerTask is assigned to the task field on each start, because a task cannot be
        // scheduled twice.
        task = new TimerTask() {
            @Override
            public void run() {
                showNetSpeedRx();
            }
        };
        timer.schedule(task, 1000, 1000); // 1s后启动任务，每1s执行一次
    }

    /**
     * Nulling the timer makes a second stop do nothing; a later start creates a new Timer.
     */
    public void stopShowNetSpeed() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    protected TimerTask task = new TimerTask() {
        @Override
        public void run() {
            showNetSpeedRx();
        }
    };

    public interface INetSpeedObserver {
        void onReceiveSpeedInfo(double rxSpeed, double txSpeed, double totalSpeed);
    }
}

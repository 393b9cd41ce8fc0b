/*
 * Holds a pushed log response that carries one LogProtocol; @Keep stops code shrinkers from
 * removing or renaming it.
 */
package com.i61.module.log.impl.push;

import androidx.annotation.Keep;

import com.i61.module.log.impl.LogProtocol;

/**
 * 推送log响应
 */
@Keep
public class LogPushResp {
    private LogProtocol log;

    public LogProtocol getLog() {
        return log;
    }

    public void setLog(LogProtocol log) {
        this.log = log;
    }
}

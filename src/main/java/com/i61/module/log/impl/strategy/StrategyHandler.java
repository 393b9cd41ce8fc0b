/*
 * The base of the UploadLogReq handler chain. Each handler holds the date range and zip directory
 * given at construction, plus a link to the next handler that setNextHandler must fill in before
 * performProcess is used. performProcess either skips this handler and runs the next one, or runs
 * this handler's own process.
 */
package com.i61.module.log.impl.strategy;

import com.i61.module.log.impl.network.entity.UploadLogReq;
import com.i61.module.log.listener.ILogCallBack;

/**
 * 记录日志的策略处理器（责任链）
 */
public abstract class StrategyHandler {
    // 下一个记录日志的策略处理器
    protected StrategyHandler nextHandler;

    protected ILogCallBack callBack;

    // log开始日期
    protected String logDateStart;
    // log结束日期
    protected String logDateEnd;
    // 被压缩的日志文件夹路径
    protected String zipLogDirPath;
    public StrategyHandler(
            String logDateStart,
            String logDateEnd,
            String zipLogDirPath
    ) {
        this.logDateStart = logDateStart;
        this.logDateEnd = logDateEnd;
        this.zipLogDirPath = zipLogDirPath;
    }

    /**
     * With isDirectStrategy true, this handler's process is bypassed and nextHandler.process runs.
     * With false, this.process runs, and it may in turn call the next handler.
     */
    public boolean performProcess(boolean isDirectStrategy, UploadLogReq req, final ILogCallBack callBack) {
        if (isDirectStrategy) {
            // 直接策略
            return nextHandler.process(req, callBack);
        } else {
            // 间接策略
            return this.process(req, callBack);
        }
    }

    /**
     * Returns the chain's result; a subclass that passes work on returns what the next handler
     * returns.
     */
    protected abstract boolean process(UploadLogReq req, final ILogCallBack callBack);

    public void setNextHandler(StrategyHandler nextHandler) {
        this.nextHandler = nextHandler;
    }
}

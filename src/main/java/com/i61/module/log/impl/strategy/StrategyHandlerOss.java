/*
 * The same chain structure as StrategyHandler but typed on UploadTodayLogReq, so OSS handlers link
 * only to other StrategyHandlerOss instances. Each handler keeps the date range and zip directory
 * from its constructor. setNextHandler links the chain and must be called before performProcess.
 */
package com.i61.module.log.impl.strategy;

import com.i61.module.log.impl.network.entity.UploadTodayLogReq;
import com.i61.module.log.listener.ILogCallBack;

public abstract class StrategyHandlerOss {
    // 下一个记录日志的策略处理器
    protected StrategyHandlerOss nextHandler;

    protected ILogCallBack callBack;

    // log开始日期
    protected String logDateStart;
    // log结束日期
    protected String logDateEnd;
    // 被压缩的日志文件夹路径
    protected String zipLogDirPath;
    public StrategyHandlerOss(
            String logDateStart,
            String logDateEnd,
            String zipLogDirPath
    ) {
        this.logDateStart = logDateStart;
        this.logDateEnd = logDateEnd;
        this.zipLogDirPath = zipLogDirPath;
    }

    /**
     * Direct mode (true) calls the next handler and never this handler's process, so any cleanup a
     * subclass does there is skipped. Indirect mode (false) runs this handler first.
     */
    public boolean performProcess(boolean isDirectStrategy, UploadTodayLogReq uploadTodayLogReq, final ILogCallBack callBack) {
        if (isDirectStrategy) {
            // 直接策略
            return nextHandler.process(uploadTodayLogReq, callBack);
        } else {
            // 间接策略
            return this.process(uploadTodayLogReq, callBack);
        }
    }

    /**
     * Implementations receive the shared request and should clone it before changing fields, as
     * IndirectStrategyOss does for each leftover zip.
     */
    protected abstract boolean process(UploadTodayLogReq uploadTodayLogReq, final ILogCallBack callBack);

    public void setNextHandler(StrategyHandlerOss nextHandler) {
        this.nextHandler = nextHandler;
    }
}

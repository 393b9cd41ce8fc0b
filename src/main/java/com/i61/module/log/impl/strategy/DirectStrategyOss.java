/*
 * Works like the plain direct strategy but ends in a token request. process names the zip with
 * genTodayZipFileName and zips through ZipLogManager. Only when zipping succeeds does it pass the
 * request, zip path and callback to LogNetManager.getToken. The return value tells whether that
 * request was started.
 */
package com.i61.module.log.impl.strategy;

import com.i61.module.log.impl.network.LogNetManager;
import com.i61.module.log.impl.network.entity.UploadTodayLogReq;
import com.i61.module.log.impl.zip.ZipLogManager;
import com.i61.module.log.listener.ILogCallBack;
import com.i61.module.log.utils.ExtraUtil;

import java.io.File;
import java.util.List;

/**
 * 直接策略（OSS）：立即压缩当天日志，经STS令牌上传到OSS
 */
public class DirectStrategyOss extends StrategyHandlerOss {
    private final String xLogPath;
    private final String cachePath;
    private final List<String> extraPaths;

    public DirectStrategyOss(
            String logDateStart,
            String logDateEnd,
            String zipLogDirPath,
            String xLogPath,
            String cachePath,
            List<String> extraPaths
    ) {
        super(logDateStart, logDateEnd, zipLogDirPath);
        this.xLogPath = xLogPath;
        this.cachePath = cachePath;
        this.extraPaths = extraPaths;
    }

    /**
     * Zips the logs as start-end-createTime.zip and starts the token request that uploads it;
     * with no log to zip the callback gets 10001 and nothing is requested.
     */
    @Override
    protected boolean process(UploadTodayLogReq req, ILogCallBack callBack) {
        String zipFilePath = new File(zipLogDirPath, ExtraUtil.genTodayZipFileName(logDateStart, logDateEnd)).getPath();
        // Failure means no file matched or writing failed; either way zipLogs has already removed
        // the file at zipFilePath.
        if (!ZipLogManager.getInstance().zipLogs(logDateStart, logDateEnd, zipFilePath, xLogPath, cachePath, extraPaths)) {
            // callBack may be null, and then the failure shows only in the return value.
            if (callBack != null) {
                callBack.onFailed(10001, "zip file no found");
            }
            return false;
        }
        LogNetManager.getInstance().getToken(req, zipFilePath, callBack);
        return true;
    }
}

/*
 * Keeps the source folders and extra paths next to the date range and zip folder held by
 * StrategyHandler. process builds the zip name from the date range, zips through ZipLogManager and
 * passes the zip path, request and callback to LogNetManager.uploadLog. The upload starts whether
 * or not zipping worked, and the return value carries only the zip outcome.
 */
package com.i61.module.log.impl.strategy;

import com.i61.module.log.impl.network.LogNetManager;
import com.i61.module.log.impl.network.entity.UploadLogReq;
import com.i61.module.log.impl.zip.ZipLogManager;
import com.i61.module.log.listener.ILogCallBack;
import com.i61.module.log.utils.ExtraUtil;

import java.io.File;
import java.util.List;

/**
 * 直接策略：立即压缩日期范围内的日志并上传
 */
public class DirectStrategy extends StrategyHandler {
    // xlog日志文件夹路径
    private final String xLogPath;
    // xlog缓存文件夹路径
    private final String cachePath;
    // 额外上传的文件或文件夹
    private final List<String> extraPaths;

    public DirectStrategy(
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
     * Zips the logs as start-end.zip in the zip folder and uploads it; with no log to zip the
     * upload reports the missing file (10001).
     */
    @Override
    protected boolean process(UploadLogReq req, ILogCallBack callBack) {
        String zipFilePath = new File(zipLogDirPath, ExtraUtil.genZipFileName(logDateStart, logDateEnd)).getPath();
        // zipLogs first deletes any older file at this path, so a failed zip leaves no stale file
        // for the upload to send.
        boolean zipped = ZipLogManager.getInstance().zipLogs(logDateStart, logDateEnd, zipFilePath, xLogPath, cachePath, extraPaths);
        LogNetManager.getInstance().uploadLog(req, zipFilePath, callBack);
        return zipped;
    }
}

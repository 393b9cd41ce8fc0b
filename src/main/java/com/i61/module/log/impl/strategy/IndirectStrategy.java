/*
 * A chain-of-responsibility step for the UploadLogReq flow that runs before the next handler. It
 * deletes any zip already named for the current date range, re-sends every zip still in the
 * directory, and then delegates. Each leftover zip gets its own clone of the request, with dates
 * taken from the zip's file name and notify ids read from shared preferences under that file name.
 */
package com.i61.module.log.impl.strategy;

import android.text.TextUtils;

import com.i61.module.log.impl.network.LogNetManager;
import com.i61.module.log.impl.network.entity.UploadLogReq;
import com.i61.module.log.impl.zip.ZipLogManager;
import com.i61.module.log.listener.ILogCallBack;
import com.i61.module.log.utils.ExtraUtil;
import com.i61.module.log.utils.SharedPreferencesUtil;

import java.io.File;

/**
 * 间接策略：先处理本地已有的zip，再交给下一个处理器
 */
public class IndirectStrategy extends StrategyHandler {
    public IndirectStrategy(
            String logDateStart,
            String logDateEnd,
            String zipLogDirPath
    ) {
        super(logDateStart, logDateEnd, zipLogDirPath);
    }

    // ---本地是否存在失败日志，如果有，则自动上报给服务器
    private void checkFailedZip(UploadLogReq req) {
        File[] files = ZipLogManager.getInstance().getAllZipFiles(zipLogDirPath);
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                if (file != null && file.exists()) {
                    // sp中找到key对应的通知url的id
                    String notifyRecordIdArray = SharedPreferencesUtil.getInstance().getString(file.getName());

                    // The clone keeps the per-file dates and ids from overwriting the request that
                    // is later passed to nextHandler.
                    UploadLogReq uploadLogReq = req.clone();
                    String fileLogDateStart = ExtraUtil.getLogDateStart(file.getName());
                    String fileLogDateEnd = ExtraUtil.getLogDateEnd(file.getName());
                    if (!TextUtils.isEmpty(fileLogDateStart) && !TextUtils.isEmpty(fileLogDateEnd)) {
                        uploadLogReq.logDateStart = fileLogDateStart;
                        uploadLogReq.logDateEnd = fileLogDateEnd;
                        uploadLogReq.notifyRecordIdArray = notifyRecordIdArray;

                        LogNetManager.getInstance().uploadLog(
                                uploadLogReq,
                                file.getPath(),
                                null
                        );
                    }
                }
            }
        }
    }

    @Override
    public boolean process(UploadLogReq req, final ILogCallBack callBack) {
        // 首先删除已存在的同名zip
        String filePath = ZipLogManager.getInstance().findZipFilePath(zipLogDirPath, ExtraUtil.genZipFileName(logDateStart, logDateEnd));
        if (
                !TextUtils.isEmpty(filePath)
                        && new File(filePath).exists()
        ) {
            ZipLogManager.getInstance().delete(filePath);
        }

        // 检测手机内是否存在上传失败的zip
        checkFailedZip(req);

        // Returns whatever the next handler returns; setNextHandler must have been called before
        // this runs.
        return nextHandler.process(req, callBack);
    }
}

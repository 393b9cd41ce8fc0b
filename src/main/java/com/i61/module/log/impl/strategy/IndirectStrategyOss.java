/*
 * The OSS counterpart of IndirectStrategy, working on UploadTodayLogReq. It deletes the zip named
 * for today's date range, re-submits each remaining zip through LogNetManager.getToken, and then
 * hands the original request to the next handler. Each leftover zip is sent with a clone whose
 * dates come from its file name and whose notify id string is read from shared preferences under
 * that name.
 */
package com.i61.module.log.impl.strategy;

import android.text.TextUtils;

import com.i61.module.log.impl.network.LogNetManager;
import com.i61.module.log.impl.network.entity.UploadTodayLogReq;
import com.i61.module.log.impl.zip.ZipLogManager;
import com.i61.module.log.listener.ILogCallBack;
import com.i61.module.log.utils.ExtraUtil;
import com.i61.module.log.utils.SharedPreferencesUtil;

import java.io.File;

/**
 * 间接策略：先处理本地已有的zip，再交给下一个处理器
 */
public class IndirectStrategyOss extends StrategyHandlerOss {
    public IndirectStrategyOss(
            String logDateStart,
            String logDateEnd,
            String zipLogDirPath
    ) {
        super(logDateStart, logDateEnd, zipLogDirPath);
    }

    // ---本地是否存在失败日志，如果有，则自动上报给服务器
    private void checkFailedZip(UploadTodayLogReq uploadTodayLogReq) {
        File[] files = ZipLogManager.getInstance().getAllZipFiles(zipLogDirPath);
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                if (file != null && file.exists()) {
                    // sp中找到key对应的通知url的id
                    String notifyRecordIdArrayStr = SharedPreferencesUtil.getInstance().getString(file.getName());

                    // The clone keeps per-file fields separate, so the request given to
                    // nextHandler keeps its own dates and ids.
                    UploadTodayLogReq req = uploadTodayLogReq.clone();
                    String fileLogDateStart = ExtraUtil.getLogDateStart(file.getName());
                    String fileLogDateEnd = ExtraUtil.getLogDateEnd(file.getName());
                    if (!TextUtils.isEmpty(fileLogDateStart) && !TextUtils.isEmpty(fileLogDateEnd)) {
                        req.logDateStart = fileLogDateStart;
                        req.logDateEnd = fileLogDateEnd;
                        req.notifyRecordIdArrayStr = notifyRecordIdArrayStr;

                        // 开始调用oss上报
                        LogNetManager.getInstance().getToken(
                                req,
                                file.getPath(),
                                null
                        );
                    }
                }
            }
        }
    }

    @Override
    public boolean process(UploadTodayLogReq req, final ILogCallBack callBack) {
        // 首先删除今天已存在的zip
        String filePath = ZipLogManager.getInstance().findZipFilePath(zipLogDirPath, ExtraUtil.genTodayZipFileName(logDateStart, logDateEnd));
        if (
                !TextUtils.isEmpty(filePath)
                        && new File(filePath).exists()
        ) {
            ZipLogManager.getInstance().delete(filePath);
        }

        // 检测手机内是否存在上传失败的zip
        checkFailedZip(req);

        // Requires nextHandler to be set; its result is returned unchanged.
        return nextHandler.process(req, callBack);
    }
}

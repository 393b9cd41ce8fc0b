/*
 * Upload request that extends the base fields with user and device ids, a log date range, notify
 * record ids as both a comma-joined string and an int array, and an upload reason.
 */
package com.i61.module.log.impl.network.entity;

import android.content.Context;

import androidx.annotation.Keep;

@Keep
public class UploadLogReq extends BaseReq implements Cloneable{
    //app 码 ks学生端 ;k12 k12学生端 ；wk k12教师端 ;kw ks教师端
    public String appCode;
    //用户id
    public String userId;
    //设备标识id
    public String deviceId;
    public String logDateStart;
    public String logDateEnd;
    public String notifyRecordIdArray;// string   notifyRecordIdArray 为日志通知记录id，多个用英文逗号分隔
    public int[] notifyRecordIdIntArray;// int   notifyRecordIdIntArray 为日志通知记录id
    public String uploadReason;//日志上传原因

    /**
     * Kept so that clone can rebuild the base fields from the same Context.
     */
    private Context context;


    public UploadLogReq(Context context, String appCode) {
        super(context);
        this.context = context;
        this.appCode = appCode;
    }


    /**
     * Builds a fresh object through the constructor instead of super.clone(), so base fields are
     * read again from the Context rather than copied. notifyRecordIdIntArray is shared by
     * reference, so changing its elements in the copy also changes the original.
     */
    @Override
    public UploadLogReq clone() {
        UploadLogReq uploadLogReq = new UploadLogReq(context,appCode);

        uploadLogReq.userId = this.userId;
        uploadLogReq.deviceId = this.deviceId;
        uploadLogReq.logDateStart = this.logDateStart;
        uploadLogReq.logDateEnd = this.logDateEnd;
        uploadLogReq.notifyRecordIdArray = this.notifyRecordIdArray;
        uploadLogReq.notifyRecordIdIntArray = this.notifyRecordIdIntArray;
        uploadLogReq.uploadReason = this.uploadReason;

        return uploadLogReq;
    }
}

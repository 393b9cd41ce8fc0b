/*
 * Request for the same-day log upload. Besides the base fields and the user and device ids, it
 * carries an access token, a mode flag that chooses between the default upload and a
 * caller-supplied fileUrl, a leave-room marker, and notify record ids as both a string and an int
 * array.
 */
package com.i61.module.log.impl.network.entity;

import android.content.Context;

import androidx.annotation.Keep;

@Keep
public class UploadTodayLogReq extends BaseReq implements Cloneable{
    //app 码 ks学生端 ;k12 k12学生端 ；wk k12教师端 ;kw ks教师端
    public String appCode;
    //用户id
    public String userId;
    //设备标识id
    public String deviceId;
    public String logDateStart;
    public String logDateEnd;


    public String uploadReason;//日志上传原因
    public String accessToken;


    private Context context;


    public int definedUrlFlag = 0;//0 默认上传   1 上传自定义url

    public boolean leaveRoom = false;//离开房间，true 离开房间


    //----- 上传自定义url--------
    public String  fileUrl;
    public String notifyRecordIdArrayStr;//日志通知记录id 字符串形式
    public int[] notifyRecordIdArray;//日志通知记录id


    public UploadTodayLogReq(Context context, String appCode) {
        super(context);
        this.context = context;
        this.appCode = appCode;
    }


    /**
     * Like UploadLogReq.clone, rebuilds base fields through the constructor and copies the rest
     * field by field. notifyRecordIdArray is shared rather than copied, and any field added to
     * this class must also be copied here, or the clone drops it.
     */
    @Override
    public UploadTodayLogReq clone() {
        UploadTodayLogReq uploadLogReq = new UploadTodayLogReq(context,appCode);

        uploadLogReq.userId = this.userId;
        uploadLogReq.deviceId = this.deviceId;
        uploadLogReq.logDateStart = this.logDateStart;
        uploadLogReq.logDateEnd = this.logDateEnd;
        uploadLogReq.notifyRecordIdArray = this.notifyRecordIdArray;
        uploadLogReq.notifyRecordIdArrayStr = this.notifyRecordIdArrayStr;
        uploadLogReq.uploadReason = this.uploadReason;
        uploadLogReq.accessToken = this.accessToken;
        uploadLogReq.definedUrlFlag = this.definedUrlFlag;
        uploadLogReq.leaveRoom = this.leaveRoom;
        uploadLogReq.fileUrl = this.fileUrl;
        return uploadLogReq;
    }
}

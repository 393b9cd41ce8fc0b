/*
 * Sends the log module's requests to the log server and uploads zipped log files. It uses one
 * Retrofit service, built per instance on an OkHttp client with 60-second connect and read
 * timeouts. Request methods build a body with one of the createBody overloads (a multipart form
 * for uploadLog, JSON elsewhere), enqueue it asynchronously, and, where a callback is given,
 * report the outcome to an ILogCallBack. The object-storage path runs as a chain: getToken signs
 * the app code and fetches temporary credentials, uploadFileToOss puts the zip into a bucket and
 * sets the request's fileUrl, then uploadTodayLog reports that URL. Upload outcomes are kept in
 * shared preferences keyed by the zip's file name: markFailed stores the notify record ids,
 * markSuccess removes them, and a successful upload also deletes the zip.
 */
package com.i61.module.log.impl.network;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.ToastUtils;
import com.i61.module.log.DLLog;
import com.i61.module.log.LogManager;
import com.i61.module.log.impl.LogManagerImp;
import com.i61.module.log.impl.LogProtocol;
import com.i61.module.log.impl.network.entity.BindUserReq;
import com.i61.module.log.impl.network.entity.CrashTagReq;
import com.i61.module.log.impl.network.entity.CrashTagResp;
import com.i61.module.log.impl.network.entity.GetTokenReq;
import com.i61.module.log.impl.network.entity.LogRecordReq;
import com.i61.module.log.impl.network.entity.NosenitiveReq;
import com.i61.module.log.impl.network.entity.NosensitiveRsp;
import com.i61.module.log.impl.network.entity.OssStsAuthRsp;
import com.i61.module.log.impl.network.entity.UpdateLogNotifyReq;
import com.i61.module.log.impl.network.entity.UploadLogReq;
import com.i61.module.log.impl.network.entity.UploadTodayLogReq;
import com.i61.module.log.impl.network.oss.AliOssService;
import com.i61.module.log.impl.zip.ZipLogManager;
import com.i61.module.log.listener.ILogCallBack;
import com.i61.module.log.utils.SharedPreferencesUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.apaches.commons.codec.digest.DigestUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds no per-request state; the only mutable member is the shared singleton, so concurrent calls
 * share one Retrofit service and one OkHttp client.
 */
public class LogNetManager {
    /**
     * Seconds, applied to both the connect and the read timeout of the client built in the
     * constructor.
     */
    private final int TIMEOUT = 60;
    private LogService logService;
    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * reference before the constructor has finished.
     */
    private static volatile LogNetManager instance = null;

    /**
     * The base URL is read from LogServer once, here. An instance keeps the URL it was built with,
     * and callers that use new instead of getInstance get their own client and service.
     */
    public LogNetManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(LogServer.getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Every request method in this class goes through this proxy; the Gson converter turns
        // responses into BaseResp objects.
        logService = retrofit.create(LogService.class);
    }

    /**
     * Double-checked locking: the unsynchronized first check keeps later calls lock-free, and the
     * second check inside the lock stops two racing threads from both constructing an instance.
     */
    public static LogNetManager getInstance() {
        if (instance == null) {
            synchronized (LogNetManager.class) {
                if (instance == null) {
                    instance = new LogNetManager();
                }
            }
        }
        return instance;
    }


    /**
     * Returns null when the request is null, the path is empty, or no file exists at the path;
     * uploadLog turns that null into error 10001. The zip is sent as an octet-stream part named
     * "file" under its own name. appVersion and notifyRecordIdArray are added only when non-empty,
     * so the server may see them absent.
     */
    private MultipartBody createBody(@NonNull UploadLogReq uploadReq, @NonNull String zipFilePath) {
        if (uploadReq == null || TextUtils.isEmpty(zipFilePath)) {
            return null;
        }

        File file = new File(zipFilePath);
        if (!file.exists()) {
            return null;
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), requestBody)
                .addFormDataPart("appName", uploadReq.appName)
                .addFormDataPart("appCode", uploadReq.appCode)
                .addFormDataPart("os", uploadReq.os)
                .addFormDataPart("deviceType", uploadReq.deviceType)
                .addFormDataPart("deviceId", uploadReq.deviceId)
                .addFormDataPart("source", "" + uploadReq.source)
                .addFormDataPart("userId", "" + uploadReq.userId)
                .addFormDataPart("logDateStart", uploadReq.logDateStart)
                .addFormDataPart("logDateEnd", uploadReq.logDateEnd)
                .addFormDataPart("uploadReason", uploadReq.uploadReason);

        if (!TextUtils.isEmpty(uploadReq.appVersion)) {
            builder.addFormDataPart("appVersion", uploadReq.appVersion);
        }
        if (!TextUtils.isEmpty(uploadReq.notifyRecordIdArray)) {
            builder.addFormDataPart("notifyRecordIdArray", uploadReq.notifyRecordIdArray);
        }
        return builder.build();
    }

    /**
     * Returns the text after the last '/', so "/data/logs/a.zip" gives "a.zip". A path with no '/'
     * at all, such as "a.zip", gives "", which makes uploadFileToOss stop with a toast.
     */
    public static String getDisplayName(@NonNull String filePath) {
        String displayFileName = "";
        int separatorIndex = filePath.lastIndexOf("/");
        if (separatorIndex != -1) {
            displayFileName = filePath.substring(separatorIndex + 1);
        }
        return displayFileName;
    }


    /**
     * Records the notify ids under the zip's bare file name, not its full path, so zips with the
     * same name in different folders share one entry. Nothing is written when the path is empty or
     * the file is gone.
     */
    private void markFailed(String zipFilePath, String notifyRecordIdArray) {
        if (TextUtils.isEmpty(zipFilePath)) return;
        File zipDirFile = new File(zipFilePath);
        if (zipDirFile.exists()) {
            SharedPreferencesUtil.getInstance().putString(zipDirFile.getName(), notifyRecordIdArray);
        }
    }

    /**
     * Removes the entry without checking that the file exists. It only needs the name, so it works
     * before or after the zip is deleted.
     */
    private void markSuccess(String zipFilePath) {
        if (TextUtils.isEmpty(zipFilePath)) return;
        File zipDirFile = new File(zipFilePath);
        SharedPreferencesUtil.getInstance().remove(zipDirFile.getName());
    }

    /**
     * Fire-and-forget: the JSON body is posted, and the response or failure is only logged. No
     * caller learns whether binding worked.
     */
    public void bindUser(BindUserReq bindUserReq) {
        RequestBody requestBody = createBody(bindUserReq);
        logService.bindUser(requestBody).enqueue(new Callback<BaseResp<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResp<String>> call, @NonNull Response<BaseResp<String>> response) {
                DLLog.i(LogManagerImp.TAG, "onResponse->response:" + response);
            }

            @Override
            public void onFailure(@NonNull Call<BaseResp<String>> call, @NonNull Throwable t) {
                DLLog.i(LogManagerImp.TAG, "onFailure->t");
                t.printStackTrace();
            }
        });
    }

    /**
     * Sent as a query map of appCode, deviceId and userId. Success needs HTTP 200 and a body code
     * of 200; the callback then gets the whole BaseResp, not just its data list.
     */
    public void checkLogRecord(LogRecordReq checkLogReq, @Nullable ILogCallBack callBack) {
        Map<String, String> map = new ArrayMap<>();
        map.put("appCode", checkLogReq.appCode);
        map.put("deviceId", checkLogReq.deviceId);
        map.put("userId", checkLogReq.userId);

        logService.checkLogRecord(map).enqueue(new Callback<BaseResp<List<LogProtocol>>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResp<List<LogProtocol>>> call, @NonNull Response<BaseResp<List<LogProtocol>>> response) {
                if (response.code() == 200 && response.body() != null && response.body().getCode() == 200) {
                    if (callBack != null) {
                        callBack.onSuccess(response.body());
                    }
                } else {
                    if (response.body() != null) {
                        if (callBack != null) {
                            // When a body exists, the failure text joins the HTTP status and
                            // message with the server's own code and message, so both layers can
                            // be seen in one string.
                            callBack.onFailed(response.code(), "responseCode:" + response.code() + ";responseMsg:" + response.message() + ";UploadLogRespCode:" + response.body().getCode() + ";UploadLogRespMsg" + response.body().getMsg());
                        }
                    } else {
                        if (callBack != null) {
                            callBack.onFailed(response.code(), response.message());
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResp<List<LogProtocol>>> call, @NonNull Throwable t) {
                if (callBack != null) {
                    // Transport failures (no response at all) are reported with the fixed code
                    // 10003 instead of an HTTP status.
                    callBack.onFailed(10003, "check log record error");
                }
            }
        });
    }

    /**
     * When checkParams rejects the request, the method returns without sending anything and
     * without calling the callback. Success needs HTTP 200 and body code 200, and passes only the
     * response's data to onSuccess.
     */
    public void fetchCrashTag(@Nullable CrashTagReq getCrashTagReq, @Nullable ILogCallBack callBack) {

        if (!getCrashTagReq.checkParams()) {
            return;
        }

        RequestBody requestBody = createBody(getCrashTagReq);
        logService.getCrashTag(requestBody).enqueue(new Callback<BaseResp<CrashTagResp>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResp<CrashTagResp>> call, @NonNull Response<BaseResp<CrashTagResp>> response) {
                if (response.code() == 200 && response.body() != null && response.body().getCode() == 200) {
                    if (callBack != null) {
                        callBack.onSuccess(response.body().data);
                    }
                } else {
                    if (response.body() != null) {
                        if (callBack != null) {
                            callBack.onFailed(response.code(), "responseCode:" + response.code() + ";responseMsg:" + response.message() + ";CrashTagRespCode:" + response.body().getCode() + ";CrashTagRespMsg" + response.body().getMsg());
                        }
                    } else {
                        if (callBack != null) {
                            callBack.onFailed(response.code(), response.message());
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResp<CrashTagResp>> call, @NonNull Throwable t) {
                if (callBack != null) {
                    callBack.onFailed(10005, "get crash tag");
                }
                DLLog.i(LogManagerImp.TAG, "onFailure->t:" + t);
                t.printStackTrace();
            }
        });
    }

    /**
     * Unlike the crash-tag and upload calls, this endpoint signals success with body code 0, not
     * 200. A request that fails checkParams returns without a callback.
     */
    public void getNosensitiveConfig(@Nullable NosenitiveReq nosenitiveReq, @Nullable ILogCallBack callBack) {

        if (!nosenitiveReq.checkParams()) {
            return;
        }
        RequestBody requestBody = createBody(nosenitiveReq);
        logService.getNosensitive(requestBody).enqueue(new Callback<BaseResp<NosensitiveRsp>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResp<NosensitiveRsp>> call, @NonNull Response<BaseResp<NosensitiveRsp>> response) {
                if (response.code() == 200 && response.body() != null && response.body().getCode() == 0) {
                    if (callBack != null) {
                        callBack.onSuccess(response.body().data);
                    }
                } else {
                    if (response.body() != null) {
                        if (callBack != null) {
                            callBack.onFailed(response.code(), "responseCode:" + response.code() + ";responseMsg:" + response.message() + ";CrashTagRespCode:" + response.body().getCode() + ";CrashTagRespMsg" + response.body().getMsg());
                        }
                    } else {
                        if (callBack != null) {
                            callBack.onFailed(response.code(), response.message());
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResp<NosensitiveRsp>> call, @NonNull Throwable t) {
                if (callBack != null) {
                    callBack.onFailed(10005, "get crash tag");
                }
                DLLog.i(LogManagerImp.TAG, "onFailure->t:" + t);
                t.printStackTrace();
            }
        });
    }

    /**
     * First step of the object-storage upload. The signed parameter map holds only appCode, and
     * the same appCode and timestamp go into the body so the server can rebuild the signature. On
     * body code 0 the returned credentials go straight to uploadFileToOss with the same request,
     * path and callback.
     */
    public void getToken(UploadTodayLogReq req, @Nullable String zipFilePath, @Nullable ILogCallBack callBack) {

        Map<String, Object> params = new HashMap<>();
        params.put("appCode", LogManager.getInstance().getAppCode());

        // Captured once, so the value that is signed and the value sent in the body are the same
        // number of milliseconds.
        long timestamp = System.currentTimeMillis();

        GetTokenReq tokenReq = new GetTokenReq();
        tokenReq.setAppCode(LogManager.getInstance().getAppCode());
        tokenReq.setSign(sign(params, timestamp));
        tokenReq.setTimestamp(timestamp);

        RequestBody requestBody = createBody(tokenReq);
        logService.getToken(requestBody).enqueue(new Callback<BaseResp<OssStsAuthRsp>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResp<OssStsAuthRsp>> call, @NonNull Response<BaseResp<OssStsAuthRsp>> response) {
                if (response.code() == 200 && response.body() != null && response.body().getCode() == 0) {
                    uploadFileToOss(zipFilePath, req, response.body().getData(), callBack);
                } else {
                    if (callBack != null) {
                        callBack.onFailed(10002, "upload file failed");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResp<OssStsAuthRsp>> call, @NonNull Throwable t) {
                // A transport failure records the zip and its notify ids for later retry before
                // reporting 10002.
                markFailed(zipFilePath, req.notifyRecordIdArrayStr);
                DLLog.e(LogManagerImp.TAG, "t:" + t);
                if (callBack != null) {
                    callBack.onFailed(10002, "upload file failed");
                }
            }
        });

    }


    /**
     * Keys are sorted with String's natural order, which is case-sensitive, so "Z" sorts before
     * "a". Entries whose value is null or the empty string are left out of the signed string. Any
     * exception is logged and the method returns null.
     */
    public String sign(final Map<String, Object> params, Long timestamp) {
        StringBuilder v = new StringBuilder();
        try {
            Set<String> keySet = params.keySet();
            String[] param = keySet.toArray(new String[keySet.size()]);
            Arrays.sort(param);
            for (String k : param) {
                Object value = params.get(k);
                if (value != null && !"".equals(value)) {
                    v.append(k).append("=").append(value).append("&");
                }
            }
            // The string that gets signed is the non-empty params sorted by key as "k=v&", then
            // "timestamp=<ms>&key=<signKey>". For {appCode:"x"} and ts 5 the input is
            // "appCode=x&timestamp=5&key=<signKey>", which is then MD5-hashed to lowercase hex.
            // The server must build the same string.
            v.append("timestamp=").append(timestamp).append("&").append("key=").append(LogManager.getInstance().getSignKey());
            return DigestUtils.md5Hex(v.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            DLLog.e(LogManagerImp.TAG, "sign error:" + e.getMessage());
        }
        return null;
    }


    /**
     * A null or empty array returns without a request. Otherwise the ids are posted, and the
     * result is only logged, with no retry or callback.
     */
    public void updateLogNotify(int[] notifyRecordIdArray) {
        if ((notifyRecordIdArray == null) || (notifyRecordIdArray.length == 0)) {
            return;
        }

        UpdateLogNotifyReq req = new UpdateLogNotifyReq();
        req.notifyRecordIds = notifyRecordIdArray;
        RequestBody requestBody = createBody(req);
        logService.updateLogNotify(requestBody).enqueue(new Callback<BaseResp<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResp<String>> call, @NonNull Response<BaseResp<String>> response) {
                DLLog.i(LogManagerImp.TAG, "response:" + response.toString());
            }

            @Override
            public void onFailure(@NonNull Call<BaseResp<String>> call, @NonNull Throwable t) {
                DLLog.e(LogManagerImp.TAG, "t:" + t);
            }
        });
    }

    /**
     * Builds a client from the temporary credentials and endpoint, then uploads the zip. The
     * method ends without calling callBack when client setup throws, when no resource entry is
     * returned, or when its bucket, path or server is null. A bad file name or a missing file
     * shows a toast and also ends without a callback.
     */
    public void uploadFileToOss(String zipFilePath, UploadTodayLogReq req, OssStsAuthRsp ossData, @Nullable ILogCallBack callBack) {

        OSSClient oss = null;
        try {
            String accessKeyId = ossData.getAccessKeyId();
            String accessKeySecret = ossData.getAccessKeySecret();
            String securityToken = ossData.getSecurityToken();
            String expiration = ossData.getExpiration();
            String endpoint = ossData.getEndpoint();

            OSSFederationToken ossFederationToken = new OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration);
            oss = AliOssService.initOssSDK(ossFederationToken, endpoint);
        } catch (ClientException e) {
            e.printStackTrace();
            DLLog.e(LogManagerImp.TAG, "uploadFileToOss error:" + e.getMessage());
        }
        // ClientException from setup is caught above, so oss stays null and the upload is
        // abandoned here.
        if (oss == null) return;

        String zipFileName = getDisplayName(zipFilePath);

        String bucketName = null;
        String objectName = null;
        String domain = null;

        // Only the first resource entry is used; any further entries are ignored.
        if ((ossData.getResourceRespDtos() != null) && !ossData.getResourceRespDtos().isEmpty()) {
            bucketName = ossData.getResourceRespDtos().get(0).getBucket();
            objectName = ossData.getResourceRespDtos().get(0).getPath();
            domain = ossData.getResourceRespDtos().get(0).getServer();
        }

        // objectName and domain are non-null past this point, so the check below only has to rule
        // out empty strings.
        if ((bucketName == null) || (objectName == null) || (domain == null)) return;

        if (TextUtils.isEmpty(zipFileName)) {
            ToastUtils.showShort("文件格式错误！");
            return;
        }
        File zipDirFile = new File(zipFilePath);

        if (!zipDirFile.exists()) {
            ToastUtils.showShort("文件不存在！");
            return;
        }

        // Object key: <path>/android/<name>_<userId>.<ext>, otherwise the bare file name
        if ((!TextUtils.isEmpty(objectName) && !TextUtils.isEmpty(domain))) {
            StringBuilder uploadName = new StringBuilder(zipFileName);
            // The user id goes before the last '.', so "a.zip" with userId 7 becomes "a_7.zip".
            // With path "logs/app" the key becomes "logs/app/android/a_7.zip", and fileUrl becomes
            // the server, '/', and that key. If path or server is empty, the key stays "a.zip" and
            // fileUrl is left as it was.
            uploadName.insert(zipFileName.lastIndexOf("."), "_" + req.userId);
            zipFileName = objectName + File.separator + "android" + File.separator + uploadName.toString();
            // Setting fileUrl on req is how the uploaded location reaches uploadTodayLog, which
            // serializes this same object.
            req.fileUrl = domain + File.separator + zipFileName;
        }

        // 构造上传请求。
        PutObjectRequest put = new PutObjectRequest(bucketName, zipFileName, zipDirFile.getAbsolutePath());
        // Asks the SDK to verify the upload with a CRC64 checksum.
        put.setCRC64(OSSRequest.CRC64Config.YES);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            @SuppressLint("CheckResult")
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Chains the final step with the same req (now carrying fileUrl) and the same zip
                // path and callback. uploadTodayLog handles marking and deleting the file.
                uploadTodayLog(req, zipFilePath, callBack);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常。
                String errorMsg = "";
                if (clientExcepion != null) {
                    // 本地异常，如网络异常等。
                    clientExcepion.printStackTrace();
                    errorMsg = clientExcepion.toString();
                }
                if (serviceException != null) {
                    // 服务异常。
                    errorMsg = serviceException.toString();
                }

                DLLog.e(LogManagerImp.TAG, "uploadFileToOss error:" + errorMsg);
                if (callBack != null) {
                    // Reports the same code 10002 used by getToken and the upload calls, so a
                    // caller cannot tell which step failed from the code alone.
                    callBack.onFailed(10002, "upload file failed");
                }
            }
        });

    }


    /**
     * Direct multipart upload of the zip itself, without object storage. A missing body (null
     * request, empty path or absent file) is reported as 10001 before any network call. Success
     * needs HTTP 200 and body code 200.
     */
    public void uploadLog(UploadLogReq uploadReq, final String zipFilePath, @Nullable ILogCallBack callBack) {
        MultipartBody multipartBody = createBody(uploadReq, zipFilePath);
        if (multipartBody == null) {
            if (callBack != null) {
                callBack.onFailed(10001, "multipartBody file no found");
            }
            return;
        }

        Call<BaseResp<String>> upload = logService.uploadLogFile(multipartBody);

        upload.enqueue(new Callback<BaseResp<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResp<String>> call, @NonNull Response<BaseResp<String>> response) {
                if (response.code() == 200 && response.body() != null && response.body().getCode() == 200) {
                    // The preference entry is cleared before the zip is deleted. markSuccess only
                    // uses the file name, so this order does not depend on the file still
                    // existing.
                    markSuccess(zipFilePath);

                    ZipLogManager.getInstance().delete(zipFilePath);

                    if (callBack != null) {
                        callBack.onSuccess(null); // upload callbacks are ILogCallBack<Void>
                    }

                } else {
                    // On rejection the zip is left on disk. markFailed only records the ids while
                    // the file exists, so it must run before anything removes the zip.
                    markFailed(zipFilePath, uploadReq.notifyRecordIdArray);

                    if (response.body() != null) {
                        if (callBack != null) {
                            callBack.onFailed(response.code(), "responseCode:" + response.code() + ";responseMsg:" + response.message() + ";UploadLogRespCode:" + response.body().getCode() + ";UploadLogRespMsg" + response.body().getMsg());
                        }
                    } else {
                        if (callBack != null) {
                            callBack.onFailed(response.code(), response.message());
                        }
                    }

                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResp<String>> call, @NonNull Throwable t) {
                // Network failures record the zip for retry in the same way as a rejected
                // response, then report 10002.
                markFailed(zipFilePath, uploadReq.notifyRecordIdArray);
                DLLog.e(LogManagerImp.TAG, "t:" + t);
                if (callBack != null) {
                    callBack.onFailed(10002, "upload file failed");
                }
            }
        });

    }

    /**
     * Last step of the object-storage chain, and also callable on its own. It posts the request as
     * JSON, including any fileUrl. filePath is used only to mark or delete the local zip, not to
     * send it.
     */
    public void uploadTodayLog(UploadTodayLogReq uploadReq, String filePath, @Nullable ILogCallBack callBack) {
        RequestBody requestBody = createBody(uploadReq);

        Call<BaseResp<String>> upload = logService.uploadTodayLogFile(requestBody);

        upload.enqueue(new Callback<BaseResp<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResp<String>> call, @NonNull Response<BaseResp<String>> response) {

                if (response.code() == 200 && response.body() != null && response.body().getCode() == 200) {
                    markSuccess(filePath);
                    // The zip is deleted only after the server accepts the record, so a rejected
                    // or failed report leaves the file in place for retry.
                    ZipLogManager.getInstance().delete(filePath);

                    if (callBack != null) {
                        callBack.onSuccess(null); // upload callbacks are ILogCallBack<Void>
                    }
                } else {
                    // Records notifyRecordIdArrayStr, while the JSON body sends the
                    // notifyRecordIdArray field.
                    markFailed(filePath, uploadReq.notifyRecordIdArrayStr);

                    if (response.body() != null) {
                        if (callBack != null) {
                            callBack.onFailed(response.code(), "responseCode:" + response.code() + ";responseMsg:" + response.message() + ";UploadLogRespCode:" + response.body().getCode() + ";UploadLogRespMsg" + response.body().getMsg());
                        }
                    } else {
                        if (callBack != null) {
                            callBack.onFailed(response.code(), response.message());
                        }
                    }
                }
            }


            @Override
            public void onFailure(@NonNull Call<BaseResp<String>> call, @NonNull Throwable t) {
                markFailed(filePath, uploadReq.notifyRecordIdArrayStr);
                DLLog.e(LogManagerImp.TAG, "t:" + t);
                if (callBack != null) {
                    callBack.onFailed(10002, "upload file failed");
                }
            }
        });
    }

    /**
     * Builds a flat JSON object from the bind fields. An exception from put is printed and
     * swallowed, so the body then holds whatever fields were added before it.
     */
    private RequestBody createBody(BindUserReq bindUserReq) {
        if (bindUserReq == null) {
            return null;
        }
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json");
        JSONObject root = new JSONObject();
        try {
            root.put("source", bindUserReq.source);
            root.put("appCode", bindUserReq.appCode);
            root.put("deviceId", bindUserReq.deviceId);
            root.put("deviceType", bindUserReq.deviceType);
            root.put("os", bindUserReq.os);
            root.put("deviceToken", bindUserReq.deviceToken);
            root.put("userId", bindUserReq.userId);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        return RequestBody.create(MEDIA_TYPE_MARKDOWN, root.toString());
    }


    /**
     * appCode, sign and timestamp must match what getToken passed to sign, or the server's
     * signature check will not match.
     */
    private RequestBody createBody(GetTokenReq getTokenReq) {
        if (getTokenReq == null) {
            return null;
        }
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json");
        JSONObject root = new JSONObject();
        try {
            root.put("appCode", getTokenReq.appCode);
            root.put("sign", getTokenReq.sign);
            root.put("timestamp", getTokenReq.timestamp);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        return RequestBody.create(MEDIA_TYPE_MARKDOWN, root.toString());
    }

    /**
     * Serializes every field of the request as a flat JSON object. fileUrl is whatever
     * uploadFileToOss set, or the caller's own value when that step did not set it.
     */
    private RequestBody createBody(UploadTodayLogReq uploadReq) {
        if (uploadReq == null) {
            return null;
        }
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json");
        JSONObject root = new JSONObject();
        try {
            root.put("accessToken", uploadReq.accessToken);
            root.put("appCode", uploadReq.appCode);
            root.put("appName", uploadReq.appName);
            root.put("appVersion", uploadReq.appVersion);
            root.put("definedUrlFlag", uploadReq.definedUrlFlag);
            root.put("deviceId", uploadReq.deviceId);
            root.put("deviceType", uploadReq.deviceType);
            root.put("leaveRoom", uploadReq.leaveRoom);
            root.put("fileUrl", uploadReq.fileUrl);
            root.put("logDateStart", uploadReq.logDateStart);
            root.put("logDateEnd", uploadReq.logDateEnd);
            root.put("notifyRecordIdArray", uploadReq.notifyRecordIdArray);
            root.put("os", uploadReq.os);
            root.put("source", uploadReq.source);
            root.put("uploadReason", uploadReq.uploadReason);
            root.put("userId", uploadReq.userId);

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        return RequestBody.create(MEDIA_TYPE_MARKDOWN, root.toString());
    }


    /**
     * The id array is wrapped in a JSONArray, so ids {4, 9} are sent as {"notifyRecordIds":[4,9]}.
     */
    private RequestBody createBody(UpdateLogNotifyReq updateLogNotifyReq) {
        if (updateLogNotifyReq == null) {
            return null;
        }
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json");

        JSONObject root = new JSONObject();
        try {
            root.put("notifyRecordIds", new JSONArray(updateLogNotifyReq.notifyRecordIds));
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        return RequestBody.create(MEDIA_TYPE_MARKDOWN, root.toString());
    }

    /**
     * Flat JSON with appCode, appVersion, deviceId, source and userId; checkParams in
     * fetchCrashTag runs before this is built.
     */
    private RequestBody createBody(CrashTagReq getCrashTagReq) {
        if (getCrashTagReq == null) {
            return null;
        }
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json");
        JSONObject root = new JSONObject();

        try {
            root.put("appCode", getCrashTagReq.appCode);
            root.put("appVersion", getCrashTagReq.appVersion);
            root.put("deviceId", getCrashTagReq.deviceId);
            root.put("source", getCrashTagReq.source);
            root.put("userId", getCrashTagReq.userId);

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        return RequestBody.create(MEDIA_TYPE_MARKDOWN, root.toString());
    }

    /**
     * Produces a nested body: appCode at the top level, and device details inside "extInfo". The
     * request's os is sent under the key "osVersion", and "module" is always the fixed value
     * "slsLog".
     */
    private RequestBody createBody(NosenitiveReq nosenitiveReq) {
        if (nosenitiveReq == null) {
            return null;
        }
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json");
        JSONObject root = new JSONObject();
        JSONObject ext = new JSONObject();
        try {
            ext.put("deviceId", nosenitiveReq.deviceId);
            ext.put("osVersion", nosenitiveReq.os);
            ext.put("module", "slsLog");
            ext.put("appVersion", nosenitiveReq.appVersion);
            ext.put("platform", nosenitiveReq.platform);
            ext.put("bundleName", nosenitiveReq.bundleName);

            root.put("appCode", nosenitiveReq.appCode);
            root.put("extInfo", ext);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        return RequestBody.create(MEDIA_TYPE_MARKDOWN, root.toString());
    }
}

/*
 * Builds what the OSS upload flow needs: Retrofit calls that fetch upload settings or a
 * single-file upload target, a configured OSSClient, and queues of OssUploadBean whose
 * PutObjectRequest is ready to send. Each queue builder names the object with a random UUID under
 * the path the server returned. It also attaches a JSON callback body, which the OSS service
 * forwards to the server's callback address once the object is stored. The OssInitDataBean from
 * getOssInitData supplies the bucket, paths, endpoint and callback address used by initOssSDK and
 * the builders, so it must be fetched first.
 */
package com.i61.module.base.network.ossUpload;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.i61.module.base.entity.oss.AliOssSingleFilePathResponseData;
import com.i61.module.base.entity.oss.OssInitDataBean;
import com.i61.module.base.entity.oss.OssUploadBean;
import com.i61.module.base.mvp.BaseModel;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.FileUtils;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class OssModel extends BaseModel {

    /**
     * One Gson instance serializes every callback body built here.
     */
    private Gson gson = new Gson();

    //1头像 2完成作业 3截图
    ///file/getUploadResourceSts?type=1
    public Flowable<OssInitDataBean> getOssInitData(int type) {
        // Sends the type as a query parameter and applies the shared request transformer from
        // CommonRxRequestUtil.
        return createService(OssService.class)
                .getOssInitData(type)
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    public OSSClient initOssSDK(Context context, String serverAddress, String endpoint) {
        // The provider fetches temporary credentials from serverAddress, and the client uses them
        // to sign its requests.
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(serverAddress);
        ClientConfiguration conf = new ClientConfiguration();
        // 15 000 ms for connecting and for socket reads, at most 5 requests in flight, and 2
        // retries after a failed attempt.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        // A new client is built on each call; the caller keeps the reference.
        OSSClient oss = new OSSClient(context, endpoint, credentialProvider, conf);
        return oss;
    }


    public Flowable<ResponseBody> uploadFile(String url, RequestBody requestBody) {
        // Uses the stream client with a no-op action rather than createService, and PUTs the body
        // to the full URL given.
        return NetWorkManager.getStreamInstance(action -> {

                }
        )
                .create(OssService.class)
                .uploadFileToAliOss(url, requestBody)
                .compose(CommonRxRequestUtil.getCommonRequest());

    }

    /**
     * Builds one request per path in stringList, in list order. oldData must hold
     * roomUserScheduleId, title and description at indexes 0 to 2, or the array access below
     * throws.
     */
    public Queue<OssUploadBean> getOssUploadHomeworkList(List<String> stringList,
                                                         List<String> oldResourceIds,
                                                         OssInitDataBean ossInitDataBean,
                                                         String... oldData) {

        Queue<OssUploadBean> ossUploadBeanQueue = new LinkedList<OssUploadBean>();

        // A 1-based position, sent as "index" beside "count", so each callback says which file of
        // the batch it belongs to.
        int index = 0;
        for (String filePath : stringList) {

            index++;

            OssUploadBean ossUploadBean = new OssUploadBean();
            ossUploadBean.setFilePath(filePath);

            String suffix = FileUtils.getFileSuffix(filePath);
            String pathPrefix = "";
            if (FileUtils.isAudio(suffix)) {
                // Audio goes under the audio path as "<audioPath>/<uuid>.mp3".
                pathPrefix = ossInitDataBean.getData().getAudioPath() + "/" + UUID.randomUUID().toString() + ".mp3";
                long duration = FileUtils.getMediaDuration(filePath, "LOCAL");
                // Adding 500 before the integer division rounds to the nearest thousand: 2499
                // gives 2 and 2500 gives 3. mediaLength is stored as a string.
                long time = (duration + 500) / 1000;
                ossUploadBean.setMediaLength((int) time + "");

            } else if (FileUtils.isImage(suffix)) {
                pathPrefix = ossInitDataBean.getData().getPicturePath() + "/" + UUID.randomUUID().toString() + ".jpg";
                // Images have no duration, so mediaLength is "0".
                ossUploadBean.setMediaLength("0");
            } else {
                //没有文件类型，路径为空
                pathPrefix = "";
            }
            // Any other file type keeps the empty object key set above.
            ossUploadBean.setPathPrefix(pathPrefix);
            // Takes the bucket, the object key and the local file path; the SDK reads the file
            // itself when the request is sent.
            PutObjectRequest put = new PutObjectRequest(ossInitDataBean.getData().getBucketName(), ossUploadBean.getPathPrefix(), ossUploadBean.getFilePath());
            ObjectMetadata metadata = new ObjectMetadata();
            metadata.setContentType("application/x-www-form-urlencoded");
            put.setMetadata(metadata);
            // A raw Map lets values of mixed types go in. Gson writes oldResourceIds as a JSON
            // array and the other values as strings.
            Map param = new HashMap();
            param.put("fileName", pathPrefix);
            // Reads the uid of the current user from UserInfoManager.
            param.put("userId", UserInfoManager.getInstance().getUserInfo().getUid() + "");
            param.put("roomUserScheduleId", oldData[0]);
            param.put("title", oldData[1]);
            param.put("description", oldData[2]);
            param.put("mediaLength", ossUploadBean.getMediaLength());
            param.put("oldResourceIds", oldResourceIds);
            param.put("index", index + "");
            param.put("count", stringList.size() + "");
            // Kept in a final local so the anonymous map initializer below can capture it.
            final String data = gson.toJson(param);
            // callbackUrl, callbackBody and callbackBodyType tell OSS where to POST after storing
            // the object. The server's reply comes back through
            // PutObjectResult.getServerCallbackReturnBody().
            put.setCallbackParam(new HashMap<String, String>() {
                {
                    put("callbackUrl", ossInitDataBean.getData().getCallbackAddress());
                    put("callbackBody", data);
                    put("callbackBodyType", "application/json");
                }
            });
            ossUploadBean.setPutObjectRequest(put);
            // offer on a LinkedList always succeeds, so the queue size equals stringList.size().
            ossUploadBeanQueue.offer(ossUploadBean);
        }

        return ossUploadBeanQueue;
    }

    /**
     * 头像上传
     */
    public Queue<OssUploadBean> getOssUploadHeaderList(String filePath, OssInitDataBean ossInitDataBean) {
        // Avatar upload builds a one-item image queue whose callback carries only fileName and
        // userId.
        Queue<OssUploadBean> ossUploadBeanQueue = new LinkedList<OssUploadBean>();
        OssUploadBean ossUploadBean = new OssUploadBean();
        ossUploadBean.setFilePath(filePath);
        String pathPrefix = ossInitDataBean.getData().getPicturePath() + "/" + UUID.randomUUID().toString() + ".jpg";


        ossUploadBean.setPathPrefix(pathPrefix);
        PutObjectRequest put = new PutObjectRequest(ossInitDataBean.getData().getBucketName(), ossUploadBean.getPathPrefix(), ossUploadBean.getFilePath());
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("application/x-www-form-urlencoded");
        put.setMetadata(metadata);
        Map param = new HashMap();
        param.put("fileName", pathPrefix);
        param.put("userId", UserInfoManager.getInstance().getUserInfo().getUid() + "");
        final String json = gson.toJson(param);
        put.setCallbackParam(new HashMap<String, String>() {
            {
                put("callbackUrl", ossInitDataBean.getData().getCallbackAddress());
                put("callbackBody", json);
                put("callbackBodyType", "application/json");
            }
        });
        ossUploadBean.setPutObjectRequest(put);
        ossUploadBeanQueue.offer(ossUploadBean);
        return ossUploadBeanQueue;
    }

    //type == 3
    public Queue<OssUploadBean> getOssUploadCapture(String filePath, OssInitDataBean ossInitDataBean, String... oldData) {

        // Capture upload has the same one-image shape, adding roomUserScheduleId and teacherId
        // from oldData[0] and oldData[1].
        Queue<OssUploadBean> ossUploadBeanQueue = new LinkedList<OssUploadBean>();

        OssUploadBean ossUploadBean = new OssUploadBean();
        ossUploadBean.setFilePath(filePath);
        String pathPrefix = ossInitDataBean.getData().getPicturePath() + "/" + UUID.randomUUID().toString() + ".jpg";
        ossUploadBean.setPathPrefix(pathPrefix);
        PutObjectRequest put = new PutObjectRequest(ossInitDataBean.getData().getBucketName(), ossUploadBean.getPathPrefix(), ossUploadBean.getFilePath());
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("application/x-www-form-urlencoded");
        put.setMetadata(metadata);
        Map param = new HashMap();
        param.put("fileName", pathPrefix);
        param.put("userId", UserInfoManager.getInstance().getUserInfo().getUid() + "");
        param.put("roomUserScheduleId", oldData[0]);
        param.put("teacherId", oldData[1]);
        final String json = gson.toJson(param);
        put.setCallbackParam(new HashMap<String, String>() {
            {
                put("callbackUrl", ossInitDataBean.getData().getCallbackAddress());
                put("callbackBody", json);
                put("callbackBodyType", "application/json");
            }
        });

        ossUploadBean.setPutObjectRequest(put);
        ossUploadBeanQueue.offer(ossUploadBean);


        return ossUploadBeanQueue;

    }

    /**
     * Asks the server for a single-file upload target for fileName under path; OssPresenter then
     * PUTs the file to the returned URL.
     */
    public Flowable<AliOssSingleFilePathResponseData> getOssDataCommon(String fileName,String path) {
        return createService(OssService.class)
                .getOssDataCommon( fileName,path)
                .compose(CommonRxRequestUtil.getCommonRequest());
    }


}

/*
 * Runs two upload flows and reports their results. startOssUpload fetches upload settings, builds
 * an OSS client and a request queue through OssModel, and ossUpload then sends the requests one at
 * a time, starting each only after the previous one's server callback reports success. When the
 * queue is drained, the collected beans go to OssView. startUploadCameraScreeShot fetches a signed
 * URL instead, and uploadFiles and uploadFile PUT the file bytes there, read any XML error code
 * from the reply, and pass a file URL or null to the caller's Consumer. Shared state covers oss,
 * rebuilt on each init; uploadSuccessFiles, filled as files finish; and taskList, which collects
 * OSS tasks for cancleOssUpload.
 */
package com.i61.module.base.network.ossUpload;

import android.content.Context;

import androidx.annotation.Keep;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.i61.module.base.entity.oss.AliOssSingleFilePathResponseData;
import com.i61.module.base.entity.oss.OssCallBackBean;
import com.i61.module.base.entity.oss.OssDataResponseDataBean;
import com.i61.module.base.entity.oss.OssInitDataBean;
import com.i61.module.base.entity.oss.OssUploadBean;
import com.i61.module.base.mvp.BasePresenter;
import com.i61.module.base.mvp.IModel;
import com.i61.module.base.network.CommonSubscribe;
import com.i61.module.base.util.FileUtils;
import com.i61.module.base.util.RxLifecycleUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

@Keep
public class OssPresenter extends BasePresenter<IModel, OssView> {
    /**
     * Set in startOssUpload before the first ossUpload call; ossUpload uses it directly.
     */
    private OSS oss;
    private Gson gson = new Gson();
    /**
     * Holds beans whose upload and server callback both succeeded, in upload order. It is cleared
     * only when a new startOssUpload init succeeds.
     */
    private List<OssUploadBean> uploadSuccessFiles = new ArrayList();
    /**
     * Every task started by ossUpload is added here, and none is removed in this class, so cancel
     * reaches all of them.
     */
    private List<OSSAsyncTask<PutObjectResult>> taskList = new ArrayList<>();
    private OssModel ossModel = new OssModel();

    /**
     * Passed to the OSSClient constructor on each init.
     */
    private Context mContext;

    public OssPresenter(OssView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
    }


    /**
     * Takes the head of the queue and uploads it, so the queue must be non-empty when called.
     * Later entries are sent from the success callback, so uploads never overlap and a failure
     * stops the rest of the queue. With a null consumer the results go to the view; otherwise the
     * consumer receives the final list.
     */
    private void ossUpload(final Queue<OssUploadBean> ossUploadBeanQueue, final Consumer<List<OssUploadBean>> consumer) {

        OssUploadBean ossUploadBean = ossUploadBeanQueue.poll();


        OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(ossUploadBean.getPutObjectRequest(), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {


            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

                // Both exceptions may be set; each non-null one produces its own onOssUploadFail
                // call.
                if (clientException != null) {
                    clientException.printStackTrace();
                    String error = clientException.toString();
                    // Matches on the exception text. A ProtocolException is reported as a failure
                    // to reach the callback service rather than as a generic upload failure.
                    if (error.contains("java.net.ProtocolException")) {
                        if (mView != null) {
                            mView.onOssUploadFail("sdk上传失败：连接回调服务异常" + clientException.toString());
                        }
                    } else {
                        if (mView != null) {
                            mView.onOssUploadFail("sdk上传失败：" + clientException.toString());
                        }
                    }
                }
                if (serviceException != null) {
                    // 服务异常
                    if (mView != null) {
                        // Error code, request id, host id and raw message are joined with "/" into
                        // one message.
                        mView.onOssUploadFail("sdk上传失败：" + serviceException.getErrorCode() + "/" + serviceException.getRequestId() + "/" + serviceException.getHostId() + "/" + serviceException.getRawMessage());
                    }
                }

            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Any status other than 200 ends the chain here; the view hears of it only when no
                // consumer was given.
                if (result.getStatusCode() != 200) {
                    if (mView != null && consumer == null) {
                        mView.onOssUploadFail("sdk上传失败：PutObjectResult：" + result.getStatusCode());
                    }
                    return;
                }


                // This is the JSON the callback server returned through OSS, parsed below into
                // OssCallBackBean.
                String bodyJson = result.getServerCallbackReturnBody();

                OssCallBackBean ossCallBackBean = null;
                // A malformed body is caught and leaves ossCallBackBean null, which falls into the
                // failure branch below.
                try {
                    ossCallBackBean = gson.fromJson(bodyJson, OssCallBackBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Success needs a parsed body, a data object and code 200. Only then is the
                // server-side file URL saved on the bean.
                if (null != ossCallBackBean && ossCallBackBean.getData() != null && ossCallBackBean.getCode() == 200) {

                    ossUploadBean.setFileNewUrl(ossCallBackBean.getData().getFileUrl());
                    uploadSuccessFiles.add(ossUploadBean);
                    // With items left, this recurses to start the next upload with the same queue
                    // and consumer.
                    if (ossUploadBeanQueue.size() > 0) {
                        ossUpload(ossUploadBeanQueue, consumer);
                    } else {
                        // The queue is drained and every file succeeded, so the whole list goes to
                        // the view or to the consumer, never to both.
                        if (mView != null && consumer == null) {
                            mView.onOssUploadSuccess(uploadSuccessFiles);
                        }
                        if (consumer != null) {
                            // Exceptions from the consumer are caught and printed so they do not
                            // escape into the SDK callback.
                            try {
                                consumer.accept(uploadSuccessFiles);
                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    if (mView != null && consumer == null) {
                        // If the callback body could not be parsed, ossCallBackBean is null here
                        // and the failure is reported without a server message.
                        if (ossCallBackBean == null) {
                            mView.onOssUploadFail("sdk上传失败：回调结果为空或无法解析：" + bodyJson);
                        } else if (ossCallBackBean.getCode() == 30001) {
                            mView.onOssUploadFail("头像存在了敏感信息，请修改。");
                        } else {
                            mView.onOssUploadFail(ossCallBackBean.getMsg());
                        }


                    }
                }
            }
        });

        taskList.add(task);

    }


    public void cancleOssUpload() {
        // Cancels every task recorded so far, whatever its state, including tasks from earlier
        // uploads.
        if (taskList != null && taskList.size() > 0) {
            for (OSSAsyncTask task : taskList) {
                task.cancel();
            }
        }
    }


    /**
     * type: 1头像 2完成作业 3截图
     * 完成作业时 oldData 依次为 roomUserScheduleId、title、description，不可为空
     * 截图时 oldData 依次为 roomUserScheduleId、teacherId
     */
    public void startOssUpload(int type, List<String> stringList, List<String> oldResourceIds, String... oldData) {

        ossModel.getOssInitData(type)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<OssInitDataBean>() {
                    @Override
                    public void onFailed(int code, String message) {
                        // An init failure hides the loading indicator and reports the server's
                        // message and code.
                        if (mView != null) {
                            mView.hideLoading();
                            mView.onOssUploadFail("oss上传初始化失败:" + message + ":" + code);
                        }
                    }

                    @Override
                    public void onSuccess(OssInitDataBean ossInitDataBean) {

                        if (ossInitDataBean == null || ossInitDataBean.getData() == null) {
                            if (mView != null) {
                                mView.hideLoading();
                                mView.onOssUploadFail("oss上传初始化失败:OssInitDataBean==null");
                            }
                            return;
                        }
                        // Cleared only after init succeeds, so a failed init leaves the previous
                        // results in place.
                        uploadSuccessFiles.clear();
                        // A fresh client is built for each upload from this response's credential
                        // server and endpoint.
                        oss = ossModel.initOssSDK(mContext, ossInitDataBean.getData().getServerAddress(), ossInitDataBean.getData().getEndpoint());
                        Queue<OssUploadBean> ossUploadBeanQueue = null;
                        // type picks the queue builder: 1 builds an avatar upload from
                        // stringList's first entry, 2 a homework upload from all entries, 3 a
                        // capture from the first entry. Any other value leaves the queue null.
                        switch (type) {
                            case 1:
                                //头像上传
                                ossUploadBeanQueue = ossModel.getOssUploadHeaderList(stringList.get(0), ossInitDataBean);
                                break;
                            case 2:
                                //完成作业
                                ossUploadBeanQueue = ossModel.getOssUploadHomeworkList(stringList, oldResourceIds, ossInitDataBean, oldData);
                                break;
                            case 3:
                                //截图
                                ossUploadBeanQueue = ossModel.getOssUploadCapture(stringList.get(0), ossInitDataBean, oldData);
                                break;
                        }
                        // A null consumer makes ossUpload report to mView.onOssUploadSuccess or
                        // onOssUploadFail.
                        ossUpload(ossUploadBeanQueue, null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //filePaths 只能传递一个文件
    public void startUploadCameraScreeShot(String fileName, String path, List<String> filePaths, Consumer<List<String>> consumer, String... oldData) {
        // A null list returns at once without calling the consumer.
        if (filePaths == null) {
            return;
        }

        ossModel.getOssDataCommon(fileName,path)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<AliOssSingleFilePathResponseData>() {
                    @Override
                    public void onFailed(int code, String message) {
                        // When the URL request fails, the consumer receives null.
                        if (consumer != null) {
                            try {
                                consumer.accept(null);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onSuccess(AliOssSingleFilePathResponseData aliOssFilePathBean) {

                        // With no data, this returns without calling the consumer.
                        if (aliOssFilePathBean == null || aliOssFilePathBean.getData() == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        List<String> urls = new ArrayList<>();
                        List<OssDataResponseDataBean> ossTokenDataBeans = new ArrayList<>();
                        List<String> localPaths = new ArrayList<>();

                        // Only the first path is used, and only when that file exists on disk;
                        // otherwise the three lists stay empty.
                        if (filePaths != null && filePaths.size() > 0) {
                            String filePath = filePaths.get(0);
                            // The response data carries both the upload URL and the final fileUrl.
                            // They are kept together so uploadFiles can report fileUrl after the
                            // PUT.
                            OssDataResponseDataBean ossTokenDataBean = aliOssFilePathBean.getData();
                            if (new File(filePath).exists()) {
                                urls.add(ossTokenDataBean.getUploadUrl());
                                ossTokenDataBeans.add(ossTokenDataBean);
                                localPaths.add(filePath);
                            }
                        }
                        uploadFiles(urls, ossTokenDataBeans, localPaths, consumer);


                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * A shared factory for parsing upload replies; each reply builds its own DocumentBuilder from
     * it.
     */
    public static final DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();


    /**
     * Returns the value of the node's first child, such as the text of <Code>AccessDenied</Code>,
     * or null for an empty element.
     */
    public static String checkChildNotNullAndGetValue(Node node) {
        if (node.getFirstChild() != null) {
            return node.getFirstChild().getNodeValue();
        }
        return null;
    }

    private void uploadFile(String url, String localPath, OssDataResponseDataBean ossTokenDataBean, final Consumer<List<String>> consumer) {
        // With no token there is nothing to upload, so the consumer receives null at once.
        if (ossTokenDataBean == null) {
            try {
                consumer.accept(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        String httpsUrl = url.replaceAll("http:", "https:");
        // The whole file is read into memory and sent with the content type the server chose for
        // this URL.
        RequestBody requestBody = RequestBody.create(MediaType.get(ossTokenDataBean.getContentType()), FileUtils.getFile2byte(localPath));
        // Tied to the activity's DESTROY event through RxLifecycleUtils.
        ossModel.uploadFile(httpsUrl, requestBody)
                .compose(RxLifecycleUtils.bindEventToActivityLifecycle(mView, ActivityEvent.DESTROY))
                .subscribe(new CommonSubscribe<ResponseBody>() {
                    @Override
                    public void onFailed(int code, String message) {
                        // A transport or HTTP failure reports null to the consumer.
                        try {
                            consumer.accept(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        // 响应为 XML 时，存在 Code 节点即视为上传失败
                        String code = null;
                        try {
                            String msg = responseBody.string();
                            // An empty body skips parsing and counts as success.
                            if (msg != null && !"".equals(msg)) {
                                DocumentBuilder builder = null;
                                builder = domFactory.newDocumentBuilder();
                                // 不解析外部实体
                                builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
                                Document doc = builder.parse(new InputSource(new StringReader(msg)));
                                Element rootElement = doc.getDocumentElement();
                                NodeList childNodes = rootElement.getChildNodes();
                                // Only direct children of the root are checked; a Code child marks
                                // the upload as failed.
                                for (int i = 0; i < childNodes.getLength(); i++) {
                                    Node item = childNodes.item(i);
                                    String nodeName = item.getNodeName();
                                    if (nodeName != null) {
                                        if (nodeName.equals("Code")) {
                                            code = checkChildNotNullAndGetValue(item);
                                        }
                                        if (nodeName.equals("Message")) {
                                            String message = checkChildNotNullAndGetValue(item);

                                        }
                                        if (nodeName.equals("HostId")) {
                                            String hostId = checkChildNotNullAndGetValue(item);

                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A reply that is not parseable XML leaves code null, so it is treated
                            // as success.
                            e.printStackTrace();
                        }

                        try {
                            if (code != null) {
                                consumer.accept(null);
                            } else {
                                // On success, the consumer receives a one-element list holding the
                                // local path.
                                List<String> localAudioPaths = new ArrayList<>();
                                localAudioPaths.add(localPath);
                                consumer.accept(localAudioPaths);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void uploadFiles(List<String> urls, List<OssDataResponseDataBean> ossTokenDataBeans, List<String> localPaths, final Consumer<List<String>> consumer) {
        // Copies the three lists into queues. Only the head of each is taken, matching the single
        // file that startUploadCameraScreeShot adds.
        Queue<String> urlQueue = new LinkedList<String>(urls);
        Queue<OssDataResponseDataBean> ossTokenDataQueue = new LinkedList<OssDataResponseDataBean>(ossTokenDataBeans);
        Queue<String> localPathQueue = new LinkedList<String>(localPaths);
        String url = urlQueue.poll();
        OssDataResponseDataBean ossTokenDataBean = ossTokenDataQueue.poll();
        String localPath = localPathQueue.poll();
        // Wraps the caller's consumer so a successful PUT reports the server's fileUrl instead of
        // the local path: [localPath] becomes [fileUrl]. A failure passes null through.
        uploadFile(url, localPath, ossTokenDataBean, new Consumer<List<String>>() {
            @Override
            public void accept(List<String> localPaths) throws Exception {
                if (localPaths != null) {
                    List<String> aiiOssFilePaths = new ArrayList<>();
                    aiiOssFilePaths.add(ossTokenDataBean.getFileUrl());


                    consumer.accept(aiiOssFilePaths);

                } else {
                    consumer.accept(null);
                }
            }
        });


    }
}

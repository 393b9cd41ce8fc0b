/*
 * Builds an OSS client from an STS federation token. It wraps the token in a credentials provider,
 * sets the connection limits, creates the client with the application context, and turns on SDK
 * logging only in debug mode. Each call makes a new provider and a new client.
 */
package com.i61.module.log.impl.network.oss;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.blankj.utilcode.util.Utils;
import com.i61.module.log.LogManager;

public class AliOssService {
    /**
     * Throws ClientException when the token is null, before any client is built; ossEndpoint is
     * passed on without any check.
     */
    public static OSSClient initOssSDK(OSSFederationToken authToken, String ossEndpoint) throws ClientException {
        // STS 临时授权鉴权
        if (authToken == null) {
            throw new ClientException("sts接口返回null");
        }

        // The client gets its credentials from this provider, which returns this same token each
        // time it is asked.
        MyOSSAuthCredentialsProvider credentialProvider = new MyOSSAuthCredentialsProvider();
        credentialProvider.setAuthToken(authToken);

        // 配置类如果不设置，会有默认配置
        ClientConfiguration conf = new ClientConfiguration();
        // 10 * 1000 ms is 10 seconds, used for both the connection timeout and the socket timeout.
        conf.setConnectionTimeout(10 * 1000); // 连接超时
        conf.setSocketTimeout(10 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 同时最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        OSSClient ossClient = new OSSClient(Utils.getApp().getApplicationContext(), ossEndpoint, credentialProvider, conf);

        if (LogManager.getInstance().isDebug()) {
            OSSLog.enableLog();
        }

        return ossClient;
    }
}

/*
 * Sends logs to an Aliyun Log Service logstore through a LogProducerClient. The client's
 * credentials come from an STS token fetched over the network. initLogStrategy builds the producer
 * config with a persistent on-disk cache, then the client, then requests a token, and each token
 * that arrives is decrypted into the config by updateStrategyConfig. The client's send callback
 * passes every result to the listener. On result code 6 it calls bizAuthFail, which refetches the
 * token at once or after a delay that grows with the run of consecutive failures. The volatile
 * flags isUpdateToken and isFailRetryTime suppress new token requests while one is outstanding or
 * a retry is pending.
 */
package com.i61.dlaliyunoss.strategy.aliyunLog

import com.aliyun.sls.android.producer.Log
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import com.aliyun.sls.android.producer.LogProducerResult
import com.i61.dlaliyunoss.AbstractStrategy
import com.i61.dlaliyunoss.data.StsTokenBean
import com.i61.dlaliyunoss.data.StsTokenResponse
import com.i61.dlaliyunoss.interface_.OneLogListener
import com.i61.dlaliyunoss.network.DLOneLogNetworkManager
import com.i61.dlaliyunoss.strategy.config.AliyunConfig
import com.i61.dlaliyunoss.utils.EncryptUtil
import com.i61.dlaliyunoss.utils.OLog
import com.i61.dlaliyunoss.utils.OneLogUtils
import java.util.Timer
import java.util.TimerTask
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AliyunLog : AbstractStrategy() {


    /**
     * Serves both as the log tag and as the key of the tag that buildConfig adds to the producer
     * config.
     */
    private var TAG = "AliyunLog"
    private var config: LogProducerConfig? = null
    private var client: LogProducerClient? = null

    //分类型标识符
    private var clientTag: String = ""
    private var stsTokenBean: StsTokenBean? = null
    /**
     * Set this through setAliyunConfig before initLogStrategy. Otherwise buildConfig passes a null
     * endpoint, project and logstore, and token requests send null fields.
     */
    private var aliyunConfig: AliyunConfig? = null//默认值 后期必须被设置
    fun setAliyunConfig(aliyunConfig: AliyunConfig?) = apply {
        this.aliyunConfig = aliyunConfig
    }
    /**
     * 日志上传结果回调
     */
    private var mInitCompleteListener: OneLogListener? = null

    /**
     * 是否正在请求 sts-token
     */
    @Volatile
    private var isUpdateToken: Boolean = false;

    /**
     * 是否处于认证失败后的重试等待周期
     */
    @Volatile
    private var isFailRetryTime: Boolean = false;
    /**
     * 连续认证失败次数
     */
    @Volatile
    private var authFailCount = 0
    /**
     * The order matters. clientTag must be set before buildConfig because logPointPath uses it.
     * buildClient needs the config built first. The token request comes last, so the client exists
     * to use the credentials.
     */
    override fun initLogStrategy(clientTag: String) {
        super.initLogStrategy(clientTag)
        this.clientTag = clientTag
        buildConfig()
        buildClient()
        updateToken()
    }

    //region API
    override fun updateStrategyConfig() {
        super.updateStrategyConfig()
        // Does nothing until both a token and a config exist. Each of the three credential fields
        // is decrypted with the token's requestId as the second argument.
        val tokenBean = stsTokenBean ?: return
        val logProducerConfig = config ?: return
        logProducerConfig.resetSecurityToken(
            EncryptUtil.AESDecrypt(tokenBean.accessKeyId, tokenBean.requestId),
            EncryptUtil.AESDecrypt(tokenBean.accessKeySecret, tokenBean.requestId),
            EncryptUtil.AESDecrypt(tokenBean.securityToken, tokenBean.requestId)
        )
    }


    /**
     * 设置config
     */
    fun setConfig(config: LogProducerConfig?) = apply {
        this.config = config
    }

    fun setClientTag(logTag: String) = apply {
        clientTag = logTag
    }
    fun setInitCompleteListener(mInitCompleteListener: OneLogListener?) = apply {
        this.mInitCompleteListener = mInitCompleteListener
    }

    //endregion
    //region private function
    private fun buildConfig() {
        val config = LogProducerConfig(
            OneLogUtils.context,
            aliyunConfig?.getFormattedEndpoint(),
            aliyunConfig?.aliyun_project,
            aliyunConfig?.aliyun_logstore
        )
        config.setTopic("aliyun_log_point") // The topic of the log.
        config.addTag(TAG, "aliyun_log_point") // The key-value of the log.
        config.setPacketLogBytes(1024 * 1024 * 3) // The maximum limit for the data package size.
        config.setPacketLogCount(2048) // The maximum limit for the number of items in the data package.
        config.setPacketTimeout(3000) // The timeout period for the data package. Unit: ms.
        config.setMaxBufferLimit(1024 * 1024 * 64) // The maximum buffer size.
        config.setSendThreadCount(1) // The number of sending threads.
        config.setPersistent(1) // Specifies whether to enable persistent cache.
        // logPointPath throws when OneLogUtils.context is null, so buildConfig and initLogStrategy
        // fail here and setConfig is never reached.
        config.setPersistentFilePath(logPointPath) // The path for persistent files.
        config.setPersistentForceFlush(0) // The policy for forcefully flushing data to the disk.
        config.setPersistentMaxFileCount(10) // The maximum number of caching files.
        config.setPersistentMaxFileSize(1024 * 1024 * 5) // The maximum cache size for a single file.
        config.setPersistentMaxLogCount(1024 * 64) // The maximum number of logs that can be cached in a single file.
        config.setCallbackFromSenderThread(false) // Specifies whether to receive the callback information from the sender thread to invoke the Android API.
        config.setDropDelayLog(0) // Specifies whether to discard delayed logs.
        config.setDropUnauthorizedLog(0) // Specifies whether to discard logs for which the AccessKey is invalid.
        setConfig(config)
    }

    private fun buildClient() {
        // The client is created only once. A config replaced later through setConfig does not
        // rebuild it.
        if (client == null) {
            if (config == null) return
            client = LogProducerClient(config) { resultCode, reqId, errorMessage, rawLogBytesSize, compressedBytesSize ->
                    OLog.e(
                        TAG,
                        "$clientTag:resultCode---$resultCode reqId--$reqId   errorMessage--$errorMessage logBytes-$rawLogBytesSize  compressedBytes--$compressedBytesSize"
                    )
                    //回调通知调用者
                    mInitCompleteListener?.onUploadComplete(resultCode, clientTag)
                    //登录认证失败
                    if (resultCode == 6) {
                        // While a token request is outstanding or a retry is pending, further
                        // code-6 results return early and do not raise authFailCount.
                        if (isUpdateToken) {
                            OLog.e(TAG, "$clientTag:正在请求token--")
                            return@LogProducerClient
                        }
                        if (isFailRetryTime) {
                            OLog.e(TAG, "$clientTag:当前正在重试时间周期--$authFailCount")
                            return@LogProducerClient
                        }
                        // Counts consecutive code-6 results that passed both checks. Any other
                        // result code resets the count to 0 in the else branch.
                        authFailCount++
                        bizAuthFail()
                    } else {
                        authFailCount = 0
                    }
                }
        }

    }

    /**
     * 按认证失败次数立即或延迟重新请求 token
     */
    private fun bizAuthFail() {
        // The delay ladder by authFailCount is: 1 refetches at once, 2 or 3 wait 1000 ms, 4 waits
        // 2000, 5 waits 3000, 6 waits 5000, 7 waits 8000, and 8 or more wait 13000. The callback
        // increments the count before calling, so the first failure arrives here as 1.
        if (!isFailRetryTime) {
            isFailRetryTime = true
            try {
                if (authFailCount in 0..1) {
                    updateToken()
                } else if (2 <= authFailCount && authFailCount < 4) {
                    getCountDownTimer(1000)
                } else if (authFailCount == 4) {
                    getCountDownTimer(2000)
                } else if (authFailCount == 5) {
                    getCountDownTimer(3000)
                } else if (authFailCount == 6) {
                    getCountDownTimer(5000)
                } else if (authFailCount == 7) {
                    getCountDownTimer(8000)
                } else {
                    getCountDownTimer(13000)
                }
            } catch (e: Exception) {
                // Clearing the flag on an exception lets the next authentication failure schedule
                // again.
                isFailRetryTime = false
            }
        } else {
            OLog.e(TAG, "当前正在重试时间周期：$authFailCount")
        }
    }

    /**
     * Each call creates a new Timer, and with it a new thread, that runs updateToken once after
     * the given time in milliseconds. The timer is not cancelled afterwards.
     */
    private fun getCountDownTimer(time: Long) {
        val timerTask: TimerTask = object : TimerTask() {
            override fun run() {
                updateToken()
            }
        }
        val timer = Timer()
        timer.schedule(timerTask, time)
    }

    private val logPointPath: String
        get() {
            if (OneLogUtils.context == null) throw Exception("please set context!")
            // The file name includes clientTag, so each tag gets its own persistent file; tag "x"
            // gives filesDir/logx.dat.
            return OneLogUtils.context!!.filesDir.toString() + "/log" + clientTag + ".dat"
        }

    private fun updateToken() {
        // Clears the retry-wait flag first, so failures that arrive during the request are held
        // back by isUpdateToken instead.
        isFailRetryTime = false
        if (isUpdateToken) {
            return
        }
        isUpdateToken = true
        // Sends the decrypted accessKeyId of the previous token. On the first request stsTokenBean
        // is still null.
        DLOneLogNetworkManager.getInstance()
            .aliyunService
            .getStsToken(
                aliyunConfig?.aliyun_appcode,
                aliyunConfig?.app_ver,
                aliyunConfig?.aliyun_logstore,
                EncryptUtil.AESDecrypt(stsTokenBean?.accessKeyId, stsTokenBean?.requestId),
                aliyunConfig?.aliyun_project
            ).enqueue(object : Callback<StsTokenResponse> {
                override fun onResponse(
                    call: Call<StsTokenResponse>,
                    response: Response<StsTokenResponse>
                ) {
                    OLog.i(TAG, "$clientTag:sts-token接口成功-获取token")
                    val data: StsTokenResponse? = response.body()
                    OLog.e(TAG, "$clientTag:response.body()--$data")
                    // A body that is null or has no data keeps the old token, but both flags are
                    // still cleared.
                    if (data != null) {
                        if (data.data != null) {
                            setStsTokenBean(data.data)
                            updateStrategyConfig()
                        }

                    }
                    // Clearing the flags only after the config update lets the next code-6 result
                    // start a fresh attempt.
                    isUpdateToken = false
                    isFailRetryTime = false

                }

                // No retry is scheduled on a network failure. Only a later code-6 callback starts
                // one.
                override fun onFailure(call: Call<StsTokenResponse>, t: Throwable) {
                    OLog.i(TAG, "$clientTag:sts-token接口调用失败--${t.message}")
                    isUpdateToken = false
                    isFailRetryTime = false
                }
            })
    }
    //endregion

    fun setStsTokenBean(stsTokenBean: StsTokenBean?) = apply {
        this.stsTokenBean = stsTokenBean
    }

    /**
     * Returns null when no client has been built. An argument that is not a Log throws
     * ClassCastException.
     */
    override fun report(log: Any): LogProducerResult? {
        return client?.addLog(log as Log)
    }
}

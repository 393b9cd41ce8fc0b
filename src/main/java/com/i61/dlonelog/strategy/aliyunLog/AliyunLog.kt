/*
 * Sends log records to Aliyun Log Service through a producer client and keeps its temporary
 * credentials fresh. The fluent setters supply settings, a listener and a token, then
 * initLogStrategy builds the config, then the client, then requests a token. The client's send
 * callback reports each result to the listener, and result code 6 raises authFailCount and,
 * through bizAuthFail, schedules a token refresh delayed more as the count grows. updateToken
 * fetches an STS token over Retrofit and updateStrategyConfig decrypts it into the config. The
 * volatile flags, shared by sender, timer and Retrofit callbacks, keep one refresh pending.
 */
package com.i61.dlonelog.strategy.aliyunLog

import com.aliyun.sls.android.producer.Log
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import com.aliyun.sls.android.producer.LogProducerResult
import com.i61.dlonelog.AbstractStrategy
import com.i61.dlonelog.data.StsTokenBean
import com.i61.dlonelog.data.StsTokenResponse
import com.i61.dlonelog.interface_.OneLogListener
import com.i61.dlonelog.network.DLOneLogNetworkManager
import com.i61.dlonelog.strategy.config.AliyunConfig
import com.i61.dlonelog.utils.EncryptUtil
import com.i61.dlonelog.utils.OLog
import com.i61.dlonelog.utils.OneLogUtils
import java.util.Timer
import java.util.TimerTask
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AliyunLog : AbstractStrategy() {

    /**
     * Built by buildConfig; updateStrategyConfig writes refreshed credentials into it.
     */
    private var config: LogProducerConfig? = null
    /**
     * Created once by buildClient and null until initLogStrategy runs, so report returns null
     * before that.
     */
    private var client: LogProducerClient? = null
    private var TAG = "AliyunLog"
    private var clientTag = ""
    private var mInitCompleteListener: OneLogListener? = null
    /**
     * Holds the credential fields still encrypted; requestId is the key passed to AESDecrypt for
     * each of them.
     */
    private var stsTokenBean: StsTokenBean? = null
    private var aliyunConfig: AliyunConfig? = null
    /**
     * 是否正在调用sts-token接口
     */
    @Volatile
    private var isUpdateToken = false

    /**
     * 是否处于失败重试的时间周期内
     */
    @Volatile
    private var isFailRetryTime = false

    /**
     * 阿里云domain的authentication connection不通的累计次数
     * 0,1 每次请求时
     * 2-3 1s后
     * 4 2s后
     * 5 3s后
     * 6 5s后
     * 7 8s后
     * 8+ 13s后
     */
    @Volatile
    private var authFailCount = 0

    fun setInitCompleteListener(initCompleteListener: OneLogListener?): AliyunLog {
        mInitCompleteListener = initCompleteListener
        return this
    }

    fun setConfig(config: LogProducerConfig?): AliyunLog {
        this.config = config
        return this
    }

    fun setStsTokenBean(stsTokenBean: StsTokenBean?): AliyunLog {
        this.stsTokenBean = stsTokenBean
        return this
    }

    fun setAliyunConfig(aliyunConfig: AliyunConfig?): AliyunLog {
        this.aliyunConfig = aliyunConfig
        return this
    }

    fun setClientTag(logTag: String): AliyunLog {
        clientTag = logTag
        return this
    }

    /**
     * Hands the record to the producer client; the argument must be a producer Log or the cast
     * throws.
     */
    override fun report(log: Any): LogProducerResult? {
        return client?.addLog(log as Log?)
    }

    override fun initLogStrategy(clientTag: String) {
        super.initLogStrategy(clientTag)
        // clientTag is stored before buildConfig because the persistence file name includes it;
        // aliyunConfig must already be set, since buildConfig reads endpoint, project and logstore
        // from it.
        this.clientTag = clientTag
        buildConfig()
        buildClient()
        // Runs last so the fetched credentials land on the config the client was built with.
        updateToken()
    }

    override fun updateStrategyConfig() {
        super.updateStrategyConfig()
        // Does nothing while config or the token is absent; otherwise each credential is decrypted
        // with requestId as key and replaces the config's token.
        config?.let {
            if (stsTokenBean != null) {
                config?.resetSecurityToken(
                    EncryptUtil.AESDecrypt(
                        stsTokenBean!!.accessKeyId,
                        stsTokenBean!!.requestId
                    ),
                    EncryptUtil.AESDecrypt(
                        stsTokenBean!!.accessKeySecret,
                        stsTokenBean!!.requestId
                    ),
                    EncryptUtil.AESDecrypt(stsTokenBean!!.securityToken, stsTokenBean!!.requestId),
                )
            }
        }
    }

    /**
     * 处理阿里云授权密钥问题
     */
    private fun bizAuthFail() {
        // The first failure claims the retry window by setting isFailRetryTime; later failures
        // only log until updateToken clears the flag.
        if (!isFailRetryTime) {
            isFailRetryTime = true;
            try {
                // Example: the callback raises authFailCount before calling here, so the first
                // failure arrives as 1 and refreshes at once, the third waits 1000 ms, the sixth
                // 5000 ms, the seventh 8000 ms and any count from 8 up 13000 ms.
                when (authFailCount) {
                    7 -> {
                        getCountDownTimer(8000)
                    }
                    6 -> {
                        getCountDownTimer(5000)
                    }
                    5 -> {
                        getCountDownTimer(3000)
                    }
                    4 -> {
                        getCountDownTimer(2000)
                    }
                    // updateToken clears isFailRetryTime itself, so an immediate retry holds no
                    // window open.
                    0, 1 -> {
                        updateToken()
                    }
                    2, 3 -> {
                        getCountDownTimer(1000)
                    }
                    else -> {
                        getCountDownTimer(13000)
                    }
                }
            } catch (e: Exception) {
                // Releases the window when scheduling throws, so the next failure can try again.
                isFailRetryTime = false
            }
        } else {
            OLog.e(TAG, "当前正在重试时间周期：" + authFailCount)
        }
    }

    private fun buildConfig() {
        val config =
            LogProducerConfig(
                OneLogUtils.context,
                aliyunConfig?.aliyun_endpoint,
                aliyunConfig?.aliyun_project,
                aliyunConfig?.aliyun_logstore
            )
        // Packet limits of 1 MiB, 1024 logs and 3000 ms, a 64 MiB buffer and one send thread.
        config.setTopic("aliyun_log_point")
        config.addTag(TAG, "aliyun_log_point")
        config.setPacketLogBytes(1024 * 1024)
        config.setPacketLogCount(1024)
        config.setPacketTimeout(3000)
        config.setMaxBufferLimit(64 * 1024 * 1024)
        config.setSendThreadCount(1)
        // Persistence is on and force-flushed, with at most 10 files of 1 MiB and 65536 logs, in a
        // file per client.
        config.setPersistent(1)
        config.setPersistentFilePath(getLogPointPath())
        config.setPersistentForceFlush(1)
        config.setPersistentMaxFileCount(10)
        config.setPersistentMaxFileSize(1024 * 1024)
        config.setPersistentMaxLogCount(65536)
        config.setCallbackFromSenderThread(false)
        config.setDropDelayLog(0)
        config.setDropUnauthorizedLog(0)
        setConfig(config)
    }

    /**
     * 获取日志持久化文件的路径
     */
    private fun getLogPointPath(): String {
        // Example: clientTag "a" gives filesDir/loga.dat, so distinct tags keep separate files;
        // with no context set this throws and aborts initLogStrategy.
        return if (OneLogUtils.context == null) throw Exception("please set context!") else OneLogUtils.context!!.filesDir.toString() + "/log" + clientTag + ".dat"
    }

    private fun buildClient() {
        // A repeated init keeps the first client instead of creating a second one.
        if (client != null) {
            return
        }
        config?.let {
            client = LogProducerClient(config!!) { resultCode, reqId, errorMessage, logBytes, compressedBytes ->
                OLog.e(
                    TAG,
                    "$clientTag:resultCode---$resultCode reqId--$reqId   errorMessage--$errorMessage logBytes-$logBytes  compressedBytes--$compressedBytes"
                )
                // Every upload result, whatever its code, goes to the listener before the code 6
                // handling.
                mInitCompleteListener?.onUploadComplete(resultCode, clientTag)
                if (resultCode == 6) {
                    // A code 6 arriving while a token request is in flight or a retry window is
                    // open is ignored and not counted.
                    if (isUpdateToken) {
                        OLog.e(TAG, "$clientTag:正在请求token--")
                        return@LogProducerClient
                    }
                    if (isFailRetryTime) {
                        OLog.e(TAG, "$clientTag:当前正在重试时间周期--$authFailCount")
                        return@LogProducerClient
                    }
                    authFailCount++
                    bizAuthFail()
                } else {
                    // Any other result code resets the backoff, so the next code 6 refreshes
                    // immediately.
                    authFailCount = 0
                }
            }
        }
    }

    private fun updateToken() {
        // Closes any retry window as a refresh starts; the isUpdateToken check then keeps at most
        // one token request in flight.
        isFailRetryTime = false
        if (isUpdateToken) {
            return
        } else {
            isUpdateToken = true
        }
        // The request carries app code, version, logstore and the current accessKeyId decrypted
        // with its requestId.
        DLOneLogNetworkManager.getInstance().aliyunService
            .getStsToken(
                aliyunConfig?.aliyun_appcode, aliyunConfig?.app_ver, aliyunConfig?.aliyun_logstore,
                EncryptUtil.AESDecrypt(
                    stsTokenBean?.accessKeyId,
                    stsTokenBean?.requestId
                )
            )
            .enqueue(object : Callback<StsTokenResponse?> {
                override fun onResponse(
                    call: Call<StsTokenResponse?>,
                    response: Response<StsTokenResponse?>
                ) {
                    OLog.i(TAG, "$clientTag:sts-token接口成功-获取token")
                    val stsTokenResponse = response.body()
                    // 不记录凭证内容，只记录返回码和信息
                    OLog.e(TAG, "$clientTag:response.body()--code=${stsTokenResponse?.code} msg=${stsTokenResponse?.msg}")
                    // The new token is stored and applied whenever both body and data are present.
                    if (stsTokenResponse != null) {
                        if (stsTokenResponse.data != null) {
                            setStsTokenBean(stsTokenResponse.data)
                            updateStrategyConfig()
                        }
                    }
                    // Both flags are cleared on success and failure alike, so the next code 6
                    // result can start another round.
                    isUpdateToken = false
                    isFailRetryTime = false
                }

                override fun onFailure(call: Call<StsTokenResponse?>, t: Throwable) {
                    OLog.i(TAG, "$clientTag:sts-token接口调用失败--" + t.message)
                    isUpdateToken = false
                    isFailRetryTime = false
                }

            })
    }

    /**
     * Each call starts a new Timer that runs updateToken once after millisTime milliseconds on
     * that Timer's own thread.
     */
    private fun getCountDownTimer(millisTime: Long) {
        object : TimerTask() {
            override fun run() {
                updateToken()
            }
        }.also { Timer().schedule(it, millisTime) }
    }
}

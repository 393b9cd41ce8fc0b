/*
 * Runs the log client end to end against one MockWebServer that acts as both the token gateway and
 * the SLS endpoint. The dispatcher tells the two apart by path, answers each token request with
 * credentials AES-encrypted under that response's requestId, and refuses the first log upload with
 * a 401. The test checks that create fetches a token, that the upload carries the decrypted
 * credentials, and that the refusal triggers a second token request naming the refused key. setUp
 * clears the network manager singleton by reflection, so every test builds it afresh against this
 * server.
 */
package com.i61.dlonelog

import android.os.Looper
import com.aliyun.sls.android.producer.Log
import com.i61.dlonelog.interface_.OneLogListener
import com.i61.dlonelog.network.DLOneLogNetworkManager
import com.i61.dlonelog.strategy.config.AliyunConfig
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Log shipping to Aliyun SLS through dlonelog: OneLog.build(tag).create{...} against a local STS gateway and SLS
 * endpoint (MockWebServer via app.api.url).
 */
@RunWith(RobolectricTestRunner::class)
class OneLogTest {

    private val server = MockWebServer()
    private val tokenRequests = CopyOnWriteArrayList<RecordedRequest>()
    private val slsRequests = CopyOnWriteArrayList<RecordedRequest>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.requestUrl!!.encodedPath() == "/techcenter-file/o/v1/sls/sts/apply") {
                    tokenRequests.add(request)
                    // Key ids count the token requests, AKID-1 then AKID-2, so the test can tell
                    // which token a packet used.
                    return token("AKID-${tokenRequests.size}")
                }
                slsRequests.add(request)
                // the first packet is refused for its credentials
                return MockResponse().setResponseCode(if (slsRequests.size == 1) 401 else 200)
            }
        }
        server.start()
        // The client takes its API base from this system property, which points it at the mock
        // server.
        System.setProperty("app.api.url", "http://127.0.0.1:${server.port}")
        // Resets the private static instance to null, so the manager is rebuilt with this server's
        // base URL.
        DLOneLogNetworkManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        // Cleared so later tests never reach a server that has been shut down.
        System.clearProperty("app.api.url")
        server.shutdown()
    }

    @Test
    fun createFetchesATokenShipsLogsWithItAndRefreshesItWhenRefused() {
        val results = CopyOnWriteArrayList<Int>()
        OneLog.init(RuntimeEnvironment.getApplication(), false)

        val aliyunLog = OneLog.build("Draw_live").create {
            // The project and logstore given here are the ones the upload path and token query are
            // checked against.
            aliyunConfig = AliyunConfig("draw-live", "https://sls.example", "live-logs", "live-business-log", "1.0.0")
            oneLogListener = object : OneLogListener {
                override fun onUploadComplete(resultCode: Int, clientTag: String) {
                    results.add(resultCode)
                }
            }
        }
        // create alone asks for the first token, before anything is reported.
        await { tokenRequests.size == 1 }
        aliyunLog.report(Log().apply { putContent("event", "enterRoom") })
        // The 401 on the first upload brings on the second token request.
        await { tokenRequests.size == 2 }

        val first = tokenRequests[0].requestUrl!!
        assertEquals("draw-live", first.queryParameter("appCode"))
        assertEquals("live-business-log", first.queryParameter("logstore"))
        // The first request names no key, since no earlier key was refused.
        assertNull(first.queryParameter("keyId"))
        val sls = slsRequests[0]
        assertEquals("/live-logs/logstores/live-business-log", sls.requestUrl!!.encodedPath())
        assertEquals("AKID-1", sls.getHeader("x-sls-accesskeyid"))
        // Both headers carry decrypted values, so the client must have decrypted them with the
        // response's requestId.
        assertEquals("token-AKID-1", sls.getHeader("x-sls-security-token"))
        assertTrue(sls.body.readUtf8().contains("\"event\":\"enterRoom\""))
        // Exactly one upload result, code 6, reaches the listener.
        assertEquals(listOf(6), results)
        assertEquals("the refresh names the refused key", "AKID-1", tokenRequests[1].requestUrl!!.queryParameter("keyId"))
    }

    private fun token(keyId: String): MockResponse {
        // 16 characters, so it also serves as the AES-128 key in encrypt.
        val requestId = "abcdef0123456789"
        return MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"code":200,"succeed":true,"msg":"ok","data":{"requestId":"$requestId",""" +
                """"accessKeyId":"${encrypt(keyId, requestId)}","accessKeySecret":"${encrypt("secret", requestId)}",""" +
                """"securityToken":"${encrypt("token-$keyId", requestId)}","expiration":1}}"""
        )
    }

    /**
     * AES in ECB mode with PKCS5 padding under the raw key bytes, Base64 encoded: the form the
     * client decrypts.
     */
    private fun encrypt(text: String, key: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"))
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.toByteArray()))
    }

    /** Runs the main looper (where the SLS results arrive) until the condition holds. */
    private fun await(condition: () -> Boolean) {
        // Same ten-second deadline as elsewhere; the idle runs the SLS results posted to the main
        // looper.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}

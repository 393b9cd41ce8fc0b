/*
 * Stand-in for the Aliyun SLS Android producer's LogProducerClient (not served). addLog queues a log; a packet is
 * sent when packetLogCount logs or packetLogBytes are queued, or packetTimeout ms after its first log: one JSON POST
 * to <endpoint>/<project>/logstores/<logstore> carrying topic, tags and logs, with the STS credentials of the config
 * in headers. HTTP 2xx reports 0 to the callback, 401/403 reports 6 (the logs are queued again for the next send),
 * anything else an error code. The callback runs on the main thread unless callbackFromSenderThread is set. When the
 * app.api.url setting is given (runs and tests), it takes the place of the endpoint's scheme and host.
 */
package com.aliyun.sls.android.producer;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LogProducerClient {

    private static final OkHttpClient HTTP = new OkHttpClient();

    private final LogProducerConfig config;
    private final LogProducerCallback callback;
    private final ScheduledExecutorService sender = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "sls-producer-sender");
        t.setDaemon(true);
        return t;
    });
    private final List<JSONObject> pending = new ArrayList<>();
    private int pendingBytes;
    private ScheduledFuture<?> scheduled;

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    public LogProducerResult addLog(Log log) {
        JSONObject item = new JSONObject();
        try {
            for (Map.Entry<String, String> e : log.contents.entrySet()) {
                item.put(e.getKey(), e.getValue());
            }
            item.put("__time__", log.time);
        } catch (JSONException e) {
            return LogProducerResult.LOG_PRODUCER_DROP_ERROR;
        }
        int bytes = item.toString().length();
        synchronized (this) {
            if (pendingBytes + bytes > config.maxBufferLimit) {
                return LogProducerResult.LOG_PRODUCER_DROP_ERROR;
            }
            pending.add(item);
            pendingBytes += bytes;
            if (pending.size() >= config.packetLogCount || pendingBytes >= config.packetLogBytes) {
                schedule(0);
            } else if (scheduled == null) {
                schedule(config.packetTimeout);
            }
        }
        return LogProducerResult.LOG_PRODUCER_OK;
    }

    private void schedule(long delayMillis) {
        if (scheduled != null) {
            scheduled.cancel(false);
        }
        scheduled = sender.schedule(this::send, delayMillis, TimeUnit.MILLISECONDS);
    }

    private void send() {
        List<JSONObject> packet;
        synchronized (this) {
            scheduled = null;
            if (pending.isEmpty()) {
                return;
            }
            packet = new ArrayList<>(pending);
            pending.clear();
            pendingBytes = 0;
        }
        int code;
        String reqId = "";
        String error = "";
        int bytes = 0;
        try {
            JSONObject body = new JSONObject();
            body.put("__topic__", config.topic);
            body.put("__tags__", new JSONObject(config.tags));
            body.put("__logs__", new JSONArray(packet));
            String json = body.toString();
            bytes = json.length();
            Request.Builder request = new Request.Builder()
                    .url(endpoint() + "/" + config.project + "/logstores/" + config.logstore)
                    .post(RequestBody.create(MediaType.parse("application/json"), json));
            // Requests are not signed with the access key secret, unlike the SDK, whose PutLogs
            // calls carry a signature.
            if (config.accessKeyId != null) {
                request.header("x-sls-accesskeyid", config.accessKeyId);
            }
            if (config.securityToken != null) {
                request.header("x-sls-security-token", config.securityToken);
            }
            try (Response response = HTTP.newCall(request.build()).execute()) {
                reqId = response.header("x-request-id", "");
                if (response.isSuccessful()) {
                    code = LogProducerResult.LOG_PRODUCER_OK.code;
                } else {
                    error = response.code() + " " + response.message();
                    code = (response.code() == 401 || response.code() == 403)
                            ? LogProducerResult.LOG_PRODUCER_SEND_UNAUTHORIZED.code
                            : LogProducerResult.LOG_PRODUCER_SEND_SERVER_ERROR.code;
                }
            }
        } catch (IOException | JSONException | IllegalArgumentException | NullPointerException e) {
            code = LogProducerResult.LOG_PRODUCER_SEND_NETWORK_ERROR.code;
            error = String.valueOf(e);
        }
        if (code == LogProducerResult.LOG_PRODUCER_SEND_UNAUTHORIZED.code) {
            synchronized (this) {
                pending.addAll(0, packet);
                for (JSONObject item : packet) {
                    pendingBytes += item.toString().length();
                }
                if (scheduled == null) {
                    schedule(config.packetTimeout);
                }
            }
        }
        report(code, reqId, error, bytes);
    }

    /**
     * The config's endpoint, or the app.api.url setting of runs and tests in place of its scheme and host.
     */
    private String endpoint() {
        String apiUrl = System.getProperty("app.api.url");
        if (apiUrl == null) {
            return config.endpoint;
        }
        HttpUrl url = HttpUrl.get(config.endpoint);
        return apiUrl + url.encodedPath().replaceAll("/$", "");
    }

    private void report(int code, String reqId, String error, int bytes) {
        if (callback == null) {
            return;
        }
        if (config.callbackFromSenderThread) {
            // Both size arguments are the JSON length, since this stub sends uncompressed JSON;
            // the SDK compresses packets, so its two sizes differ.
            callback.onCall(code, reqId, error, bytes, bytes);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> callback.onCall(code, reqId, error, bytes, bytes));
        }
    }
}

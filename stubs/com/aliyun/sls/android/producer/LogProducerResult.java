/*
 * Stand-in for the Aliyun SLS Android producer's LogProducerResult (not served): the outcome of adding or sending
 * logs. Its code is what LogProducerCallback reports: 0 sent, 6 refused for credentials (the code the callers retry a
 * token on).
 */
package com.aliyun.sls.android.producer;

public enum LogProducerResult {
    LOG_PRODUCER_OK(0),
    LOG_PRODUCER_DROP_ERROR(1),
    LOG_PRODUCER_SEND_NETWORK_ERROR(2),
    LOG_PRODUCER_SEND_SERVER_ERROR(3),
    LOG_PRODUCER_SEND_UNAUTHORIZED(6);

    final int code;

    LogProducerResult(int code) {
        this.code = code;
    }
}

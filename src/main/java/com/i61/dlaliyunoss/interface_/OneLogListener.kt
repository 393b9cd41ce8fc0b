package com.i61.dlaliyunoss.interface_

/**
 * Implementations are called once per upload result from the log client; a resultCode of 0 means
 * success.
 */
interface OneLogListener {
    /**
     *
     * @param resultCode , 0, 日志上传成功; 其他失败. 可以再上报一次，或丢弃
     * @param clientTag 日志类型标识
     */
    fun onUploadComplete(resultCode: Int, clientTag: String)
}

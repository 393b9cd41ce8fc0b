/*
 * Base URLs and endpoint paths for the config fetch and log upload. Both hosts pass through
 * local(), which can redirect them with a system property.
 */
package com.i61.module.dlsaturn.network;

public class DLSaturnServer {
    // 域名
    public static final String HOST = local("https://config-gateway.example/key-manager/");
    // 黑白名单请求地址
    public static final String CONFIG_URL = "p/v1/config/nosensitive";

    // 上报域名
    public static final String UPLOAD = local("https://upload-host.example/");
    // 上报地址
    public static final String UPLOAD_URL = "o/v1/upload";

    // 运行和测试时 app.api.url 替换协议和主机（及端口），保留路径
    private static String local(String url) {
        // Runs once at class initialization, so the property must be set before this class loads.
        // Example: if the property is a bare scheme and host, HOST becomes that value plus
        // "/key-manager/" and UPLOAD becomes that value plus "/". This keeps the trailing slash
        // that Retrofit base URLs need, but a property ending in "/" would produce a double slash.
        String api = System.getProperty("app.api.url");
        return api == null ? url : api + url.replaceFirst("^https?://[^/]+", "");
    }
}

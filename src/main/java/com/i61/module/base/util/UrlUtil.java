package com.i61.module.base.util;

import android.text.TextUtils;

import java.net.URL;

/**
 * Url处理帮助类
 */
public final class UrlUtil {

    /**
     * URL组合规范化规则：
     * 1.以/结尾的基地址和以/开头的相对地址自动拼接
     * 2.以/结尾的基地址和不以/开头的相对地址自动拼接
     * 3.不以/结尾的基地址和不以/开头的相对地址自动拼接
     * 4.不以/结尾的基地址和以/开头的相对地址自动拼接
     */
    public static String getFormatUrl(String baseUrl, String url) {
        // A null or empty side is concatenated as-is, and format prints null as "null".
        if (TextUtils.isEmpty(baseUrl) || TextUtils.isEmpty(url)) {
            return String.format("%1$s%2$s", baseUrl, url);
        } else if (baseUrl.endsWith("/") && url.startsWith("/")) {
            // Both sides carry the slash, so the base's trailing one is dropped: "a/" and "/b"
            // give "a/b".
            return new StringBuilder(baseUrl)
                    .deleteCharAt(baseUrl.length() - 1)
                    .append(url).toString();
        } else if (!baseUrl.endsWith("/") && !url.startsWith("/")) {
            // Neither side has a slash, so one is inserted: "a" and "b" give "a/b".
            return new StringBuilder(baseUrl)
                    .append("/")
                    .append(url).toString();
        }
        // Exactly one side has the slash, so plain concatenation already leaves one.
        return String.format("%1$s%2$s", baseUrl, url);
    }

    /**
     * 获取URL域名或IP地址(包括scheme)
     */
    public static String getHost(String url) {
        if (TextUtils.isEmpty(url))
            return null;
        try {
            URL parsedUrl = new URL(url);
            return parsedUrl.getProtocol() + "://" + parsedUrl.getAuthority();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取基本url 给没有http的url传递
     */
    public static String getProtocolUrl(String baseUrl) {
        if (baseUrl == null)
            return "";
        // The pattern needs at least one character after "://".
        return baseUrl.matches("^http(s)?://.+") ? baseUrl : "http://".concat(baseUrl);
    }

    /**
     * 获取标准访问地址
     */
    public static String getCanonicalUrl(String url) {
        return url;
    }
}

/*
 * Static helpers turn OkHttp requests and responses into multi-line text blocks. Each block goes
 * to the builder's logger, or to LogUtil under the tag "net" when no logger is set. Each printer
 * follows the same order: a start line with method or status, then headers at HEADERS or BASIC
 * level, then at BASIC or BODY level either the body text or a one-line bracketed summary, then an
 * END line with a byte count. The "file" printers only summarize bodies. The "json" printers
 * inline bodies within the size limits and share the upload, download and size checks with the
 * file printers. No mutable state is shared; level, logger, type and tag all come from the
 * builder.
 */
package com.i61.module.base.network.interceptor.logging;

import android.text.TextUtils;

import com.i61.module.log.LogUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Printer {
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    /**
     * Number of spaces passed to the org.json toString methods for each nesting level when
     * pretty-printing.
     */
    private static final int JSON_INDENT = 3;

    // 日志大小限制常量
    private static final long MAX_REQUEST_BODY_SIZE = 50 * 1024; // 50KB
    /**
     * Thresholds compared against byte counts: request bodies above 51200 bytes and response
     * bodies above 204800 bytes are replaced by a size summary instead of being printed.
     */
    private static final long MAX_RESPONSE_BODY_SIZE = 200 * 1024; // 200KB

    protected Printer() {
        // Throwing here stops any instance from being created, including through a subclass, so
        // every member is used statically.
        throw new UnsupportedOperationException();
    }

    /**
     * Writes the request body into an okio Buffer, decodes it as UTF-8 and runs it through
     * getJsonString. Returns "" when there is no body, a bracketed size note when a limit is
     * exceeded, and a one-field error object when writing fails.
     */
    private static String  bodyToString(final Request request, long maxSize) {

        try {
            final Request copy = request.newBuilder().build();

            if (copy.body() == null) {
                return "";
            }

            // 检查body大小
            long contentLength = copy.body().contentLength();
            // A length of -1 means unknown and skips this early check. Example: a declared 60000
            // bytes exceeds 51200 and gives "[Body too large to log: 58.59KB]" without reading the
            // body.
            if (contentLength > 0 && contentLength > maxSize) {
                return "[Body too large to log: " + formatFileSize(contentLength) + "]";
            }

            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);

            // 再次检查实际大小
            long actualSize = buffer.size();
            // This check covers bodies whose length was unknown, but it runs only after the whole
            // body has been buffered.
            if (actualSize > maxSize) {
                return "[Body too large to log: " + formatFileSize(actualSize) + "]";
            }

            return getJsonString(buffer.readUtf8());
        } catch (final IOException e) {
            return "{\"err\": \"" + e.getMessage() + "\"}";
        }
    }

    /**
     * 格式化文件大小
     */
    private static String formatFileSize(long size) {
        // Examples: 500 gives "500B", 1536 gives "1.50KB", and 3145728 gives "3.00MB".
        // String.format uses the default locale, so the decimal separator can differ by device.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format("%.2fKB", size / 1024.0);
        } else {
            return String.format("%.2fMB", size / (1024.0 * 1024.0));
        }
    }

    // 这个函数的作用是 格式化json
    static String getJsonString(String msg) {
        String message;
        try {
            // Parsing is attempted only when the very first character is '{' or '['. Text with
            // leading whitespace or any other start is returned unchanged.
            if (msg.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(msg);
                message = jsonObject.toString(JSON_INDENT);
            } else if (msg.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(msg);
                message = jsonArray.toString(JSON_INDENT);
            } else {
                message = msg;
            }
        } catch (JSONException e) {
            message = msg;
        }
        return message;
    }
    /**
     * Collects the filename value from each part's Content-Disposition header and joins the names
     * with ", ". Parts without "filename=" are skipped, and the result is "" when no part has a
     * name or the body is null.
     */
    private static String getMultipartFileInfo(MultipartBody multipartBody) {
        if (multipartBody == null) return "";

        StringBuilder info = new StringBuilder();
        int partCount = multipartBody.size();

        for (int i = 0; i < partCount; i++) {
            MultipartBody.Part part = multipartBody.part(i);
            Headers headers = part.headers();
            String disposition = headers.get("Content-Disposition");

            if (disposition != null && disposition.contains("filename=")) {
                // 手动解析文件名
                // 从 filename= 后面开始解析
                int startIndex = disposition.indexOf("filename=") + 9; // 跳过 "filename="
                int endIndex;

                // 检查第一个字符
                if (disposition.charAt(startIndex) == '"') {
                    // 带引号的文件名
                    startIndex++; // 跳过第一个引号
                    endIndex = disposition.indexOf('"', startIndex);
                } else {
                    // 不带引号的文件名，找到分号或字符串结尾
                    endIndex = disposition.indexOf(';', startIndex);
                }
                // When no closing quote or semicolon follows, the name runs to the end of the
                // header.
                if (endIndex == -1) {
                    endIndex = disposition.length();
                }
                String fileName = disposition.substring(startIndex, endIndex).trim();

                // Empty names are not added, so the list never gains a stray separator.
                if (!TextUtils.isEmpty(fileName)) {
                    if (info.length() > 0) info.append(", ");
                    info.append(fileName);
                }
            }
        }

        return info.toString();
    }
    /**
     * 获取请求体大小（如果已知）
     */
    private static long getRequestBodySize(Request request) {
        // Returns 0 when there is no body, the declared length when known, and -1 when the length
        // is unknown or contentLength() throws. Callers print a size only when the value is
        // greater than 0.
        RequestBody bodyRequest = request.body();
        if (bodyRequest == null) return 0;

        try {
            long contentLength = bodyRequest.contentLength();
            return contentLength != -1 ? contentLength : -1;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 判断是否为文件下载响应
     */
    private static boolean isFileDownload(Response response) {
        MediaType contentType = response.body() != null ? response.body().contentType() : null;
        if (contentType != null) {
            String type = contentType.type();
            String subtype = contentType.subtype();

            // 常见的文件下载类型
            if ("application".equalsIgnoreCase(type)) {
                return "octet-stream".equalsIgnoreCase(subtype) ||
                        "zip".equalsIgnoreCase(subtype) ||
                        "pdf".equalsIgnoreCase(subtype);
            }

            return "image".equalsIgnoreCase(type) ||
                    "video".equalsIgnoreCase(type) ||
                    "audio".equalsIgnoreCase(type);
        }
        return false;
    }

    /**
     * 判断是否是文件上传请求
     */
    private static boolean isFileUpload(Request request) {
        RequestBody body = request.body();
        if (body == null) return false;

        // 检查是否是 MultipartBody
        if (body instanceof MultipartBody) {
            return true;
        }

        // 检查 Content-Type
        MediaType contentType = body.contentType();
        if (contentType != null) {
            String type = contentType.type();
            String subtype = contentType.subtype();

            if ("multipart".equalsIgnoreCase(type)) return true;
            if ("application".equalsIgnoreCase(type) && "octet-stream".equalsIgnoreCase(subtype)) return true;
            if ("image".equalsIgnoreCase(type) || "video".equalsIgnoreCase(type) || "audio".equalsIgnoreCase(type)) return true;
        }

        return false;
    }

    /**
     * 记录文件请求（简化版本，只记录基本信息）
     */
    static void printFileRequest(LoggingInterceptor.Builder builder, Request request, Response response) {
        // Never prints body content. The body is written out only to count its bytes when its
        // declared size is unknown or zero.
        StringBuilder sb = new StringBuilder();

        // 基本请求信息
        String protocol = "http/1.1";
        // The label comes from the response's protocol when one exists: HTTP_2 gives "h2", QUIC
        // gives "quic", and any other unlisted protocol also falls to "h2". Without a response, an
        // https URL is labelled "h2" and anything else "http/1.1".
        if (response != null) {
            Protocol p = response.protocol();
            if (p == Protocol.HTTP_1_0) {
                protocol = "http/1.0";
            } else if (p == Protocol.HTTP_1_1) {
                protocol = "http/1.1";
            } else if (p == Protocol.HTTP_2 || p == Protocol.QUIC) {
                protocol = p == Protocol.QUIC ? "quic" : "h2";
            } else {
                protocol = "h2";
            }
        } else if (request.isHttps()) {
            protocol = "h2";
        }

        String requestStartMessage = "请求--> " + request.method() + " " + request.url() + " " + protocol + "\n";
        sb.append(requestStartMessage);

        // 打印请求头
        if (builder.getLevel() == Level.HEADERS || builder.getLevel() == Level.BASIC) {
            Headers headers = request.headers();
            for (int i = 0; i < headers.size(); i++) {
                sb.append(headers.name(i)).append(": ").append(headers.value(i)).append("\n");
            }
        }

        // 文件上传信息
        long bodySize = getRequestBodySize(request);
        boolean isFileUpload = isFileUpload(request);

        if (builder.getLevel() == Level.BASIC || builder.getLevel() == Level.BODY) {
            RequestBody body = request.body();
            if (body != null) {
                // Upload summaries read like "[File Upload: a.png, size: 1.50KB]". Multipart
                // bodies without filenames, and non-multipart uploads, omit the names, and the
                // latter add the content type instead.
                if (isFileUpload) {
                    if (body instanceof MultipartBody) {
                        String fileInfo = getMultipartFileInfo((MultipartBody) body);
                        if (!TextUtils.isEmpty(fileInfo)) {
                            sb.append("\n[File Upload: ").append(fileInfo);
                            if (bodySize > 0) {
                                sb.append(", size: ").append(formatFileSize(bodySize));
                            }
                            sb.append("]\n");
                        } else {
                            sb.append("\n[File Upload");
                            if (bodySize > 0) {
                                sb.append(", size: ").append(formatFileSize(bodySize));
                            }
                            sb.append("]\n");
                        }
                    } else {
                        sb.append("\n[File Upload");
                        if (bodySize > 0) {
                            sb.append(", size: ").append(formatFileSize(bodySize));
                        }
                        MediaType contentType = body.contentType();
                        if (contentType != null) {
                            sb.append(", type: ").append(contentType.toString());
                        }
                        sb.append("]\n");
                    }
                } else {
                    sb.append("\n[Omitted request body");
                    if (bodySize > 0) {
                        sb.append(", size: ").append(formatFileSize(bodySize));
                    }
                    MediaType contentType = body.contentType();
                    if (contentType != null) {
                        sb.append(", type: ").append(contentType.toString());
                    }
                    sb.append("]\n");
                }
            }
        }

        // 请求体字节数
        if (bodySize <= 0 && request.body() != null) {
            try {
                Buffer buffer = new Buffer();
                request.body().writeTo(buffer);
                bodySize = buffer.size();
            } catch (IOException e) {
                // ignore
            }
        }

        // Example: a 1536-byte POST ends with "--> END POST (1536-byte body)".
        String requestEndMessage = "--> END " + request.method();
        if (bodySize > 0) {
            requestEndMessage += " (" + bodySize + "-byte body)";
        }
        sb.append(requestEndMessage);

        String content = sb.toString();
        // getTag(true) marks the entry as a request. LogUtil is used only when the builder has no
        // logger.
        if (builder.getLogger() != null) {
            builder.getLogger().log(builder.getType(), builder.getTag(true), content);
        } else {
            LogUtil.i("net",content);
        }
    }

    /**
     * 获取最大响应体大小
     */
    static long getMaxResponseBodySize() {
        // Exposes the 200KB response limit to callers outside this class.
        return MAX_RESPONSE_BODY_SIZE;
    }

    /**
     * 记录文件响应（简化版本）
     */
    static void printFileResponse(LoggingInterceptor.Builder builder, long chainMs, boolean isSuccessful,
                                  int code, String headers, List<String> segmentList, final Response response) {
        // Describes a response using only its status, URL, elapsed time, headers, and the body's
        // declared length and content type. The body stream is never read.
        StringBuilder sb = new StringBuilder();
        String url = response.request().url().toString();
        String responseStartMessage = "回复<-- " + code + ' ' + url + " (" + chainMs + "ms)" + "\n";
        sb.append(responseStartMessage);

        // 记录响应头
        if (builder.getLevel() == Level.HEADERS || builder.getLevel() == Level.BASIC) {
            Headers headersList = response.headers();
            for (int i = 0; i < headersList.size(); i++) {
                sb.append(headersList.name(i)).append(": ").append(headersList.value(i)).append("\n");
            }
        }

        // 文件下载信息
        if (builder.getLevel() == Level.BASIC || builder.getLevel() == Level.BODY) {
            ResponseBody responseBody = response.body();
            // A declared length of -1 (unknown) or a missing body leaves the size out, because
            // only positive values are printed.
            long contentLength = responseBody != null ? responseBody.contentLength() : 0;
            boolean isFileDownload = isFileDownload(response);

            if (isFileDownload) {
                sb.append("\n[File Download");
                if (contentLength > 0) {
                    sb.append(", size: ").append(formatFileSize(contentLength));
                }
                MediaType contentType = responseBody != null ? responseBody.contentType() : null;
                if (contentType != null) {
                    sb.append(", type: ").append(contentType.toString());
                }
                sb.append("]\n");
            } else {
                sb.append("\n[Omitted response body");
                if (contentLength > 0) {
                    sb.append(", size: ").append(formatFileSize(contentLength));
                }
                MediaType contentType = responseBody != null ? responseBody.contentType() : null;
                if (contentType != null) {
                    sb.append(", type: ").append(contentType.toString());
                }
                sb.append("]\n");
            }
        }

        // 响应结束信息
        ResponseBody responseBody = response.body();
        long contentLength = responseBody != null ? responseBody.contentLength() : 0;
        String responseEndMessage = "<-- END HTTP";
        if (contentLength > 0) {
            responseEndMessage += " (" + contentLength + "-byte body)";
        }
        sb.append(responseEndMessage);

        String content = sb.toString();
        if (builder.getLogger() != null) {
            builder.getLogger().log(builder.getType(), builder.getTag(false), content);
        } else {
            LogUtil.i("net",content);
        }
    }


    static void printJsonRequest(LoggingInterceptor.Builder builder, Request request, Response response) {
        // Inlines the request body when its declared size is at most 50KB or unknown. Larger
        // bodies get an upload or "too large" summary instead.
        StringBuilder sb = new StringBuilder();

        // 请求开始信息
        String protocol = "http/1.1";
        if (response != null) {
            Protocol p = response.protocol();
            if (p == Protocol.HTTP_1_0) {
                protocol = "http/1.0";
            } else if (p == Protocol.HTTP_1_1) {
                protocol = "http/1.1";
            } else if (p == Protocol.HTTP_2 || p == Protocol.QUIC) {
                protocol = p == Protocol.QUIC ? "quic" : "h2";
            } else {
                protocol = "h2";
            }
        } else if (request.isHttps()) {
            protocol = "h2";
        }

        String requestStartMessage = "请求--> " + request.method() + " " + request.url() + " " + protocol + "\n";
        sb.append(requestStartMessage);

        // 请求头
        if (builder.getLevel() == Level.HEADERS || builder.getLevel() == Level.BASIC) {
            Headers headers = request.headers();
            for (int i = 0; i < headers.size(); i++) {
                sb.append(headers.name(i)).append(": ").append(headers.value(i)).append("\n");
            }
        }

        // 请求体
        long bodySize = getRequestBodySize(request);
        boolean isFileUpload = isFileUpload(request);
        // This flag uses only the declared length. Bodies of unknown length fall through to
        // bodyToString, which applies the same limit after buffering.
        boolean isLargeBody = bodySize > 0 && bodySize > MAX_REQUEST_BODY_SIZE;

        if (builder.getLevel() == Level.BASIC || builder.getLevel() == Level.BODY) {
            if (isLargeBody) {
                if (isFileUpload) {
                    if (request.body() instanceof MultipartBody) {
                        String fileInfo = getMultipartFileInfo((MultipartBody) request.body());
                        if (!TextUtils.isEmpty(fileInfo)) {
                            sb.append("\n[File Upload: ").append(fileInfo);
                            if (bodySize > 0) {
                                sb.append(", size: ").append(formatFileSize(bodySize));
                            }
                            sb.append("]\n");
                        } else {
                            sb.append("\n[File Upload");
                            if (bodySize > 0) {
                                sb.append(", size: ").append(formatFileSize(bodySize));
                            }
                            sb.append("]\n");
                        }
                    } else {
                        sb.append("\n[File Upload");
                        if (bodySize > 0) {
                            sb.append(", size: ").append(formatFileSize(bodySize));
                        }
                        // This branch needs a MultipartBody only for the filename list. Other
                        // upload types show size and content type as in printFileRequest.
                        MediaType contentType = request.body() != null ? request.body().contentType() : null;
                        if (contentType != null) {
                            sb.append(", type: ").append(contentType.toString());
                        }
                        sb.append("]\n");
                    }
                } else {
                    sb.append("\n[Body too large to log");
                    if (bodySize > 0) {
                        sb.append(": ").append(formatFileSize(bodySize));
                    }
                    sb.append("]\n");
                }
            } else {
                String bodyString;
                // Form bodies are rebuilt from their percent-encoded pairs, for example
                // a=1&b=x%20y, and skip JSON formatting. An empty form yields "" and so prints
                // nothing.
                if (request.body() instanceof FormBody) {
                    FormBody formBody = (FormBody) request.body();
                    if (formBody != null && formBody.size() != 0) {
                        StringBuilder builder1 = new StringBuilder();
                        for (int i = 0; i < formBody.size(); i++) {
                            builder1.append(formBody.encodedName(i)).append("=").append(formBody.encodedValue(i));
                            if (i < formBody.size() - 1) {
                                builder1.append("&");
                            }
                        }
                        bodyString = builder1.toString();
                    } else {
                        bodyString = "";
                    }
                } else {
                    bodyString = bodyToString(request, MAX_REQUEST_BODY_SIZE);
                }

                // An empty result adds no blank body section.
                if (!TextUtils.isEmpty(bodyString)) {
                    sb.append("\n").append(bodyString).append("\n");
                }
            }
        }

        // 请求结束信息
        if (bodySize <= 0 && request.body() != null && !isLargeBody) {
            try {
                Buffer buffer = new Buffer();
                request.body().writeTo(buffer);
                bodySize = buffer.size();
            } catch (IOException e) {
                // ignore
            }
        }

        String requestEndMessage = "--> END " + request.method();
        if (bodySize > 0) {
            requestEndMessage += " (" + bodySize + "-byte body)";
        }
        sb.append(requestEndMessage);

        String content = sb.toString();
        if (builder.getLogger() != null) {
            builder.getLogger().log(builder.getType(), builder.getTag(true), content);
        } else {
            LogUtil.i("net",content);
        }
    }
    static void printJsonResponse(LoggingInterceptor.Builder builder, long chainMs, boolean isSuccessful, int code,
                                  String headers, String bodyString, List<String> segmentList, Response response) {
        StringBuilder sb = new StringBuilder();

        // 响应开始信息
        String url = response.request().url().toString();
        String responseStartMessage = "回复<-- " + code + " " + url + " (" + chainMs + "ms)" + "\n";
        sb.append(responseStartMessage);

        // 响应头
        if (builder.getLevel() == Level.HEADERS || builder.getLevel() == Level.BASIC) {
            Headers headersList = response.headers();
            for (int i = 0; i < headersList.size(); i++) {
                sb.append(headersList.name(i)).append(": ").append(headersList.value(i)).append("\n");
            }
        }

        // 响应体
        long bodySize = 0;
        if (!TextUtils.isEmpty(bodyString)) {
            // getBytes uses the platform default charset, so multi-byte characters count as more
            // than one byte.
            bodySize = bodyString.getBytes().length;
        }

        // 获取响应头中的 Content-Encoding 和 Content-Length
        String contentEncoding = response.header("Content-Encoding");
        boolean isGzip = "gzip".equalsIgnoreCase(contentEncoding);
        String contentLengthStr = response.header("Content-Length");
        long contentLength = 0;
        if (!TextUtils.isEmpty(contentLengthStr)) {
            try {
                // A missing or non-numeric Content-Length is treated as 0, meaning unknown.
                contentLength = Long.parseLong(contentLengthStr);
            } catch (NumberFormatException e) {
                contentLength = 0;
            }
        }

        // 检查是否是文件下载
        boolean isFileDownload = isFileDownload(response);
        // Either the declared length or the measured text can mark the body as large. Example:
        // Content-Length 300000 exceeds 204800 and gives "[Body too large to log: 292.97KB]".
        boolean isLargeBody = (contentLength > 0 && contentLength > MAX_RESPONSE_BODY_SIZE)
                || bodySize > MAX_RESPONSE_BODY_SIZE;

        if (builder.getLevel() == Level.BASIC || builder.getLevel() == Level.BODY) {
            if (isLargeBody) {
                if (isFileDownload) {
                    sb.append("\n[File Download");
                    // The header length is preferred over the measured text length when both are
                    // known.
                    if (contentLength > 0) {
                        sb.append(", size: ").append(formatFileSize(contentLength));
                    } else if (bodySize > 0) {
                        sb.append(", size: ").append(formatFileSize(bodySize));
                    }
                    MediaType contentType = response.body() != null ? response.body().contentType() : null;
                    if (contentType != null) {
                        sb.append(", type: ").append(contentType.toString());
                    }
                    sb.append("]\n");
                } else {
                    sb.append("\n[Body too large to log");
                    if (contentLength > 0) {
                        sb.append(": ").append(formatFileSize(contentLength));
                    } else if (bodySize > 0) {
                        sb.append(": ").append(formatFileSize(bodySize));
                    }
                    sb.append("]\n");
                }
            } else {
                // 记录响应体
                if (!TextUtils.isEmpty(bodyString)) {
                    // Bodies within the limit are pretty-printed when they start with '{' or '[',
                    // and printed as-is otherwise.
                    String formattedMessage = getJsonString(bodyString);
                    sb.append("\n").append(formattedMessage).append("\n");
                }
            }
        }
        // 响应结束信息
        String responseEndMessage = "<-- END HTTP";
        if (bodySize > 0 || contentLength > 0) {
            // With gzip, Content-Length is the compressed size while the text is decompressed.
            // Example: 5000 text bytes and a Content-Length of 1200 give "<-- END HTTP (5000-byte,
            // 1200-gzipped-byte body)".
            if (isGzip && contentLength > 0 && contentLength != bodySize) {
                responseEndMessage += " (" + bodySize + "-byte" + ", "
                        + contentLength + "-gzipped-byte body)";
            } else if (bodySize > 0) {
                responseEndMessage += " (" + bodySize + "-byte body)";
            } else if (contentLength > 0) {
                responseEndMessage += " (" + contentLength + "-byte body)";
            }
        }
        sb.append(responseEndMessage);
        String content = sb.toString();
        if (builder.getLogger() != null) {
            // getTag(false) marks the entry as a response.
            builder.getLogger().log(builder.getType(), builder.getTag(false), content);
        } else {
            LogUtil.i("net",content);
        }
    }

}

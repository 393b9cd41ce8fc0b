package com.i61.draw.common.course.common.utils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewJsMethodUtil {


    /**
     * For example, the arguments a and {"k":1} become "a" , {"k":1}, with a space on each side of
     * the comma.
     */
    private static String concat(String... params) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < params.length; i++) {
            final String param = params[i];
            final boolean json = isJson(param);
            // A null argument becomes the quoted string "null", since isJson rejects it and
            // String.valueOf turns it into that text.
            final String literal = json ? jsonLiteral(param) : JSONObject.quote(String.valueOf(param));
            builder.append(literal.replace("%", "\\u0025"));

            if (i != params.length - 1) {
                builder.append(" , ");
            }
        }
        return builder.toString();
    }

    /**
     * For example, ("show", "x") gives javascript:show("x"), and a null or empty argument array
     * gives javascript:show().
     */
    public static String concatJsMethodParams(String method, String... param) {
        StringBuilder builder = new StringBuilder();
        builder.append("javascript:" + method);
        if (param == null || param.length == 0) {
            builder.append("()");
        } else {
            builder.append("(");
            builder.append(concat(param));
            builder.append(")");
        }
        return builder.toString();
    }

    private static String jsonLiteral(String json) {
        try {
            // Parsing again writes the JSON out in a single-line form; if parsing fails, the text
            // is quoted as a plain string instead.
            return json.startsWith("[") ? new JSONArray(json).toString() : new JSONObject(json).toString();
        } catch (JSONException e) {
            return JSONObject.quote(json);
        }
    }

    /**
     * Text starting with "[" must parse as an array and any other text as an object; for example,
     * "123" fails as an object and is passed as the string "123".
     */
    private static boolean isJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        boolean ret = false;
        try {
            // 仅用于校验能否解析
            if (json.startsWith("[")) {
                new JSONArray(json);
            } else {
                new JSONObject(json);
            }
            ret = true;
        } catch (JSONException e) {
        }
        return ret;
    }
}

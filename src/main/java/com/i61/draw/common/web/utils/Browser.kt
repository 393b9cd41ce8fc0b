/*
 * Opens a URL through a system chooser; JvmName makes Java callers see the top-level functions
 * here as static members of Browser.
 */
@file:JvmName("Browser")

package com.i61.draw.common.web.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.i61.module.log.LogUtil

fun openBrowser(context: Context, url: String?) {
    // Null or empty URLs are dropped without starting anything.
    if(url==null || url.isEmpty()){
        return
    }
    val intent = Intent();

    intent.action = "android.intent.action.VIEW";

    val content_url =Uri.parse(url);

    intent.data = content_url;

    // When some activity can handle the VIEW intent, its class name is logged before the chooser
    // is shown.
    if (intent.resolveActivity(context.packageManager) != null) {
        val componentName = intent.resolveActivity(context.packageManager)

        LogUtil.debug("Browser","componentName = ${componentName.className}");

        context.startActivity(Intent.createChooser(intent, "选择一个浏览器"));
    }else{
        context.startActivity(Intent.createChooser(intent, "选择一个浏览器"));
    }
}

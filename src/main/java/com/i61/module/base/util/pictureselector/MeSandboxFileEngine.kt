/*
 * Copies a picture selector source file into the app sandbox and reports the copy through the
 * selector's key-value callback, which fires before the method returns.
 */
package com.i61.module.base.util.pictureselector

import android.content.Context

import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils

/**
 * 将源文件复制到沙盒目录，并回调沙盒路径
 */
class MeSandboxFileEngine: UriToFileTransformEngine {
    override fun onUriToFileAsyncTransform(
        context: Context,
        srcPath: String,
        mineType: String,
        call: OnKeyValueResultCallbackListener
    ) {
        // The key is the untouched srcPath, so the caller can match each result to its request;
        // the value is whatever copyPathToSandbox returns.
        call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
    }
}

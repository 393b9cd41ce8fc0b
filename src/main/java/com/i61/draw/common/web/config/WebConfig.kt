/*
 * Holds the web module's settings, a WeChat-installed flag and a required event listener, and the
 * nested builder assembles them.
 */
package com.i61.draw.common.web.config

import androidx.annotation.Keep

import com.i61.draw.common.web.listener.WebEventListener

@Keep
class WebConfig {
    var isInstallWx: Boolean = false
    lateinit var webEventListener: WebEventListener


    @Keep
    class WebConfigBuilder {
        var isInstallWx: Boolean = false
        lateinit var webEventListener: WebEventListener

        fun build(): WebConfig {
            return WebConfig().apply {
                this.isInstallWx = this@WebConfigBuilder.isInstallWx
                // Reading the builder's listener throws if it was never assigned, so set it before
                // calling build().
                this.webEventListener = this@WebConfigBuilder.webEventListener
            }
        }

    }
}

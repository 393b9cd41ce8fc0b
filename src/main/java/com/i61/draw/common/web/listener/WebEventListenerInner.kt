/*
 * Resolves the active WebEventListener: the one in mWebConfig when both the config and its
 * listener are non-null, otherwise a new WebEventListenerDefault on each call.
 */
package com.i61.draw.common.web.listener

import com.i61.draw.common.web.mWebConfig

class WebEventListenerInner {

    companion object {
        fun getWebEventListenerInner():WebEventListener{
            if(mWebConfig!=null&&mWebConfig!!.webEventListener!=null){
                return mWebConfig!!.webEventListener;
            }
            return WebEventListenerDefault()
        }
    }
}

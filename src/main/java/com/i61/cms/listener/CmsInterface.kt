/*
 * Host callbacks for routing CMS links and reporting named tracking events.
 */
package com.i61.cms.listener

/**
 * cms跳转
 */
interface CmsInterface {

    fun handleRoute(requireLogin: Boolean, requireParentVerify: Boolean, url: String)

    fun trackEvent(eventName: String, properties: Map<String, String>)
}

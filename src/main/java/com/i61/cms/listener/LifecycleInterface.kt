package com.i61.cms.listener

/**
 * 外部传入的监听
 */
interface LifecycleInterface

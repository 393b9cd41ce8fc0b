/*
 * Carries one classing resource along with an Int photoRes and an isBack flag.
 */
package com.i61.draw.common.socket.entity.biz

data class IntentClassingData(
    var classingResourceInfo: ClassingResourceInfo,
    var photoRes: Int,
    var isBack: Boolean
)

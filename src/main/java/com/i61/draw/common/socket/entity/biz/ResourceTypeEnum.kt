/*
 * Names the resourceType codes 1 to 4 used by ClassingResourceInfo, each with a description.
 */
package com.i61.draw.common.socket.entity.biz

enum class ResourceTypeEnum(
    var type: Int,
    var desc: String
) {
    TYPE_DIALOG(1, "弹窗"),
    TYPE_VOICE(2, "声音"),
    TYPE_PHOTO(3, "图片"),
    TYPE_TIME(4, "倒计时");

}

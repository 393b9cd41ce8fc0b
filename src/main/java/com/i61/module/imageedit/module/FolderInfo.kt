package com.i61.module.imageedit.module

/**
 * 相册里的一个文件夹
 */
class FolderInfo(
    var name: String? = null,
    var path: String? = null,
    var cover: ImageInfo? = null,
    var imageInfos: MutableList<ImageInfo>? = null
)

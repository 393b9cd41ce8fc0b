package com.i61.module.imageedit.module

/**
 * 相册里的一张图片
 */
class ImageInfo(var path: String? = null)

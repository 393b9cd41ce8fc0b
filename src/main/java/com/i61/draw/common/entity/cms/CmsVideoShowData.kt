/*
 * Mutable holder whose three nullable properties start as null until set.
 */
package com.i61.draw.common.entity.cms

/**
 * One video of the CMS video-show module: its title, video url and cover image.
 */
class CmsVideoShowData {
    var title: String? = null
    var videoUrl: String? = null
    var image: String? = null
}

/*
 * Mutable holder whose two nullable properties start as null.
 */
package com.i61.draw.common.entity.cms

/**
 * One picture of the CMS paint-show module: its title and image url.
 */
class CmsPaintShowData {
    var imageTitle: String? = null
    var image: String? = null
}

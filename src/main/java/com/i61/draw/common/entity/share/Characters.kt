/*
 * Holds the single share tip string that Data exposes through its characters property.
 */
package com.i61.draw.common.entity.share

data class Characters(
    val shareTip: String
)

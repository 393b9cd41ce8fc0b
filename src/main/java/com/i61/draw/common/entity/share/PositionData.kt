/*
 * Holds one element's box, coordinates and text styling as immutable values.
 */
package com.i61.draw.common.entity.share

data class PositionData(
    val align: String,
    val fontColor: String,
    val fontFamily: String,
    val fontSize: Int,
    val height: Int,
    val show: Int,
    val width: Int,
    val xCrood: Int,
    val yCrood: Int
)

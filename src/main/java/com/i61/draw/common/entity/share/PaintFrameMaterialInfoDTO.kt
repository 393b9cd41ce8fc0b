/*
 * Describes one material by its picture URL, name, label, id, serial number, state and two time
 * strings, plus a PositionData box for each element drawn on it.
 */
package com.i61.draw.common.entity.share

/**
 * Every property is non-null with no default, so all 21 values must be supplied at construction.
 */
data class PaintFrameMaterialInfoDTO(
    val autoDisableTime: String,
    val autoEnableTime: String,
    val brocastAwardPosition: PositionData,
    val fivePaintPosition: PositionData,
    val fourPaintPosition: PositionData,
    val headUrlPosition: PositionData,
    val id: Int,
    val labelName: String,
    val listenTimePosition: PositionData,
    val materialName: String,
    val materialPicUrl: String,
    val openCoursePosition: PositionData,
    val paintPosition: PositionData,
    val paintTitlePosition: PositionData,
    val qrCodePosition: PositionData,
    val registerDayPosition: PositionData,
    val serialNumber: Int,
    val state: Int,
    val submitPaintPosition: PositionData,
    val userNamePosition: PositionData,
    val xPaintPosition: PositionData
)

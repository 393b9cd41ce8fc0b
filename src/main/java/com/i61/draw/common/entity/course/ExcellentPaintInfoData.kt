/*
 * Mutable data class holding one paint-info payload: image URL, notify flag and type, QR string,
 * schedule id and poster ids.
 */
package com.i61.draw.common.entity.course

data class ExcellentPaintInfoData(
        var imgUrl: String,
        var notify: Boolean,
        var notifyType: Int,
        var qrCodeStr: String,
        var roomUserScheduleId: Long,
        var posterId: Int,
        var posterMakeId: Int,
        var posterMakeType: Int,
        var uuKey: String
        )

/*
 * Mutable channel-join parameters extending JoinChannelCommomParams, where strRoomCode, role and
 * isBigLive must be non-null and the rest may be null.
 */
package com.i61.draw.common.live.entity

data class JoinChannelParamsTrtc(
        var sdkAppId: String?,
        var userId: String?,
        var strRoomCode: String,
        var role: Int,
        var userSig: String?,
        var isBigLive: Boolean
) : JoinChannelCommomParams()

/*
 * Mutable channel-join parameters extending JoinChannelCommomParams, where only localUid and
 * isBigLive must be non-null.
 */
package com.i61.draw.common.live.entity

data class JoinChannelParamsAgora(
        var token: String?,
        var channelName: String?,
        var info: String?,
        var localUid: String,
        var isBigLive: Boolean
): JoinChannelCommomParams()

/*
 * Wraps Characters as the payload that HomeShareTipsResponse carries; characters can be
 * reassigned.
 */
package com.i61.draw.common.entity.share

data class Data(
    var characters: Characters
)

/*
 * Holds one page address, matching the pageUrl field in the sample JSON.
 */
package com.i61.draw.common.entity.config

data class RegisterUrlConfig(/*
            "pageUrl":"xxx",

     */
                             val pageUrl: String
)

/*
 * Pairs a tip text with a picture address, as in the sample JSON.
 */
package com.i61.draw.common.entity.config

data class TipsConfigData(/*

            "pic": "http://test.com",
            "tips": "hello"
     */
                          val pic: String,
                          val tips: String
)

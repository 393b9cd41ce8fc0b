package com.i61.fgabtest.model

/**
 * 一个实验的分桶结果（服务端下发）
 */
data class ABTestItem(
    var itemName: String? = null,
    var bucketName: String? = null,
    var testCase: String? = null,
    var accessory: String? = null,
    var testVO: String? = null
)

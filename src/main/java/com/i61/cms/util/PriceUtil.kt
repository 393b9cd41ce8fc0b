/*
 * Converts between cents (Long) and yuan (Double), trimming trailing zeros from the yuan text.
 */
package com.i61.cms.util

import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * Divides by 100 and formats to two decimals, then drops ".00" or one trailing zero: 200 gives
 * "2", 150 gives "1.5" and 123 gives "1.23"; it never returns null.
 */
fun Long.changeF2Y(): String? {
    var amountString = String.format(
        "%.2f",
        BigDecimal.valueOf(this.toDouble()).divide(BigDecimal(100))
    ).removeSuffix(".00")
    if (amountString.contains(".") && amountString.endsWith("0")) {
        amountString = amountString.lastIndexOf("0").let {
            if (it != -1) {
                amountString.substring(0, it)
            } else {
                amountString
            }
        }
    }
    return amountString
}

/**
 * Rounds yuan to two decimals, then converts to cents, rounding to the nearest cent.
 */
fun Double.changeY2F(): Int {
    val first = DecimalFormat("#.00").format(this)
    return Math.round(first.toDouble() * 100).toInt()
}

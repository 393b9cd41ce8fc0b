/*
 * Masks a span of a phone-number string with asterisks and keeps its length; how much is hidden
 * depends on the length, and the mask covers indices starIndex1 to end1 inclusive.
 */
package com.i61.draw.common.util

class PhoneNumberUtil {
    companion object {

        /**
         * 格式化电话号码，中间部分用*号隐藏
         * 13913033580 ---> 139****3358
         */
        fun formatPhoneNum(phoneNum: String): String {
            var starIndex1 = -1
            var end1 = -1
            val lastlength = phoneNum.length - 1
            val lastindex = lastlength

            if (phoneNum.isEmpty()) {
                return ""
            } else {
                if (phoneNum.length >= 2) {
                    // Lengths 3 to 10 mask all but the last two characters: for "12345", end1 is
                    // 2, so the result is "***45".
                    if (phoneNum.length in 3 until 11) {
                        end1 = lastlength - 2
                        starIndex1 = -1
                    } else {
                        // Lengths of 11 or more keep the first three and last four characters:
                        // "13913033580" masks indices 3..6 and gives "139****3580". Length 2 also
                        // lands here, but the range 3..-3 is empty, so nothing is masked.
                        end1 = lastlength - 4
                        starIndex1 = 3
                    }
                } else {
                    // For a single character, the range -1..-1 matches no index, so the input is
                    // returned unchanged.
                    end1 = -1
                    starIndex1 = -1
                }
                val star1 = end1

                var result = ""
                for (index in 0..lastindex) {
                    result += if (index in starIndex1..star1) {
                        "*"
                    } else {
                        phoneNum[index]
                    }
                }
                return result
            }
        }
    }
}

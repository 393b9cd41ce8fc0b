/*
 * Runs each char of the input through pinyin4j in upper case without tones and keeps the first
 * letter of the first reading.
 */
package com.i61.draw.overseasSelect.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of Chinese text.
 */
public final class PinyinUtils {
    private PinyinUtils() {
    }

    /** The first letter of each character's pinyin, e.g. "中国香港" gives "ZGXG"; other characters stay. */
    public static String getFirstSpell(String chinese) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        // The input must not be null; an empty string gives an empty result.
        for (char c : chinese.toCharArray()) {
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // the format above is a valid combination
            }
            // pinyin4j returns null for characters that have no pinyin, so those are kept as they
            // are; for a character with several readings, only the first listed reading counts.
            sb.append(pinyin != null && pinyin.length > 0 ? pinyin[0].charAt(0) : c);
        }
        return sb.toString();
    }
}

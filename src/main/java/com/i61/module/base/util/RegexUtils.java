/*
 * Forwards the URL check to utilcode unchanged, so the pattern applied is the library's.
 */
package com.i61.module.base.util;

/**
 * Text checks, handed on to utilcode's RegexUtils.
 */
public class RegexUtils {

    public static boolean isURL(CharSequence input) {
        return com.blankj.utilcode.util.RegexUtils.isURL(input);
    }
}

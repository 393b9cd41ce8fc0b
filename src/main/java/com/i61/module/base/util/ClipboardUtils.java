/*
 * Forwards copyText unchanged to utilcode, which puts the text on the system clipboard.
 */
package com.i61.module.base.util;

/**
 * Clipboard helpers, handed on to utilcode's ClipboardUtils.
 */
public class ClipboardUtils {

    public static void copyText(CharSequence text) {
        com.blankj.utilcode.util.ClipboardUtils.copyText(text);
    }
}

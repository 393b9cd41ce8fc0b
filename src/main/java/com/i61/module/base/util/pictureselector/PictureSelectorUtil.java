/*
 * Empty final class with no members.
 */
package com.i61.module.base.util.pictureselector;

public final class PictureSelectorUtil {
}

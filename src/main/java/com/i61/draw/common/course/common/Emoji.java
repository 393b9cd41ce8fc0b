/*
 * String codes for the flower and like emoji reactions.
 */
package com.i61.draw.common.course.common;

public class Emoji {
    /*花朵*/
    public final static String Flower = "/flower";
    /*点赞*/
    public final static String Like = "/like";
}

/*
 * Reports the platform name; getPlatForm always answers with one constant.
 */
package com.i61.module.dlsaturn.utils;

/**
 * 设备相关工具
 */
public class DLSaturnUtils {
    public static String getPlatForm() {
        return "android";
    }
}

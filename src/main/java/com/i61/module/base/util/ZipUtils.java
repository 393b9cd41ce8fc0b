/*
 * Thin pass-through to utilcode's ZipUtils.unzipFile, which keeps that library's behaviour, return
 * value and exceptions behind this module's own class name.
 */
package com.i61.module.base.util;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Zip helpers, handed on to utilcode's ZipUtils.
 */
public class ZipUtils {

    /** Unpacks the zip file into the folder; returns the files written. */
    public static List<File> unzipFile(String zipFilePath, String destDirPath) throws IOException {
        return com.blankj.utilcode.util.ZipUtils.unzipFile(zipFilePath, destDirPath);
    }
}

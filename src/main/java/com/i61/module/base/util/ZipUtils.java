package com.i61.module.base.util;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Unzips a file into a folder (utilcode's ZipUtils does the work).
 */
public class ZipUtils {

    public static List<File> unzipFile(String zipFilePath, String destDirPath) throws IOException {
        return com.blankj.utilcode.util.ZipUtils.unzipFile(zipFilePath, destDirPath);
    }
}

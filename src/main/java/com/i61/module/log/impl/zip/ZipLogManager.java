/*
 * A lazily created singleton whose methods work on plain paths: listing a folder's zips, finding
 * one by name, deleting by path, and building a zip. zipLogs gathers candidates in a fixed order:
 * dated files of the xlog folder, then of the cache folder, then the extras. It keeps the first
 * file of each name and streams each file into its own entry.
 */
package com.i61.module.log.impl.zip;

import android.text.TextUtils;

import com.i61.module.log.DLLog;
import com.i61.module.log.impl.LogManagerImp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Makes, finds and deletes the zip files of the log upload.
 */
public class ZipLogManager {

    private static final String ZIP_SUFFIX = ".zip";
    private static final Pattern DATE = Pattern.compile("\\d{8}");

    /**
     * volatile with double-checked locking, so the lock is taken only while the instance is still
     * null.
     */
    private static volatile ZipLogManager instance;

    public static ZipLogManager getInstance() {
        if (instance == null) {
            synchronized (ZipLogManager.class) {
                if (instance == null) {
                    instance = new ZipLogManager();
                }
            }
        }
        return instance;
    }

    /**
     * The zip files directly in dirPath, or null when the folder does not exist.
     */
    public File[] getAllZipFiles(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return null;
        }
        // Subfolders and names without the .zip ending are filtered out; a path naming a plain
        // file also gives null.
        return new File(dirPath).listFiles(file -> file.isFile() && file.getName().endsWith(ZIP_SUFFIX));
    }

    /**
     * The path of dirPath/zipFileName when that file exists, otherwise null.
     */
    public String findZipFilePath(String dirPath, String zipFileName) {
        if (TextUtils.isEmpty(dirPath) || TextUtils.isEmpty(zipFileName)) {
            return null;
        }
        File file = new File(dirPath, zipFileName);
        return file.isFile() ? file.getPath() : null;
    }

    public boolean delete(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        // Gives false both for an empty path and when File.delete fails, for example because the
        // file is absent.
        return new File(filePath).delete();
    }

    /**
     * Zips into zipFilePath the log files of xLogPath and cachePath whose names hold a date
     * (yyyyMMdd) from logDateStart to logDateEnd, and every file of the extra paths (a folder's
     * own files, or the file itself). An older zip at zipFilePath is replaced. Returns false, and
     * leaves no zip, when no file matches or writing fails.
     */
    public boolean zipLogs(String logDateStart, String logDateEnd, String zipFilePath,
                           String xLogPath, String cachePath, List<String> extraPaths) {
        List<File> files = new ArrayList<>();
        // The LinkedHashSet keeps the xlog-then-cache order and scans a folder once when both
        // paths are equal; null or empty entries are skipped below.
        Set<String> dirs = new LinkedHashSet<>(Arrays.asList(xLogPath, cachePath));
        for (String dir : dirs) {
            File[] logs = TextUtils.isEmpty(dir) ? null : new File(dir).listFiles(File::isFile);
            for (File log : logs == null ? new File[0] : logs) {
                Matcher matcher = DATE.matcher(log.getName());
                // Only the first run of eight digits in the name counts. String comparison orders
                // equal-length digit strings numerically, so bounds in the same eight-digit form
                // give an inclusive range. A name without such a run is left out.
                if (matcher.find() && matcher.group().compareTo(logDateStart) >= 0
                        && matcher.group().compareTo(logDateEnd) <= 0) {
                    files.add(log);
                }
            }
        }
        for (String path : extraPaths == null ? new ArrayList<String>() : extraPaths) {
            File extra = new File(path);
            // A missing path is neither a folder nor a file and is dropped by the isFile check; of
            // a folder, only its direct files are taken.
            File[] children = extra.isDirectory() ? extra.listFiles(File::isFile) : new File[]{extra};
            for (File file : children == null ? new File[0] : children) {
                if (file.isFile()) {
                    files.add(file);
                }
            }
        }
        File zipFile = new File(zipFilePath);
        // Deleted before the empty check, so a stale zip never survives a call that finds nothing.
        zipFile.delete();
        if (files.isEmpty()) {
            return false;
        }
        // The mkdirs result is ignored; a folder that cannot be made shows up as an IOException
        // when the stream opens.
        zipFile.getParentFile().mkdirs();
        Set<String> names = new HashSet<>();
        byte[] buffer = new byte[8192];
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            for (File file : files) {
                // one entry per name; a second file of the same name is left out
                if (!names.add(file.getName())) {
                    continue;
                }
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                out.closeEntry();
            }
            return true;
        } catch (IOException e) {
            DLLog.e(LogManagerImp.TAG, "zip error:" + e);
            // try-with-resources has already closed the stream, so the partial zip can be removed.
            zipFile.delete();
            return false;
        }
    }
}

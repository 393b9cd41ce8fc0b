/*
 * Forwards the plain file operations to utilcode and adds the app's own helpers: suffix-based
 * image and audio tests, a MIME lookup, reading a whole file into memory and reading a media
 * duration. getFileSuffix feeds getMimeType, and its result is the kind of suffix that isImage and
 * isAudio expect. The helpers written here report read failures as null or 0.
 */
package com.i61.module.base.util;

import android.media.MediaMetadataRetriever;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * File helpers of the app; the plain file operations are handed on to utilcode's FileUtils.
 */
public class FileUtils {
    /**
     * Suffixes are stored in lower case and without dots; isImage and isAudio lower-case their
     * input before the lookup, so "PNG" matches.
     */
    private static final List<String> IMAGE_SUFFIXES = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic");
    private static final List<String> AUDIO_SUFFIXES = Arrays.asList("mp3", "aac", "m4a", "wav", "amr", "ogg", "flac");

    public static boolean isFileExists(String path) {
        return com.blankj.utilcode.util.FileUtils.isFileExists(path);
    }

    public static boolean createOrExistsDir(String path) {
        return com.blankj.utilcode.util.FileUtils.createOrExistsDir(path);
    }

    public static boolean delete(String path) {
        return com.blankj.utilcode.util.FileUtils.delete(path);
    }

    public static boolean delete(File file) {
        return com.blankj.utilcode.util.FileUtils.delete(file);
    }

    /** Deletes a directory with everything in it. */
    public static boolean deleteDirectory(File dir) {
        // Uses the same utilcode delete as delete(File).
        return com.blankj.utilcode.util.FileUtils.delete(dir);
    }

    /** Empties a directory and keeps it. */
    public static boolean deleteAllInDir(File dir) {
        return com.blankj.utilcode.util.FileUtils.deleteAllInDir(dir);
    }

    public static boolean copyFile(File src, File dest) {
        return com.blankj.utilcode.util.FileUtils.copy(src, dest);
    }

    public static String getFileMD5ToString(File file) {
        return com.blankj.utilcode.util.FileUtils.getFileMD5ToString(file);
    }

    public static String getFileName(String path) {
        return com.blankj.utilcode.util.FileUtils.getFileName(path);
    }

    /** Extension without the dot, lower case ("" when the name has none). */
    public static String getFileSuffix(String path) {
        // Locale.ROOT makes the lower-casing independent of the device language.
        return com.blankj.utilcode.util.FileUtils.getFileExtension(path).toLowerCase(Locale.ROOT);
    }

    /** MIME type by the file's extension, or null when it is unknown. */
    public static String getMimeType(String path) {
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileSuffix(path));
        // Android's extension table is tried first; when it has no entry, the JDK guesses from the
        // name, and the result is still null when both fail.
        return mime != null ? mime : URLConnection.guessContentTypeFromName(path);
    }

    public static boolean isImage(String suffix) {
        // A null suffix gives false; the suffix must be passed without its dot.
        return suffix != null && IMAGE_SUFFIXES.contains(suffix.toLowerCase(Locale.ROOT));
    }

    public static boolean isAudio(String suffix) {
        return suffix != null && AUDIO_SUFFIXES.contains(suffix.toLowerCase(Locale.ROOT));
    }

    /** Whole content of a file, or null when it cannot be read. */
    public static byte[] getFile2byte(String path) {
        File file = new File(path);
        // The array is sized from the file length; a missing file has length 0, then fails to open
        // below, and the method returns null.
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                // read may return fewer bytes than asked for, so the loop keeps filling from the
                // offset it has reached.
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    // If the file shrank after its length was taken, the rest of the array stays
                    // filled with zeros.
                    break;
                }
                read += n;
            }
            return bytes;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Duration in milliseconds of a local ("LOCAL") or remote audio/video file; 0 when unknown.
     */
    public static long getMediaDuration(String path, String source) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if ("LOCAL".equals(source)) {
                // "LOCAL" means a file path; any other source is treated as a URL and opened with
                // an empty header map.
                retriever.setDataSource(path);
            } else {
                retriever.setDataSource(path, new java.util.HashMap<>());
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration is stored as text; a missing key gives 0.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            // Any other failure, from a bad source to text that is not a number, also gives 0.
            return 0;
        } finally {
            try {
                // The retriever holds native resources, so it is released on every path; errors
                // from release are ignored so they cannot replace the result.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}

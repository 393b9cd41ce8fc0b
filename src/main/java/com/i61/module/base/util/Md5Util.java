/*
 * Hashes text, encoded as UTF-8, with MD5 and returns the 16-byte digest as 32 lower-case hex
 * characters.
 */
package com.i61.module.base.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex text (passwords are sent to the API this way).
 */
public class Md5Util {

    public static String md5Password(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0-255, so negative bytes still print as two
                // digits; for example, -1 prints as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this empty-string result is not reached in
            // practice.
            return "";
        }
    }
}

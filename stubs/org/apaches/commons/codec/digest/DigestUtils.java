/*
 * Stand-in for a relocated copy of Apache commons-codec (package org.apaches..., not served): hands on to the served
 * commons-codec (org.apache.commons.codec).
 */
package org.apaches.commons.codec.digest;

public class DigestUtils {

    public static String md5Hex(byte[] data) {
        return org.apache.commons.codec.digest.DigestUtils.md5Hex(data);
    }
}

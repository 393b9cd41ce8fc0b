/*
 * Decrypts Base64 AES text with a key made of the UTF-8 bytes of the given string. Every failure,
 * such as a key of the wrong byte length, bad Base64 or bad padding, is caught, logged through
 * OLog and returned as null.
 */
package com.i61.dlaliyunoss.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Decrypts the STS credentials of the gateway: Base64 text, AES/ECB/PKCS5Padding, the key being
 * the UTF-8 bytes of the token's requestId (16, 24 or 32 bytes).
 */
object EncryptUtil {

    /**
     * Null when text or key is null or the text does not decrypt with that key.
     */
    @JvmStatic
    fun AESDecrypt(text: String?, key: String?): String? {
        if (text == null || key == null) return null
        return try {
            // A new Cipher is made on every call, so concurrent callers share no cipher state.
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
            // The plaintext bytes are read back as UTF-8.
            String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), Charsets.UTF_8)
        } catch (e: Exception) {
            OLog.e("EncryptUtil", "AESDecrypt failed: $e")
            null
        }
    }
}

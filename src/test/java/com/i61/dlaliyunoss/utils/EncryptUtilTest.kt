/*
 * Checks EncryptUtil.AESDecrypt against a fixed Base64 ciphertext: the right 16-character key
 * returns the plain text, while another key or a null input returns null rather than throwing.
 */
package com.i61.dlaliyunoss.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EncryptUtilTest {

    @Test
    fun decryptsAKnownValueWithTheRequestIdAndRefusesAnotherKey() {
        // made with: echo -n STS.known-token-42 | openssl enc -aes-128-ecb -K <hex of the key> -base64
        val cipherText = "WUYMshYUr1t8601qwBEMT6zDvRHb1xHTpVRUvyQ8Sq4="

        // A 16-character key gives the 128-bit key the ciphertext was made with.
        assertEquals("STS.known-token-42", EncryptUtil.AESDecrypt(cipherText, "0123456789abcdef"))
        // Another key of the same length yields null, not garbled text.
        assertNull(EncryptUtil.AESDecrypt(cipherText, "fedcba9876543210"))
        assertNull("first token request: no earlier token", EncryptUtil.AESDecrypt(null, null))
    }
}

/*
 * Encrypts text with AES, turning key and data into bytes as UTF-8.
 */
package com.bravivia.vyindai.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) with a key given as text of 16, 24 or 32 bytes.
 */
public class AESUtils {

    public static byte[] encrypt(String key, String data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key must come to 16, 24 or 32 UTF-8 bytes, or init fails.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            // PKCS5 padding always adds at least one byte. For example, 5 bytes of data give 16
            // bytes out, and 16 bytes give 32.
            return cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            // Every failure, including a bad key length, becomes an unchecked
            // IllegalStateException with the cause attached.
            throw new IllegalStateException("AES encryption failed", e);
        }
    }
}

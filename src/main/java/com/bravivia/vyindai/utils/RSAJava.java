/*
 * Encrypts bytes with RSA under a public key held in a static field.
 */
package com.bravivia.vyindai.utils;

import java.security.PublicKey;

import javax.crypto.Cipher;

/**
 * RSA (PKCS1 padding) with the server's public key. No key ships with the app: whoever has the
 * server's key sets publicKey; until then encrypt throws.
 */
public class RSAJava {

    /**
     * This is shared by the whole process and must be set before the first call to encrypt.
     */
    public static PublicKey publicKey;

    public static byte[] encrypt(byte[] data) throws Exception {
        if (publicKey == null) {
            throw new IllegalStateException("no RSA public key set");
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS1 padding limits data to the key size in bytes minus 11. For example, a 2048-bit key
        // allows 245 bytes; more makes doFinal throw.
        return cipher.doFinal(data);
    }
}

/*
 * Symmetric AES helpers that turn text into Base64 ciphertext and back, using the same key string
 * in both directions.
 */
package com.jalrarel.translator.api.api;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

// This code is used to encrypt and decrypt data.

class ATSecurity {

    /**
     * The key's bytes in the platform default charset must number 16, 24 or 32 for AES;
     * Base64.DEFAULT wraps the output into lines, and decrypt accepts that form.
     */
    public static String encrypt(String value, String key) {
        byte[] encrypted = null;
        try {
            Key aesKey = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, aesKey);
            encrypted = cipher.doFinal(value.getBytes());
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        return new String(Base64.encode(encrypted, Base64.DEFAULT));
    }

    /**
     * Reverses encrypt: Base64 decode, AES decrypt with PKCS5 padding removed, then bytes to
     * String in the default charset.
     */
    public static String decrypt(String cryptedValue, String key) {
        byte[] original = null;
        try {
            Key aesKey = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, aesKey);
            original = cipher.doFinal(Base64.decode(cryptedValue, Base64.DEFAULT));
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        return new String(original);
    }

}

/*
 * Encrypts strings with DES and turns the cipher bytes into text with ByteArrayTextEncoder, then
 * strips newline, carriage return and tab characters; decrypt reverses these steps with
 * ByteArrayTextDecoder. Both methods use UTF-8 for the plain text and return null if any step
 * inside the try throws.
 */
package com.alvilia.android.architecture.data.support;

import com.alvilia.android.architecture.data.encoding.ByteArrayTextDecoder;
import com.alvilia.android.architecture.data.encoding.ByteArrayTextEncoder;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加解密.
 */
public final class DesCipher {

    /**
     * 默认密钥.
     */
    public static String DEFAULT_KEY = "PLACEHOLDER_DES_KEY";

    /**
     * 加密.
     *
     * @param origin 明文.
     * @return 密文.
     */
    public static String encrypt(String origin) {
        // Uses DEFAULT_KEY; since the field is public and non-final, its value at call time
        // applies.
        return encrypt(origin, DEFAULT_KEY);
    }

    /**
     * 加密.
     *
     * @param origin 明文.
     * @param key    密钥.
     * @return 密文.
     */
    public static String encrypt(String origin, String key) {
        String encryptedData = null;
        try {
            SecureRandom sr = new SecureRandom();
            // DESKeySpec uses the first 8 bytes of the key in the platform default charset and
            // throws for keys shorter than 8 bytes, which makes this method return null.
            DESKeySpec dks = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(dks);
            // Bare "DES" takes the provider's default mode and padding, which decrypt matches by
            // asking for the same name.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, sr);
            byte encryptedresult[] = cipher.doFinal(origin.getBytes("UTF-8"));
            ByteArrayTextEncoder encoder = new ByteArrayTextEncoder();
            encryptedData = encoder.encode(encryptedresult);
            // Removes any newline, carriage return or tab from the encoded text so the result is a
            // single line.
            encryptedData = stripLineBreaks(encryptedData);
        } catch (Exception e) {
        }
        return encryptedData;
    }

    /**
     * 清除换行符.
     */
    private static String stripLineBreaks(String str) {
        return str.replaceAll("\n|\r|\t", "");
    }

    /**
     * 解密.
     *
     * @param encryptedData 密文.
     * @param key           密钥.
     * @return 明文.
     */
    public static String decrypt(String encryptedData, String key) {
        String originData = null;
        // Stripping before decoding makes wrapped ciphertext decode the same as one-line text; a
        // null input throws NullPointerException here, outside the try.
        encryptedData = stripLineBreaks(encryptedData);
        try {
            SecureRandom sr = new SecureRandom();
            DESKeySpec dks = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey, sr);
            ByteArrayTextDecoder decoder = new ByteArrayTextDecoder();
            byte[] decodeResult = decoder.decodeString(encryptedData);
            byte[] decrypted = cipher.doFinal(decodeResult);
            originData = new String(decrypted, "UTF-8");
        } catch (Exception e) {
        }
        return originData;
    }
}

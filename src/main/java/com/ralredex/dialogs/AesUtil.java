/*
 * AES in CBC mode with PKCS5 padding over UTF-8 strings: encrypt turns plaintext into uppercase
 * hex ciphertext, and decrypt reverses it. Keys and IVs are strings brought to exactly 16
 * characters by right-padding with '0' characters or truncating, then encoded as UTF-8. Cipher
 * failures are printed and produce a null byte array, and decrypt then returns null.
 */
package com.ralredex.dialogs;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密算法工具类
 */

public class AesUtil {
    /**
     * The hex output is twice the ciphertext length; for example, a 5-byte UTF-8 plaintext pads to
     * one 16-byte block and yields 32 hex characters.
     */
    public static String encrypt(String content, String key, String iv) {

        byte[] result = null;

        try {
            result = content.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        result = AesUtil.encryptBytes(result, key, iv);

        return AesUtil.toHex(result);
    }

    /**
     * The buffer is sized for two characters per byte.
     */
    private static String toHex(byte[] bytes) {

        StringBuffer sb = new StringBuffer(bytes.length * 2);

        for (int i = 0; i < bytes.length; i++) {

            AesUtil.appendHex(sb, bytes[i]);

        }

        return sb.toString().toUpperCase(Locale.CHINA);
    }

    /**
     * Example: key "abc" becomes "abc" followed by thirteen '0' characters, and a 20-character key
     * keeps its first 16. The length check counts characters, not bytes, so non-ASCII characters
     * encode to more than 16 key bytes.
     */
    private static SecretKeySpec buildSecretKey(String key) {
        if (key == null) {
            key = "";
        }
        StringBuffer keyStringBuf = new StringBuffer(16);
        keyStringBuf.append(key);

        while (keyStringBuf.length() < 16) {
            keyStringBuf.append("0");
        }

        if (keyStringBuf.length() > 16) {
            // As we use AES 128bits, set the secret key's length to 16bytes.
            keyStringBuf.setLength(16);
        }
        byte[] keybytes = null;
        try {
            keybytes = keyStringBuf.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // 生成密钥
        return new SecretKeySpec(keybytes, "AES");
    }
    private static void appendHex(StringBuffer sb, byte b) {

        final char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'A', 'B', 'C', 'D', 'E', 'F' };
        // Splits the byte into its high and low nibbles; masking after the shift removes sign
        // extension, so the byte 0xAB appends 'A' then 'B'.
        sb.append(hexDigits[(b >> 4) & 0x0f]).append(hexDigits[b & 0x0f]);

    }

    /**
     * Returns null if building the key or IV, or encrypting, throws.
     */
    private static byte[] encryptBytes(byte[] content, String key, String iv) {

        byte[] encryptedBytes = null;

        try {
            // 生成密钥
            SecretKeySpec secretKeySpec = buildSecretKey(key);

            // 生成Cipher对象,指定其支持的AES算法
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            // 根据密钥，对Cipher对象进行初始化，ENCRYPT_MODE表示加密模式
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, buildIv(iv));

            encryptedBytes = cipher.doFinal(content);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return encryptedBytes;
    }

    /**
     * The hex is parsed first; bad hex digits, a cipher error or bad padding all end in a null
     * return.
     */
    public static String decrypt(String content, String key, String iv) {

        byte[] result = null;

        try {

            result = AesUtil.hexToBytes(content);


        } catch (Exception e) {
            e.printStackTrace();
        }

        result = AesUtil.decryptBytes(result, key, iv);

        String value = null;
        if (result != null) {
            try
            {
                value = new String(result, "UTF-8");
            } catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }

        }
        return value;

    }

    /**
     * Uses the same rule as buildSecretKey, padding with '0' characters or cutting to 16
     * characters, because CBC needs a 16-byte IV.
     */
    private static IvParameterSpec buildIv(String iv)
    {
        if (iv == null)
        {
            iv = "";
        }
        StringBuffer ivStringBuf = new StringBuffer(16);
        ivStringBuf.append(iv);

        while (ivStringBuf.length() < 16)
        {
            ivStringBuf.append("0");
        }

        if (ivStringBuf.length() > 16)
        {
            // As we use AES 128bits, set the iv's length to 16bytes.
            ivStringBuf.setLength(16);
        }
        byte[] keybytes = null;
        try
        {
            keybytes = ivStringBuf.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

        // 生成初始向量
        return new IvParameterSpec(keybytes);
    }

    /**
     * Returns null if decryption throws, for example on bad padding or input that is not a
     * multiple of 16 bytes.
     */
    private static byte[] decryptBytes(byte[] content, String key, String iv) {
        byte[] decryptedBytes = null;

        try
        {
            // 生成密钥
            SecretKeySpec secretKeySpec = buildSecretKey(key);

            // 生成Cipher对象,指定其支持的AES算法
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            // 根据密钥，对Cipher对象进行初始化，DECRYPT_MODE表示解密模式
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, buildIv(iv));

            decryptedBytes = cipher.doFinal(content);

        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return decryptedBytes;
    }

    /**
     * Input shorter than two characters gives an empty array, and an odd trailing character is
     * dropped. Example: "0aF" is lowercased to "0af" and yields the single byte 0x0a; "ff" parses
     * to 255, and byteValue turns that into -1.
     */
    private static byte[] hexToBytes(String content) {

        if (content == null || content.length() < 2) {
            return new byte[0];
        }

        content = content.toLowerCase(Locale.CHINA);

        int length = content.length() / 2;
        String part = null;
        byte[] result = new byte[length];

        for (int i = 0; i < length; i++) {
            part = content.substring(i * 2, i * 2 + 2);
            result[i] = Integer.valueOf(part, 16).byteValue();
        }

        return result;
    }
}

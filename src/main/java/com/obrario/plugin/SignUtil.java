package com.obrario.plugin;

import java.nio.charset.StandardCharsets;

public class SignUtil {

    /**
     * Lower-case hex, two digits a byte.
     */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    /**
     * MD5 hex of the string's UTF-8 bytes.
     */
    public static String sign(String str) {
        return toHex(FileUtil.md5Quietly(str.getBytes(StandardCharsets.UTF_8)));
    }
}

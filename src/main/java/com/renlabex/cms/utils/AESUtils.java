/*
 * Encrypts a string with AES in ECB mode under a fixed key with PKCS5 padding, and returns the
 * result as single-line Base64. Any failure, including a null content, yields an empty string
 * instead of an exception.
 */
package com.renlabex.cms.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 上报数据 AES 加密, 结果 Base64
 */
public class AESUtils {

    private static final String KEY = "renlabexEventKey";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The key string's UTF-8 bytes are used directly as the raw key, so their length must
            // be 16, 24 or 32 or init throws.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] bytes = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}

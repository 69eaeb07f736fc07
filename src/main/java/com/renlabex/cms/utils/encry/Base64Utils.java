/*
 * Wraps Android Base64. decode expects the standard alphabet, and encode emits it on one line with
 * no line breaks.
 */
package com.renlabex.cms.utils.encry;

import android.util.Base64;

/**
 * Base64 编解码
 */
public class Base64Utils {

    public static byte[] decode(String str) {
        return Base64.decode(str, Base64.DEFAULT);
    }

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}

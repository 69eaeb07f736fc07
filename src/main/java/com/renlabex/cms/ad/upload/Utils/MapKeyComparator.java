/*
 * Sorts map keys by String.compareTo, which compares UTF-16 code units, so "B" comes before "a"; a
 * null key throws.
 */
package com.renlabex.cms.ad.upload.Utils;

import java.util.Comparator;

/**
 * 参数签名时按key升序排序
 */
public class MapKeyComparator implements Comparator<String> {

    @Override
    public int compare(String str1, String str2) {
        return str1.compareTo(str2);
    }
}

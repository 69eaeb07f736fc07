/*
 * Rejects input that is exactly one space by replacing it with nothing; any other text, including
 * pasted text that contains spaces, is kept unchanged.
 */
package com.renlabex.cms.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class SpaceFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        if (" ".equals(source.toString())) return "";  //不允许输入空格
        return null;
    }
}

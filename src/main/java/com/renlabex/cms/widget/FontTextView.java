/*
 * Text view that sets its typeface to the app asset fonts/zywyh.ttf as soon as it is built. Every
 * constructor calls setFont after super, so views made in code and views inflated from XML both
 * get the font.
 */
package com.renlabex.cms.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context) {
        super(context);
        setFont();
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFont();
    }

    /**
     * A new Typeface is loaded from assets each time a view is constructed.
     */
    private void setFont() {
        /**
         * 在这个位置可以根据需求动态替换字体
         */
        String fontName = "fonts/zywyh.ttf";
        if (!TextUtils.isEmpty(fontName)) {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), fontName);
            setTypeface(typeface);
        }
    }
}

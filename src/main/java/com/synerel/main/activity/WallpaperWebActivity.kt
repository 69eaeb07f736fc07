package com.synerel.main.activity

import android.view.View

import com.synerel.main.R
import com.renlabex.cms.common.base.BaseActivity

/**
 * Screen that only inflates its layout. Its init and click handlers do nothing.
 */
class WallpaperWebActivity : BaseActivity() {
    override fun layoutID(): Int {
        return R.layout.activity_layout_wallpaper
    }

    override fun onClick(v: View?) {
    }

    override fun init() {

    }

}

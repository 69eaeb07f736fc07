package com.synerel.main.activity

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.synerel.main.R
import com.renlabex.cms.common.base.BaseActivity

/**
 * Big-image screen of the route tvpn://bigimgae_detail: shows the image named by its imgurl parameter.
 */
class WallpaperWebActivity : BaseActivity() {
    override fun layoutID(): Int {
        return R.layout.activity_layout_wallpaper
    }

    override fun onClick(v: View?) {
    }

    override fun init() {
        Glide.with(this).load(intent?.data?.getQueryParameter("imgurl")).into(findViewById<ImageView>(R.id.id_img_detail))
    }

}

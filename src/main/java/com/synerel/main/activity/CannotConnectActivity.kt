/*
 * Shows a screen for when the app cannot connect, where the back icon closes the screen and the
 * feedback icon opens the feedback flow through JumpUtils.FeedJump.
 */
package com.synerel.main.activity

import android.view.View
import android.widget.ImageView
import com.synerel.main.R
import com.renlabex.cms.AppContext
import com.renlabex.cms.common.base.BaseActivity
import com.renlabex.cms.utils.JumpUtils

class CannotConnectActivity: BaseActivity() {
    override fun before() {
        super.before()
        setStatusBarBackground(AppContext.get().resources.getColor(R.color.transparent))
    }
    override fun layoutID(): Int {
        return R.layout.dialog_layout_cannot_connect
    }

    /**
     * Left empty, because both icons get their own click listeners in init.
     */
    override fun onClick(v: View?) {
      
    }

    override fun init() {
        findViewById<ImageView>(R.id.id_img_back)?.setOnClickListener { finish() }
        findViewById<ImageView>(R.id.id_img_give_feed)?.setOnClickListener {
            JumpUtils.FeedJump()
        }
    }
}

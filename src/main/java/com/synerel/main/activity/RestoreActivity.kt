/*
 * Shows the restore purchase screen on a transparent status bar, with a back button that closes
 * the activity and a button that opens the feedback page through JumpUtils.
 */
package com.synerel.main.activity

import android.view.View
import android.widget.ImageView

import com.synerel.main.R
import com.renlabex.cms.AppContext
import com.renlabex.cms.common.base.BaseActivity
import com.renlabex.cms.utils.JumpUtils

class RestoreActivity : BaseActivity() {
    override fun before() {
        super.before()
        setStatusBarBackground(AppContext.get().resources.getColor(R.color.transparent))
    }

    override fun layoutID(): Int {
        return  R.layout.dialog_layout_restore_purchase
    }

    override fun init() {
        findViewById<ImageView>(R.id.id_img_back)?.setOnClickListener {
            this.finish()
        }

        findViewById<ImageView>(R.id.id_img_give_feed)?.setOnClickListener {
            JumpUtils.FeedJump()
        }

    }

    /**
     * Left empty because both buttons use their own click lambdas.
     */
    override fun onClick(v: View?) {

    }
}

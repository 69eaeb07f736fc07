/*
 * Shows a help screen with two expandable sections and links that open feedback, purchase
 * restoration and connection help through JumpUtils. BaseActivity drives it: before sets a
 * transparent status bar, layoutID supplies the layout and init attaches every click handler as
 * its own lambda, so the onClick override is left empty.
 */
package com.synerel.main.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.synerel.main.R
import com.renlabex.cms.AppContext
import com.renlabex.cms.common.base.BaseActivity
import com.renlabex.cms.utils.JumpUtils

class HelpActivity : BaseActivity() {
    /**
     * Runs the base setup first, then tints the status bar with the transparent color resource
     * read through the app-wide context.
     */
    override fun before() {
        super.before()
        setStatusBarBackground(AppContext.get().resources.getColor(R.color.transparent))
    }

    override fun layoutID(): Int =R.layout.activity_layout_help

    override fun init() {
        findViewById<ImageView>(R.id.id_img_back)?.setOnClickListener {
            this.finish()
        }

        findViewById<RelativeLayout>(R.id.id_rl_other_issue)?.setOnClickListener {
            JumpUtils.FeedJump()
        }

        findViewById<RelativeLayout>(R.id.id_rl_subscription)?.setOnClickListener {
            // Flips the first section: GONE becomes VISIBLE, while VISIBLE or INVISIBLE becomes
            // GONE, so repeated taps expand and collapse it.
            if(findViewById<LinearLayout>(R.id.id_ll_one).visibility == View.GONE) findViewById<LinearLayout>(R.id.id_ll_one).visibility=View.VISIBLE else findViewById<LinearLayout>(R.id.id_ll_one).visibility=View.GONE
        }

        findViewById<TextView>(R.id.id_tv_restore_purchase)?.setOnClickListener {
            JumpUtils.RestorePurchaseJump()
        }

        findViewById<TextView>(R.id.id_tv_i_cannot_connect)?.setOnClickListener {
            JumpUtils.CannotConnectJump()
        }

        findViewById<RelativeLayout>(R.id.id_rl_cannot_connect)?.setOnClickListener {
            // Same toggle for the second section, id_ll_two, kept independent of the first one.
            if(findViewById<LinearLayout>(R.id.id_ll_two).visibility == View.GONE) findViewById<LinearLayout>(R.id.id_ll_two).visibility=View.VISIBLE else findViewById<LinearLayout>(R.id.id_ll_two).visibility=View.GONE
        }

        findViewById<TextView>(R.id.id_tv_other_issue)?.setOnClickListener {
            JumpUtils.FeedJump()
        }

        findViewById<TextView>(R.id.id_tv_two_issue)?.setOnClickListener {
            JumpUtils.FeedJump()
        }

    }

    override fun onClick(v: View) {

    }
}

/*
 * Shows a screen with a back button and three rows, each of which opens an in-app web page through
 * JumpUtils.webJump with a title and a URL from NetConfig.H5. before() makes the status bar
 * transparent, init() wires every control to this activity as its click listener, and onClick
 * dispatches on the view id.
 */
package com.synerel.main.activity

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.synerel.main.R
import com.renlabex.cms.AppContext
import com.renlabex.cms.common.NetConfig
import com.renlabex.cms.common.base.BaseActivity
import com.renlabex.cms.utils.JumpUtils

class AboutVpnActivity : BaseActivity() {

    override fun layoutID(): Int {
        return R.layout.activity_layout_about
    }

    override fun before() {
        super.before()
        setStatusBarBackground(
            AppContext.get().resources.getColor(R.color.transparent)
        )
    }

    override fun init() {
        // The safe calls on a nullable lookup mean a view missing from the layout is skipped
        // silently instead of throwing.
        findViewById<ImageView?>(R.id.id_img_back)?.setOnClickListener(this)
        findViewById<RelativeLayout?>(R.id.id_rl_subscription)?.setOnClickListener(this)
        findViewById<RelativeLayout?>(R.id.id_rl_terms_conditions)?.setOnClickListener(this)
        findViewById<RelativeLayout?>(R.id.id_rl_privacy_policy)?.setOnClickListener(this)
    }

    /**
     * A null view or an id not listed below matches no branch, so the click does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.id_img_back -> finish()
            R.id.id_rl_subscription -> {
                JumpUtils.webJump("Subscription Info", NetConfig.H5.WEB_URL_SUBSCRIPTION_INFO)
            }
            R.id.id_rl_terms_conditions -> {
                JumpUtils.webJump(
                    getString(R.string.string_terms_conditions),
                    NetConfig.H5.WEB_URL_TERMS_CONDITIONS
                )
            }
            R.id.id_rl_privacy_policy -> {
                JumpUtils.webJump(
                    getString(R.string.string_privacy_policy),
                    NetConfig.H5.WEB_URL_PRIVACY_POLICY
                )
            }
        }
    }

}

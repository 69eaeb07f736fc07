/*
 * Launch screen that saves the install channel and, on the first launch only, runs the app config
 * before handing off to SplashActivity. Both branches start SplashActivity and finish this
 * activity, so it never stays in the back stack.
 */
package com.synerel.vpnyyhl.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.synerel.main.activity.SplashActivity
import com.synerel.vpnyyhl.Appli
import com.synerel.vpnyyhl.R
import com.renlabex.cms.AppContext
import com.renlabex.cms.common.base.BaseActivity
import com.renlabex.cms.net.SettingPreference
import com.renlabex.cms.utils.Utils

class InitActivity : BaseActivity() {

    override fun layoutID(): Int {
        return R.layout.activity_splash
    }

    override fun onClick(view: View?) {


    }

    override fun before() {
        super.before()
        setStatusBarBackground(AppContext.get().resources.getColor(R.color.transparent))

    }

    override fun init() {
        var channel: String? = null
        if (AppContext.get() != null) {
            channel = Utils.getChannel(AppContext.get())
            // The channel is saved only when AppContext is set and the channel is non-empty;
            // otherwise the stored source is left unchanged.
            if (!TextUtils.isEmpty(channel)) {
                SettingPreference.setSource(channel)
            }
        }
        if (SettingPreference.getFirstApp()) {
            // A plain Appli instance is enough here because initAppConfig uses only AppContext,
            // not the instance's own state.
            val mAppli = Appli()
            mAppli.initAppConfig()
            // This is marked only after the config has run, so from then on Appli.onCreate runs
            // initAppConfig on each launch.
            SettingPreference.setFirstApp()
            val goMain = Intent(this, SplashActivity::class.java)
            startActivity(goMain)
            finish()
        } else {
            val goMain = Intent(this, SplashActivity::class.java)
            startActivity(goMain)
            finish()
        }

    }

}

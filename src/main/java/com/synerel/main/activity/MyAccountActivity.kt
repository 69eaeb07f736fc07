package com.synerel.main.activity

import android.view.View

import com.renlabex.cms.common.base.BaseActivity

class MyAccountActivity : BaseActivity() {
    override fun onClick(v: View?) {
        TODO("Not yet implemented")
    }

    override fun layoutID(): Int {
        TODO("Not yet implemented")
    }

    override fun init() {
        TODO("Not yet implemented")
    }
}

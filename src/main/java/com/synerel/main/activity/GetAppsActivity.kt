/*
 * Lists installed apps from Utils.getAllAppInfo in an AppsAdapter that reports toggles back to
 * this activity. Each toggle stores the app's package name and checked state through
 * AppsPackageImp.setCheck.
 */
package com.synerel.main.activity

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synerel.main.R
import com.synerel.main.adapter.AppsAdapter
import com.renlabex.cms.AppContext
import com.renlabex.cms.common.base.BaseActivity
import com.renlabex.cms.utils.AppsPackageImp
import com.renlabex.cms.utils.OnRecycleItemClickListener
import com.renlabex.cms.utils.Utils

/**
 * 是否启用页面
 */
class GetAppsActivity : BaseActivity(), OnRecycleItemClickListener<Boolean> {

    var mAdapter: AppsAdapter? = null
    /**
     * Item click counter: 0 before the first click on an item and 1 after it.
     */
    private var isFirst = 0

    override fun before() {
        super.before()
        setStatusBarBackground(AppContext.get().resources.getColor(R.color.transparent))
    }

    override fun layoutID(): Int {
        return R.layout.activity_layout_get_apps
    }

    override fun init() {
        findViewById<ImageView>(R.id.id_img_back)?.setOnClickListener {
            finish()
        }
        mAdapter = AppsAdapter(this, this)
        findViewById<RecyclerView>(R.id.id_rl_apps)?.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.id_rl_apps).adapter = mAdapter
        getAppsList()
    }

    override fun onClick(v: View) {
    }

    fun getAppsList() {
        mAdapter?.appendToList(Utils.getAllAppInfo(this, true))
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * For example, the first click finds 0, shows no toast and leaves 1. Each later click finds 1,
     * shows the reconnect toast and sets 2, which is reset to 1 below, so every click except the
     * first shows the toast.
     */
    override fun onItemClick(view: View, position: Int, data: Boolean?) {
        if (isFirst == 1) {
            showToast("Please reconnect to VPN and apply these changes")
            isFirst = 2
        }
        isFirst = 1

        // The package name falls back to an empty string when the item or its name is missing, and
        // a null checked state is stored as true.
        val packageName = mAdapter?.getItem(position)?.package_name?:""
        AppsPackageImp.setCheck(packageName, data ?: true)
    }
}

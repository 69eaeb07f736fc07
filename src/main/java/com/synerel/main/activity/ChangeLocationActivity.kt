/*
 * Shows a list of VPN locations in three tabs (global, special and exclusive). The chosen
 * CountryEntity is posted on RxBus under Constant.Key.RESULT_COUNTRY, and then the screen
 * finishes. On init the screen reads a protocol name and an id from the intent's data query. It
 * asks the presenter for app info, the country list and the "VIP" list, and meanwhile fills the
 * adapter from country JSON cached in SettingPreference. The presenter's callbacks fill the three
 * backing lists. switchBtn clears the adapter and reloads it from whichever list matches the tab,
 * so a tab shows whatever its list held when it was last selected.
 */
package com.synerel.main.activity

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.synerel.main.R
import com.synerel.main.adapter.ChangeLocationAdapter
import com.synerel.main.contract.ChangeLocationContract
import com.synerel.main.presenter.ChangeLoacationPresenter
import com.renlabex.cms.AppContext
import com.renlabex.cms.common.Constant
import com.renlabex.cms.common.base.BaseActivity
import com.renlabex.cms.net.SettingPreference
import com.renlabex.cms.net.model.box.AppInEntity
import com.renlabex.cms.net.model.vpn.CountryEntity
import com.renlabex.cms.utils.EventUtils
import com.renlabex.cms.utils.OnRecycleItemClickListener
import com.renlabex.cms.utils.RxBus
import com.renlabex.cms.utils.Utils

class ChangeLocationActivity : BaseActivity(), OnRecycleItemClickListener<CountryEntity>,
    ChangeLocationContract.View {
    private var mAdapter: ChangeLocationAdapter? = null
    private var mPresenter: ChangeLoacationPresenter? = null
    /**
     * Filled from the app info's vip_protocol_node in setAppInfo and posted as the result when the
     * premium button is tapped.
     */
    var randomCountryEntity: CountryEntity? = null
    /**
     * Both values come from the launching intent's URI query. mId is later matched against entity
     * ids in setCountry to preselect a row.
     */
    private var mProtocolName: String? = ""
    private var mId: String? = ""
    /**
     * Holds every entity from the last setCountry call, or the cached list parsed in init. Showing
     * the global tab writes it back to SettingPreference.
     */
    private var mGlobalList =
        ArrayList<CountryEntity>()
    /**
     * Subset of the global list whose type is "SPECIAL", rebuilt on each setCountry.
     */
    private var mSpecialList =
        ArrayList<CountryEntity>()
    /**
     * Only replaced when setExclusive gets a non-empty result, so an empty or null response keeps
     * the previous entries.
     */
    private var mExclusiveList =
        ArrayList<CountryEntity>()

    /**
     * The three tab views map to switchBtn indices 0, 1 and 2. Back and item or random picks all
     * end by finishing the activity.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.id_img_back -> finish()
            R.id.id_activity_changelocation_global -> switchBtn(0)
            R.id.id_activity_changelocation_special -> switchBtn(1)
            R.id.id_activity_changelocation_exclusive -> switchBtn(2)
            R.id.id_img_premim -> {
                EventUtils.onEvent("countrypage_random_click")
                // randomCountryEntity stays null until setAppInfo receives a non-null result, so
                // until then the random button only shows a toast.
                if (randomCountryEntity != null) {
                    RxBus.get().post(
                        Constant.Key.RESULT_COUNTRY,
                        randomCountryEntity!!
                    )
                    finish()
                } else {
                    showToast("The service is not initialized, please wait 10 seconds and try again")
                }
            }
        }
    }

    override fun before() {
        super.before()
        setStatusBarBackground(AppContext.get().resources.getColor(R.color.transparent))
    }

    override fun layoutID(): Int {
        return R.layout.activity_changelocation
    }

    override fun init() {
        // A missing intent, URI or parameter falls back to an empty string, which makes setCountry
        // preselect row 0.
        mProtocolName = intent?.data?.getQueryParameter("protrocolName") ?: ""
        mId = intent?.data?.getQueryParameter("id") ?: ""
        Log.e("MXL", "mCountryId:" + mId + "mProtocolName:" + mProtocolName)

        val title = findViewById<TextView>(R.id.id_activity_changelocation_title)
        title?.text = "CHANGE LOCATION"
        mPresenter = ChangeLoacationPresenter(this)
        // The results arrive through setAppInfo, setCountry and setExclusive. Only setCountry
        // switches the visible tab.
        mPresenter!!.getAppInfo()
        mPresenter!!.getCountryList()
        mPresenter!!.getExclusiveList("VIP")
        mAdapter = ChangeLocationAdapter(this, this)
        findViewById<ImageView>(R.id.id_img_back)?.setOnClickListener(this)
        findViewById<TextView>(R.id.id_activity_changelocation_global)?.setOnClickListener(this)
        findViewById<TextView>(R.id.id_activity_changelocation_special)?.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.id_activity_changelocation_random_btn)?.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.id_activity_changelocation_random_auto)?.setOnClickListener(this)
        findViewById<TextView>(R.id.id_activity_changelocation_exclusive)?.setOnClickListener(this)
        findViewById<TextView>(R.id.id_img_premim)?.setOnClickListener(this)
        findViewById<RecyclerView>(R.id.id_rl_country)?.layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.id_rl_country)?.adapter = mAdapter
        // Pull-to-refresh re-requests only the country list. The spinner is stopped in setCountry
        // or loadFail.
        findViewById<SwipeRefreshLayout>(R.id.id_refresh_layout)?.setOnRefreshListener { mPresenter?.getCountryList() }
        // The cached JSON lets the list appear before the network answers. The anonymous TypeToken
        // subclass captures List<CountryEntity> so that Gson can build typed elements.
        if (!TextUtils.isEmpty(SettingPreference.getCountryList())) {
            val json = SettingPreference.getCountryList()
            Log.e("MXL", "JSON:$json")
            val gson = Gson()
            val type = object :
                TypeToken<List<CountryEntity>>() {
            }.type
            // Reassigns the field to the parsed list rather than filling the existing one.
            mGlobalList =
                gson.fromJson<ArrayList<CountryEntity>>(SettingPreference.getCountryList(), type)
            mAdapter?.appendToList(mGlobalList)
        }
    }

    // 0 = global, 1 = special, anything else = exclusive
    private fun switchBtn(num: Int) {
        // The params objects are edited and then assigned back at the end, because assigning
        // layoutParams makes the view lay itself out again with the new heights.
        val randomBtnParams = findViewById<RelativeLayout>(R.id.id_activity_changelocation_random_btn)?.layoutParams
        val randomAutoParams = findViewById<RelativeLayout>(R.id.id_activity_changelocation_random_auto)?.layoutParams
        // Clearing first keeps rows from the previous tab from staying in the adapter.
        mAdapter?.clear()

        when (num) {
            0 -> {
                findViewById<SwipeRefreshLayout>(R.id.id_refresh_layout)?.isEnabled = true
                // The two random rows are shown at 44dp on the global tab and collapsed to height
                // 0 on the other tabs.
                val height = Utils.dip2px(44)
                findViewById<TextView>(R.id.id_activity_changelocation_global)?.background =
                    mActivity?.getDrawable(R.drawable.changelocation_select_btn_click_bg)
                findViewById<TextView>(R.id.id_activity_changelocation_special)?.background = null
                findViewById<TextView>(R.id.id_activity_changelocation_exclusive)?.background = null
                randomBtnParams?.height = height
                randomAutoParams?.height = height
                findViewById<TextView>(R.id.id_activity_changelocation_server_title)?.text =
                    "VPN Servers:"
                findViewById<TextView>(R.id.id_activity_changelocation_server_desc)?.text =
                    "Pull DOWN to refresh"
                mAdapter?.appendToList(mGlobalList)
                // Keeps the cache in step with the latest global list. This also runs for the
                // switchBtn(0) call made inside setCountry.
                SettingPreference.saveCountryList(Gson().toJson(mGlobalList))
                mAdapter?.switchMode(ChangeLocationAdapter.GLOBAL)
            }

            1 -> {
                // Refresh is turned off here because a refresh only reloads the global and special
                // data through setCountry, which jumps back to the global tab.
                findViewById<SwipeRefreshLayout>(R.id.id_refresh_layout)?.isEnabled = false
                findViewById<TextView>(R.id.id_activity_changelocation_special)?.background =
                    mActivity?.getDrawable(R.drawable.changelocation_select_btn_click_bg)
                findViewById<TextView>(R.id.id_activity_changelocation_global)?.background = null
                findViewById<TextView>(R.id.id_activity_changelocation_exclusive)?.background = null
                randomBtnParams?.height = 0
                randomAutoParams?.height = 0
                findViewById<TextView>(R.id.id_activity_changelocation_server_title)?.text =
                    "VPN Servers Optimized for Streaming:"
                findViewById<TextView>(R.id.id_activity_changelocation_server_desc)?.text =
                    ""
                mAdapter?.appendToList(mSpecialList)
                mAdapter?.switchMode(ChangeLocationAdapter.SPECIAL)
            }

            else -> {
                findViewById<SwipeRefreshLayout>(R.id.id_refresh_layout)?.isEnabled = false
                findViewById<TextView>(R.id.id_activity_changelocation_special)?.background = null
                findViewById<TextView>(R.id.id_activity_changelocation_global)?.background = null
                findViewById<TextView>(R.id.id_activity_changelocation_exclusive)?.background =
                    mActivity?.getDrawable(R.drawable.changelocation_select_btn_click_bg)
                randomBtnParams?.height = 0
                randomAutoParams?.height = 0
                findViewById<TextView>(R.id.id_activity_changelocation_server_title)?.text =
                    "Provide exclusive VPN bandwidth and static"
                findViewById<TextView>(R.id.id_activity_changelocation_server_desc)?.text =
                    ""
                mAdapter?.appendToList(mExclusiveList)
                mAdapter?.switchMode(ChangeLocationAdapter.VIP)
            }
        }

        findViewById<RelativeLayout>(R.id.id_activity_changelocation_random_btn)?.layoutParams = randomBtnParams
        findViewById<RelativeLayout>(R.id.id_activity_changelocation_random_auto)?.layoutParams = randomAutoParams
    }

    /**
     * Posts the tapped entity as the selected location and closes. data!! throws if the adapter
     * passes null.
     */
    override fun onItemClick(view: View?, position: Int, data: CountryEntity?) {
        Log.e("MXL", "选中国家" + position + data?.country)
        RxBus.get().post(Constant.Key.RESULT_COUNTRY, data!!)
        finish()
    }

    /**
     * Stops the refresh spinner and rebuilds both lists from one pass. For example, entries typed
     * "SPECIAL", "FREE", "SPECIAL" give a global list of 3 and a special list of 2. It then forces
     * the global tab, whichever tab was open.
     */
    override fun setCountry(result: List<CountryEntity>?) {
        findViewById<SwipeRefreshLayout>(R.id.id_refresh_layout)?.isRefreshing = false
        mGlobalList.clear()
        mSpecialList.clear()
        for (i in result!!) {
            mGlobalList.add(i)
            if (i.type == "SPECIAL") {
                mSpecialList.add(i)
            }
        }
        switchBtn(0)
        // Preselects the entry whose id equals mId; for example, a match at index 2 calls
        // setPosition(2). If no id matches, setPosition is not called. With an empty mId, the
        // first row is preselected.
        if (result != null && !result.isEmpty()) {
            if (!TextUtils.isEmpty(mId)) {
                for (i in result.indices) {
                    if (result[i].id == mId) {
                        mAdapter?.setPosition(i)
                        break
                    }
                }
            } else {
                mAdapter?.setPosition(0)
            }
        }
    }

    /**
     * On failure only the spinner is stopped. The lists and the adapter keep their previous
     * content.
     */
    override fun loadFail() {
        findViewById<SwipeRefreshLayout>(R.id.id_refresh_layout)?.isRefreshing = false
    }

    override fun setExclusive(result: List<CountryEntity>?) {
        if (result != null && !result.isEmpty()) {
            mExclusiveList.clear()
            mExclusiveList.addAll(result)
        }
    }

    /**
     * A null result leaves any earlier random entity in place, so the premium button keeps using
     * it.
     */
    override fun setAppInfo(result: AppInEntity?) {
        if (result != null) {
            randomCountryEntity = result.vip_protocol_node
            Log.e("MXL", "获取配置的Vip节点：" + randomCountryEntity?.type)
        }
    }

    override fun onResume() {
        super.onResume()
        Log.e("MXL", "onResume");

    }

}

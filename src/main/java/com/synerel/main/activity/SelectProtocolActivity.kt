/*
 * Shows the protocol choices for one country and returns the one the user taps. init first fills
 * the adapter from the JSON list cached in SettingPreference. When the intent carries a countryId,
 * it then asks the presenter for fresh data. The presenter's answer arrives in setProtocol, which
 * replaces the list, refreshes the cache and marks the row whose id equals protocolId. A tap marks
 * its row, posts the ProtocolEntity on RxBus under Constant.Key.RESULT_PROTOCOL and closes the
 * screen, so the caller receives the choice through that bus key.
 */
package com.synerel.main.activity

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.synerel.main.R
import com.synerel.main.adapter.SelcetProtocolAdapter
import com.synerel.main.contract.SelectProtocolContract
import com.synerel.main.presenter.SelectProtocolPresenter
import com.renlabex.cms.AppContext
import com.renlabex.cms.common.Constant
import com.renlabex.cms.common.base.BaseActivity
import com.renlabex.cms.net.SettingPreference
import com.renlabex.cms.net.model.vpn.ProtocolEntity
import com.renlabex.cms.utils.OnRecycleItemClickListener
import com.renlabex.cms.utils.RxBus

/**
 * 选择vpn协议
 */
class SelectProtocolActivity : BaseActivity(), SelectProtocolContract.View {
    private var mPresenter: SelectProtocolPresenter? = null
    private var mAdapter: SelcetProtocolAdapter? = null
    /**
     * Both ids come from query parameters of the intent's data URI and stay empty when the URI or
     * the parameter is missing.
     */
    private var countryId = ""
    private var protocolId = ""
    override fun onClick(v: View?) {

    }

    override fun before() {
        super.before()
        setStatusBarBackground(AppContext.get().resources.getColor(R.color.transparent))
    }

    override fun layoutID(): Int {
        return R.layout.activity_layout_select_protocol
    }

    override fun init() {
        mPresenter = SelectProtocolPresenter(this)
        findViewById<ImageView>(R.id.id_img_close)?.setOnClickListener {
            finish()
        }
        // An empty countryId skips the network request at the end of init, so only the cached list
        // is shown.
        countryId = intent?.data?.getQueryParameter("countryId") ?: ""
        protocolId = intent?.data?.getQueryParameter("protrocolId") ?: ""
        mAdapter = SelcetProtocolAdapter(
            this, object : OnRecycleItemClickListener<ProtocolEntity> {
                override fun onItemClick(view: View?, position: Int, data: ProtocolEntity?) {
                    mAdapter?.setPosition(position)
                    RxBus.get().post(Constant.Key.RESULT_PROTOCOL, data!!)
                    finish()
                }
            }
        )

        findViewById<RecyclerView>(R.id.id_rl_select_protocol)?.layoutManager =
            LinearLayoutManager(mActivity)
        findViewById<RecyclerView>(R.id.id_rl_select_protocol)?.adapter = mAdapter

        // The cached list appears at once, so the screen is not blank while the request runs;
        // setProtocol clears it and replaces it.
        if (!TextUtils.isEmpty(SettingPreference.getProtocolList())) {
            val gson = Gson()
            val type =
                object : TypeToken<List<ProtocolEntity?>?>() {}.type
            mAdapter?.appendToList(
                gson.fromJson(SettingPreference.getProtocolList(), type)
            )
        }
        if (!TextUtils.isEmpty(countryId)) {
            mPresenter?.getProtocol(countryId)
        }
    }

    override fun setProtocol(result: List<ProtocolEntity>?) {
        mAdapter?.clear()
        mAdapter?.appendToList(result)
        mAdapter?.notifyDataSetChanged()
        SettingPreference.saveProtocolList(Gson().toJson(result))
        // setPosition is called for each row whose id equals protocolId, in order, so with
        // duplicate ids the last call comes from the last match; with no match the adapter's
        // position is left as it was.
        for (i in result!!.indices) {
            if (result[i].id == protocolId) {
                mAdapter?.setPosition(i)
            }
        }
    }
}

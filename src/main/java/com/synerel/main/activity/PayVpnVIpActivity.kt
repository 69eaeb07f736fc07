/*
 * Lets the user pick a price plan from a three-column grid and buy it through Google billing. init
 * reads the id query parameter, wires the links and the pay button, opens the billing client and
 * helper, then asks PayVpnPresenter for the price list, which comes back through setVipPayList.
 * Tapping an item stores it in product, and the pay button then runs gotoPay, which reports the
 * billing outcome on a loading dialog. Presenter order checks arrive through verifyOrderFail and
 * verifyOrderSuc, and onDestroy closes the billing connection and releases the helper.
 */
package com.synerel.main.activity

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.synerel.main.R
import com.synerel.main.adapter.PayVpnAdapter
import com.synerel.main.contract.PayVpnContract
import com.synerel.main.goolepay.GoogleBillingManager
import com.synerel.main.goolepay.GooglePayCallBack
import com.synerel.main.goolepay.GooglePayHelper
import com.synerel.main.presenter.PayVpnPresenter
import com.renlabex.cms.AppContext
import com.renlabex.cms.common.NetConfig
import com.renlabex.cms.common.base.BaseActivity
import com.renlabex.cms.net.model.vpn.GooglePayResult
import com.renlabex.cms.net.model.vpn.MemberEntity
import com.renlabex.cms.utils.EventUtils
import com.renlabex.cms.utils.JumpUtils
import com.renlabex.cms.utils.NoDoubleClickListener
import com.renlabex.cms.utils.OnRecycleItemClickListener
import com.renlabex.cms.utils.UserDataUtils
import com.renlabex.cms.widget.LoadingDialog

class PayVpnVIpActivity : BaseActivity(), PayVpnContract.View, OnRecycleItemClickListener<MemberEntity.ProductDetail> {
    private var mLoading: LoadingDialog? = null

    private var mPayAdapter: PayVpnAdapter? = null

    private var mPresenter: PayVpnPresenter? = null

    /**
     * Plan last tapped in the grid; it stays null until onItemClick runs, and gotoPay will not
     * start a purchase while it is null.
     */
    private var product: MemberEntity.ProductDetail?=null
    var googlePay: GooglePayHelper? = null

    /**
     * Value of the id query parameter from the launching intent's data URI, or empty when the data
     * or the parameter is absent; it is sent with the price list request.
     */
    private var mId: String = ""

    override fun before() {
        super.before()
        setStatusBarBackground(AppContext.get().resources.getColor(R.color.transparent))
    }

    override fun layoutID(): Int =R.layout.activity_layout_pay_vpn

    override fun init() {
        mId = intent?.data?.getQueryParameter("id") ?: ""

        findViewById<TextView>(R.id.id_tv_terms_of_service)?.setOnClickListener {
            JumpUtils.webJump(getString(R.string.string_terms_conditions), NetConfig.H5.WEB_URL_TERMS_CONDITIONS)
        }

        findViewById<TextView>(R.id.id_tv_privacy_policy)?.setOnClickListener {
            JumpUtils.webJump(getString(R.string.string_privacy_policy), NetConfig.H5.WEB_URL_PRIVACY_POLICY)
        }

        mPresenter = PayVpnPresenter(this)

        //pay google
        mLoading = LoadingDialog.getLoadingDialog(this, getString(R.string.wait_ing), false, false)

        // The shared billing client is created before the helper is built and initialised;
        // onDestroy ends that connection and releases the helper as a pair.
        GoogleBillingManager.getInstance().createClient(this)
        googlePay = GooglePayHelper(this)
        // Default callback for the helper: success and cancel are ignored, and errors are only
        // logged.
        googlePay?.init(object : GooglePayCallBack {
            override fun onPaySuccess(purchase: GooglePayResult, googleJson: String) {}

            override fun onCancel() {}

            override fun onError(error: String) {
                Log.d("wxw", "补单PayError:$error")
            }
        })

        mPayAdapter = PayVpnAdapter(this, this)
        findViewById<RecyclerView>(R.id.id_rl_pay_vip)?.layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.id_rl_pay_vip)?.adapter = mPayAdapter

        findViewById<ImageView>(R.id.id_img_close).setOnClickListener { finish() }

        findViewById<ImageView>(R.id.id_img_pay)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                EventUtils.onEvent("to_pay_click")
                gotoPay()
            }
        })

        // Requested after the adapter exists; earlier, setVipPayList would drop the result because
        // mPayAdapter would still be null.
        mPresenter?.getPriceList(mId)
    }

    /**
     * Appends rather than replaces, so a second delivery adds its items after the first; a full
     * data-set refresh follows.
     */
    override fun setVipPayList(result: List<MemberEntity.ProductDetail>?) {
        mPayAdapter?.appendToList(result)
        mPayAdapter?.notifyDataSetChanged()
    }

    override fun onClick(v: View) {}

    override fun onItemClick(view: View?, position: Int, data: MemberEntity.ProductDetail?) {
       product=data
    }

    fun gotoPay() {
        // The dialog is shown before the null check, so a missing selection still gets visible
        // feedback as a No Data failure result.
        mLoading?.setLoading(getString(com.renlabex.cms.R.string.wait_ing2))
        mLoading?.show()
        if (product == null) {
            mLoading?.setResult(false, "No Data", 1000)
            return
        }

        // A payModule2 of "9201" selects the "subs" product type; any other value, including null,
        // selects "inapp".
        val ids = if (product?.payModule2.equals("9201")) "subs" else "inapp"
        googlePay?.googlePay(product?.goodsId.toString(), product?.payModule2.toString(),ids,object : GooglePayCallBack {
            override fun onPaySuccess(purchase: GooglePayResult, googleJson: String) {
                UserDataUtils.updateUserInfo(null)
                mLoading?.setResult(true, "Pay for success", 1000)

                EventUtils.onEvent("google_pay_suc_end", "支付结束_成功")
            }

            // Cancel and error post their dialog update to the UI thread, and each also logs an
            // analytics event.
            override fun onCancel() {
                Log.e("MXL", "onCancel")
                runOnUiThread { mLoading?.setResult(false, "pay cancel", 1000) }

                EventUtils.onEvent("google_pay_cancel")
            }

            override fun onError(error: String) {
                Log.e("MXL", "PayError:$error")
                runOnUiThread { mLoading?.setResult(false, "pay error", 1000) }

                EventUtils.onEvent("google_pay_error", error)
            }
        })
    }

    /**
     * Maps an order check outcome to the dialog's success or failure text.
     */
    private fun showResultLoading(isPaySuc: Boolean) {
        if (isPaySuc) {
            mLoading?.setResult(true, "Pay for success", 1000)
        } else {
            mLoading?.setResult(false, "Pay for failure", 1000)
        }
    }

    override fun verifyOrderFail() { showResultLoading(false) }

    override fun verifyOrderSuc(payStatus: String?) { showResultLoading(true) }

    override fun onDestroy() {
        super.onDestroy()
        GoogleBillingManager.getInstance().endConn()
        googlePay?.release()
    }
}

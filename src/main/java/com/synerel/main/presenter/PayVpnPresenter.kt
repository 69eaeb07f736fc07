/*
 * Loads membership prices and verifies payment receipts. getPriceList forwards only the goodsList
 * of the MemberEntity response, which is null when the response is null. verifyPay parses the
 * order string according to payType, extracts two identifiers and hands them to requestVerify.
 * requestVerify calls ApiClient.userInfoApi.verifyPay, refreshes user data and reports the outcome
 * to the View.
 */
package com.synerel.main.presenter

import android.text.TextUtils
import com.synerel.main.contract.PayVpnContract
import com.renlabex.cms.net.ApiClient
import com.renlabex.cms.net.RxSchedulers
import com.renlabex.cms.net.callback.BaseObserver
import com.renlabex.cms.net.model.uc.PayVerifyEntity
import com.renlabex.cms.net.model.vpn.MemberEntity
import com.renlabex.cms.utils.UserDataUtils
import org.json.JSONObject

/**
 * Desc：升级会员
 */
class PayVpnPresenter constructor(private val mView: PayVpnContract.View) :
    PayVpnContract.Presenter {
    override fun getPriceList(payMode: String?) {
        ApiClient.userInfoApi.userPayConfig(payMode)
            .compose(RxSchedulers.observableIO2Main())
            .subscribe(object : BaseObserver<MemberEntity>() {

                override fun onSuccess(result: MemberEntity?) {
                    mView.setVipPayList(result?.goodsList)
                }

                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {

                }
            })
    }

    /**
     * Every recognised branch returns after starting verification, and unknown payTypes return
     * too, so verifyOrderFail below is reached only when parsing throws, for example on malformed
     * JSON or a key missing for getString or getJSONObject.
     */
    override fun verifyPay(order: String?, payType: Int) {
        try {
            when (payType) {
                //支付宝
                1 -> {
                    var jsonObject = JSONObject(order)
                    jsonObject = jsonObject.getJSONObject("alipay_trade_app_pay_response")
                    // The values cross over: the JSON field trade_no becomes requestVerify's
                    // out_trade_no argument, and out_trade_no becomes its tradeNO argument.
                    val out_trade_no = jsonObject.getString("trade_no")
                    val tradeno = jsonObject.getString("out_trade_no")
                    requestVerify(tradeno, out_trade_no, payType)
                    return
                }

                2 -> {
                    val jsonObject2 = JSONObject(order)
                    // Only extData is sent; the second identifier is an empty string.
                    requestVerify(jsonObject2.getString("extData"), "", payType)
                    return
                }

                11, 12 -> {
                    // For 11 and 12 the order string is itself the identifier; an empty or null
                    // order returns with no View callback.
                    if (TextUtils.isEmpty(order)) {
                        return
                    }
                    requestVerify(order ?: "", "", payType)
                    return
                }
                //GooglePay支付回执
                4 -> {
                    val googleJson = JSONObject(order)
                    // optString yields an empty string for a missing key, so a receipt without
                    // orderId still triggers verification.
                    val orderId = googleJson.optString("orderId") ?: ""
                    val obfuscatedAccountId = googleJson.optString("obfuscatedAccountId") ?: ""
                    requestVerify(obfuscatedAccountId, orderId, payType)
                    return
                }
                5 -> {
                    val googleJson = JSONObject(order)
                    val payPalId = googleJson.optString("payPalId") ?: ""
                    val tradeNO = googleJson.optString("orderId") ?: ""
                    // Here orderId goes in the tradeNO slot and payPalId in the second slot, the
                    // reverse of the slot order used for payType 4.
                    requestVerify(tradeNO, payPalId, payType)
                    return
                }
                else -> return
            }
        } catch (e: Exception) {

        }

        mView.verifyOrderFail()
    }

    private fun requestVerify(tradeNO: String, out_trade_no: String, payType: Int) {
        ApiClient.userInfoApi.verifyPay(tradeNO, out_trade_no, payType)
            .compose(RxSchedulers.observableIO2Main())
            .subscribe(object : BaseObserver<PayVerifyEntity>() {
                override fun onSuccess(result: PayVerifyEntity) {
                    // User info is refreshed before the status check, so this happens on both
                    // approved and rejected verifications.
                    UserDataUtils.updateUserInfo(null)
                    // TextUtils.equals is null-safe: status "200" calls verifyOrderSuc with
                    // payStatus, while a null status or, for example, "500" goes to
                    // verifyOrderFail.
                    if (TextUtils.equals("200",result.status)) {
                        mView?.verifyOrderSuc(result.payStatus)
                    } else {
                        mView?.verifyOrderFail()
                    }
                }

                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    mView?.verifyOrderFail()
                }
            })
    }

}

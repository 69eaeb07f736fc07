package com.synerel.main.goolepay

import android.app.Activity
import android.util.Log

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.renlabex.cms.AppContext
import com.renlabex.cms.net.ApiClient
import com.renlabex.cms.net.RxSchedulers
import com.renlabex.cms.net.callback.BaseObserver
import com.renlabex.cms.net.model.vpn.GooglePayEntity
import com.renlabex.cms.net.model.vpn.GooglePayResult
import com.renlabex.cms.utils.EventUtils

import java.util.ArrayList

import org.json.JSONObject

/**
 * mActivity is only used as the host for launchBillingFlow, so it must be a live, foreground
 * Activity when a purchase is started.
 */
class GooglePayHelper constructor(private var mActivity: Activity) {
    /**
     * Set by init and cleared by release; only the init connection and type 1 recovery query
     * failures are reported here.
     */
    private var mAutoPayCallBack: GooglePayCallBack? = null
    /**
     * Set on every googlePay call and cleared by release; every call site uses ?. so results
     * arriving after release are silently dropped.
     */
    internal var mPayCallBack: GooglePayCallBack? = null
    internal val TAG = "GooglePayHelper"
    /**
     * Invoked by the billing library after launchBillingFlow (and for purchases delivered later);
     * OK with purchases processes each one, OK with none reports an error, ITEM_ALREADY_OWNED
     * starts the type 2 recovery, USER_CANCELED maps to onCancel, and any other code becomes an
     * error carrying the code and debug message.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, list ->
        Log.d(TAG, "购买监听 code ${billingResult.responseCode}")
        Log.d(TAG, "购买监听 size ${list?.size}")
        EventUtils.onEvent("google_pay_purchases_listener", "${billingResult.responseCode}")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            //支付成功
            Log.e("MXL", "purchases:$list")
            // A successful response can still carry a null or empty list, so that case is reported
            // as an error instead of being treated as success.
            if (!list.isNullOrEmpty()) {
                list.forEach { purchase ->
                    val purchaseInfo = JSONObject(purchase.originalJson)
                    // productId is read from the purchase's own JSON, so it reflects what Play
                    // actually sold rather than the product the helper asked for.
                    val orderId = purchaseInfo.optString("productId") ?: productId
                    val obfuscatedAccountId = purchaseInfo.optString("obfuscatedAccountId")
                            ?: obfuscatedAccountid
                    val googlePayResult = GooglePayResult().also {
                        it.packageName = purchase.packageName
                        it.orderId = purchase.orderId
                        it.productId = orderId
                        it.obfuscatedAccountid = obfuscatedAccountid
                        it.developerPayload = purchase.developerPayload
                        it.purchaseTime = purchase.purchaseTime.toString()
                        it.purchaseState = purchase.purchaseState.toString()
                        it.purchaseToken = purchase.purchaseToken
                    }
                    // payType is whatever googlePay last stored; INAPP purchases are consumed so
                    // they can be bought again, and every other type (such as SUBS) is
                    // acknowledged instead.
                    if (payType.equals(BillingClient.ProductType.INAPP)) {
                        //消耗商品
                        Log.e("MXL", "消耗商品")
                        consume(googlePayResult, purchase)
                    } else {
                        configTransaction(googlePayResult, purchase)
                    }

                }
            } else {
                Log.e("MXL", "purchase为空")
                mPayCallBack?.onError("支付异常: google支付成功,未获取到商品结果信息")
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // The product is already owned, typically from an earlier purchase that was never
            // consumed; the type 2 query consumes it and reports results and errors to
            // mPayCallBack.
            queryPurchases(2)
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            mPayCallBack?.onCancel()
        } else {
            mPayCallBack?.onError("支付异常: code:${billingResult.responseCode} msg:${billingResult.debugMessage}")
        }
    }
    /**
     * Built against the application context from AppContext rather than the Activity; pending
     * purchases must be enabled for build to succeed, and the listener wiring is what routes
     * purchase results into purchasesUpdatedListener. The connection is not opened here; each
     * operation connects on demand.
     */
    private var billingClient: BillingClient = BillingClient.newBuilder(AppContext.get())
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
    /**
     * Product type shared by the product details query, the purchase query, and the
     * consume-or-acknowledge choice; googlePay overwrites it on every call.
     */
    var payType: String = BillingClient.ProductType.INAPP
    /**
     * Stores the auto callback and, when a new connection succeeds, runs the type 1 recovery so
     * purchases left unconsumed by earlier sessions are consumed and reported; if the client is
     * already connected, no recovery query runs.
     */
    fun init(autoPayCallBack: GooglePayCallBack) {
        this.mAutoPayCallBack = autoPayCallBack
        if (billingClient.isReady) {
            Log.d(TAG, "init 已连接")
        } else {
            Log.d(TAG, "init 开始连接")
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        Log.d(TAG, "init 连接成功")
                        queryPurchases(1)
                    } else {
                        Log.d(TAG, "init 连接失败 code:${result.responseCode}")
                        mAutoPayCallBack?.onError("初始化连接失败 code:${result.responseCode} msg:${result.debugMessage}")
                    }
                }

                // Only reports the disconnect; no reconnect is attempted from here, so the next
                // operation reconnects through its own isReady check.
                override fun onBillingServiceDisconnected() {
                    Log.d(TAG, "init onBillingServiceDisconnected")
                    mAutoPayCallBack?.onError("初始化连接失败 onBillingServiceDisconnected")
                }
            })
        }
    }

    /**
     * Written by purchase before the billing flow starts and read by purchasesUpdatedListener when
     * the result comes back; reset to empty after a successful consume or acknowledge.
     */
    private var productId = ""
    private var obfuscatedAccountid = ""
    /**
     * Stores the requested product and order number, queries the details of that one product for
     * payType, and launches the billing flow for the matching entry; the purchase outcome is
     * delivered to purchasesUpdatedListener, not returned here.
     */
    private fun purchase(mSku: String, orderId: String) {
        this.productId = mSku
        this.obfuscatedAccountid = orderId
        if (billingClient.isReady) {
            val skuList = ArrayList<QueryProductDetailsParams.Product>()
            val build = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(payType)
                    .build()
            skuList.add(build)
            val params = QueryProductDetailsParams.newBuilder().setProductList(skuList)
                    .build()
            // The query runs asynchronously, so this lambda may execute after purchase has
            // returned; all results go through mPayCallBack.
            billingClient.queryProductDetailsAsync(params) { result, list ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (list.isNotEmpty()) {
                        // Scans the returned details for the requested id; the first match
                        // launches the flow and exits, and a mismatch only reports an error on the
                        // last index. With results [a, b] and mSku "b", index 0 is skipped and
                        // index 1 launches; with mSku "c", index 1 is both a mismatch and the
                        // last, so one error is sent.
                        list.forEachIndexed { index, det ->
                            if (mSku == det.productId) {
                                Log.e("MXL", "mSku:$mSku" + "productId:${det.productId}")
                                val productDetailsParamsList: MutableList<BillingFlowParams.ProductDetailsParams> = ArrayList()
                                // A subscription must be bought through an offer, so the token of
                                // the first offer is used; in-app products need no offer token.
                                if (BillingClient.ProductType.SUBS.equals(det.productType) && det.subscriptionOfferDetails != null) {
                                    //订阅商品购买
                                    productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails(det)
                                            .setOfferToken(det.subscriptionOfferDetails?.get(0)!!.offerToken)
                                            .build())
                                } else {
                                    productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails(det)
                                            .build())
                                }

                                val billingParams = BillingFlowParams.newBuilder()
                                        .setProductDetailsParamsList(productDetailsParamsList)
                                        .build()

                                // The launch response code is only logged; the payment outcome
                                // itself arrives later through purchasesUpdatedListener.
                                val responseCode = billingClient.launchBillingFlow(mActivity, billingParams).responseCode
                                Log.d(TAG, "purchase 去支付 code $responseCode")
                                // Returns from the whole query lambda, which also stops the
                                // forEachIndexed scan so later entries are not checked.
                                return@queryProductDetailsAsync
                            } else {
                                if (index == list.size - 1) {
                                    //最后一个商品未匹配到对应的商品
                                    EventUtils.onEvent("google_goods_query", "查询商品结束 未匹配到对应的商品:$mSku")
                                    mPayCallBack?.onError("GooglePay 未匹配到对应的商品$mSku")
                                }
                            }
                        }
                    } else {
                        // The query succeeded but Play returned no product details for this id and
                        // type.
                        Log.d(TAG, "purchase 未查询到商品")
                        EventUtils.onEvent("google_goods_query", "未查询到Google商品列表")
                        mPayCallBack?.onError("GooglePay 未查询到Google商品列表")
                    }
                } else {
                    Log.d(TAG, "purchase 查询连接失败 cede" + result.responseCode)
                    EventUtils.onEvent("google_goods_query", "商品查询连接失败 cede" + result.responseCode)
                    mPayCallBack?.onError("GooglePay error code:${result.responseCode} msg:${result.debugMessage}")
                }
            }
        } else {
            EventUtils.onEvent("google_goods_query", "预备购买未连接到Google")
            // Reconnects and, on success, calls purchase again with the same arguments, which then
            // takes the isReady branch.
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        purchase(mSku, orderId)
                    } else {
                        EventUtils.onEvent("google_goods_query", "预备购买重连失败 code:${result.responseCode}")
                        mPayCallBack?.onError("purchase 购买 连接失败 code:${result.responseCode} msg:${result.debugMessage}")
                    }
                }

                override fun onBillingServiceDisconnected() {
                    EventUtils.onEvent("google_goods_query", "预备购买重连失败 Disconnected")
                    mPayCallBack?.onError("purchase 购买连接失败 onBillingServiceDisconnected")
                }
            })
        }
    }

    fun googlePay(goodsId: String, payMode: String, type: String, payCallBack: GooglePayCallBack) {
        payType = type
        mPayCallBack = payCallBack
        // Requests a server order for goodsId with payMode; RxSchedulers.observableIO2Main is
        // composed in before subscribing, and the observer callbacks then drive the purchase or
        // error path.
        ApiClient.userInfoApi.googlePay(goodsId, "4", "", "", payMode)
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<GooglePayEntity>() {
                    override fun onSuccess(result: GooglePayEntity?) {
                        if (result != null) {
                            EventUtils.onEvent("get_outTradeNo_suc", "获取订单号_成功")
                            // A null outTradeNo is passed on as an empty string, so the purchase
                            // still starts with an empty order number.
                            purchase(goodsId, result.outTradeNo ?: "")
                            Log.e("MXL", "ID:${goodsId}paytype:$payType" + "outTradeNo:${result.outTradeNo}")
                        } else {
                            EventUtils.onEvent("get_outTradeNo_error")
                            Log.e("MXL", "未获取到订单数据")
                            mPayCallBack?.onError("GooglePay 未获取到订单数据")
                        }
                    }

                    // The order request failed, so no billing flow is started and the error
                    // message from the API is passed to the pay callback.
                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                        EventUtils.onEvent("GooglePayGetOrderIdError", "获取订单号接口异常:$errorMsg")
                        mPayCallBack?.onError("订单接口 Error:$errorMsg")
                        mPayCallBack?.onError("订单接口 Error:$errorMsg")
                    }
                })
    }

    /**
     * Acknowledges a non-consumable purchase, which Play requires for the purchase to be kept; on
     * OK it syncs the result to the backend, clears the shared product and order fields, and
     * records success events.
     */
    private fun configTransaction(googlePayResult: GooglePayResult, purchase: Purchase) {
        if (billingClient.isReady) {
            Log.e("MXL", "purchaseState:${purchase.purchaseState}" + "purchase.isAcknowledged:${purchase.isAcknowledged}")
            // Only PURCHASED is acknowledged; any other state, such as pending, is reported with a
            // bare "error" message.
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                billingClient.acknowledgePurchase(acknowledgePurchaseParams) { result ->
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        updateToService(googlePayResult, purchase)
                        // Cleared only after the acknowledge succeeds, so the next purchase starts
                        // with empty state.
                        this.productId = ""
                        this.obfuscatedAccountid = ""
                        Log.e("MXL", "查询谷歌支付结果")
                        EventUtils.reportAppsFlyer("google_pay_success", "appsFlayer")
                        EventUtils.onEvent("google_pay_success")
                    } else {
                        Log.d("MXL", "查询支付结果 code:${result.responseCode}")
                        mPayCallBack?.onError("查询支付结果 失败 code:${result.responseCode} msg:${result.debugMessage}")
                    }
                }
            } else {
                mPayCallBack?.onError("error")
            }
        } else {
            // Same acknowledge and server sync after a fresh connection; it reports a disconnect
            // to the pay callback.
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        //失败重连连接查询
                        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams) { result2 ->
                            if (result2.responseCode == BillingClient.BillingResponseCode.OK) {
                                updateToService(googlePayResult, purchase)
                                this@GooglePayHelper.productId = ""
                                obfuscatedAccountid = ""
                                Log.e("MXL", "支付回调成功")
                            } else {
                                Log.d("MXL", "查询支付结果 code:${result2.responseCode}")
                                mPayCallBack?.onError("查询支付结果 失败 code:${result2.responseCode} msg:${result2.debugMessage}")
                            }
                        }
                    }
                }

                override fun onBillingServiceDisconnected() {
                    mPayCallBack?.onError("consume onBillingServiceDisconnected")
                }
            })
        }
    }

    /**
     * Consumes an in-app purchase by its token so the product can be bought again; on OK it syncs
     * the result to the backend and clears the shared fields, and any failure goes to mPayCallBack
     * with the code.
     */
    private fun consume(googlePayResult: GooglePayResult, purchase: Purchase) {
        // Analytics start and end events bracket the consume, so successes and failures can be
        // counted separately.
        EventUtils.onEvent("GooglePayConsumeS", "支付成功，开始消耗商品")
        if (billingClient.isReady) {
            val params = ConsumeParams.newBuilder()
                    .setPurchaseToken(googlePayResult.purchaseToken)
                    .build()
            // Consume is asynchronous; updateToService is only called after Play confirms, so the
            // backend never hears about a purchase that is still unconsumed.
            billingClient.consumeAsync(params) { result, s ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    EventUtils.onEvent("GooglePayConsumeE", "消耗商品成功")
                    updateToService(googlePayResult, purchase)
                    productId = ""
                    obfuscatedAccountid = ""
                } else {
                    EventUtils.onEvent("GooglePayConsumeE", "商品消耗失败 code${result.responseCode}}")
                    Log.d(TAG, "consume 消耗失败 code:${result.responseCode}")
                    mPayCallBack?.onError("consume 消耗失败 code:${result.responseCode} msg:${result.debugMessage}")
                }
            }
        } else {
            // Not connected, so one event records the missing connection and another marks the
            // start of the reconnect attempt.
            EventUtils.onEvent("GooglePayConsumeE", "消耗商品 未连接Google")
            EventUtils.onEvent("GooglePayConsumeS", "支付成功，开始重连消耗商品")
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        val params = ConsumeParams.newBuilder()
                                .setPurchaseToken(googlePayResult.purchaseToken)
                                .build()
                        // Consume retried after the reconnect; on success it runs the same server
                        // sync and field reset as the connected path.
                        billingClient.consumeAsync(params) { result2, s ->
                            if (result2.responseCode == BillingClient.BillingResponseCode.OK) {
                                Log.d(TAG, "consume 消耗成功" + googlePayResult.purchaseToken)
                                EventUtils.onEvent("GooglePayConsumeE", "重连成功 消耗商品成功")
                                updateToService(googlePayResult, purchase)
                                this@GooglePayHelper.productId = ""
                                obfuscatedAccountid = ""
                            } else {
                                Log.d(TAG, "consume 消耗失败 code:${result2.responseCode}")
                                EventUtils.onEvent("GooglePayConsumeE", "重连成功 消耗商品失败code:${result2.responseCode}}")
                                mPayCallBack?.onError("重连成功 消耗商品失败code:${result2.responseCode}")
                            }
                        }
                    } else {
                        EventUtils.onEvent("GooglePayConsumeE", "消耗商品 重连失败code:${result.responseCode}")
                        mPayCallBack?.onError("consume 消耗连接失败 code:${result.responseCode} msg:${result.debugMessage}")
                    }
                }

                override fun onBillingServiceDisconnected() {
                    EventUtils.onEvent("GooglePayConsumeE", "消耗商品重连失败 Disconnected")
                    mPayCallBack?.onError("consume onBillingServiceDisconnected")
                }
            })
        }
    }

    // type 1: 初始化补单, 2: 支付回调补单
    private fun queryPurchases(type: Int) {
        // Lists the purchases Play reports for payType and consumes every PURCHASED one, for both
        // type values and whatever payType is; errors go to mAutoPayCallBack for type 1 and to
        // mPayCallBack for type 2, while consume results always go to mPayCallBack.
        if (billingClient.isReady) {
            billingClient.queryPurchasesAsync(payType) { result, purchases ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    // An empty list is only an error for type 2, where the purchase listener
                    // expected an owned item; at startup, nothing to recover is normal.
                    if (purchases.isEmpty()) {
                        if (type == 2) {
                            //支付回调补单 未查询到需补单的商品时回调到业务层
                            mPayCallBack?.onError("GooglePay支付回调补单未查询到需补单的商品")
                        }
                    } else {
                        // Each PURCHASED entry is consumed on its own; a non-PURCHASED entry is
                        // only reported if it is last. For [PURCHASED, PENDING] the first is
                        // consumed and a state error is sent; for [PENDING, PURCHASED] the second
                        // is consumed and no error is sent.
                        purchases.forEachIndexed { index, purchase ->
                            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                val googlePayResult = GooglePayResult()
                                val purchaseInfo = JSONObject(purchase.originalJson)
                                val orderId = purchaseInfo.optString("productId") ?: ""
                                val obfuscatedAccountId = purchaseInfo.optString("obfuscatedAccountId") ?: ""
                                googlePayResult.packageName = purchase.packageName
                                googlePayResult.orderId = purchase.orderId
                                googlePayResult.productId = orderId
                                // Uses the helper's field, which is empty at startup and holds the
                                // current order number during a type 2 recovery.
                                googlePayResult.obfuscatedAccountid = obfuscatedAccountid
                                googlePayResult.developerPayload = purchase.developerPayload
                                googlePayResult.purchaseTime = purchase.purchaseTime.toString()
                                googlePayResult.purchaseState = purchase.purchaseState.toString()
                                googlePayResult.purchaseToken = purchase.purchaseToken
                                Log.d(TAG, "googleJson:$purchaseInfo")
                                Log.d(TAG, "type:$type")

                                // Both recovery types consume the purchase in the same way; only
                                // the error routing differs between them.
                                when (type) {
                                    1 -> {
                                        //初始化补单 进来后，只处理恢复消费
                                        consume(googlePayResult, purchase)
                                    }
                                    2 -> {
                                        //支付回调补单 只处理消费商品
                                        consume(googlePayResult, purchase)
                                    }
                                    else -> {

                                    }
                                }
                            } else {
                                // The state error is raised once, for the last entry only, so
                                // earlier non-PURCHASED entries pass silently.
                                if (index == purchases.size - 1) {
                                    //最后一个商品状态异常
                                    when (type) {
                                        1 -> {
                                            mAutoPayCallBack?.onError("GooglePay初始化查询补单商品状态异常 status${purchase.purchaseState}")
                                        }
                                        2 -> {
                                            mPayCallBack?.onError("GooglePay支付回调补单商品状态异常 status${purchase.purchaseState}")
                                        }
                                        else -> {

                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // The purchase query itself failed; the type decides which callback hears
                    // about it.
                    when (type) {
                        1 -> {
                            mAutoPayCallBack?.onError("GooglePay初始化补单查询异常 code${result.responseCode} msg:${result.debugMessage}")
                        }
                        2 -> {
                            mPayCallBack?.onError("GooglePay支付补单查询异常 code${result.responseCode} msg:${result.debugMessage}")
                        }
                        else -> {

                        }
                    }
                }
            }
        } else {
            //失败重连查询
            billingClient.startConnection(object : BillingClientStateListener {
                // After reconnecting, runs the same query, consume, and error routing as the
                // connected branch above; a failed setup is routed by type as well.
                override fun onBillingSetupFinished(result: BillingResult) {
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        billingClient.queryPurchasesAsync(payType) { result2, purchases ->
                            if (result2.responseCode == BillingClient.BillingResponseCode.OK) {
                                // Same empty-list rule as the connected branch: only type 2
                                // reports it.
                                if (purchases.isEmpty()) {
                                    if (type == 2) {
                                        //支付回调补单 未查询到需补单的商品时回调到业务层
                                        mPayCallBack?.onError("GooglePay支付回调补单未查询到需补单的商品")
                                    }
                                } else {
                                    purchases.forEachIndexed { index, purchase ->
                                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                            val googlePayResult = GooglePayResult()
                                            val purchaseInfo = JSONObject(purchase.originalJson)
                                            val orderId = purchaseInfo.optString("productId") ?: ""
                                            val obfuscatedAccountId = purchaseInfo.optString("obfuscatedAccountId") ?: ""
                                            googlePayResult.packageName = purchase.packageName
                                            googlePayResult.orderId = purchase.orderId
                                            googlePayResult.productId = orderId
                                            googlePayResult.obfuscatedAccountid = obfuscatedAccountid
                                            googlePayResult.developerPayload = purchase.developerPayload
                                            googlePayResult.purchaseTime = purchase.purchaseTime.toString()
                                            googlePayResult.purchaseState = purchase.purchaseState.toString()
                                            googlePayResult.purchaseToken = purchase.purchaseToken

                                            when (type) {
                                                1 -> {
                                                    //初始化补单 进来后，只处理恢复消费
                                                    consume(googlePayResult, purchase)
                                                }
                                                2 -> {
                                                    //支付回调补单 只处理消费商品
                                                    consume(googlePayResult, purchase)
                                                }
                                                else -> {

                                                }
                                            }
                                        } else {
                                            if (index == purchases.size - 1) {
                                                //最后一个商品状态异常
                                                when (type) {
                                                    1 -> {
                                                        mAutoPayCallBack?.onError("GooglePay初始化查询补单商品状态异常 status${purchase.purchaseState}")
                                                    }
                                                    2 -> {
                                                        mPayCallBack?.onError("GooglePay支付回调补单商品状态异常 status${purchase.purchaseState}")
                                                    }
                                                    else -> {

                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                when (type) {
                                    1 -> {
                                        mAutoPayCallBack?.onError("GooglePay初始化补单查询异常 code${result2.responseCode} msg:${result2.debugMessage}")
                                    }
                                    2 -> {
                                        mPayCallBack?.onError("GooglePay支付补单查询异常 code${result2.responseCode} msg:${result2.debugMessage}")
                                    }
                                    else -> {

                                    }
                                }
                            }
                        }
                    } else {
                        when (type) {
                            1 -> {
                                mAutoPayCallBack?.onError("GooglePay初始化补单查询重连 连接异常 code${result.responseCode} msg:${result.debugMessage}")
                            }
                            2 -> {
                                mPayCallBack?.onError("GooglePay支付补单查询重连 连接异常 code${result.responseCode} msg:${result.debugMessage}")
                            }
                            else -> {

                            }
                        }
                    }
                }

                // Disconnects during the recovery reconnect are routed by type, like the other
                // recovery errors.
                override fun onBillingServiceDisconnected() {
                    when (type) {
                        1 -> {
                            mAutoPayCallBack?.onError("GooglePay初始化补单查询连接异常 重连失败 onBillingServiceDisconnected")
                        }
                        2 -> {
                            mPayCallBack?.onError("GooglePay支付补单查询连接异常 重连失败 onBillingServiceDisconnected")
                        }
                        else -> {

                        }
                    }
                }
            })
        }
    }

    /**
     * Posts the purchase result to the backend shop API; the pay callback gets onPaySuccess with
     * the purchase's original JSON only after the server accepts it, so a server failure is
     * reported as an error even though Play has already completed the purchase. Startup recovery
     * also reports here, so with no pay callback set its result is dropped.
     */
    private fun updateToService(googlePayResult: GooglePayResult, purchase: Purchase) {
        ApiClient.shopApi.googlePaySuccess(googlePayResult).compose(RxSchedulers.observableIO2Main()).subscribe(object : BaseObserver<Any>() {
            override fun onSuccess(result: Any?) {
                mPayCallBack?.onPaySuccess(googlePayResult, purchase.originalJson)
            }

            override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                mPayCallBack?.onError("服务器同步失败 code:$code msg:$errorMsg")
            }
        })
    }

    /**
     * Sends the same request as updateToService but reports success and failure to the auto
     * callback instead of the pay callback.
     */
    private fun updateToService2(googlePayResult: GooglePayResult, purchase: Purchase) {
        ApiClient.shopApi.googlePaySuccess(googlePayResult).compose(RxSchedulers.observableIO2Main()).subscribe(object : BaseObserver<Any>() {
            override fun onSuccess(result: Any?) {
                mAutoPayCallBack?.onPaySuccess(googlePayResult, purchase.originalJson)
            }

            override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                mAutoPayCallBack?.onError("补单 服务器同步失败 code:$code msg:$errorMsg")
            }
        })
    }

    /**
     * Ends the billing connection if it is open and clears both callbacks, so any async result
     * still in flight finds null callbacks and reports nothing.
     */
    fun release() {
        if (billingClient.isReady) {
            billingClient.endConnection()
        }
        mPayCallBack = null
        mAutoPayCallBack = null
        Log.d(TAG, "billingClient release")
    }

}

/*
 * Loads and shows Google Mobile Ads interstitial and rewarded ads, holding at most one of each in
 * shared fields, and reports pulls, paid values, shows and clicks as JSON events through
 * EventUtils.onEvent. An interstitial is loaded by loadInterAd into interstitialAd, then shown by
 * either showInterAd overload; both overloads share one time gate, lastClickTime against
 * Constant.Switch.ad_interval_time. Inside the gap the ad is not shown; a three-second progress
 * dialog runs and the listener is told the ad was dismissed. A rewarded ad is loaded by loadReward
 * only when none is held, and showRewardAd reloads it with the remembered unit id once it is
 * dismissed. The IronSource listener and AdCallback overrides only write log lines.
 */
package com.renlabex.cms.ad.upload.Utils

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.PersistableBundle
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.ironsource.mediationsdk.sdk.RewardedVideoListener
import com.renlabex.cms.R
import com.renlabex.cms.common.Constant
import com.renlabex.cms.utils.AdCallback
import com.renlabex.cms.utils.EventUtils

import java.util.Calendar
import java.util.Date
import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

/**
 * Declared as an object, so every caller shares the same held ads, the same show timer and the
 * same dialog field; a load or show from one screen replaces the state another screen sees.
 */
object AdManager: Activity(), InterstitialListener,
    RewardedVideoListener, AdCallback<String?>{

    /**
     * Set on a successful load; cleared on a failed load, on dismissal and on a failed show; the
     * second showInterAd overload overwrites it with the ad passed in.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * Epoch milliseconds of the last show attempt that passed the gap check; starting at 0 makes
     * the first call always pass, since any current time minus 0 exceeds the interval.
     */
    var lastClickTime: Long = 0
    var TAG = "AdManager"
    /**
     * Default gap of 10,000 ms, compared against milliseconds; each showInterAd call overwrites it
     * with Constant.Switch.ad_interval_time before checking.
     */
    var AD_INTERVAL_TIME = 10 * 1000
    var rewardedAd: RewardedAd? = null
    /**
     * Unit id of the last rewarded load request, kept so the dismiss handler in showRewardAd can
     * request the next ad with the same id.
     */
    var rewardCodeId: String? = ""
    /**
     * Holds the most recent dialog built by showProgressDialog; each intercepted show replaces it.
     */
    var progressDialog: Dialog? = null
    /**
     * Does nothing beyond the Activity base call; no state is set up here.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    //加载插屏广告
    fun loadInterAd(activity: Activity, codeId: String?, listener: LoadInterAdListener) {
        // A null or empty id sends no request and logs no ad_pull event; the listener only gets
        // onAdEmpty.
        if (TextUtils.isEmpty(codeId)) {
            listener.onAdEmpty()
            return
        }
        // Start time of the request; both callbacks subtract it to get the load time in ms, e.g. a
        // start at 1,000,000 and a callback at 1,001,500 gives an interval of 1500.
        var loadInterTime: Date? = Date(System.currentTimeMillis())
        val adRequest = AdRequest.Builder().build()
        // The template turns the id into a plain String; it is non-empty here because of the check
        // above.
        InterstitialAd.load(
            activity, "${codeId}", adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Handle the error
                    Log.d(TAG, "onAdFailedToLoad:" + adError.message)

                    var date: Date = Date(System.currentTimeMillis())
                    // Elapsed milliseconds from the request to this failure.
                    var longSub: Long = date.getTime().minus(loadInterTime!!.getTime())

                    val objects = JSONObject()
                    objects.put("interval", longSub)
                    objects.put("status", "2") //1是成功，2是失败
                    objects.put("ad_unit", "InterstitialAd") //广告类型
                    objects.put("errormsg",adError.message)
                    // A failed pull carries status 2 and the SDK message, but no source, slot or
                    // session fields.
                    EventUtils.onEvent("ad_pull", "", objects)

                    // Any earlier held interstitial is dropped on failure, so isInterAdAvailable
                    // turns false.
                    interstitialAd = null
                    listener.onAdFailedToLoad(adError)
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    Log.d(TAG, "Ad was loaded.")
                    var responseInfo: ResponseInfo? = ad.getResponseInfo()
                    Log.d(TAG, "responseInfo:" + responseInfo)
                    var date: Date = Date(System.currentTimeMillis())

                    var longSub: Long = date.getTime().minus(loadInterTime!!.getTime())

                    val json = JSONObject()
                    // Source and slot come from the first adapter response only; slot_id is that
                    // response's "placementid" credential.
                    json.put("source", ad.getResponseInfo().getAdapterResponses().get(0).getAdSourceName())
                    json.put("interval",longSub)
                    json.put("ad_unit", "InterstitialAd")
                    json.put("slot_id",ad.getResponseInfo().getAdapterResponses().get(0).getCredentials().get("placementid"))
                    json.put("status", "1") //1是成功，2是失败
                    json.put("session_id",ad.getResponseInfo().getResponseId())
                    // Each safe call yields null when a link is missing, and the templates below
                    // then store the text "null".
                    var appid = ad.responseInfo?.adapterResponses?.get(0)?.credentials?.get("appid")
                    var pubid = ad.responseInfo?.adapterResponses?.get(0)?.credentials?.get("pubid")
                    var placementid = ad.responseInfo?.adapterResponses?.get(0)?.credentials?.get("placementid")

                    var map = HashMap<String,String>()
                    map["appid"] = "${appid}"
                    map["pubid"] = "${pubid}"
                    map["placementid"] = "${placementid}"
                    // Stored as the map's string form, e.g. {appid=a, pubid=b, placementid=c},
                    // with keys in HashMap order rather than insertion order.
                    json.put("credentials", map.toString())


                    EventUtils.onEvent("ad_pull", "", json)

                    // Stored before the listeners run, so a listener that calls isInterAdAvailable
                    // or showInterAd sees this ad.
                    interstitialAd = ad

                    // Always true here, since the field was assigned on the line above.
                    if (interstitialAd != null) {
                        // Fires for each paid event the SDK reports for this ad; adapter and
                        // mediation details are read from the field when the event fires, while
                        // session_id comes from the captured ad.
                        interstitialAd?.setOnPaidEventListener { adValue ->
                            val valueMicros = adValue.valueMicros
                            val currencyCode = adValue.currencyCode
                            val precision = adValue.precisionType

                            val adUnitId = interstitialAd?.adUnitId
                            val adapterResponse = interstitialAd?.responseInfo?.adapterResponses?.get(0)
                            val adSourceName = adapterResponse?.adSourceName
                            val adSourceId = adapterResponse?.adSourceId
                            val adSourceInstanceName = adapterResponse?.adSourceInstanceName
                            val adSourceInstanceId = adapterResponse?.adSourceInstanceId
                            val session_id = ad.getResponseInfo().getResponseId()

                            val responseExtras = interstitialAd?.responseInfo?.responseExtras
                            // Mediation details come from the response extras bundle; a missing
                            // key gives null.
                            val mediationGroupName = responseExtras?.getString("mediation_group_name")
                            val mediationABTestName = responseExtras?.getString("mediation_ab_test_name")
                            val mediationABTestVariant = responseExtras?.getString("mediation_ab_test_variant")
                            var priceObj = JSONObject()
                            priceObj.put("valueMicros",valueMicros)
                            priceObj.put("currencyCode", currencyCode)
                            priceObj.put("precision",precision)
                            priceObj.put("adUnitId",adUnitId)
                            priceObj.put("adSourceName",adSourceName)
                            priceObj.put("adSourceId",adSourceId)
                            priceObj.put("adSourceInstanceName",adSourceInstanceName)
                            priceObj.put("adSourceInstanceId",adSourceInstanceId)
                            priceObj.put("mediationGroupName",mediationGroupName)
                            priceObj.put("mediationABTestName",mediationABTestName)
                            priceObj.put("mediationABTestVariant",mediationABTestVariant)
                            priceObj.put("session_id",session_id)
                            // Each paid event is sent as its own ad_price event.
                            EventUtils.onEvent("ad_price", "", priceObj)

                        }
                    }
                    // Both listener variants are called, first the one without the ad and then the
                    // one with it.
                    listener.onAdLoaded()
                    listener.onAdLoaded(ad)
                }
            })
    }

    /**
     * True whenever an interstitial is held; there is no check of age or of whether it has already
     * been shown.
     */
    fun isInterAdAvailable(): Boolean {
        if (interstitialAd != null) {
            return true
        } else {
            return false
        }
    }

    //展示插屏广告
    @Throws(JSONException::class)
    fun showInterAd(activity: Activity, slot_name: String, listener: ShowInterAdListener) {

        // Re-read on every call, so a changed switch value applies to the next show attempt.
        AD_INTERVAL_TIME = Constant.Switch.ad_interval_time
        val currentTimeMillis = Calendar.getInstance().timeInMillis
        Log.e("MXL", "AD_INTERVAL_TIME:" + AD_INTERVAL_TIME)
        // Strict comparison: with a 10,000 ms gap and a last show at 100,000, a call at 110,000 is
        // intercepted (difference 10,000) and one at 110,001 goes ahead.
        if ((currentTimeMillis - lastClickTime) > AD_INTERVAL_TIME) {
            // Updated even when no ad is held, so a call with nothing to show still starts a new
            // gap.
            lastClickTime = currentTimeMillis
            if (interstitialAd != null) {
                interstitialAd?.show(activity)
            } else {
                // In this case the listener gets no callback at all.
                Log.d("TAG", "The interstitial ad wasn't ready yet.")
            }
        } else {
            // 距上次展示未超过间隔时间，改为显示进度框
            val intercept_eventObj = JSONObject()
            intercept_eventObj.put("slot_name",slot_name)

            EventUtils.onEvent("intercept_ad_show", "", intercept_eventObj)
            // Runs a three-second progress dialog and then calls the listener's
            // onAdDismissedFullScreenContent, so the caller continues as if an ad had closed.
            loadInterval(activity,listener)
        }
        // 其他广告事件的处理逻辑
        interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdClicked() {
                // Called when a click is recorded for an ad.
                Log.d(TAG, "Ad was clicked.")
                var click_eventObj = JSONObject()
                // Click details are read from the field when the click happens, from the first
                // adapter response.
                var fcc_source = interstitialAd?.responseInfo?.adapterResponses?.get(0)?.adSourceName
                click_eventObj.put("source", fcc_source)
                click_eventObj.put("adunit", "InterstitialAd")
                click_eventObj.put("slot_name", slot_name)
                var fcc_slot_id = interstitialAd?.responseInfo?.adapterResponses?.get(0)?.credentials?.get("placementid")
                click_eventObj.put("slot_id", fcc_slot_id)
                var fcc_appid = interstitialAd?.responseInfo?.adapterResponses?.get(0)?.credentials?.get("appid")
                var fcc_pubid = interstitialAd?.responseInfo?.adapterResponses?.get(0)?.credentials?.get("pubid")
                var fcc_placementid = interstitialAd?.responseInfo?.adapterResponses?.get(0)?.credentials?.get("placementid")

                var fcc_map = HashMap<String,String>()
                fcc_map["appid"] = "${fcc_appid}"
                fcc_map["pubid"] = "${fcc_pubid}"
                fcc_map["placementid"] = "${fcc_placementid}"
                click_eventObj.put("credentials", fcc_map.toString())

                var fcc_session_id = interstitialAd?.responseInfo?.responseId
                click_eventObj.put("session_id",fcc_session_id)
                // Clicks are reported as ad_click with adunit "InterstitialAd" and the slot_name
                // given to this call.
                EventUtils.onEvent("ad_click", "", click_eventObj)

                Log.e("MXL","onAdClicked")
                listener.onAdClicked()
            }

            override fun onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                Log.d(TAG, "Ad dismissed fullscreen content.")
                // The ad is cleared but no new load starts here; the caller must call loadInterAd
                // again before the next show.
                interstitialAd = null
                listener.onAdDismissedFullScreenContent()
            }

            override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                // Called when ad fails to show.
                Log.d(TAG, "Ad failed to show fullscreen content.")
                // A failed show also drops the ad, so it is not shown again.
                interstitialAd = null
                listener.onAdFailedToShowFullScreenContent()
            }

            override fun onAdImpression() {
                Log.d(TAG, "Ad recorded an impression.")
                listener.onAdImpression()
            }

            override fun onAdShowedFullScreenContent() {
                Log.d(TAG, "Ad showed fullscreen content.")
                var show_eventObj = JSONObject()
                // Show details are read from the field when the show is reported, with the same
                // fields as the click event.
                var fcc_source = interstitialAd?.responseInfo?.adapterResponses?.get(0)?.adSourceName
                show_eventObj.put("source", fcc_source)
                show_eventObj.put("adunit", "InterstitialAd")
                show_eventObj.put("slot_name", slot_name)
                var fcc_slot_id = interstitialAd?.responseInfo?.adapterResponses?.get(0)?.credentials?.get("placementid")
                show_eventObj.put("slot_id", fcc_slot_id)
                var fcc_appid = interstitialAd?.responseInfo?.adapterResponses?.get(0)?.credentials?.get("appid")
                var fcc_pubid = interstitialAd?.responseInfo?.adapterResponses?.get(0)?.credentials?.get("pubid")
                var fcc_placementid = interstitialAd?.responseInfo?.adapterResponses?.get(0)?.credentials?.get("placementid")

                var fcc_map = HashMap<String,String>()
                fcc_map["appid"] = "${fcc_appid}"
                fcc_map["pubid"] = "${fcc_pubid}"
                fcc_map["placementid"] = "${fcc_placementid}"
                show_eventObj.put("credentials", fcc_map.toString())

                var fcc_session_id = interstitialAd?.responseInfo?.responseId
                show_eventObj.put("session_id",fcc_session_id)

                // Sent as ad_show, after which the listener is told the ad is on screen.
                EventUtils.onEvent("ad_show", "", show_eventObj)
                listener.onAdShowedFullScreenContent()
            }
        })
    }

    //展示传入的插屏广告
    @Throws(JSONException::class)
    fun showInterAd(showad: InterstitialAd?,activity: Activity, slot_name: String, listener: ShowInterAdListener) {

        // Same gate as the other overload, and lastClickTime is shared, so a show through either
        // overload blocks both for the gap.
        AD_INTERVAL_TIME = Constant.Switch.ad_interval_time
        val currentTimeMillis = Calendar.getInstance().timeInMillis
        Log.e("MXL", "AD_INTERVAL_TIME:" + AD_INTERVAL_TIME)
        if ((currentTimeMillis - lastClickTime) > AD_INTERVAL_TIME) {
            lastClickTime = currentTimeMillis
            if (showad != null) {
                // The passed ad becomes the held ad, so the callback below and later availability
                // checks use it.
                interstitialAd = showad
                showad.show(activity)
            } else {
                // Nothing is shown and the listener gets no callback; the held ad is left as it
                // was.
                Log.d("TAG", "The interstitial ad wasn't ready yet.")
            }
        } else {
            // 距上次展示未超过间隔时间，改为显示进度框
            val intercept_eventObj = JSONObject()
            intercept_eventObj.put("slot_name",slot_name)

            EventUtils.onEvent("intercept_ad_show", "", intercept_eventObj)
            loadInterval(activity,listener)
        }
        // 其他广告事件的处理逻辑
        interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdClicked() {
                // Called when a click is recorded for an ad.
                Log.d(TAG, "Ad was clicked.")
                var click_eventObj = JSONObject()
                var fcc_source = interstitialAd?.responseInfo?.adapterResponses?.get(0)?.adSourceName
                click_eventObj.put("source", fcc_source)
                click_eventObj.put("adunit", "InterstitialAd")
                click_eventObj.put("slot_name", slot_name)
                var fcc_slot_id = interstitialAd?.responseInfo?.adapterResponses?.get(0)?.credentials?.get("placementid")
                click_eventObj.put("slot_id", fcc_slot_id)
                var fcc_appid = interstitialAd?.responseInfo?.adapterResponses?.get(0)?.credentials?.get("appid")
                var fcc_pubid = interstitialAd?.responseInfo?.adapterResponses?.get(0)?.credentials?.get("pubid")
                var fcc_placementid = interstitialAd?.responseInfo?.adapterResponses?.get(0)?.credentials?.get("placementid")

                var fcc_map = HashMap<String,String>()
                fcc_map["appid"] = "${fcc_appid}"
                fcc_map["pubid"] = "${fcc_pubid}"
                fcc_map["placementid"] = "${fcc_placementid}"
                click_eventObj.put("credentials", fcc_map.toString())

                var fcc_session_id = interstitialAd?.responseInfo?.responseId
                click_eventObj.put("session_id",fcc_session_id)
                EventUtils.onEvent("ad_click", "", click_eventObj)

                Log.e("MXL","onAdClicked")
                listener.onAdClicked()
            }

            override fun onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                Log.d(TAG, "Ad dismissed fullscreen content.")
                // Clearing the field also drops the passed ad, since it became the held one above.
                interstitialAd = null
                listener.onAdDismissedFullScreenContent()
            }

            override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                // Called when ad fails to show.
                Log.d(TAG, "Ad failed to show fullscreen content.")
                interstitialAd = null
                listener.onAdFailedToShowFullScreenContent()
            }

            override fun onAdImpression() {
                Log.d(TAG, "Ad recorded an impression.")
                listener.onAdImpression()
            }

            override fun onAdShowedFullScreenContent() {
                Log.d(TAG, "Ad showed fullscreen content.")
                var show_eventObj = JSONObject()
                var fcc_source = interstitialAd?.responseInfo?.adapterResponses?.get(0)?.adSourceName
                show_eventObj.put("source", fcc_source)
                show_eventObj.put("adunit", "InterstitialAd")
                show_eventObj.put("slot_name", slot_name)
                var fcc_slot_id = interstitialAd?.responseInfo?.adapterResponses?.get(0)?.credentials?.get("placementid")
                show_eventObj.put("slot_id", fcc_slot_id)
                var fcc_appid = interstitialAd?.responseInfo?.adapterResponses?.get(0)?.credentials?.get("appid")
                var fcc_pubid = interstitialAd?.responseInfo?.adapterResponses?.get(0)?.credentials?.get("pubid")
                var fcc_placementid = interstitialAd?.responseInfo?.adapterResponses?.get(0)?.credentials?.get("placementid")

                var fcc_map = HashMap<String,String>()
                fcc_map["appid"] = "${fcc_appid}"
                fcc_map["pubid"] = "${fcc_pubid}"
                fcc_map["placementid"] = "${fcc_placementid}"
                show_eventObj.put("credentials", fcc_map.toString())

                var fcc_session_id = interstitialAd?.responseInfo?.responseId
                show_eventObj.put("session_id",fcc_session_id)

                EventUtils.onEvent("ad_show", "", show_eventObj)
                listener.onAdShowedFullScreenContent()
            }
        })
    }

    /**
     * Only delegates to the progress dialog.
     */
    fun loadInterval(activity: Activity, listener: ShowInterAdListener){
        showProgressDialog(activity,listener)
    }

    //显示进度条
    fun showProgressDialog(activity: Activity, listener: ShowInterAdListener) {
        // A new dialog is built on every intercepted call and replaces the field. The delayed
        // dismiss closes the dialog this call showed.
        progressDialog = Dialog(activity)
        // Content comes from the app's progress bar layout.
        progressDialog!!.setContentView(R.layout.layout_progressbar)
        progressDialog!!.setCanceledOnTouchOutside(false)
        // Back can cancel the dialog, while a touch outside cannot; cancelling does not cancel the
        // delayed callback, so the listener is still called after three seconds.
        progressDialog!!.setCancelable(true)
        // Full width and content height, so the dialog spans the screen horizontally.
        progressDialog!!.getWindow()!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Colour 0 is fully transparent, so only the layout's own drawing shows.
        progressDialog!!.getWindow()!!.setBackgroundDrawable(ColorDrawable(0))
        progressDialog!!.getWindow()!!.getAttributes().windowAnimations =
            android.R.style.Animation_Dialog
        progressDialog!!.show()
        val dialog = progressDialog

        // A Handler built with no Looper uses the calling thread's Looper, so this must run on a
        // thread that has one, such as the main thread; the delay is 3000 ms.
        Handler().postDelayed({
            dialog?.dismiss()
            // The listener is told of a dismissal after the dialog closes, the same call it
            // receives when a real ad closes.
            listener.onAdDismissedFullScreenContent()

        }, 3000)
    }

    /**
     * 加载激励广告
     */
    fun loadReward(activity: Activity, codeId: String?, loadRewardAdListener: LoadRewardAdListener) {
        // While a rewarded ad is held, the call returns at once with no request and no listener
        // callback.
        if (rewardedAd == null) {
            if(TextUtils.isEmpty(codeId)){
                // An empty or null id gets onLoadEmpty and leaves rewardCodeId as it was.
                loadRewardAdListener.onLoadEmpty()
                return
            }
            // Saved before the request, so a later reload uses this id even if this load fails.
            rewardCodeId = codeId
            // Start time used for the interval field, as in loadInterAd.
            var loadRewardTime: Date? = Date(System.currentTimeMillis())
            val adRequest = AdRequest.Builder().build()
            RewardedAd.load(
                activity,
                "${codeId}",
                adRequest,
                object : RewardedAdLoadCallback() {

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Log.e("MXL", "RewardadError:" +adError.message)
                        var date: Date = Date(System.currentTimeMillis())
                        // Elapsed milliseconds from the request to this failure.
                        var longSub: Long = date.getTime().minus(loadRewardTime!!.getTime())

                        val reward_json_obj = JSONObject()
                        reward_json_obj.put("interval",longSub)
                        reward_json_obj.put("status", "2") //1是成功，2是失败
                        reward_json_obj.put("ad_unit", "RewardAd")
                        reward_json_obj.put("errormsg",adError.message)

                        EventUtils.onEvent("ad_pull", "", reward_json_obj)

                        // Cleared on failure, so the next loadReward call passes the guard above
                        // and requests again.
                        rewardedAd = null
                        loadRewardAdListener.onRewardedAdFailedToLoad()
                    }

                    override fun onAdLoaded(ad: RewardedAd) {
                        Log.e("MXL", "Ad was loaded.")
                        // Stored first, so the held ad exists before the pull event is sent and
                        // the listener runs.
                        rewardedAd = ad
                        var date: Date = Date(System.currentTimeMillis())
                        var longSub: Long = date.getTime().minus(loadRewardTime!!.getTime())

                        val reward_json_obj = JSONObject()
                        reward_json_obj.put("source", ad.getResponseInfo().getAdapterResponses().get(0).getAdSourceName())
                        reward_json_obj.put("interval",longSub)
                        reward_json_obj.put("ad_unit", "RewardAd")
                        // slot_id is the first adapter response's "placementid" credential, as for
                        // interstitials.
                        reward_json_obj.put("slot_id",ad.getResponseInfo().getAdapterResponses().get(0).getCredentials().get("placementid"))
                        reward_json_obj.put("status", "1") //1是成功，2是失败
                        reward_json_obj.put("session_id",ad.getResponseInfo().getResponseId())
                        var appid = ad.responseInfo?.adapterResponses?.get(0)?.credentials?.get("appid")
                        var pubid = ad.responseInfo?.adapterResponses?.get(0)?.credentials?.get("pubid")
                        var placementid = ad.responseInfo?.adapterResponses?.get(0)?.credentials?.get("placementid")

                        var map = HashMap<String,String>()
                        map["appid"] = "${appid}"
                        map["pubid"] = "${pubid}"
                        map["placementid"] = "${placementid}"
                        // Credentials use the same map string form as the interstitial pull event.
                        reward_json_obj.put("credentials", map.toString())


                        EventUtils.onEvent("ad_pull", "", reward_json_obj)

                        Log.e("MXL","OBJ:"+reward_json_obj)

                        // The listener gets no ad; callers show it through showRewardAd, which
                        // uses the held field.
                        loadRewardAdListener.onRewardedAdLoaded()
                        Log.d("MXL", "RewardedAd adapter class name:" + ad.responseInfo)

                    }
                })
        }
    }

    /**
     * True whenever a rewarded ad is held, whether or not it has already been shown.
     */
    fun isRewardedVideoAvailable(): Boolean {
        if (rewardedAd != null) {
            return true
        } else {
            return false
        }
    }

    //展示激励视频广告
    fun showRewardAd(activity: Activity, slot_name: String, showRewardAdListener: ShowRewardAdListener) {
        // With no held ad the callback is not set, the ad is not shown and the listener gets
        // nothing.
        rewardedAd?.setFullScreenContentCallback(
            object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    // Called when a click is recorded for an ad.
                    var click_eventObj = JSONObject()
                    // Click details come from the first adapter response of the field at click
                    // time.
                    var fcc_source = rewardedAd?.responseInfo?.adapterResponses?.get(0)?.adSourceName
                    click_eventObj.put("source", fcc_source)
                    click_eventObj.put("adunit", "RewardVideoAd")
                    click_eventObj.put("slot_name", slot_name)
                    var fcc_slot_id = rewardedAd?.responseInfo?.adapterResponses?.get(0)?.credentials?.get("placementid")
                    click_eventObj.put("slot_id", fcc_slot_id)
                    var fcc_appid = rewardedAd?.responseInfo?.adapterResponses?.get(0)?.credentials?.get("appid")
                    var fcc_pubid = rewardedAd?.responseInfo?.adapterResponses?.get(0)?.credentials?.get("pubid")
                    var fcc_placementid = rewardedAd?.responseInfo?.adapterResponses?.get(0)?.credentials?.get("placementid")

                    var fcc_map = HashMap<String,String>()
                    fcc_map["appid"] = "${fcc_appid}"
                    fcc_map["pubid"] = "${fcc_pubid}"
                    fcc_map["placementid"] = "${fcc_placementid}"
                    click_eventObj.put("credentials", fcc_map.toString())

                    var fcc_session_id = rewardedAd?.responseInfo?.responseId
                    click_eventObj.put("session_id",fcc_session_id)

                    // Reported as ad_click with adunit "RewardVideoAd" and this call's slot_name.
                    EventUtils.onEvent("ad_click", "", click_eventObj)
                    Log.e("MXL","onAdClicked")
                    Log.e("MXL","激励视频adclick参数："+click_eventObj)

                    showRewardAdListener.onAdClicked()
                }

                override fun onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    Log.d(TAG, "Ad was dismissed.")
                    // Cleared before the reload below, so the guard in loadReward lets the new
                    // request through.
                    rewardedAd = null
                    showRewardAdListener.onAdDismissedFullScreenContent()

                    // Reloads with the remembered unit id; this listener only logs, so the result
                    // is seen through isRewardedVideoAvailable.
                    loadReward(activity, rewardCodeId, object : LoadRewardAdListener {
                        override fun onRewardedAdLoaded() {
                            Log.e("MXL", "onRewardedAdLoaded")
                        }

                        override fun onRewardedAdFailedToLoad() {
                            Log.e("MXL", "onRewardedAdFailedToLoad")
                        }

                        // With an empty remembered id nothing is loaded and nothing is logged.
                        override fun onLoadEmpty() {
                        }
                    })
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Called when ad fails to show.
                    Log.d(TAG, "Ad failed to show.")
                    // Unlike dismissal, a failed show starts no reload.
                    rewardedAd = null
                    showRewardAdListener.onAdFailedToShowFullScreenContent()
                }

                override fun onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    Log.d(TAG, "Ad showed fullscreen content.")
                    var show_eventObj = JSONObject()
                    // Show details come from the first adapter response of the field at show time.
                    var fcc_source = rewardedAd?.responseInfo?.adapterResponses?.get(0)?.adSourceName
                    show_eventObj.put("source", fcc_source)
                    show_eventObj.put("adunit", "RewardVideoAd")
                    show_eventObj.put("slot_name", slot_name)
                    var fcc_slot_id = rewardedAd?.responseInfo?.adapterResponses?.get(0)?.credentials?.get("placementid")
                    show_eventObj.put("slot_id", fcc_slot_id)
                    var fcc_appid = rewardedAd?.responseInfo?.adapterResponses?.get(0)?.credentials?.get("appid")
                    var fcc_pubid = rewardedAd?.responseInfo?.adapterResponses?.get(0)?.credentials?.get("pubid")
                    var fcc_placementid = rewardedAd?.responseInfo?.adapterResponses?.get(0)?.credentials?.get("placementid")

                    var fcc_map = HashMap<String,String>()
                    fcc_map["appid"] = "${fcc_appid}"
                    fcc_map["pubid"] = "${fcc_pubid}"
                    fcc_map["placementid"] = "${fcc_placementid}"
                    show_eventObj.put("credentials", fcc_map.toString())

                    var fcc_session_id = rewardedAd?.responseInfo?.responseId
                    show_eventObj.put("session_id",fcc_session_id)

                    // Sent as ad_show, before the listener is told the ad is on screen.
                    EventUtils.onEvent("ad_show", "", show_eventObj)

                    Log.e("MXL","激励视频adshow参数："+show_eventObj)

                    showRewardAdListener.onAdShowedFullScreenContent()

                }
            }
        )

        // Shows the held ad; the reward callback is empty, so earned rewards never reach
        // showRewardAdListener.
        rewardedAd?.let {
            // 奖励回调不做处理
            it.show(activity, OnUserEarnedRewardListener {
            })
        }
    }

    //Ironsouce广告
    override fun onInterstitialAdReady() {
        // Every IronSource interstitial callback here only logs and changes no state.
        Log.e("MXL","onInterstitialAdReady")
    }

    override fun onInterstitialAdLoadFailed(error: IronSourceError?) {
        Log.e("MXL","onInterstitialAdLoadFailed")
    }

    override fun onInterstitialAdOpened() {
        Log.e("MXL","onInterstitialAdOpened")
    }

    override fun onInterstitialAdClosed() {
        Log.e("MXL","onInterstitialAdClosed")
    }

    override fun onInterstitialAdShowSucceeded() {
       Log.e("MXL","onInterstitialAdShowSucceeded")
    }

    override fun onInterstitialAdShowFailed(error: IronSourceError?) {
        Log.e("MXL","onInterstitialAdShowFailed")
    }

    override fun onInterstitialAdClicked() {
        Log.e("MXL","onInterstitialAdClicked")
    }

    /**
     * The IronSource rewarded video callbacks only log; availability changes and rewards are not
     * stored.
     */
    override fun onRewardedVideoAdOpened() {
        Log.e("MXL","onRewardedVideoAdOpened")
    }

    override fun onRewardedVideoAdClosed() {
        Log.e("MXL","onRewardedVideoAdClosed")
    }

    override fun onRewardedVideoAvailabilityChanged(p0: Boolean) {
        Log.e("MXL","onRewardedVideoAvailabilityChanged")
    }

    override fun onRewardedVideoAdStarted() {
        Log.e("MXL","onRewardedVideoAdStarted")
    }

    override fun onRewardedVideoAdEnded() {
        Log.e("MXL","onRewardedVideoAdEnded")
    }

    override fun onRewardedVideoAdRewarded(p0: Placement?) {
        Log.e("MXL","onRewardedVideoAdRewarded")
    }

    override fun onRewardedVideoAdShowFailed(p0: IronSourceError?) {
        Log.e("MXL","onRewardedVideoAdShowFailed")
    }

    override fun onRewardedVideoAdClicked(p0: Placement?) {
        Log.e("MXL","onRewardedVideoAdClicked")
    }

    /**
     * The AdCallback result only logs; code and result are not used.
     */
    override fun onResult(code: Int, result: String?) {
        Log.e("MXL","开始初始化广告，修改广告应用Id值")
    }
}

/*
 * Keeps interstitial ad unit ids per location and level, first from the bundled ads.json asset and
 * then from a live Firebase node. It loads interstitials into a per-location, per-level cache and
 * shows the highest cached level, subject to a persisted daily click cap and a minimum gap between
 * shows. Load results, paid values, shows and clicks are reported through EventUtils. init must
 * run first, so that interAdCfg is filled before pullAds and showInterAd read it. Ads come out of
 * interAdCache when shown, and pullAds requests the empty slots again through loadInsertAd, whose
 * callback stores the loaded ad.
 */
package com.renlabex.cms.ad.upload.Utils

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import android.view.Window
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.renlabex.cms.AppContext
import com.renlabex.cms.R
import com.renlabex.cms.common.Constant
import com.renlabex.cms.net.SettingPreference
import com.renlabex.cms.utils.EventUtils
import com.renlabex.cms.utils.Utils
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Calendar
import java.util.Date

object AdmobManner {

    var TAG = "AdmobTag"
    /**
     * Location key mapped to (level string to ad unit id). setAdData rebuilds it. Level keys must
     * parse as integers, because showInterAd sorts them with toInt().
     */
    var interAdCfg: MutableMap<String, MutableMap<String, String>> = HashMap()
    /**
     * Location mapped to (level to loaded ad). An absent or null slot is what pullAds treats as
     * needing a load. The per-location maps are created by pullAds and are never removed.
     */
    var interAdCache: MutableMap<String, MutableMap<String, InterstitialAd?>> = HashMap()
    /**
     * Minimum gap in milliseconds between shows. showInterAd overwrites it from
     * Constant.Switch.ad_interval_time on every call.
     */
    var AD_INTERVAL_TIME = 10 * 1000
    /**
     * Epoch ms of the last showInterAd call that passed the interval check. It starts at 0, so the
     * first call passes.
     */
    var lastClickTime: Long = 0
    var progressDialog: Dialog? = null
    /**
     * Scratch copy of the persisted click count, reloaded from SettingPreference on each click.
     */
    var click_count = 0

    var mReference: DatabaseReference? = null

    fun init() {
        //初始化admob
        MobileAds.initialize(AppContext.get()) { initializationStatus ->
            val statusMap = initializationStatus.adapterStatusMap

            // Logs each mediation adapter's init status. The status!! assumes every key in the map
            // has a value.
            for (adapterClass in statusMap.keys) {
                val status = statusMap[adapterClass]
                Log.d(
                    TAG, String.format(
                        "Adapter name: %s, Description: %s, Latency: %d",
                        adapterClass, status!!.description, status.latency
                    )
                )
            }
        }
        // The asset lines are concatenated without newlines, which is harmless for JSON because
        // the newlines are only whitespace. If the asset is missing, open throws and init stops
        // before getAdData.
        val sb = StringBuffer()
        //放在asset目录下的本地存储的广告数据的文件名
        val assetManager = AppContext.get().assets
        val bf = BufferedReader(InputStreamReader(assetManager.open("ads.json")))
        var line: String?
        bf.use {
            while (true) {
                line = bf.readLine()
                if (line == null)
                    break
                sb.append(line)
            }
        }
        val adConfig = sb.toString()
        // The asset config is applied first so that ad ids exist before Firebase answers. Every
        // later remote value replaces it.
        setAdData(adConfig)
        getAdData()

    }

    fun getAdData() {
        //连接firebase,获取线上广告位数据
        mReference = FirebaseDatabase.getInstance().reference
        // addValueEventListener stays registered, so onDataChange runs with the current value and
        // again on every change. Each call to getAdData adds one more listener.
        mReference?.child("adInfoV2")?.child("info")
            ?.addValueEventListener(object : ValueEventListener {
                override fun onCancelled(error: DatabaseError) {
                    // An empty string parses to null in setAdData, so a cancelled read keeps
                    // whatever config is loaded.
                    setAdData("")
                    Log.e("MXL", "Failed to read value." + error.message)
                }

                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    var value = dataSnapshot.value
                    Log.e("MXL", "Value is: $value")
                    setAdData(value.toString())
                    Log.e("MXL", "更新firebase值")
                }
            })

    }

    fun setAdData(str: String) {
        Log.e("MXL", "获取默认值")
        // Gson yields null for empty or "null" input (onCancelled, an absent node); keep the
        // current config then. Otherwise the new one replaces it.
        val entitys = Gson().fromJson(str, HashMap<Any, Any>().javaClass) ?: return
        // The clear happens only after parsing succeeded. Malformed JSON throws from fromJson and
        // leaves the old config in place.
        interAdCfg.clear()
        for ((key, value) in entitys) {//获取各个渠道广告位
            val map = HashMap<String, String>()
            // Every top-level value must be a JSON object of level to id. Any other value fails
            // this cast after interAdCfg has already been cleared.
            for ((level, adId) in value as MutableMap<String, String>) {
                map[level] = adId
            }
            interAdCfg[key.toString()] = map
            //更新各个渠道广告位id
            Constant.AdKey.SPLASH_AD_INTER_ID = interAdCfg["splash"]?.get("1")
            Constant.AdKey.HOME_BOTTOM_BANNER = interAdCfg["home_banner"]?.get("1")
            Constant.AdKey.WALLPAPER_BOTTOM_BANNER = interAdCfg["wallpaper_banner"]?.get("1")
            Constant.AdKey.CONNECT_FAIL_BIG_IMAGE = interAdCfg["native_ad"]?.get("1")
        }
        Log.e("MXL:", "$interAdCfg")
        Log.e("MXL", "Splash_Ad:${Constant.AdKey.SPLASH_AD_INTER_ID}")
    }

    /**
     * 拉去广告
     */
    fun pullAds(location: String, activity: Activity) {
        // The location map must exist before any load starts, because onAdLoaded only writes into
        // an existing map.
        var levelAdMap = interAdCache[location]
        if (levelAdMap == null) {
            levelAdMap = HashMap()
            interAdCache[location] = levelAdMap
        }
        val adGroup = interAdCfg[location]
        adGroup?.let {
            for ((level, adId) in it) {
                // Only empty slots are requested. A load still in flight leaves its slot null, so
                // calling pullAds again before it finishes requests the same level again, and the
                // later result overwrites the earlier one.
                if (levelAdMap[level] == null) {
                    loadInsertAd(activity, location, level, adId)
                }
            }
        }
    }

    /**
     *  拉去admob广告
     */
    fun loadInsertAd(
        activity: Activity,
        location: String,
        level: String?,
        codeId: String?
    ) {
        // A null or empty id is skipped with no event sent.
        if (TextUtils.isEmpty(codeId))
            return
        // The request start time is used to compute the elapsed interval in both callbacks.
        val loadInterTime = Date(System.currentTimeMillis())
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            activity,
            codeId.toString(),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.e(TAG, "onAdFailedToLoad" + loadAdError)
                    val endTime = Date(System.currentTimeMillis())
                    // The interval is the elapsed time from request to callback, e.g. requested at
                    // 1000 ms and failed at 1850 ms gives 850.
                    val intervalTime = endTime.time - loadInterTime.time
                    val ad_param = JSONObject()
                    ad_param.put("interval", intervalTime)
                    ad_param.put("status", "2")
                    ad_param.put("ad_unit", "InterstitialAd")
                    ad_param.put("errormsg", loadAdError.message)
                    EventUtils.onEvent("ad_pull", "", ad_param)
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    val map: MutableMap<String, InterstitialAd?>? =
                        interAdCache[location]
                    // The loaded ad fills its level slot, so pullAds no longer requests it and
                    // showInterAd can pick it.
                    map?.put(level.toString(), ad)
                    Log.e(TAG, "onAdLoaded" + ad.responseInfo)
                    val endTime = Date(System.currentTimeMillis())
                    val intervalTime = endTime.time - loadInterTime.time
                    val ad_param = JSONObject()
                    // Source and slot details are taken from the first adapter response in
                    // responseInfo.
                    ad_param.put("source", ad.responseInfo.adapterResponses[0].adSourceName)
                    ad_param.put("interval", intervalTime)
                    ad_param.put("ad_unit", "InterstitialAd")
                    ad_param.put("slot_id", ad.responseInfo.adapterResponses[0].credentials["placementid"])
                    ad_param.put("status", "1")

                    ad_param.put("session_id", ad.responseInfo.responseId)
                    val appId= ad.responseInfo.adapterResponses[0]?. credentials?.get("appid")
                    val pubId= ad.responseInfo.adapterResponses[0]?. credentials?.get("pubid")
                    val placementid= ad.responseInfo.adapterResponses[0]?. credentials?.get("placementid")
                    val credentials: MutableMap<String, String> = HashMap()
                    // A missing credential becomes the string "null" through toString().
                    credentials["appid"] = appId.toString()
                    credentials["pubid"] = pubId.toString()
                    credentials["placementid"] = placementid.toString()
                    ad_param.put("credentials", credentials.toString())
                    EventUtils.onEvent("ad_pull", "", ad_param)
                    // Attached once per loaded ad. valueMicros is in millionths of the currency
                    // unit, e.g. 1500 means 0.0015.
                    ad.setOnPaidEventListener { adValue ->
                        val valueMicros = adValue.valueMicros
                        val currencyCode = adValue.currencyCode
                        val precision = adValue.precisionType
                        val adUnitId = ad.adUnitId
                        val adSourceName = ad.responseInfo.adapterResponses[0]?.adSourceName
                        val adSourceId = ad.responseInfo.adapterResponses[0]?.adSourceId
                        val adSourceInstanceName = ad.responseInfo.adapterResponses[0]?.adSourceInstanceName
                        val adSourceInstanceId = ad.responseInfo.adapterResponses[0]?.adSourceInstanceId
                        val responseId = ad.responseInfo.responseId
                        val responseExtras = ad.responseInfo.responseExtras
                        // getString returns null for an absent extra, and JSONObject.put with a
                        // null value leaves that key out of param.
                        val mediationGroupName = responseExtras.getString("mediation_group_name")
                        val mediationABTestName = responseExtras.getString("mediation_ab_test_name")
                        val mediationABTestVariant = responseExtras.getString("mediation_ab_test_variant")
                        val param = JSONObject()
                        param.put("valueMicros", valueMicros)
                        param.put("currencyCode", currencyCode)
                        param.put("precision", precision)
                        param.put("adUnitId", adUnitId)
                        param.put("adSourceName", adSourceName)
                        param.put("adSourceId", adSourceId)
                        param.put("adSourceInstanceName", adSourceInstanceName)
                        param.put("adSourceInstanceId", adSourceInstanceId)
                        param.put("mediationGroupName", mediationGroupName)
                        param.put("mediationABTestName", mediationABTestName)
                        param.put("mediationABTestVariant", mediationABTestVariant)
                        param.put("session_id", responseId)
                        EventUtils.onEvent("ad_price", "", param)
                    }
                    Log.e(TAG, "interAdCache:" + interAdCache)
                }
            }
        )
    }

    fun showInterAd(activity: Activity, slot_name: String, location: String) {
        val currentTime = Date(System.currentTimeMillis())
        val currentTimeMillis = currentTime.time

        // "0" means no click has been recorded yet. The show is refused only when Utils.isSameData
        // matches now against the stored click time and the stored count exceeds ad_click_limit.
        // With a limit of 3, a count of 3 still shows and a count of 4 returns here.
        if (SettingPreference.getAdclickTime() != "0") {
            Log.e("MXL","说明之前有记录点击的时间")
            if (Utils.isSameData(currentTimeMillis.toString(), SettingPreference.getAdclickTime())) {
                Log.e("MXL","是同一天")
                if (SettingPreference.getAdClickCount() > Constant.FireBaseKey.ad_click_limit) {
                    Log.e("MXL","超过的限制次数返回不展示")
                    EventUtils.onEvent("ad_show_reach_limit", SettingPreference.getAdClickCount().toString())
                    return
                }
            }

        }

        var level_id = ""
        val map = interAdCache[location]
        //默认展示最后的价格为最高的广告
        var myinterstitialAd = map?.entries?.sortedBy { (key, _) -> -key.toInt() }
            ?.find { (key, value) ->
            if (value != null) {
                level_id = key
                true
            } else {
                false
            }
        }?.value
        Log.e(TAG, "====mLevel" + level_id)
        val interAdIntervalTime = Constant.Switch.ad_interval_time
        if (interAdIntervalTime != AD_INTERVAL_TIME) {
            AD_INTERVAL_TIME = interAdIntervalTime
        }
        val nowMillis = Calendar.getInstance().timeInMillis
        // The comparison is strict. With a 10000 ms interval, a call exactly 10000 ms after the
        // last one takes the intercept branch.
        if ((nowMillis - lastClickTime) > AD_INTERVAL_TIME) {
            lastClickTime = nowMillis
            // lastClickTime was already updated, so even when nothing was cached and nothing is
            // shown, calls within the next interval are intercepted.
            if (myinterstitialAd == null) {
                //拉取新广告
                pullAds(location, activity)
                return
            }
            //展示广告
            myinterstitialAd?.show(activity)
            val adCache: MutableMap<String, InterstitialAd?>? = interAdCache[location]
            // The shown ad is removed from its slot so it cannot be shown twice. The pullAds below
            // then requests that level again, along with any other empty levels.
            adCache?.remove(level_id)

            //拉取新广告
            pullAds(location, activity)
        } else {
            //告诉服务器拦截事件
            var mainObj = JSONObject()
            mainObj.put("slot_name", slot_name)
            EventUtils.onEvent("intercept_ad_show", "", mainObj)
            showProgressDialog(activity)
        }
        // setFullScreenContentCallback replaces any earlier callback. An ad that stays cached
        // after an intercepted call therefore ends up with the callback of the call that finally
        // shows it.
        myinterstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdClicked() {
                val ad_param = JSONObject()
                ad_param.put("source", myinterstitialAd?.responseInfo?.adapterResponses?.get(0)?.adSourceName)
                ad_param.put("adunit", "InterstitialAd")
                ad_param.put("slot_name", slot_name)
                ad_param.put(
                    "slot_id",
                    myinterstitialAd?.responseInfo?.adapterResponses?.get(0)?.credentials?.get("placementid")
                )
                val appId= myinterstitialAd?.responseInfo?.adapterResponses?.get(0)?. credentials?.get("appid")
                val pubId= myinterstitialAd?.responseInfo?.adapterResponses?.get(0)?. credentials?.get("pubid")
                val placementid= myinterstitialAd?.responseInfo?.adapterResponses?.get(0)?. credentials?.get("placementid")
                val credentials: MutableMap<String, String> = HashMap()
                credentials["appid"] = appId.toString()
                credentials["pubid"] = pubId.toString()
                credentials["placementid"] = placementid.toString()
                ad_param.put("credentials", credentials.toString())
                ad_param.put("session_id", myinterstitialAd?.responseInfo?.responseId)
                ad_param.put("level", level_id)

                EventUtils.onEvent("ad_click", "", ad_param)

                // Click bookkeeping: with no stored time, the stored count plus one is saved. On
                // the same day per Utils.isSameData the count is incremented, e.g. 2 becomes 3.
                // Otherwise it resets to 1. The stored time always moves to this click.
                val clickTime = Date(System.currentTimeMillis()).time
                click_count = SettingPreference.getAdClickCount()
                click_count++

                if (SettingPreference.getAdclickTime() == "0") {
                    SettingPreference.setAdClickTime(clickTime.toString())
                    SettingPreference.setAdClickCount(click_count)
                } else {
                    if (Utils.isSameData(SettingPreference.getAdclickTime(), clickTime.toString())) {
                        SettingPreference.setAdClickTime(clickTime.toString())
                        SettingPreference.setAdClickCount(click_count)
                    } else {
                        click_count = 1
                        SettingPreference.setAdClickTime(clickTime.toString())
                        SettingPreference.setAdClickCount(click_count)
                    }
                }
            }

            override fun onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                // Set the ad reference to null so you don't show the ad a second time.
                super.onAdDismissedFullScreenContent()
                // This clears the captured variable, so callbacks that run later in this object
                // report null source and session fields.
                myinterstitialAd = null
                //拉取新广告
                val adCache: MutableMap<String, InterstitialAd?>? = interAdCache[location]
                // The showing path already called pullAds, which creates the location map, so
                // after a normal show this check finds the map and does not pull again.
                if (adCache == null) {
                    pullAds(location, activity)
                }
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // Called when fullscreen content failed to show.
                super.onAdFailedToShowFullScreenContent(adError)
            }

            override fun onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                val ad_param = JSONObject()
                // Same fields as the click event, but without level, reported as ad_show.
                ad_param.put("source", myinterstitialAd?.responseInfo?.adapterResponses?.get(0)?.adSourceName)
                ad_param.put("adunit", "InterstitialAd")
                ad_param.put("slot_name", slot_name)
                ad_param.put(
                    "slot_id",
                    myinterstitialAd?.responseInfo?.adapterResponses?.get(0)?.credentials?.get("placementid")
                )
                val appId= myinterstitialAd?.responseInfo?.adapterResponses?.get(0)?. credentials?.get("appid")
                val pubId= myinterstitialAd?.responseInfo?.adapterResponses?.get(0)?. credentials?.get("pubid")
                val placementid= myinterstitialAd?.responseInfo?.adapterResponses?.get(0)?. credentials?.get("placementid")
                val credentials: MutableMap<String, String> = HashMap()
                credentials["appid"] = appId.toString()
                credentials["pubid"] = pubId.toString()
                credentials["placementid"] = placementid.toString()
                ad_param.put("credentials", credentials.toString())
                ad_param.put("session_id", myinterstitialAd?.responseInfo?.responseId)
                EventUtils.onEvent("ad_show", "", ad_param)

            }

            override fun onAdImpression() {
                super.onAdImpression()
            }

        })

    }

    /**
     * This replaces progressDialog on each call. The delayed dismiss closes the dialog this call
     * showed.
     */
    fun showProgressDialog(activity: Activity) {

        progressDialog = Dialog(activity)
        progressDialog!!.setContentView(R.layout.layout_progressbar)
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.setCancelable(true)
        // The window of a freshly constructed Dialog is expected to be non-null here, hence the
        // !!.
        val window: Window = progressDialog!!.window!!

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A transparent background leaves only the progress layout visible.
        window.setBackgroundDrawable(ColorDrawable(0))
        window.attributes.windowAnimations = android.R.style.Animation_Dialog

        progressDialog!!.show()
        val dialog = progressDialog

        // The no-argument Handler binds to the calling thread's Looper, so this method must run on
        // a thread that has one, such as the main thread.
        Handler().postDelayed({
            dialog?.dismiss()
            Handler().removeCallbacksAndMessages(null)
        }, 3000L)

    }


}

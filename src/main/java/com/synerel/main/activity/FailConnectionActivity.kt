/*
 * Shows the screen for a failed VPN connection and loads one AdMob native ad into it. init reads a
 * protocol name and country id from the launching intent's data URI and wires three buttons. Back
 * just closes. Switch node closes and opens the location chooser with those two values. Reconnect
 * posts a request on the RxBus and closes. The ad's load callback and onDestroy share
 * currentNativeAd. The load callback replaces and destroys earlier ads, and onDestroy releases
 * whichever ad is still held. Ad load, click, impression and paid events are reported through
 * EventUtils.
 */
package com.synerel.main.activity

import android.os.Build
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.synerel.main.R
import com.renlabex.cms.AppContext
import com.renlabex.cms.common.Constant
import com.renlabex.cms.common.base.BaseActivity
import com.renlabex.cms.net.model.vpn.EventEntity
import com.renlabex.cms.utils.EventUtils
import com.renlabex.cms.utils.JumpUtils
import com.renlabex.cms.utils.RxBus
import org.json.JSONObject

/**
 * 连接失败页
 */
class FailConnectionActivity : BaseActivity() {

    /**
     * Comes from the intent data's "protrocolName" query parameter and is passed unchanged to the
     * location switch; it stays empty when the intent, its data or the parameter is missing.
     */
    private var mProtocolName = ""
    private var mCountryId = ""
    /**
     * The ad now shown in ad_frame; it is replaced on each load callback, so only one native ad is
     * held at a time.
     */
    private var currentNativeAd: NativeAd? = null

    override fun before() {
        super.before()
        setStatusBarBackground(AppContext.get().resources.getColor(R.color.transparent))
    }

    override fun layoutID(): Int {
        return R.layout.activity_layout_fail_connection
    }

    override fun init() {
        EventUtils.onEvent("connect_fail_page")
        mProtocolName = intent?.data?.getQueryParameter("protrocolName") ?: ""
        mCountryId = intent?.data?.getQueryParameter("countryId") ?: ""
        findViewById<ImageView>(R.id.id_img_back)?.setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.id_tv_switch_node)?.setOnClickListener {
            // Closing first does not stop the jump below, since finish only schedules the close
            // and the rest of the lambda still runs.
            finish()
            EventUtils.onEvent("connect_fail_switch_node_btn_click")
            JumpUtils.ChangeLocationJump(mProtocolName, mCountryId)
        }
        findViewById<TextView>(R.id.id_tv_reconnect)?.setOnClickListener {
            EventUtils.onEvent("connect_fail_reconnect_btn_click")
            // Only the key RESULT_RECONNECT and content "1" are sent; whichever subscriber listens
            // on that key does the reconnect, while this screen just closes.
            val eventEntity = EventEntity()
            eventEntity.content = "1"
            RxBus.get().post(Constant.Key.RESULT_RECONNECT, eventEntity)
            finish()
        }
        //admob 原生广告
        val builder =
            AdLoader.Builder(this@FailConnectionActivity, Constant.AdKey.CONNECT_FAIL_BIG_IMAGE)
        // The ad can arrive after the user has left, so it is destroyed at once if the activity is
        // destroyed, finishing or being recreated. isDestroyed only exists from API 17, hence the
        // version guard.
        builder.forNativeAd { ad ->
            // Show the ad.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed) || isFinishing || isChangingConfigurations) {
                ad.destroy()
                return@forNativeAd
            }
            // The previous ad is destroyed before the new one is stored, so a second load never
            // leaves two ads alive.
            currentNativeAd?.destroy()
            currentNativeAd = ad
            // The frame is passed only for layout parameters (attachToRoot false); the view is
            // added by hand after the frame is cleared.
            val adView = layoutInflater.inflate(R.layout.ad_unified, findViewById<FrameLayout>(R.id.ad_frame), false) as NativeAdView
            populateNativeAdView(ad, adView)
            findViewById<FrameLayout>(R.id.ad_frame).removeAllViews()
            findViewById<FrameLayout>(R.id.ad_frame).addView(adView)
            // Each revenue callback becomes one "ad_price" event. valueMicros is in millionths of
            // currencyCode, so 1500 means 0.0015 of that currency.
            ad.setOnPaidEventListener { adValue ->
                val valueMicros = adValue.valueMicros
                val currencyCode = adValue.currencyCode
                val precisionType = adValue.precisionType
                // Only the first adapter response is read. If responseInfo or its list is null,
                // the four source fields are null, and JSONObject.put with a null value leaves the
                // key out.
                val responseInfo = ad.responseInfo?.adapterResponses?.get(0)
                val adSourceName = responseInfo?.adSourceName
                val adSourceId = responseInfo?.adSourceId
                val adSourceInstanceName = responseInfo?.adSourceInstanceName
                val adSourceInstanceId = responseInfo?.adSourceInstanceId
                val sessionId = ad.responseInfo?.responseId
                val extra = ad.responseInfo?.responseExtras
                // These keys are read from the response extras Bundle, and an absent key yields
                // null.
                val mediationGroupName = extra?.getString("mediation_group_name")
                val mediationABTestName = extra?.getString("mediation_ab_test_name")
                val mediationABTestVariant = extra?.getString("mediation_ab_test_variant")
                val jsonObject = JSONObject()
                jsonObject.put("valueMicros", valueMicros)
                jsonObject.put("currencyCode", currencyCode)
                jsonObject.put("precision", precisionType)
                // The unit id is the constant used for loading, not a value read from the
                // response.
                jsonObject.put("adUnitId", Constant.AdKey.CONNECT_FAIL_BIG_IMAGE)
                jsonObject.put("adSourceName", adSourceName)
                jsonObject.put("adSourceId", adSourceId)
                jsonObject.put("adSourceInstanceName", adSourceInstanceName)
                jsonObject.put("adSourceInstanceId", adSourceInstanceId)
                jsonObject.put("mediationGroupName", mediationGroupName)
                jsonObject.put("mediationABTestName", mediationABTestName)
                jsonObject.put("mediationABTestVariant", mediationABTestVariant)
                jsonObject.put("session_id", sessionId)
                EventUtils.onEvent("ad_price", "", jsonObject)
            }
        }
        // Video creatives start muted.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()
        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()
        builder.withNativeAdOptions(adOptions)
        // The listener only reports. A failed load sends "ad_pull" with "fail" and no retry is
        // made.
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.e("MXL", "loadAdError:$loadAdError")
                EventUtils.onEvent("ad_pull", "fail")
            }

            override fun onAdClicked() {
                Log.e("MXL", "onAdClicked")
                val jsonObject = JSONObject()
                // Click and impression events carry fixed literal labels rather than the ad unit
                // constant used for the request.
                jsonObject.put("adunit", "connect_fail_big_image")
                jsonObject.put("adlocation", "fail_connection")
                EventUtils.onEvent("ad_click", "", jsonObject)
            }

            override fun onAdImpression() {
                Log.e("MXL", "onAdImpression")
                val jsonObject = JSONObject()
                jsonObject.put("adunit", "connect_fail_big_image")
                jsonObject.put("adlocation", "fail_connection")
                EventUtils.onEvent("ad_show", "", jsonObject)
            }

            override fun onAdLoaded() {
                EventUtils.onEvent("ad_pull", "success")
                Log.e("MXL", "onAdLoaded")
            }
        }).build()
        // One request is made each time init runs, with a default AdRequest and no extra
        // targeting.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Left empty because every click is handled by the lambdas set in init.
     */
    override fun onClick(v: View) {
    }

    /**
     * Populates a [NativeAdView] object with data from a given
     * [NativeAd].
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView the view to be populated
     */
    private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        // Set the media view.
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView

        // Set other ad assets.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        // Each asset view is registered on the NativeAdView so the SDK can track it; the ids must
        // exist in ad_unified.
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        (adView.headlineView as TextView?)?.text = nativeAd.headline
        adView.mediaView!!.setMediaContent(nativeAd.mediaContent)

        // These assets may be missing, so check before trying to display them.
        if (nativeAd.body == null) {
            // A missing text asset is made INVISIBLE so it keeps its space and the layout does not
            // shift; only the icon uses GONE.
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView?)?.text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            adView.callToActionView!!.visibility = View.VISIBLE
            (adView.callToActionView as Button?)?.text = nativeAd.callToAction
        }
        if (nativeAd.icon == null) {
            // A missing icon is collapsed with GONE, freeing its space for the other assets.
            adView.iconView!!.visibility = View.GONE
        } else {
            (adView.iconView as ImageView?)?.setImageDrawable(nativeAd.icon!!.drawable)
            adView.iconView!!.visibility = View.VISIBLE
        }
        if (nativeAd.price == null) {
            adView.priceView!!.visibility = View.INVISIBLE
        } else {
            adView.priceView!!.visibility = View.VISIBLE
            (adView.priceView as TextView?)?.text = nativeAd.price
        }
        if (nativeAd.store == null) {
            adView.storeView!!.visibility = View.INVISIBLE
        } else {
            adView.storeView!!.visibility = View.VISIBLE
            (adView.storeView as TextView?)?.text = nativeAd.store
        }
        if (nativeAd.starRating == null) {
            // When present, starRating is a Double converted for the RatingBar, so 4.5 shows as
            // four and a half stars.
            adView.starRatingView!!.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar?)?.rating = nativeAd.starRating!!.toFloat()
            adView.starRatingView!!.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            adView.advertiserView!!.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView?)?.text = nativeAd.advertiser
            adView.advertiserView!!.visibility = View.VISIBLE
        }

        // Register the native ad with the populated view.
        adView.setNativeAd(nativeAd)

        // Get the video controller for the ad.
        val vc = nativeAd.mediaContent!!.videoController

        // Listen for video events only when the ad has video content.
        if (nativeAd.mediaContent != null && nativeAd.mediaContent!!.hasVideoContent()) {
            // The lifecycle callback is attached only when the media has video content.
            vc.videoLifecycleCallbacks =
                object : VideoController.VideoLifecycleCallbacks() {
                    override fun onVideoEnd() {

                        super.onVideoEnd()
                    }
                }
        }
    }

    /**
     * Releases the ad still held in currentNativeAd; ads rejected in the load callback were
     * destroyed there and never stored.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Call the destroy() method to clean up the NativeAd.
        if (currentNativeAd != null) {
            currentNativeAd!!.destroy()
        }

    }
}

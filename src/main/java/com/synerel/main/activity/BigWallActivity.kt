/*
 * Shows a wallpaper list screen with two tabs, images and videos, backed by two fragments that
 * share one container and are switched by hiding both and then showing one. init builds the
 * fragments first, because the tab-switching code indexes into their list. It then picks the
 * starting tab from the launch URI and wires the tab and back buttons. A bottom banner ad is
 * rebuilt on every resume and destroyed with the screen. The banner's paid events are turned into
 * a JSON revenue record and sent as an analytics event.
 */
package com.synerel.main.activity

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.synerel.main.R
import com.renlabex.cms.AppContext
import com.renlabex.cms.ad.upload.Utils.AdmobManner
import com.renlabex.cms.common.Constant
import com.renlabex.cms.common.base.BaseActivity
import com.renlabex.cms.utils.EventUtils
import com.renlabex.cms.utils.RxBus
import org.json.JSONObject

class BigWallActivity : BaseActivity() {
    /**
     * Holds the "tag" query parameter of the launch URI, or an empty string when there is no URI
     * or no such parameter; only the value "video" changes the starting tab.
     */
    private var mTag: String = ""
    override fun before() {
        super.before()
        setStatusBarBackground(AppContext.get().resources.getColor(R.color.transparent))
    }

    override fun layoutID(): Int {
        return R.layout.activity_layout_big_wall_paper
    }

    override fun onClick(v: View?) {
       
    }
    /**
     * Holds the banner currently in the container; it stays null until the first onResume and is
     * replaced each time showBanner runs.
     */
    var adView: AdView? = null
    override fun init() {
        EventUtils.onEvent("wallpaper_list_page_show")
        // Must run before any switchFragment call, because switchFragment indexes the fragments
        // list that this fills.
        initFragment()
        mTag = intent?.data?.getQueryParameter("tag") ?: ""
        // For a URI such as ...?tag=video, the video tab is highlighted and shown; any other value
        // leaves the image tab that initFragment made visible.
        if (TextUtils.equals(mTag, "video")) {
            findViewById<TextView>(R.id.id_tv_image)?.setBackgroundResource(0)
            findViewById<TextView>(R.id.id_tv_video)?.setBackgroundResource(R.drawable.shape_fa9c29_right)
            switchFragment(1)
        }
        findViewById<TextView>(R.id.id_tv_image)?.setOnClickListener {
            findViewById<TextView>(R.id.id_tv_image)?.setBackgroundResource(R.drawable.shape_fa9c29_left)
            findViewById<TextView>(R.id.id_tv_video)?.setBackgroundResource(0)
            switchFragment(0)
            // Only the image tab posts this RxBus event; the video tab click posts nothing.
            RxBus.get().post(Constant.Key.RESULT_SWITHC_TAG, true)
        }
        findViewById<TextView>(R.id.id_tv_video)?.setOnClickListener {
            findViewById<TextView>(R.id.id_tv_image)?.setBackgroundResource(0)
            findViewById<TextView>(R.id.id_tv_video)?.setBackgroundResource(R.drawable.shape_fa9c29_right)
            switchFragment(1)
        }
        findViewById<ImageView>(R.id.id_img_back)?.setOnClickListener { finish() }
        // Posted once on every init, whichever tab ends up showing.
        RxBus.get().post(Constant.Key.RESULT_SWITHC_TAG, true)
    }

    /**
     * Order is set by initFragment: index 0 is the image tab and index 1 is the video tab, so
     * switchFragment accepts only 0 or 1.
     */
    private val fragments = mutableListOf<Fragment>()
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to this screen builds and loads a fresh banner in
        // place of the old one, which is destroyed.
        showBanner()
    }

    override fun onDestroy() {
        super.onDestroy()
        adView?.destroy()
    }
    fun showBanner() {
        // The old banner is destroyed and the container emptied, so only one banner view is
        // attached at a time.
        adView?.destroy()
        adView = AdView(this)
        findViewById<FrameLayout>(R.id.ad_view_container).removeAllViews()
        findViewById<FrameLayout>(R.id.ad_view_container).addView(adView)
        adView?.adUnitId = Constant.AdKey.WALLPAPER_BOTTOM_BANNER
        adView?.adSize = AdSize.SMART_BANNER
        val adRequest = AdRequest.Builder().build()
        adView?.loadAd(adRequest)
        // Fires when the loaded banner reports earned revenue; the ad source fields are read from
        // the first adapter response, and any null value leaves its key out, since JSONObject.put
        // with null removes the key.
        adView?.setOnPaidEventListener { adValue: AdValue ->
            val valueMicros =
                adValue.valueMicros
            val currencyCode = adValue.currencyCode
            val precisionType =
                adValue.precisionType
            val adUnitId = adView?.adUnitId
            val adSourceName =
                adView?.responseInfo?.adapterResponses?.get(0)?.adSourceName
            val adSourceId =
                adView?.responseInfo?.adapterResponses?.get(
                    0
                )?.adSourceId
            val adSourceInstanceName =
                adView?.responseInfo?.adapterResponses?.get(0)
                    ?.adSourceInstanceName
            val adSourceInstanceId =
                adView?.responseInfo?.adapterResponses?.get(0)
                    ?.adSourceInstanceId
            val mediationGroupName =
                adView?.responseInfo?.responseExtras?.getString("mediation_group_name")
            val mediationABTestName =
                adView?.responseInfo?.responseExtras?.getString("mediation_ab_test_name")
            val mediationABTestVariant =
                adView?.responseInfo?.responseExtras?.getString("mediation_ab_test_variant")
            val jsonObject = JSONObject()
            jsonObject.put("valueMicros", valueMicros)
            jsonObject.put("currencyCode", currencyCode)
            jsonObject.put("precision", precisionType)
            jsonObject.put("adUnitId", adUnitId)
            jsonObject.put("adSourceName", adSourceName)
            jsonObject.put("adSourceId", adSourceId)
            jsonObject.put("adSourceInstanceName", adSourceInstanceName)
            jsonObject.put("adSourceInstanceId", adSourceInstanceId)
            jsonObject.put("mediationGroupName", mediationGroupName)
            jsonObject.put("mediationABTestName", mediationABTestName)
            jsonObject.put("mediationABTestVariant", mediationABTestVariant)
            // The response id of the loaded ad is sent as session_id to tie this revenue to one ad
            // response.
            jsonObject.put("session_id", adView?.responseInfo?.responseId)
            EventUtils.onEvent("ad_price", "", jsonObject)
        }
    }

    fun initFragment() {
        fragments.add(ImageFragment())
        fragments.add(VideoFragment())
        supportFragmentManager.beginTransaction().run {
            // Tabs restored with a recreated screen are dropped, so only the new ones stay.
            supportFragmentManager.fragments.forEach { remove(it) }
            for (fragment in fragments) {
                // All tabs are added to the same container, and the hide and show that follow
                // leave only the first one visible.
                add(R.id.id_frame_layout, fragment)
            }
            hideFragment(this)
            show(fragments[0]).commit()
        }

        AdmobManner.pullAds("wallpaper",this);
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private fun hideFragment(transaction: FragmentTransaction) {
        // Only queues hide operations on the given transaction; the caller shows one fragment and
        // commits it.
        for (fragment in fragments) {
            transaction.hide(fragment)
        }
    }

    private fun switchFragment(index: Int) {
        supportFragmentManager.beginTransaction().run {
            hideFragment(this)
            // commitAllowingStateLoss lets a switch after the state has been saved go through
            // without throwing. executePendingTransactions applies it at once, so the visible tab
            // has changed before this method returns.
            show(fragments[index]).commitAllowingStateLoss()
            supportFragmentManager.executePendingTransactions()
        }
    }
}

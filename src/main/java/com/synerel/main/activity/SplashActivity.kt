/*
 * Splash screen that starts three things together: a request for the remote app configuration,
 * loading of an interstitial ad, and a timed chain of progress messages. Leaving the screen is
 * driven by the ad. A load failure, an empty result, or the shown ad being dismissed or failing to
 * show all call jumpMainPage. jumpMainPage stops the progress chain, shows 100%, and either opens
 * the home screen or asks the presenter to check the login when no user and no token are stored. A
 * login error from the presenter ends in a dialog whose action exits the app, while the
 * configuration request only writes global switches and takes no part in navigation.
 */
package com.synerel.main.activity

import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.synerel.main.R
import com.synerel.main.contract.SplashContract
import com.synerel.main.presenter.SplashPresenter
import com.synerel.main.view.DialogUtils
import com.renlabex.cms.AppContext
import com.renlabex.cms.ad.upload.Utils.AdManager
import com.renlabex.cms.ad.upload.Utils.LoadInterAdListener
import com.renlabex.cms.ad.upload.Utils.ShowInterAdListener
import com.renlabex.cms.common.Constant
import com.renlabex.cms.common.base.BaseActivity
import com.renlabex.cms.net.ApiClient
import com.renlabex.cms.net.RxSchedulers
import com.renlabex.cms.net.SettingPreference
import com.renlabex.cms.net.callback.BaseObserver
import com.renlabex.cms.net.model.box.AppInEntity
import com.renlabex.cms.utils.EventUtils
import com.renlabex.cms.utils.JumpUtils
import com.renlabex.cms.utils.Utils
import org.json.JSONException

/**
 * 闪屏页
 */
class SplashActivity : BaseActivity(), SplashContract.View {
    private var mPresenter: SplashContract.Presenter? = null
    /**
     * Holds the queued progress steps; clearing its callbacks is how both jumpMainPage and the
     * ad-ready path stop the chain.
     */
    private val progressHandler = Handler()
    override fun before() {
        super.before()
        setStatusBarBackground(AppContext.get().resources.getColor(R.color.transparent))
    }

    override fun layoutID(): Int = R.layout.activity_splash

    override fun init() {
        if (!isTaskRoot) { // 防止APP打开时初始化多次闪屏页
            finish()
            return
        }
        Log.e("MXL", "Version:" + Constant.Param.vn)
        mPresenter = SplashPresenter(this, this)
        EventUtils.reportAppsFlyer("app_start", "appsFlayer")
        EventUtils.onEvent(action = "app_start")
        initListener()
    }

    private fun initListener() {
        // The configuration request and the ad load run side by side; nothing here waits for the
        // configuration before the ad result decides navigation.
        getAppInfo()
        EventUtils.onEvent(action = "ad_show_request")
        showAd()
        // Each step posts the next one only after it runs, so the delays add up: 15% at 2 s, 30%
        // at 6 s, 60% at 10 s, 80% at 16 s and 98% at 22 s. The text never reaches 100% on its
        // own.
        progressHandler.postDelayed(
            {
                findViewById<TextView>(R.id.id_activity_splash_timer)?.text = "Checking your network(15%)"
                progressHandler.postDelayed({
                    findViewById<TextView>(R.id.id_activity_splash_timer)?.text = "Checking your network(30%)"
                    progressHandler.postDelayed({
                        findViewById<TextView>(R.id.id_activity_splash_timer)?.text = "Checking your network(60%)"
                        progressHandler.postDelayed({
                            findViewById<TextView>(R.id.id_activity_splash_timer)?.text = "Checking your network(80%)"
                            progressHandler.postDelayed({
                                findViewById<TextView>(R.id.id_activity_splash_timer)?.text = "Checking your network(98%)"
                            }, 6000)
                        }, 6000)
                    }, 4000)
                }, 4000)
            }, 2000
        )
    }

    override fun jumpMainPage() {
        // Pending steps are removed first so a later step cannot overwrite the 100% text set on
        // the next line.
        progressHandler.removeCallbacksAndMessages(null)
        findViewById<TextView>(R.id.id_activity_splash_timer)?.text = "Checking your network(100%)"
        val user = SettingPreference.getUserInfoData()
        val token = SettingPreference.getUserToken()
        // The presenter checks the login only when both are missing. A stored user with an empty
        // token, or a token without a user, goes straight to the home screen and closes the
        // splash.
        if (user == null && TextUtils.isEmpty(token)) {
            mPresenter?.checkLogin()
        } else {
            JumpUtils.homeVpnJump()
            finish()
        }
    }

    override fun loginError() {
        // The dialog's action leaves the whole app through Utils.onExit and does not retry.
        DialogUtils.showgetTokenError(this) {
            Utils.onExit(this)
        }
    }

    override fun onClick(v: View?) {

    }

    /**
     * 从后台获取控制开关等相关配置
     */
    private fun getAppInfo() {
        ApiClient.homeApi.getAppInfo().compose(RxSchedulers.observableIO2Main())
            .subscribe(object : BaseObserver<AppInEntity?>() {
                override fun onSuccess(result: AppInEntity?) {
                    // Values are copied field by field into Constant.Switch and Constant.Key, and
                    // then the whole entity is persisted with saveConfig.
                    Constant.Switch.resume_ad_show_switch = result?.resume_ad_show_switch!!
                    Constant.Switch.wall_paper_switch = result.wall_paper_switch
                    Constant.Switch.wallpaper_module_switch = result.wallpaper_module_switch
                    Constant.Switch.ad_interval_time = result.ad_interval_time
                    Constant.Switch.connect_time = result.connect_time_out
                    Constant.Switch.isAdOpen = result.ad_show_switch
                    Constant.Key.WALL_PAPER_IMG_URL = result.wallpaper_icon
                    Constant.Switch.video_play_ad_interval = result.video_play_ad_interval
                    Constant.Switch.video_progress_ad_switch = result.video_progress_ad_switch
                    Constant.Switch.jump_image_page_ad_switch = result.jump_image_page_ad_switch
                    Constant.Switch.wallpaper_auto_trigger_count =
                        result.wallpaper_auto_trigger_count
                    SettingPreference.saveConfig(result)
                }

                // A failed request is ignored, so the Constant values keep whatever they held
                // before.
                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {

                }
            })
    }

    /**
     * 加载并展示闪屏插屏广告
     */
    fun showAd() {
        AdManager.loadInterAd(
            this@SplashActivity,
            Constant.AdKey.SPLASH_AD_INTER_ID,
            object : LoadInterAdListener {
                // The overload that receives the InterstitialAd does nothing; the no-argument
                // onAdLoaded below is the one that stops the progress and shows the ad.
                override fun onAdLoaded(ad: InterstitialAd) {}
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.e("MXL", "AdError:" + adError.message)
                    // A failed load moves on at once instead of waiting for the progress chain.
                    jumpMainPage()
                    Log.e("MXL", "SplashAdLoadFailed")
                }

                override fun onAdEmpty() {
                    jumpMainPage()
                }

                @Throws(JSONException::class)
                override fun onAdLoaded() {
                    Log.e("MXL", "加载出来")
                    findViewById<TextView>(R.id.id_activity_splash_timer)?.text = "Checking your network(100%)"
                    // Once the ad is ready, the progress chain is stopped and shown as complete
                    // before the ad covers the screen.
                    progressHandler.removeCallbacksAndMessages(null)
                    AdManager.showInterAd(this@SplashActivity, "splash", object : ShowInterAdListener {
                        // Showing the ad only logs; navigation waits for dismissal or a show
                        // failure.
                        override fun onAdShowedFullScreenContent() {
                            Log.e("MXL", "onInterstitialAdShowSucceeded")
                        }

                        override fun onAdDismissedFullScreenContent() {
                            jumpMainPage()
                        }

                        // Both dismissal and a show failure lead to jumpMainPage, so the user is
                        // never left on the splash screen after an ad.
                        override fun onAdFailedToShowFullScreenContent() {
                            jumpMainPage()
                        }

                        override fun onAdImpression() {
                            Log.e("MXL", "onAdImpression")
                            Log.e("MXL", "onInterstitialAdOpened")
                        }

                        // Clicks are ignored; only dismissal or a show failure moves the app on.
                        override fun onAdClicked() {
                        }
                    })
                }
            })
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}

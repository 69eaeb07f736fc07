/*
 * Sets up IronSource ads on one screen. init() starts the SDK with the advertiser id as the user
 * id, then wires buttons that show a rewarded video, load an interstitial and show it, runs the
 * integration check, and builds a banner. Show actions only run when the SDK reports an ad as
 * available or ready, so early taps are ignored. The listener overrides only log events under the
 * "MXL" tag, except that a loaded banner makes its container visible.
 */
package com.synerel.main.activity

import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Toast
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.mediationsdk.integration.IntegrationHelper
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.BannerListener
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.ironsource.mediationsdk.sdk.RewardedVideoListener
import com.synerel.main.R
import com.renlabex.cms.common.base.BaseActivity

class AdActivity : BaseActivity(), RewardedVideoListener, InterstitialListener,
    ImpressionDataListener {

    companion object {
        /**
         * App key passed to IronSource.init in initIronSource.
         */
        const val APP_KEY = "YOUR_IRONSOURCE_APP_KEY"
    }

    override fun layoutID(): Int {
        return R.layout.activity_ad_layout
    }

    /**
     * The user id is set before IronSource.init inside initIronSource, and the SDK is started
     * before any button can trigger a load or show.
     */
    override fun init() {
        // The advertiser id returned by the SDK becomes the user id that is passed to
        // IronSource.setUserId.
        val adId = IronSource.getAdvertiserId(this)
        initIronSource(adId)
        IronSource.shouldTrackNetworkState(this, true)
        // The tap is a no-op unless isRewardedVideoAvailable reports true at that moment.
        findViewById<Button?>(R.id.id_show_reward)?.setOnClickListener {
            if (IronSource.isRewardedVideoAvailable()) {
                IronSource.showRewardedVideo()
            }
        }
        // Loading and showing are split across two buttons; the show button only works once a load
        // has made the interstitial ready.
        findViewById<Button?>(R.id.id_load_interstitial)?.setOnClickListener {
            IronSource.loadInterstitial()
        }
        findViewById<Button?>(R.id.id_show_interstitial)?.setOnClickListener {
            if (IronSource.isInterstitialReady()) {
                IronSource.showInterstitial()
            }
        }
        // IntegrationHelper checks the IronSource setup for this activity.
        IntegrationHelper.validateIntegration(this)
        createAndloadBanner()
    }

    /**
     * Empty because every button here gets its own lambda listener in init().
     */
    override fun onClick(v: View?) {
    }


    /**
     * Order matters: setUserId runs before init, so the id is in place when the SDK starts.
     */
    private fun initIronSource(userId: String) {
        IronSource.setUserId(userId)
        IronSource.init(this, APP_KEY)
    }

    override fun onRewardedVideoAdOpened() {
        Log.d("MXL", "onRewardedVideoAdOpened")
    }

    override fun onRewardedVideoAdClosed() {
        Log.d("MXL", "onRewardedVideoAdClosed")
    }

    override fun onRewardedVideoAvailabilityChanged(b: Boolean) {
        Log.d("MXL", "onRewardedVideoAvailabilityChanged " + b)
    }

    override fun onRewardedVideoAdStarted() {
        Log.d("MXL", "onRewardedVideoAdStarted")
    }

    override fun onRewardedVideoAdEnded() {
        Log.d("MXL", "onRewardedVideoAdEnded")
    }

    override fun onRewardedVideoAdRewarded(placement: Placement?) {
        Log.d("MXL", "onRewardedVideoAdRewarded " + placement)
    }

    override fun onRewardedVideoAdShowFailed(ironSourceError: IronSourceError?) {
        Log.d("MXL", "onRewardedVideoAdShowFailed " + ironSourceError)
    }

    /**
     * Clicks on a rewarded video are not handled or logged.
     */
    override fun onRewardedVideoAdClicked(placement: Placement?) {

    }

    override fun onInterstitialAdClicked() {
        Log.d("MXL", "onInterstitialAdClicked")
    }

    override fun onInterstitialAdReady() {
        Log.d("MXL", "onInterstitialAdReady")
    }

    override fun onInterstitialAdLoadFailed(ironSourceError: IronSourceError) {
        Log.d("MXL", "onInterstitialAdLoadFailed " + ironSourceError)
    }

    override fun onInterstitialAdOpened() {
        Log.d("MXL", "onInterstitialAdOpened")
    }

    override fun onInterstitialAdClosed() {
        Log.d("MXL", "onInterstitialAdClosed")
    }

    override fun onInterstitialAdShowSucceeded() {
        Log.d("MXL", "onInterstitialAdShowSucceeded")
    }

    override fun onInterstitialAdShowFailed(ironSourceError: IronSourceError) {
        Log.d("MXL", "onInterstitialAdShowFailed " + ironSourceError)
    }

    /**
     * A null impression is ignored; only non-null data is logged.
     */
    override fun onImpressionSuccess(impressionData: ImpressionData?) {
        impressionData?.let {
            Log.d("MXL", "onImpressionSuccess " + impressionData)
        }
    }

    /**
     * createBanner can return null, in which case no view is added and a long Toast reports it
     * instead.
     */
    private fun createAndloadBanner() {
        val banner = IronSource.createBanner(this, ISBannerSize.BANNER)
        if (banner != null) {
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            // Index 0 puts the banner under any other children of banner_footer, and MATCH_PARENT
            // makes it fill that container.
            findViewById<FrameLayout>(R.id.banner_footer).addView(banner, 0, layoutParams)
            banner.setBannerListener(object : BannerListener {
                override fun onBannerAdLoaded() {
                    Log.d("MXL", "onBannerAdLoaded")
                    // The footer is made visible only after a banner has loaded, so a failed load
                    // leaves it as the layout set it.
                    findViewById<FrameLayout>(R.id.banner_footer).visibility = View.VISIBLE
                }

                override fun onBannerAdLoadFailed(error: IronSourceError) {
                    Log.d("MXL", "onBannerAdLoadFailed " + error)
                }

                override fun onBannerAdClicked() {
                    Log.d("MXL", "onBannerAdClicked")
                }

                override fun onBannerAdScreenPresented() {
                    Log.d("MXL", "onBannerAdScreenPresented")
                }

                override fun onBannerAdScreenDismissed() {
                    Log.d("MXL", "onBannerAdScreenDismissed")
                }

                override fun onBannerAdLeftApplication() {
                    Log.d("MXL", "onBannerAdLeftApplication")
                }
            })

            // The load starts only after the listener is attached, so onBannerAdLoaded and
            // onBannerAdLoadFailed reach it.
            IronSource.loadBanner(banner)
        } else {
            Toast.makeText(this, "IronSource.createBanner returned null", Toast.LENGTH_LONG).show()
        }
    }
}

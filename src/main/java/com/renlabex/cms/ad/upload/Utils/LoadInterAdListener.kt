/*
 * Callbacks for loading an interstitial ad: loaded with or without the ad object, failed with its
 * load error, or nothing to load.
 */
package com.renlabex.cms.ad.upload.Utils

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd

import org.json.JSONException

interface LoadInterAdListener {
    fun onAdLoaded(ad: InterstitialAd)

    /**
     * Declared to throw JSONException, so Java callers of this overload must handle it.
     */
    @Throws(JSONException::class)
    fun onAdLoaded()
    fun onAdFailedToLoad(adError: LoadAdError)
    fun onAdEmpty()
}

/*
 * Callbacks for a shown interstitial's full-screen lifecycle, its impression and its clicks.
 */
package com.renlabex.cms.ad.upload.Utils

interface ShowInterAdListener {
    fun onAdDismissedFullScreenContent()
    fun onAdFailedToShowFullScreenContent()
    fun onAdShowedFullScreenContent()
    fun onAdImpression()
    fun onAdClicked()
}

/*
 * Callbacks for a shown rewarded ad's full-screen lifecycle and clicks, without an impression
 * callback.
 */
package com.renlabex.cms.ad.upload.Utils

interface ShowRewardAdListener {
    fun onAdDismissedFullScreenContent()
    fun onAdFailedToShowFullScreenContent()
    fun onAdShowedFullScreenContent()
    fun onAdClicked()
}

/*
 * Callbacks reporting whether a rewarded ad loaded, failed, or had nothing to load.
 */
package com.renlabex.cms.ad.upload.Utils

interface LoadRewardAdListener {
    fun onRewardedAdLoaded()
    fun onRewardedAdFailedToLoad()
    fun onLoadEmpty()
}

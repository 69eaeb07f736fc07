// Stand-in for the Google Mobile Ads SDK in this project (no ad server: every load ends in "no fill").
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd rewardedAd) {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}
}

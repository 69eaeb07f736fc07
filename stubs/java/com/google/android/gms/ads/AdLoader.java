// Stand-in for the Google Mobile Ads SDK in this project (no ad server: every load ends in "no fill").
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/** Native loads never fill: loadAd posts onAdFailedToLoad("No fill.") to the AdListener. */
public class AdLoader {
    private final AdListener adListener;

    private AdLoader(AdListener adListener) { this.adListener = adListener; }

    public void loadAd(AdRequest adRequest) {
        if (adListener == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                adListener.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads")));
    }

    public static class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {}

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) { return this; }

        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() { return new AdLoader(adListener); }
    }
}

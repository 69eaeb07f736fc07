// Stand-in for the IronSource mediation SDK in this project (no ad network: nothing is ever available).
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import com.ironsource.mediationsdk.logger.IronSourceError;

public class IronSource {
    private static final String TAG = "IronSource";
    private static String userId;

    private IronSource() {}

    public static String getAdvertiserId(Context context) {
        // Uses the ANDROID_ID setting, whereas the SDK returns the Google advertising ID.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {}

    public static void setUserId(String id) { userId = id; }

    public static void init(Activity activity, String key) {
        Log.d(TAG, "init appKey=" + key + " userId=" + userId);
    }

    /**
     * This is always false here, while the SDK reports true once a video has loaded.
     */
    public static boolean isRewardedVideoAvailable() { return false; }

    public static void showRewardedVideo() {}

    public static void loadInterstitial() {}

    public static boolean isInterstitialReady() { return false; }

    public static void showInterstitial() {}

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    /** Never fills: the banner listener, if any, gets onBannerAdLoadFailed on the main looper. */
    public static void loadBanner(IronSourceBannerLayout banner) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (banner.bannerListener != null) banner.bannerListener.onBannerAdLoadFailed(new IronSourceError(1, "No fill"));
        });
    }
}

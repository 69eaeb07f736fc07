// Stand-in for the IronSource mediation SDK in this project (no ad network: nothing is ever available).
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    BannerListener bannerListener;

    public IronSourceBannerLayout(Activity activity, ISBannerSize size) { super(activity); }

    public void setBannerListener(BannerListener listener) { this.bannerListener = listener; }
}

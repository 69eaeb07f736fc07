// Stand-in for the Google Mobile Ads SDK in this project (no ad server: every load ends in "no fill").
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Plain empty view: loadAd never fills and no AdListener is set by the app. */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) { super(context); }

    public String getAdUnitId() { return adUnitId; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public AdSize getAdSize() { return adSize; }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public void loadAd(AdRequest adRequest) {}

    public void setOnPaidEventListener(OnPaidEventListener listener) {}

    public ResponseInfo getResponseInfo() { return null; }

    public void destroy() {}
}

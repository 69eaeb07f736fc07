// Stand-in for the IronSource mediation SDK in this project (no ad network: nothing is ever available).
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize();

    private ISBannerSize() {}
}

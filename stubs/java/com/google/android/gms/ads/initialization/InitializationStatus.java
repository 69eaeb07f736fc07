// Stand-in for the Google Mobile Ads SDK in this project (no ad server: every load ends in "no fill").
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}

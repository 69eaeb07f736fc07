// Stand-in for the Google Mobile Ads SDK in this project (no ad server: every load ends in "no fill").
package com.google.android.gms.ads;

import android.os.Bundle;
import java.util.List;

public abstract class ResponseInfo {
    public abstract List<AdapterResponseInfo> getAdapterResponses();

    public abstract String getResponseId();

    public abstract Bundle getResponseExtras();
}

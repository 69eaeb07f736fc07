// Stand-in for the Google Mobile Ads SDK in this project (no ad server: every load ends in "no fill").
package com.google.android.gms.ads;

import android.os.Bundle;

public abstract class AdapterResponseInfo {
    public abstract String getAdSourceName();

    public abstract String getAdSourceId();

    public abstract String getAdSourceInstanceName();

    public abstract String getAdSourceInstanceId();

    public abstract Bundle getCredentials();
}

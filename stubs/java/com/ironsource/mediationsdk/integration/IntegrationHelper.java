// Stand-in for the IronSource mediation SDK in this project (no ad network: nothing is ever available).
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper {
    private IntegrationHelper() {}

    public static void validateIntegration(Activity activity) {
        Log.i("IntegrationHelper", "Stand-in SDK: no ad network adapters integrated");
    }
}

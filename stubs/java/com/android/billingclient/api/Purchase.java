// Stand-in for Google Play Billing in this project. It answers UNPAID: nothing here ever yields a paid purchase.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** Built from Play purchase JSON; "purchaseState" 0 (purchased) -> PURCHASED, 2 (pending) -> PENDING. */
public class Purchase {
    private final String originalJson;
    private final JSONObject json;

    /**
     * The signature is discarded and there is no getSignature(), unlike Play Billing's Purchase,
     * which keeps it.
     */
    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.json = new JSONObject(originalJson);
    }

    public String getOriginalJson() { return originalJson; }

    public String getOrderId() { return json.optString("orderId"); }

    public String getPackageName() { return json.optString("packageName"); }

    public String getDeveloperPayload() { return json.optString("developerPayload"); }

    public String getPurchaseToken() { return json.optString("purchaseToken"); }

    public long getPurchaseTime() { return json.optLong("purchaseTime"); }

    public int getPurchaseState() {
        switch (json.optInt("purchaseState", -1)) {
            case 0: return PurchaseState.PURCHASED;
            case 2: return PurchaseState.PENDING;
            default: return PurchaseState.UNSPECIFIED_STATE;
        }
    }

    public boolean isAcknowledged() { return json.optBoolean("acknowledged", false); }

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {}
    }
}

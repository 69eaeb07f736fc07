// Stand-in for Google Play Billing in this project. It answers UNPAID: nothing here ever yields a paid purchase.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}

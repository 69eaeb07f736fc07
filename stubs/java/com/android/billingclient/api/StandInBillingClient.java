// Stand-in for Google Play Billing in this project. It answers UNPAID: nothing here ever yields a paid purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

/**
 * The client BillingClient.Builder.build() returns. Connects, lists every asked product, and every
 * purchase flow ends USER_CANCELED; no purchases are owned. Callbacks are posted to the main looper.
 * Extension point for test code only: set {@link #factory} to build a subclass; null (default) = this class.
 */
public class StandInBillingClient extends BillingClient {
    public static Function<PurchasesUpdatedListener, BillingClient> factory;

    protected final PurchasesUpdatedListener listener;
    protected boolean ready;

    public StandInBillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    public static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    public static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    @Override
    public boolean isReady() { return ready; }

    @Override
    public void startConnection(BillingClientStateListener l) {
        ready = true;
        post(() -> l.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    @Override
    public void endConnection() { ready = false; }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.productList) {
            list.add(new ProductDetails(p.productId, p.productType));
        }
        post(() -> l.onProductDetailsResponse(result(BillingResponseCode.OK, ""), list));
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (listener != null) {
            post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "Purchase not paid"), null));
        }
        return result(BillingResponseCode.OK, "");
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        post(() -> l.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, "")));
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        post(() -> l.onConsumeResponse(result(BillingResponseCode.OK, ""), params.purchaseToken));
    }

    @Override
    public void queryPurchasesAsync(String productType, PurchasesResponseListener l) {
        post(() -> l.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), Collections.emptyList()));
    }
}

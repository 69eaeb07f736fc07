// Stand-in for Google Play Billing in this project. It answers UNPAID: nothing here ever yields a paid purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import java.util.function.Function;

public abstract class BillingClient {
    public static Builder newBuilder(Context context) { return new Builder(); }

    public abstract boolean isReady();

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener);

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener);

    public abstract void consumeAsync(ConsumeParams params, ConsumeResponseListener listener);

    public abstract void queryPurchasesAsync(String productType, PurchasesResponseListener listener);

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * A no-op that build() never requires here, whereas Play Billing's build() throws
         * IllegalArgumentException unless pending purchases were enabled.
         */
        public Builder enablePendingPurchases() { return this; }

        /** Builds a StandInBillingClient, or whatever StandInBillingClient.factory supplies when set (tests only). */
        public BillingClient build() {
            Function<PurchasesUpdatedListener, BillingClient> f = StandInBillingClient.factory;
            // This build() accepts a null listener, where Play Billing's build() throws
            // IllegalArgumentException.
            return f != null ? f.apply(listener) : new StandInBillingClient(listener);
        }
    }

    /**
     * Only a subset of Play Billing's response codes is defined here.
     */
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;

        private BillingResponseCode() {}
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {}
    }
}

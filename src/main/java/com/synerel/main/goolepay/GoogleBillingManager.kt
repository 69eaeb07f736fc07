package com.synerel.main.goolepay

import android.content.Context
import android.util.Log

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * One shared Play BillingClient, opened by the pay screen and closed again in its onDestroy.
 * Purchases themselves go through GooglePayHelper; updates reaching this client are only logged.
 */
class GoogleBillingManager private constructor() {
    companion object {
        private const val TAG = "GoogleBillingManager"
        private val INSTANCE = GoogleBillingManager()

        @JvmStatic
        fun getInstance(): GoogleBillingManager = INSTANCE
    }

    private var billingClient: BillingClient? = null

    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, list ->
        Log.d(TAG, "onPurchasesUpdated code:${billingResult.responseCode} size:${list?.size}")
    }

    /**
     * Builds the client (with the application context) if there is none yet and connects it.
     */
    fun createClient(context: Context) {
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(context.applicationContext)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build()
        }
        if (billingClient?.isReady == true) return
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                Log.d(TAG, "onBillingSetupFinished code:${result.responseCode}")
            }

            override fun onBillingServiceDisconnected() {
                Log.d(TAG, "onBillingServiceDisconnected")
            }
        })
    }

    /**
     * Closes the connection and drops the client, so the next createClient starts afresh.
     */
    fun endConn() {
        if (billingClient?.isReady == true) {
            billingClient?.endConnection()
        }
        billingClient = null
    }
}

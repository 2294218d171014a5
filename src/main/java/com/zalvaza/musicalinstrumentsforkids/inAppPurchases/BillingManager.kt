/*
 * Handles one product. Every public request passes through whenReady. Results land in
 * InstrumentsApp, either as the formatted price or as the stored purchase key, and
 * storePurchaseKey is the only writer of that key. A purchase update that contains the product
 * also calls back into the host, if the host is a BillingActivity.
 */
package com.zalvaza.musicalinstrumentsforkids.inAppPurchases

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.zalvaza.musicalinstrumentsforkids.InstrumentsApp
import com.zalvaza.musicalinstrumentsforkids.R
import com.zalvaza.musicalinstrumentsforkids.activities.BillingActivity

/**
 * Connects to the store's billing client when created; requests made before the connection is
 * ready run once it is. destroy() ends the connection.
 */
class BillingManager(private val activity: Activity) : PurchasesUpdatedListener {

    /**
     * Read once from resources. Every ownership check and key write compares against this id, not
     * the id passed to startPurchaseFlow.
     */
    private val mProductId = activity.getString(R.string.purchase_instruments_product_id)
    /**
     * Holds requests made while the client is not ready; they run in the order they arrived.
     */
    private val mPendingRequests = ArrayList<() -> Unit>()
    private val mBillingClient = BillingClient(this)

    init {
        mBillingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // On any other setup code the queue is left untouched, so queued requests keep
                // waiting until destroy clears them.
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    mPendingRequests.forEach { it() }
                    // The queue is cleared after the loop so each queued request runs only once.
                    mPendingRequests.clear()
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    fun setBillingProductPrice() = whenReady {
        mBillingClient.queryProductDetails(mProductId) { billingResult, productDetails ->
            if (billingResult.responseCode == BillingResponseCode.OK && productDetails != null) {
                InstrumentsApp.billingProductPrice = productDetails.formattedPrice
            }
        }
    }

    /**
     * Stores the product id when the product is owned and the NULL text when it is not; when the
     * store can't answer, the stored key stays as it is.
     */
    fun updateBillingSharedPreferencesKey() = whenReady {
        mBillingClient.queryPurchases { billingResult, purchases ->
            if (billingResult.responseCode == BillingResponseCode.OK) {
                // This is true when any purchase lists mProductId among its products. An empty
                // list stores the NULL text.
                storePurchaseKey(purchases.any { mProductId in it.products })
            }
        }
    }

    fun startPurchaseFlow(productId: String) = whenReady {
        mBillingClient.launchBillingFlow(activity, productId)
    }

    fun destroy() {
        mPendingRequests.clear()
        mBillingClient.endConnection()
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when (billingResult.responseCode) {
            // The key is stored and the host is told only when the updated purchases include
            // mProductId. A null list, or purchases of other products, change nothing.
            BillingResponseCode.OK -> if (purchases?.any { mProductId in it.products } == true) {
                storePurchaseKey(true)
                (activity as? BillingActivity)?.performSuccessfulPurchaseActions()
            }
            // Already owned counts as owned, but the success actions are not run. Every other
            // response code is ignored.
            BillingResponseCode.ITEM_ALREADY_OWNED -> storePurchaseKey(true)
        }
    }

    private fun whenReady(request: () -> Unit) {
        // isReady is checked at call time, so once connected the request runs directly on the
        // caller's thread.
        if (mBillingClient.isReady) request() else mPendingRequests.add(request)
    }

    private fun storePurchaseKey(owned: Boolean) {
        // Owned stores the product id itself. Not owned stores the R.string.NULL text, not a
        // Kotlin null.
        InstrumentsApp.setBillingSharedPreferencesKey(if (owned) mProductId else activity.getString(R.string.NULL))
    }
}

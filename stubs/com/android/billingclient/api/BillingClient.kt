// Stand-in for the store's billing client, which is not rebuilt here. It answers unpaid: it owns
// nothing, knows no price, and a purchase flow ends cancelled, unless test code fills `store`.
package com.android.billingclient.api

import android.app.Activity

class BillingResult(val responseCode: Int)

class ProductDetails(val productId: String, val formattedPrice: String)

class Purchase(val products: List<String>)

interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

/** What the store knows: the prices it sells at, what it owns, and whether a purchase gets paid. */
class Store {
    val prices = HashMap<String, String>()
    val owned = HashSet<String>()
    var paysForPurchases = false
}

class BillingClient(private val listener: PurchasesUpdatedListener) {

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_DISCONNECTED = -1
        const val ITEM_UNAVAILABLE = 4
        const val ITEM_ALREADY_OWNED = 7
    }

    var isReady = false
        private set

    fun startConnection(stateListener: BillingClientStateListener) {
        isReady = true
        stateListener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    fun endConnection() {
        isReady = false
    }

    fun queryProductDetails(productId: String, onResult: (BillingResult, ProductDetails?) -> Unit) {
        val price = store.prices[productId]
        when {
            !isReady -> onResult(BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), null)
            price == null -> onResult(BillingResult(BillingResponseCode.ITEM_UNAVAILABLE), null)
            else -> onResult(BillingResult(BillingResponseCode.OK), ProductDetails(productId, price))
        }
    }

    fun queryPurchases(onResult: (BillingResult, List<Purchase>) -> Unit) {
        if (!isReady) {
            onResult(BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), emptyList())
        } else {
            onResult(BillingResult(BillingResponseCode.OK), store.owned.map { Purchase(listOf(it)) })
        }
    }

    fun launchBillingFlow(activity: Activity, productId: String): BillingResult {
        when {
            !isReady -> return BillingResult(BillingResponseCode.SERVICE_DISCONNECTED)
            productId in store.owned ->
                listener.onPurchasesUpdated(BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED), null)
            store.paysForPurchases && productId in store.prices -> {
                store.owned.add(productId)
                listener.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), listOf(Purchase(listOf(productId))))
            }
            else -> listener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
        }
        return BillingResult(BillingResponseCode.OK)
    }

    companion object {
        /** The one store of this device, shared by every client. */
        val store = Store()
    }
}

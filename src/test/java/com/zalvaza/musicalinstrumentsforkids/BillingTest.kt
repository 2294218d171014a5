/*
 * Robolectric tests of buying the full version. Each test sets the fields of BillingClient.store
 * (prices, owned products, whether purchases are paid) and then drives BillingActivity or
 * SplashActivity. Results are read from InstrumentsApp's stored purchase key, from broadcasts with
 * the success action, from toasts and from the activity's finishing state. The store fields and
 * the cached price are shared static state, so resetTheStore clears them after every test.
 */
package com.zalvaza.musicalinstrumentsforkids

import android.content.Intent
import android.widget.Button
import android.widget.ImageButton
import com.android.billingclient.api.BillingClient
import com.zalvaza.musicalinstrumentsforkids.activities.BillingActivity
import com.zalvaza.musicalinstrumentsforkids.activities.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BillingTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is the same resource BillingManager reads, so the tests and the code agree on the
     * product.
     */
    private val productId = app.getString(R.string.purchase_instruments_product_id)
    /**
     * The action of the broadcast expected after a paid purchase; when it is absent, the purchase
     * did not go through.
     */
    private val successAction = "com.zalvaza.musicalinstrumentsforkids.BILLING_SUCCESS_ACTION"

    /** Test code alone makes the store sell the product and get paid for it. */
    private fun sellThePaidProduct() {
        // Setting a price makes the product's details queryable. Without a price the button shows
        // the plain buy text.
        BillingClient.store.prices[productId] = "€2.99"
        BillingClient.store.paysForPurchases = true
    }

    @After
    fun resetTheStore() {
        // These fields outlive any one activity, so clearing them after each test keeps one test's
        // store from leaking into the next.
        BillingClient.store.prices.clear()
        BillingClient.store.owned.clear()
        BillingClient.store.paysForPurchases = false
        InstrumentsApp.billingProductPrice = ""
    }

    private fun startBilling(gate: Boolean = true): BillingActivity {
        // The extra decides whether buy goes through the parental gate first; false skips the
        // gate.
        val intent = Intent(app, BillingActivity::class.java).putExtra("open_parental_control_activity", gate)
        return Robolectric.buildActivity(BillingActivity::class.java, intent).setup().get()
    }

    /** Buy, then the parental gate's answer. */
    private fun BillingActivity.buyThroughTheGate(accepted: Boolean) {
        findViewById<Button>(R.id.buyInstrumentsBt).performClick()
        answerTheParentalGate(accepted)
    }

    @Test
    fun unpaidTheStandInCancelsAndNothingIsStored() {
        val billing = startBilling()
        assertEquals(billing.getString(R.string.buy_full_version), billing.findViewById<Button>(R.id.buyInstrumentsBt).text)
        billing.buyThroughTheGate(accepted = true)
        // With no price and no payment, the flow should leave the screen open, send no success
        // broadcast and keep the key at the NULL text.
        assertFalse(billing.isFinishing)
        assertEquals(app.getString(R.string.NULL), InstrumentsApp.getBillingSharedPreferencesKey())
        assertFalse(InstrumentsApp.isFullVersionPurchased())
        assertTrue(shadowOf(app).broadcastIntents.none { it.action == successAction })
    }

    @Test
    fun aPaidPurchaseStoresTheKeyBroadcastsAndCloses() {
        sellThePaidProduct()
        val billing = startBilling()
        // The button text is "Buy", a newline, then the store's formatted price.
        assertEquals("Buy\n€2.99", billing.findViewById<Button>(R.id.buyInstrumentsBt).text)
        billing.buyThroughTheGate(accepted = true)
        assertTrue(InstrumentsApp.isFullVersionPurchased())
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == successAction })
        assertTrue(billing.isFinishing)
        // Closing uses the slide_out_bottom exit animation.
        assertEquals(R.anim.slide_out_bottom, shadowOf(billing).pendingTransitionExitAnimationResourceId)
    }

    @Test
    fun aRefusedGateClosesWithoutBuying() {
        sellThePaidProduct()
        val billing = startBilling()
        billing.buyThroughTheGate(accepted = false)
        assertTrue(billing.isFinishing)
        assertFalse(InstrumentsApp.isFullVersionPurchased())
    }

    @Test
    fun withoutTheGateAnOwnedProductShowsAToast() {
        // The product is owned before SplashActivity starts, so the splash screen's ownership
        // query stores the key.
        BillingClient.store.owned.add(productId)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertTrue(InstrumentsApp.isFullVersionPurchased())

        val billing = startBilling(gate = false)
        // Without the gate, buying an owned product only shows a toast and starts no activity.
        billing.findViewById<Button>(R.id.buyInstrumentsBt).performClick()
        assertEquals(billing.getString(R.string.product_already_owned), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(billing).nextStartedActivity)
    }

    @Test
    fun theStoreForgettingThePurchaseClearsTheKey() {
        // A key saved earlier is overwritten with the NULL text once the store's OK answer lists
        // no owned product.
        InstrumentsApp.setBillingSharedPreferencesKey(productId)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(app.getString(R.string.NULL), InstrumentsApp.getBillingSharedPreferencesKey())
    }

    @Test
    fun refreshShowsAPriceThatArrivesLaterAndCloseSlidesOut() {
        val billing = startBilling()
        // The price is added after the screen opened, so only the refresh button's new query can
        // show it.
        BillingClient.store.prices[productId] = "€1.99"
        billing.findViewById<ImageButton>(R.id.refreshBillingActivityIb).performClick()
        assertEquals("Buy\n€1.99", billing.findViewById<Button>(R.id.buyInstrumentsBt).text)

        billing.findViewById<ImageButton>(R.id.closeBillingActivityIb).performClick()
        assertTrue(billing.isFinishing)
        assertEquals(R.anim.slide_out_bottom, shadowOf(billing).pendingTransitionExitAnimationResourceId)
    }
}

/*
 * Checks the InstrumentsApp settings stored in shared preferences: their defaults when unset,
 * values read back after being set, and the rules for a purchase and the hints popup.
 */
package com.zalvaza.musicalinstrumentsforkids

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun eachSettingHasItsDefaultWhenUnset() {
        // An unset billing key reads back as the value of R.string.NULL, which does not count as a
        // purchase.
        assertEquals(app.getString(R.string.NULL), InstrumentsApp.getBillingSharedPreferencesKey())
        assertFalse(InstrumentsApp.isFullVersionPurchased())
        assertEquals(true, InstrumentsApp.getLearnTtsSharedPreferencesKey())
        assertEquals(true, InstrumentsApp.getDindinTtsSharedPreferencesKey())
        assertTrue(InstrumentsApp.hintsPopupShouldOpen(null))
    }

    @Test
    fun eachSettingIsReadBackFromTheSharedPreferences() {
        InstrumentsApp.setBillingSharedPreferencesKey(app.getString(R.string.purchase_instruments_product_id))
        InstrumentsApp.setLearnTtsSharedPreferencesKey(false)
        InstrumentsApp.setDindinTtsSharedPreferencesKey(false)
        InstrumentsApp.setHintsPopupSharedPreferencesKey(true)

        // Mode 0 is MODE_PRIVATE; reading the file directly shows the setter writes the product id
        // under the billing key.
        val stored = app.getSharedPreferences(app.getString(R.string.shared_preferences_file_key), 0)
        assertEquals(app.getString(R.string.purchase_instruments_product_id),
            stored.getString(app.getString(R.string.billing_shared_preferences_key), null))
        assertTrue(InstrumentsApp.isFullVersionPurchased())
        assertEquals(false, InstrumentsApp.getLearnTtsSharedPreferencesKey())
        assertEquals(false, InstrumentsApp.getDindinTtsSharedPreferencesKey())
        assertFalse(InstrumentsApp.hintsPopupShouldOpen(null))
    }

    @Test
    fun onlyTheProductIdCountsAsPurchasedAndARecreatedScreenShowsNoHints() {
        InstrumentsApp.setBillingSharedPreferencesKey("another_product")
        assertFalse(InstrumentsApp.isFullVersionPurchased())
        // Only the exact product id counts as purchased; a non-null bundle, as from a recreated
        // screen, stops the hints popup even though hints were never turned off.
        assertFalse(InstrumentsApp.hintsPopupShouldOpen(Bundle()))
    }
}

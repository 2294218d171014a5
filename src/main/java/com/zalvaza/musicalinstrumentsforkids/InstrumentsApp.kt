/*
 * Holds process-wide state in a companion object and wraps reads and writes of a few settings kept
 * in one private SharedPreferences file. The init block records the Application instance so that
 * applicationContext() can reach it from static calls, and every preference helper goes through
 * that accessor, so none of them can run before this object is constructed. onCreate builds the
 * shared instrument data and starts the Mobile Ads SDK. The full-version check compares the stored
 * billing value with the product id string resource.
 */
package com.zalvaza.musicalinstrumentsforkids

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.zalvaza.musicalinstrumentsforkids.utilities.InstrumentData
import com.google.android.gms.ads.MobileAds

class InstrumentsApp : Application() {

    companion object {
        /**
         * Assigned only in onCreate, so reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instrumentData: InstrumentData
        /**
         * Null until the init block runs; applicationContext() dereferences it with !!.
         */
        private var instance: InstrumentsApp? = null

        /**
         * Plain in-memory globals that are not persisted, so they return to these defaults
         * whenever the process restarts.
         */
        var billingProductPrice = ""
        var playFunnyMainMelody = true

        /**
         * Throws NullPointerException if called before this Application has been constructed.
         */
        fun applicationContext(): Context {
            return instance!!.applicationContext
            // TODO: Careful! If there is no InstrumentsApp class specified in the AndroidManifest, then a null pointer exception will be thrown here!
        }

        /**
         * When no value has been stored, returns the text of the R.string.NULL resource rather
         * than null, so "never purchased" reads as that string.
         */
        fun getBillingSharedPreferencesKey(): String? {
            return applicationContext().getSharedPreferences(applicationContext().getString(R.string.shared_preferences_file_key), Context.MODE_PRIVATE)?.getString(applicationContext().getString(R.string.billing_shared_preferences_key), applicationContext().getString(R.string.NULL))
        }

        fun setBillingSharedPreferencesKey(key: String) {
            val editor = applicationContext().getSharedPreferences(applicationContext().getString(R.string.shared_preferences_file_key), Context.MODE_PRIVATE)?.edit()
                    ?: return
            editor.putString(applicationContext().getString(R.string.billing_shared_preferences_key), key)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a following get already sees the new value.
            editor.apply()
        }

        /**
         * Defaults to true, so a fresh install reads this setting as enabled.
         */
        fun getLearnTtsSharedPreferencesKey(): Boolean? {
            return applicationContext().getSharedPreferences(applicationContext().getString(R.string.shared_preferences_file_key), Context.MODE_PRIVATE)?.getBoolean(applicationContext().getString(R.string.learn_tts_shared_preferences_key), true)
        }

        fun setLearnTtsSharedPreferencesKey(key: Boolean) {
            val editor = applicationContext().getSharedPreferences(applicationContext().getString(R.string.shared_preferences_file_key), Context.MODE_PRIVATE)?.edit()
                    ?: return
            editor.putBoolean(applicationContext().getString(R.string.learn_tts_shared_preferences_key), key)
            editor.apply()
        }

        fun getDindinTtsSharedPreferencesKey(): Boolean? {
            return applicationContext().getSharedPreferences(applicationContext().getString(R.string.shared_preferences_file_key), Context.MODE_PRIVATE)?.getBoolean(applicationContext().getString(R.string.dindin_tts_shared_preferences_key), true)
        }

        fun setDindinTtsSharedPreferencesKey(key: Boolean) {
            val editor = applicationContext().getSharedPreferences(applicationContext().getString(R.string.shared_preferences_file_key), Context.MODE_PRIVATE)?.edit()
                    ?: return
            editor.putBoolean(applicationContext().getString(R.string.dindin_tts_shared_preferences_key), key)
            editor.apply()
        }

        /**
         * Defaults to false, which lets the hints popup open until something stores true.
         */
        private fun getHintsPopupSharedPreferencesKey(): Boolean? {
            return applicationContext().getSharedPreferences(applicationContext().getString(R.string.shared_preferences_file_key), Context.MODE_PRIVATE)?.getBoolean(applicationContext().getString(R.string.hints_popup_shared_preferences_key), false)
        }

        fun setHintsPopupSharedPreferencesKey(key: Boolean) {
            val edit = applicationContext().getSharedPreferences(applicationContext().getString(R.string.shared_preferences_file_key), Context.MODE_PRIVATE)?.edit()
                    ?: return
            edit.putBoolean(applicationContext().getString(R.string.hints_popup_shared_preferences_key), key)
            edit.apply()
        }

        /**
         * Example: the preference was never written (false) and the screen starts fresh (null
         * bundle), so this gives true; after a rotation the bundle is non-null, so it gives false
         * and the popup is not reopened.
         */
        fun hintsPopupShouldOpen(savedInstanceState: Bundle?): Boolean {
            return getHintsPopupSharedPreferencesKey() == false && savedInstanceState == null
        }

        /**
         * True only on an exact string match; the unpurchased default from
         * getBillingSharedPreferencesKey never matches unless the product id resource has the same
         * text.
         */
        fun isFullVersionPurchased(): Boolean {
            return getBillingSharedPreferencesKey() == applicationContext().getString(R.string.purchase_instruments_product_id)
        }

    }

    init {
        // Runs during construction, before onCreate, so applicationContext() already works inside
        // onCreate.
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        instrumentData = InstrumentData()
        // Must follow the assignment above, because createInstruments is called on the freshly
        // built object.
        instrumentData.createInstruments()

        MobileAds.initialize(applicationContext())
    }
}

package com.zalvaza.musicalinstrumentsforkids.activities

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.zalvaza.musicalinstrumentsforkids.InstrumentsApp
import com.zalvaza.musicalinstrumentsforkids.R
import com.zalvaza.musicalinstrumentsforkids.utilities.isLanguageMp3Supported
import com.zalvaza.musicalinstrumentsforkids.utilities.isLanguageSupported
import com.zalvaza.musicalinstrumentsforkids.utilities.isNetworkAvailable
import com.zalvaza.musicalinstrumentsforkids.utilities.isPackageInstalled
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

abstract class BaseActivity : AppCompatActivity() {

    lateinit var adView: AdView

    /**
     * The home (up) button behaves like back, and the item is still passed on to the superclass,
     * whose result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    fun setupToolbar(
        shouldToolbarHaveBack: Boolean = false,
        showTtsIb: Boolean = false,
        toolbarTitle: String = ""
    ) {
        // Layouts without a toolbar skip all toolbar setup.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            // The built-in title is hidden so only the custom toolbarTitleTv text shows. An empty
            // toolbarTitle leaves the layout's own text.
            supportActionBar?.setDisplayShowTitleEnabled(false)
            if (toolbarTitle != "") {
                toolbar.findViewById<TextView>(R.id.toolbarTitleTv).text = toolbarTitle
            }
            if (shouldToolbarHaveBack) {
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }

            //Show or hide the toolbar TTS button layout
                if (showTtsIb) {
                    findViewById<LinearLayout>(R.id.ttsLayout).visibility = View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps the TTS layout's space, so the rest of the
                    // toolbar does not shift.
                    findViewById<LinearLayout>(R.id.ttsLayout).visibility = View.INVISIBLE
                }

        }
    }

    fun setupAdvertisementVisibility() {
        //Advertisement
        findViewById<FrameLayout>(R.id.adViewContainer).visibility =
            if (isNetworkAvailable() && !InstrumentsApp.isFullVersionPurchased()) View.VISIBLE else View.GONE
    }

    fun setupAdvertisement() {
        //Advertisement
        setupAdvertisementVisibility()
        // adView is only created when the container is visible. Otherwise it stays uninitialized,
        // which isAdViewInitialized reports.
        if (findViewById<FrameLayout>(R.id.adViewContainer).visibility == View.VISIBLE) {
            // Create an ad.
            adView = AdView(this)
            findViewById<FrameLayout>(R.id.adViewContainer).addView(adView)

            // Load the adaptive banner.
            loadAdaptiveBanner()
        }
    }

    fun isAdViewInitialized(): Boolean {
        return ::adView.isInitialized
    }

    fun installGoogleTtsPackageDialogIfNecessary() {
        //Only offer to install Google TTS Engine package if the language is supported without mp3 sounds and the google TTS engine is not already installed
        if (isLanguageSupported() && !isLanguageMp3Supported() && !isPackageInstalled("com.google.android.tts")) {
            //Install Google TTS engine package
            installGoogleTtsPackageDialog()
        }
    }

    fun openGooglePlayStoreForGoogleTtsPackage() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.google.android.tts")
                )
            )
        } catch (exception: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details?id=com.google.android.tts"
                    )
                )
            )
        }
    }

    private fun installGoogleTtsPackageDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(applicationContext.getString(R.string.install_recommended_speech_engine_title))
        builder.setMessage(applicationContext.getString(R.string.install_recommended_speech_engine_message))
        // The parental control dialog's result comes back to this activity's onActivityResult
        // under request code 2; the games take 1 for their end screen.
        builder.setPositiveButton(applicationContext.getString(R.string.Yes)) { _, _ ->
            startActivityForResult(
                Intent(this, ParentalControlDialogActivity::class.java),
                2
            ) //Opens the parental control dialog activity
        }
        builder.setNegativeButton(applicationContext.getString(R.string.Later)) { _, _ -> }
        builder.show()
    }

    // Determine the screen width (less decorations) to use for the ad width.
    private val adSize: AdSize
        get() {
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            var adWidthPixels = findViewById<FrameLayout>(R.id.adViewContainer).width.toFloat()
            // The container reports 0 width before it has been laid out, so the full screen width
            // is used instead.
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }
            // The banner API expects dp, for example 1080 px / 2.625 density = 411 dp.
            val adWidth = (adWidthPixels / density).toInt()

            // Get adaptive ad size and return for setting on the ad view.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        }

    private fun loadAdaptiveBanner() {
        adView.adUnitId = resources.getString(R.string.ad_unit_id)
        adView.adSize = adSize

        // Create an ad request.
        val adRequest = AdRequest.Builder()
            .build()


        // Start loading the ad in the background.
        adView.loadAd(adRequest)
    }
}

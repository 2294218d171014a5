/*
 * Serves as the home screen: two image buttons open the learning and games screens, first speaking
 * the button's label through text-to-speech when the language checks allow it. A drawer on the END
 * side offers buying, sharing, rating, more apps, about and help, but it stays locked closed so it
 * can't be swiped open. The settings menu item launches ParentalControlDialogActivity with request
 * code 1, and only a returned "parental_control_accepted" of true opens the drawer; a drawer
 * listener then unlocks it while open and relocks it on close. The TextToSpeech engine is created
 * in onCreate, configured in onInit on success, and stopped and shut down in onDestroy.
 */
package com.zalvaza.musicalinstrumentsforkids.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.zalvaza.musicalinstrumentsforkids.InstrumentsApp
import com.zalvaza.musicalinstrumentsforkids.R
import com.zalvaza.musicalinstrumentsforkids.inAppPurchases.BillingManager
import com.zalvaza.musicalinstrumentsforkids.utilities.isLanguageMp3Supported
import com.zalvaza.musicalinstrumentsforkids.utilities.isLanguageSupported
import com.zalvaza.musicalinstrumentsforkids.utilities.SoundUtil
import com.zalvaza.musicalinstrumentsforkids.utilities.setTtsLanguage
import com.google.android.material.navigation.NavigationView

/**
 * Kept at file level, so it outlives any one MainActivity instance; starting at 0 means the first
 * back press always falls into the "more than 3 seconds" branch and shows the toast.
 */
private var lastTimeBackPressed = 0L

class MainActivity : BaseActivity(), View.OnClickListener, NavigationView.OnNavigationItemSelectedListener, TextToSpeech.OnInitListener {
    /**
     * Nullable so every use can go through safe calls; it is usable for speech only after onInit
     * reports SUCCESS.
     */
    private var tts: TextToSpeech? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_layout)
        setupToolbar()
        setupAdvertisement()

        findViewById<LinearLayout>(R.id.ttsLayout).visibility = View.GONE

        if (tts == null) {
            // Passing this activity as the OnInitListener makes the engine call onInit with its
            // status once it is ready; the third argument picks the engine package to bind to.
            tts = TextToSpeech(this, this, "com.google.android.tts")
        }

        findViewById<ImageButton>(R.id.learnIb).setOnClickListener(this)
        findViewById<ImageButton>(R.id.gamesIb).setOnClickListener(this)
        findViewById<NavigationView>(R.id.navigationView).setNavigationItemSelectedListener(this)

        // Locked closed so the only way in is the parental check; the listener added by
        // changeDrawerLockMode unlocks it while open and relocks it once closed.
        findViewById<DrawerLayout>(R.id.activityMainDl).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        changeDrawerLockMode()
        playFunnyMainMelodyIfNeeded()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from BillingActivity; the manager is created
        // and destroyed within that one call.
        updateBillingSharedPreferencesKey()
        setupAdvertisementVisibility()
    }

    override fun onPause() {
        super.onPause()
        SoundUtil.releaseMediaPlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // stop() ends any speech in progress before shutdown() releases the engine.
        tts?.stop()
        tts?.shutdown()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionSettings -> {
                val intent = Intent(this, ParentalControlDialogActivity::class.java)
                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(intent, 1)
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val result = setTtsLanguage(tts)
            // A rate of 0.8 is slower than the normal 1.0; the pitch stays at normal.
            tts?.setSpeechRate(0.8f)
            tts?.setPitch(1.0f)

            // A missing or unsupported language is only logged, so later speak calls are still
            // made through the same engine.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS_DBG", "The Language specified is not supported!")
            }
        } else {
            Log.e("TTS_DBG", "Initialization Failed!")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // Null data or a missing extra both give false; the dialog returns RESULT_OK for
                // both a pass and a fail, so this extra alone decides whether the drawer opens.
                val result: Boolean = data?.getBooleanExtra("parental_control_accepted", false) ?: false

                if (result) {
                    findViewById<DrawerLayout>(R.id.activityMainDl).openDrawer(GravityCompat.END)
                }
            }
        }
    }

    override fun onClick(view: View?) {
        val viewId = view?.id

        when (viewId) {
            // The id read from the found view equals R.id.learnIb, so this branch matches a click
            // on that button.
            findViewById<ImageButton>(R.id.learnIb).id -> {
                playTtsAndStartLearnActivity()
            }

            findViewById<ImageButton>(R.id.gamesIb).id -> {
                playTtsAndStartGamesActivity()
            }
        }
    }

    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.navBuyItem -> {
                openBilling()
            }
            R.id.navShareItem -> {
                openShare()
            }
            R.id.navRateUsItem -> {
                openRateUs()
            }
            R.id.navMoreAppsItem -> {
                openMoreApps()
            }
            R.id.navAboutItem -> {
                openAbout()
            }
            R.id.navHelpItem -> {
                openHelp()
            }
        }

        // Returns true for every item, matched or not, and leaves the drawer open while the chosen
        // screen starts.
        return true
    }

    override fun onBackPressed() {
        if (findViewById<DrawerLayout>(R.id.activityMainDl).isDrawerOpen(GravityCompat.END)) {
            findViewById<DrawerLayout>(R.id.activityMainDl).closeDrawers()
            return
        }
        //Handle double tap to exit
        val currentTimeMillis = System.currentTimeMillis()

        //If more than 3 seconds passed since the last press then user has to touch again to exit
        if (currentTimeMillis - lastTimeBackPressed > 3000) {
            Toast.makeText(this, R.string.double_back_to_exit, Toast.LENGTH_LONG).show()
        } else {
            super.onBackPressed()
            return
        }

        // Only reached after the toast; on exit the stored time is left as it was.
        lastTimeBackPressed = currentTimeMillis
    }

    private fun changeDrawerLockMode() {
        // The toggle is used here only as a DrawerListener, so that the lock mode follows the
        // drawer's open and closed state.
        val drawerToggle = object : ActionBarDrawerToggle(
                this,
                findViewById<DrawerLayout>(R.id.activityMainDl),
                R.string.settings_drawer_opened,
                R.string.settings_drawer_closed) {
            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                findViewById<DrawerLayout>(R.id.activityMainDl).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }

            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                findViewById<DrawerLayout>(R.id.activityMainDl).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            }
        }
        // Set the drawer toggle as the DrawerListener
        findViewById<DrawerLayout>(R.id.activityMainDl).addDrawerListener(drawerToggle)
    }

    private fun playFunnyMainMelodyIfNeeded() {
        if (InstrumentsApp.playFunnyMainMelody) {
            // Handler() binds to the calling thread's looper, the main thread here, and plays the
            // melody after 500 ms; the flag is cleared inside the delayed block, so later onCreate
            // calls skip the melody while the flag stays false.
            Handler().postDelayed({
                SoundUtil(arrayListOf(R.raw.funny_main_melody)).playSound()
                InstrumentsApp.playFunnyMainMelody = false
            }, 500)
        }
    }

    private fun updateBillingSharedPreferencesKey() {
        val billingManager = BillingManager(this)
        billingManager.updateBillingSharedPreferencesKey()
        billingManager.destroy()
    }

    private fun openBilling() {
        val billingIntent = Intent(this, BillingActivity::class.java)
        // False is passed here, so BillingActivity gets no request to open the parental check from
        // this route.
        billingIntent.putExtra("open_parental_control_activity", false)
        startActivity(billingIntent)
    }

    private fun openAbout() {
        startActivity(Intent(this@MainActivity, AboutActivity::class.java))
    }

    private fun openHelp() {
        startActivity(Intent(this@MainActivity, HelpActivity::class.java))
    }

    private fun openRateUs() {
        try {
            // The market scheme needs an installed app store to handle it; without one
            // ActivityNotFoundException is thrown and the same listing opens as a web page.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (anfe: android.content.ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    private fun openShare() {
        // The store URL is appended directly to the share_message text.
        val shareBody = getString(R.string.share_message) + "https://play.google.com/store/apps/details?id=" + packageName
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        shareIntent.type = "text/plain"
        startActivity(Intent.createChooser(shareIntent, "Share via..."))
    }

    private fun openMoreApps() {
        try {
            // Same fallback as openRateUs: the market scheme first, then the web page when no app
            // handles it.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=Feasy+Apps")))
        } catch (anfe: android.content.ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Feasy+Apps")))
        }
    }

    //All helpers methods
    private fun playTtsAndStartLearnActivity() {
        // Speaks only when the language is supported and not also in the mp3 set; the activity
        // starts right away without waiting for the speech to finish.
        if (isLanguageSupported() && !isLanguageMp3Supported()) {
            val text = getString(R.string.learn_label)
            speakTts(text)
        }
        val intent = Intent(this, LearnActivity::class.java)
        startActivity(intent)
    }

    private fun playTtsAndStartGamesActivity() {
        if (isLanguageSupported() && !isLanguageMp3Supported()) {
            val text = getString(R.string.games_label)
            speakTts(text)
        }
        val intent = Intent(this, GamesActivity::class.java)
        startActivity(intent)
    }

    private fun speakTts(text: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up the four-argument speak is used, with no params bundle and no
            // utterance id; older versions use the three-argument form. QUEUE_FLUSH drops any
            // speech still queued.
            tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
        } else {
            tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null)
        }
    }
}

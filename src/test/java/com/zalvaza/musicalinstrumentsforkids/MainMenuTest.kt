/*
 * Covers the main menu under Robolectric: its two big buttons, the spoken label in a speech
 * language, the start melody, and double back to exit. It also covers the settings item guarded by
 * a parental sum, the drawer's menu intents, and an ad banner that depends on network and
 * purchase. Purchases come from BillingClient.store, whose owned set is shared across tests and is
 * emptied after each. The tests read started intents from the shadow of the activity, one per
 * action.
 */
package com.zalvaza.musicalinstrumentsforkids

import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.FrameLayout
import android.widget.ImageButton
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.android.billingclient.api.BillingClient
import com.google.android.gms.ads.AdView
import com.google.android.material.navigation.NavigationView
import com.zalvaza.musicalinstrumentsforkids.activities.AboutActivity
import com.zalvaza.musicalinstrumentsforkids.activities.BillingActivity
import com.zalvaza.musicalinstrumentsforkids.activities.GamesActivity
import com.zalvaza.musicalinstrumentsforkids.activities.HelpActivity
import com.zalvaza.musicalinstrumentsforkids.activities.LearnActivity
import com.zalvaza.musicalinstrumentsforkids.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MainMenuTest {

    /**
     * The owned set outlives a single test, so a purchase left in it would hide the banner in
     * later tests.
     */
    @After
    fun emptyTheStore() = BillingClient.store.owned.clear()

    private fun startMain() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun learnAndGamesButtonsOpenTheirScreens() {
        val main = startMain()
        main.findViewById<ImageButton>(R.id.learnIb).performClick()
        assertEquals(LearnActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        main.findViewById<ImageButton>(R.id.gamesIb).performClick()
        assertEquals(GamesActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        // English has recorded names, so nothing is spoken.
        assertEquals(null, ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { shadowOf(it).lastSpokenText })
    }

    @Test
    fun theLabelIsSpokenFirstInASpeechLanguage() {
        // In a speech language the button's label is spoken and the games screen is still started.
        inLanguage(Locale.FRENCH) {
            val main = startMain()
            main.findViewById<ImageButton>(R.id.gamesIb).performClick()
            assertEquals("Games", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)
            assertEquals(GamesActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        }
    }

    @Test
    fun theMainMelodyPlaysOnceAfterTheSplash() {
        val played = playedSounds()
        // The flag asks the main screen to play its melody; after 600 ms of looper time the melody
        // has played and the flag is cleared, so a recreated screen plays nothing and the record
        // stays at one sound.
        InstrumentsApp.playFunnyMainMelody = true
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(listOf(rawSound(R.raw.funny_main_melody)), played)
        assertFalse(InstrumentsApp.playFunnyMainMelody)

        controller.recreate()
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(1, played.size)
    }

    @Test
    fun backTwiceWithinThreeSecondsExitsAndOnceShowsTheToast() {
        val main = startMain()
        // The first press shows the toast and starts a three-second window; a press 3.1 s later
        // falls outside it and is treated as a first press again, and only the third press, inside
        // the new window, finishes.
        main.onBackPressed()
        assertEquals(main.getString(R.string.double_back_to_exit), ShadowToast.getTextOfLatestToast())
        Thread.sleep(3100) // the press is timed by the wall clock
        main.onBackPressed()
        assertEquals("too late: the toast again", 2, ShadowToast.shownToastCount())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun theSettingsItemAsksTheSumAndOnlyARightAnswerOpensTheDrawer() {
        val main = startMain()
        val drawer = main.findViewById<DrawerLayout>(R.id.activityMainDl)
        // A wrong answer to the sum leaves the drawer closed even after a second of looper time;
        // only an accepted answer opens it at the end side.
        shadowOf(main).clickMenuItem(R.id.actionSettings)
        main.answerTheParentalGate(accepted = false)
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertFalse(drawer.isDrawerVisible(GravityCompat.END))

        shadowOf(main).clickMenuItem(R.id.actionSettings)
        main.answerTheParentalGate(accepted = true)
        // The drawer slides in frame by frame.
        repeat(30) {
            // Each computeScroll advances the drawer's slide, and 30 steps of 20 ms give it 600 ms
            // to finish opening.
            drawer.computeScroll()
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.END))
    }

    @Test
    fun eachDrawerItemStartsItsScreenOrIntent() {
        val main = startMain()
        val menu = main.findViewById<NavigationView>(R.id.navigationView).menu
        // Performs the drawer item's action and removes the intent it started.
        fun select(itemId: Int): Intent {
            menu.performIdentifierAction(itemId, 0)
            return shadowOf(main).nextStartedActivity
        }

        val buy = select(R.id.navBuyItem)
        assertEquals(BillingActivity::class.java.name, buy.component?.className)
        // The default true means the test fails both when the extra is true and when it is
        // missing.
        assertFalse(buy.getBooleanExtra("open_parental_control_activity", true))

        val share = select(R.id.navShareItem)
        // Sharing wraps an ACTION_SEND intent in a chooser, and the text ends with the store page
        // for this package.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val shared = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("Learn the musical instruments with your children: https://play.google.com/store/apps/details?id=" + main.packageName,
            shared.getStringExtra(Intent.EXTRA_TEXT))

        // With no checks on resolving, rate and more apps open store intents with the market
        // scheme.
        assertEquals(Uri.parse("market://details?id=" + main.packageName), select(R.id.navRateUsItem).data)
        assertEquals(Uri.parse("market://developer?id=Feasy+Apps"), select(R.id.navMoreAppsItem).data)
        assertEquals(AboutActivity::class.java.name, select(R.id.navAboutItem).component?.className)
        assertEquals(HelpActivity::class.java.name, select(R.id.navHelpItem).component?.className)
    }

    @Test
    fun withoutAStoreAppRateUsAndMoreAppsOpenTheWebPage() {
        val app = RuntimeEnvironment.getApplication()
        // With activity checks on, starting an intent that nothing resolves fails; only the web
        // pages are given a handler, so the market intents fail and the menu falls back to the web
        // addresses.
        shadowOf(app).checkActivities(true)
        val browser = ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        val rate = Uri.parse("https://play.google.com/store/apps/details?id=" + app.packageName)
        val more = Uri.parse("https://play.google.com/store/apps/developer?id=Feasy+Apps")
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, rate), browser)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, more), browser)
        val main = startMain()
        val menu = main.findViewById<NavigationView>(R.id.navigationView).menu
        menu.performIdentifierAction(R.id.navRateUsItem, 0)
        assertEquals(rate, shadowOf(main).nextStartedActivity.data)
        menu.performIdentifierAction(R.id.navMoreAppsItem, 0)
        assertEquals(more, shadowOf(main).nextStartedActivity.data)
    }

    @Test
    fun theBannerShowsOnlyWithANetworkAndNoPurchase() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val container = main.findViewById<FrameLayout>(R.id.adViewContainer)
        assertEquals(View.VISIBLE, container.visibility)
        // With a network and no purchase the banner container is shown and an AdView is built with
        // the app's unit id and given a request.
        assertTrue(main.isAdViewInitialized())
        val adView = container.getChildAt(0) as AdView
        assertEquals(main.getString(R.string.ad_unit_id), adView.adUnitId)
        assertTrue(adView.request != null)

        // On resume the main menu refreshes the stored purchase from the store.
        BillingClient.store.owned.add(main.getString(R.string.purchase_instruments_product_id))
        // Pausing and resuming runs the refresh again; once the store owns the product the
        // purchase is stored and the banner is hidden.
        controller.pause().resume()
        assertTrue(InstrumentsApp.isFullVersionPurchased())
        assertEquals(View.GONE, container.visibility)
    }

    @Test
    fun withoutANetworkNoAdViewIsMade() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(android.net.ConnectivityManager::class.java)
        // A null active network makes the device look offline, so no AdView is built and the
        // container stays hidden.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val main = startMain()
        assertEquals(View.GONE, main.findViewById<FrameLayout>(R.id.adViewContainer).visibility)
        assertFalse(main.isAdViewInitialized())
    }
}

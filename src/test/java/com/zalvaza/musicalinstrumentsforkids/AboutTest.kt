/*
 * Robolectric tests for the About, web page and Help screens. Most tests build an activity through
 * its full lifecycle, click a view and inspect the intent the shadow activity recorded as started.
 * The social-link tests change what the shadow package manager reports: they either resolve the
 * web addresses to a browser entry or install the apps' packages, to check whether each link uses
 * its web form or its app form. The web page tests read the shadow WebView's last loaded URL and
 * its count of back calls.
 */
package com.zalvaza.musicalinstrumentsforkids

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.ExpandableListView
import android.widget.TextView
import com.zalvaza.musicalinstrumentsforkids.activities.AboutActivity
import com.zalvaza.musicalinstrumentsforkids.activities.HelpActivity
import com.zalvaza.musicalinstrumentsforkids.activities.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AboutTest {

    /**
     * The Robolectric application. Its shadow records started activities and broadcasts, and the
     * tests change what its package manager reports.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * setup() runs create, start, post-create, resume and visible, so the click listeners are
     * wired before the tests click.
     */
    private fun startAbout() = Robolectric.buildActivity(AboutActivity::class.java).setup().get()

    /**
     * Each call consumes one recorded intent, so calls must follow the clicks in order.
     */
    private fun AboutActivity.open(id: Int): Intent {
        findViewById<View>(id).performClick()
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun showsTheVersionAndEachLinkOpensItsPage() {
        val about = startAbout()
        assertEquals("Version 1.0", about.findViewById<TextView>(R.id.appVersionTv).text)
        // Each of these three links should open WebViewActivity with its page key, not a URL, in
        // web_view_extra_key.
        mapOf(R.id.websiteIb to "zalvaza_website", R.id.privacyPolicyLinkTv to "privacy_policy",
            R.id.acknowledgmentsLinkTv to "acknowledgments").forEach { (id, page) ->
            val web = about.open(id)
            assertEquals(WebViewActivity::class.java.name, web.component?.className)
            assertEquals(page, web.getStringExtra("web_view_extra_key"))
        }
        // The email link is wrapped in a chooser, so the mailto address is read from the inner
        // intent in EXTRA_INTENT.
        val email = about.open(R.id.feasyEmailLinkTv)
        assertEquals(Intent.ACTION_CHOOSER, email.action)
        assertEquals(Uri.parse("mailto:" + about.getString(R.string.feasy_apps_email)),
            email.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data)
    }

    @Test
    fun socialLinksOpenTheWebWithoutTheirApps() {
        // checkActivities(true) makes startActivity throw when no activity resolves an intent, so
        // each web address below needs a resolve entry.
        shadowOf(app).checkActivities(true)
        // One browser entry serves all three view intents.
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        val pages = listOf("https://www.facebook.com/Example-Apps-100000000000000", "http://instagram.com/exampleapps",
            "https://twitter.com/ExampleApps").map { Uri.parse(it) }
        // Each registered intent must match the one the screen builds, both action and data, or
        // the start would throw under checkActivities.
        pages.forEach { shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, it), browser) }
        val about = startAbout()
        // With no social app packages installed, each card is expected to start a view intent on
        // its web address, in card order.
        assertEquals(pages, listOf(R.id.facebookIb, R.id.instagramIb, R.id.twitterIb).map { about.open(it).data })
    }

    @Test
    fun socialLinksOpenTheirAppsWhenInstalled() {
        // Installing these packages switches each link to its app form.
        listOf("com.facebook.katana", "com.twitter.android", "com.instagram.android").forEach {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = it
                applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = it; enabled = true }
            })
        }
        val about = startAbout()
        // Two links switch to app URI schemes. The middle one sets the target package on the
        // intent instead.
        assertEquals(Uri.parse("fb://page/100000000000000"), about.open(R.id.facebookIb).data)
        assertEquals("com.instagram.android", about.open(R.id.instagramIb).`package`)
        assertEquals(Uri.parse("twitter://user?user_id=1000000000"), about.open(R.id.twitterIb).data)
    }

    @Test
    fun theWebPageLoadsTheUrlOfItsKeyAndBackStepsThroughItsHistory() {
        val intent = Intent(app, WebViewActivity::class.java).putExtra("web_view_extra_key", "privacy_policy")
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val webView = page.findViewById<WebView>(R.id.webView)
        // The privacy_policy key should map to that page's address.
        assertEquals("https://www.appstudio.example/musical-instruments-for-kids-privacy-policy/", shadowOf(webView).lastLoadedUrl)

        // onKeyDown must return true even with an empty history. The two entries pushed next give
        // the view somewhere to go back to.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertEquals("no history: back is the screen's own", 0, shadowOf(webView).goBackInvocations)
        shadowOf(webView).pushEntryToHistory("https://www.appstudio.example/musical-instruments-for-kids-privacy-policy/")
        shadowOf(webView).pushEntryToHistory("https://www.appstudio.example/other/")
        // With two entries the view can go back, so one back press should call goBack once and
        // leave the activity open.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertFalse(page.isFinishing)
    }

    @Test
    fun anUnknownKeyLoadsTheWebsite() {
        // Started with no extra, so the key is missing and the site's home page is expected.
        val page = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
        assertEquals("https://www.appstudio.example/", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun helpListsItsTopicsAndExpandsOne() {
        val help = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        val list = help.findViewById<ExpandableListView>(R.id.helpExpandableListView)
        val questions = help.resources.getStringArray(R.array.help_questions)
        // There should be one group per question.
        assertEquals(questions.size, list.expandableListAdapter.groupCount)
        // Idling lets the list lay out its rows before getChildAt is read.
        ShadowLooper.idleMainLooper()
        assertEquals(questions[0], (list.getChildAt(0) as TextView).text)

        list.expandGroup(0)
        ShadowLooper.idleMainLooper()
        // After the expand, a manual measure and a layout at 480 by 800 rebuild the rows, so child
        // 1 is the first group's answer.
        list.measure(0, 0)
        list.layout(0, 0, 480, 800)
        assertEquals(help.resources.getStringArray(R.array.help_answers)[0], (list.getChildAt(1) as TextView).text)
    }
}

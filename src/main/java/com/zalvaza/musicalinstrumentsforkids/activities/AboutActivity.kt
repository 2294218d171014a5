/*
 * Shows the About screen: it sets the toolbar title, shows the app's version name, and sends taps
 * on the social, website, policy, email and acknowledgment views to external apps or to the in-app
 * web view. onClick compares the tapped view's id with the ids of the same views looked up again
 * in the layout, then calls one helper for each target. The social helpers try the native app
 * first and fall back to a web address when that app is missing. Web pages are requested only by a
 * key string handed to WebViewActivity.
 */
package com.zalvaza.musicalinstrumentsforkids.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.zalvaza.musicalinstrumentsforkids.R

class AboutActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.about_layout)

        // Setup toolbar
        val title = getString(R.string.About)
        setupToolbar(true, false, title)

        // Set click listeners for the buttons and links
        findViewById<ImageButton>(R.id.facebookIb).setOnClickListener(this)
        findViewById<ImageButton>(R.id.instagramIb).setOnClickListener(this)
        findViewById<ImageButton>(R.id.twitterIb).setOnClickListener(this)
        findViewById<ImageButton>(R.id.websiteIb).setOnClickListener(this)
        findViewById<TextView>(R.id.privacyPolicyLinkTv).setOnClickListener(this)
        findViewById<TextView>(R.id.feasyEmailLinkTv).setOnClickListener(this)
        findViewById<TextView>(R.id.acknowledgmentsLinkTv).setOnClickListener(this)

        setVersionToAppVersionTv()

    }

    private fun setVersionToAppVersionTv() {
        // Looks up this app's own package with no extra flags; if versionName is null, the
        // TextView keeps whatever text the layout gave it.
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        packageInfo.versionName?.let { findViewById<TextView>(R.id.appVersionTv).text = getString(R.string.app_version, it) }
    }

    override fun onClick(view: View?) {
        // A null view gives a null id, which matches no branch, so such a click does nothing.
        val clickedViewId = view?.id
        when(clickedViewId) {
            findViewById<ImageButton>(R.id.facebookIb)?.id -> openFacebook()
            findViewById<ImageButton>(R.id.instagramIb)?.id -> openInstagram()
            findViewById<ImageButton>(R.id.twitterIb)?.id -> openTwitter()
            findViewById<ImageButton>(R.id.websiteIb)?.id -> startWebViewActivity("zalvaza_website")
            findViewById<TextView>(R.id.privacyPolicyLinkTv)?.id -> startWebViewActivity("privacy_policy")
            findViewById<TextView>(R.id.feasyEmailLinkTv)?.id -> sendEmailToZalvaZaInfo()
            findViewById<TextView>(R.id.acknowledgmentsLinkTv)?.id -> startWebViewActivity("acknowledgments")
        }
    }

    /**
     * This function will execute when the email link is clicked
     */
    private fun sendEmailToZalvaZaInfo() {
        val zalvaZaEmailAddress = getString(R.string.feasy_apps_email)
        val zalvaZaEmailMessageSubject = "Musical Instruments for Kids - Android"
        // ACTION_SENDTO with a mailto: URI limits the handlers to email apps, and the chooser
        // makes the user pick one each time.
        val zalvaZaEmailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$zalvaZaEmailAddress"))
        zalvaZaEmailIntent.putExtra(Intent.EXTRA_SUBJECT, zalvaZaEmailMessageSubject)
        startActivity(Intent.createChooser(zalvaZaEmailIntent, "Send email..."))
    }

    /**
     * This method opens the WebView screen for the page identified by the passed in extra data.
     * @param webViewExtraData Extra key data identifying the URL to display in the WebView
     */
    private fun startWebViewActivity(webViewExtraData: String) {
        val startWebViewActivityIntent = Intent(this, WebViewActivity::class.java)
        // The extra name "web_view_extra_key" must match the name WebViewActivity reads, or the
        // page key is lost.
        startWebViewActivityIntent.putExtra("web_view_extra_key", webViewExtraData)
        startActivity(startWebViewActivityIntent)
    }

    /**
     * Open Facebook
     */
    private fun openFacebook() {
        val facebookIntent = Intent(Intent.ACTION_VIEW)
        facebookIntent.data = Uri.parse(getFacebookPageURL())
        startActivity(facebookIntent)
    }

    /**
     * Method to open the Facebook web page or launch the Facebook app itself
     */
    private fun getFacebookPageURL(): String {
        var facebookUrl = "https://www.facebook.com/Example-Apps-100000000000000"
        try {
            val packageManager = packageManager
            val applicationInformation = packageManager.getApplicationInfo("com.facebook.katana", 0)
            if (applicationInformation.enabled) {
                facebookUrl = "fb://page/" + 100000000000000 // Facebook Page ID
            }
        } catch (exception: PackageManager.NameNotFoundException) {
            // Do Nothing...
        }
        return facebookUrl
    }

    /**
     * Open Instagram
     */
    private fun openInstagram() {
        val uri = Uri.parse("http://instagram.com/_u/exampleapps")
        val instagramIntent = Intent(Intent.ACTION_VIEW, uri)
        // Pinning the package limits the intent to the Instagram app, so when that app is absent
        // startActivity throws ActivityNotFoundException.
        instagramIntent.`package` = "com.instagram.android"
        try {
            startActivity(instagramIntent)
        } catch (exception: ActivityNotFoundException) {
            // The fallback opens the plain profile URL in any app that handles it, usually a
            // browser.
            startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/exampleapps")))
        }
    }

    /**
     * Open Twitter
     */
    private fun openTwitter() {
        var twitterIntent: Intent
        try {
            // Used only as an installed-app probe; any exception it throws, not just
            // NameNotFoundException, selects the web URL below.
            packageManager.getPackageInfo("com.twitter.android", 0)
            twitterIntent = Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=1000000000")) // Twitter User_Id
            // FLAG_ACTIVITY_NEW_TASK is added only on the app branch; the web fallback starts in
            // the current task.
            twitterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        } catch (exception: Exception) {
            twitterIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ExampleApps"))
        }
        startActivity(twitterIntent)
    }
}

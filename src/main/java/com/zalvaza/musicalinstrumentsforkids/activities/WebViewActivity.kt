package com.zalvaza.musicalinstrumentsforkids.activities

import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebViewClient
import com.zalvaza.musicalinstrumentsforkids.R
import kotlinx.android.synthetic.main.activity_web_view.*

class WebViewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        setupToolbar(true)

        val extras = intent.extras
        val webViewExtra = extras?.getString("web_view_extra_key")

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true

        var url = "https://www.appstudio.example/"
        // A missing or unknown extra, including null, keeps the default site URL set above.
        when (webViewExtra) {
            "acknowledgments" -> url = "https://www.appstudio.example/musical-instruments-for-kids-acknowledgments/"
            "privacy_policy" ->  url = "https://www.appstudio.example/musical-instruments-for-kids-privacy-policy/"
            "zalvaza_website" ->  url = "https://www.appstudio.example/"

        }
        webView.loadUrl(url)
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Check if the key event was the Back button and if there's history
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event)
    }
}

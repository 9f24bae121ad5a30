/*
 * Shows a web page in a WebView, with its url and title taken from intent extras that start fills
 * in. initViews sets the toolbar title, turns on JavaScript, registers JsBridge, installs the page
 * and chrome clients, writes client cookies for the url and then loads it. Messages posted from
 * page script reach WebPageCallback on the UI thread. The chrome client hides the progress bar
 * when loading reaches 100 and swaps in the page's own title. Back steps through the web history
 * before it closes the activity.
 */
package com.app.maskparty.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.BindingActivity
import callback.WebPageCallback
import com.app.maskparty.R
import app.databinding.WebPageBaseBinding
import app.prefs.PrefsHolder

class WebActivity : BindingActivity<WebPageBaseBinding>(
    R.layout.activity_web,
    "..."
) {

    /**
     * Both extras are required, and the !! throws on first access if the activity was started
     * without them.
     */
    private val urlLazy by lazy { intent.getStringExtra("url")!! }
    private val titleLazy by lazy { intent.getStringExtra("title")!! }

    val url get() = urlLazy

    companion object {
        /**
         * The activity is started from the given context, so a non-activity context would need
         * FLAG_ACTIVITY_NEW_TASK, which is not added here.
         */
        fun start(context: Context, url: String, title: String) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

    inner class JsBridge {
        @JavascriptInterface
        fun postMessage(message: String?) {
            // JavascriptInterface methods run on a WebView background thread, so the callback is
            // posted to the UI thread before it can touch views.
            runOnUiThread(WebPageCallback(message, this@WebActivity))
        }
    }

    inner class PageClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            return super.shouldInterceptRequest(view, request)
        }
    }

    inner class ChromeClient : WebChromeClient() {
        override fun onJsAlert(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            // The alert text is written to stdout, and the default handling still runs because the
            // super result is returned.
            println(message ?: "")
            return super.onJsAlert(view, url, message, result)
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // The bar is hidden only at exactly 100, and nothing here shows it again for later
            // page loads.
            if (newProgress == 100) {
                binding.progressBar.visibility = View.GONE
            }
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            // A missing or empty page title keeps the title that initToolbar received from the
            // extras.
            if (title == null || title.isEmpty()) return
            initToolbar(title)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews() {
        initToolbar(titleLazy)
        binding.webView.settings.mixedContentMode =
            WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.builtInZoomControls = false
        // Page script reaches the bridge as the global object "android", for example
        // android.postMessage(text).
        binding.webView.addJavascriptInterface(JsBridge(), "android")

        binding.webView.webViewClient = PageClient()
        binding.webView.webChromeClient = ChromeClient()

        // Cookies are written before loadUrl so the first request already carries them; the
        // session cookie uses the session key stored in PrefsHolder, and flush persists the
        // cookies.
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            setCookie(url, "client=android")
            setCookie(url, "version=2.2.9")
            setCookie(url, "session_key=${PrefsHolder.prefs.sessionKey()}")
            flush()
        }

        binding.webView.loadUrl(url)
    }

    override fun onBackPressed() {
        // Each back press goes one entry back in the WebView history, and only an empty history
        // closes the activity.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}

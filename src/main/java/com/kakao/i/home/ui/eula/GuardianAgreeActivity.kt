package com.kakao.i.home.ui.eula

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import androidx.core.view.children
import app.extension2.hide
import app.extension2.show
import com.kakao.i.home.R
import com.kakao.i.home.ui.base.BaseWebViewActivity
import com.kakao.i.home.ui.widget.MyWebView

class GuardianAgreeActivity : BaseWebViewActivity() {

    companion object {
        fun createIntent(context: Context, url: String): Intent {
            return Intent(context, GuardianAgreeActivity::class.java).apply {
                putExtra("url", url)
            }
        }
    }

    /**
     * Null when the extra is missing; then no page is loaded.
     */
    private val url by lazy { intent.getStringExtra("url") }

    // The top-most web view in the frame
    private val currentWebView: WebView?
        get() = binding.webFrame.children.lastOrNull() as? WebView

    /**
     * Returning true means the URL was handled here; a null URL returns false, and other schemes
     * go to the base class.
     */
    override fun handleUrlOverride(view: WebView, url: String?): Boolean {
        if (url != null) {
            if (url.startsWith("app://close", ignoreCase = true)) {
                val uri = Uri.parse(url)
                if (uri.getQueryParameter("result") == "success") {
                    val result = Intent().apply {
                        putExtra("result", uri.getQueryParameter("result"))
                        putExtra("guardian_token", uri.getQueryParameter("guardian_token"))
                    }
                    setResult(Activity.RESULT_OK, result)
                } else {
                    setResult(Activity.RESULT_CANCELED)
                }
                finish()
            } else if (url.startsWith("http:", ignoreCase = true) || url.startsWith("https:", ignoreCase = true)) {
                // Every http or https link, including links inside the current page, opens a new
                // stacked web view instead of navigating the current one.
                loadAgreementPage(url)
            } else {
                return super.handleUrlOverride(view, url)
            }
            return true
        }
        return false
    }

    // Opens the page in a new web view stacked on top of the hidden ones
    private fun loadAgreementPage(url: String): WebView {
        binding.webFrame.children.forEach { it.hide() }
        // setupWebView configures the new view before it is added to the frame and loaded.
        return MyWebView(this).also {
            setupWebView(it)
            binding.webFrame.addView(it)
            it.loadUrl(url)
        }
    }

    /**
     * Removes and destroys the top view, then shows the view beneath it and takes that view's page
     * title for the activity.
     */
    private fun closeWebView(webView: WebView) {
        binding.webFrame.removeView(webView)
        webView.destroy()
        currentWebView?.let { wv ->
            wv.show()
            title = wv.title
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up button behaves the same as back.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        currentWebView?.let { wv ->
            if (wv.canGoBack()) {
                wv.goBack()
            } else if (wv != webView) {
                closeWebView(wv)
            } else {
                super.onBackPressed()
            }
        } ?: super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActionBarTitle(getString(R.string.title_guardian_agreement))
        setHomeAsUpEnabled(true)
        url?.let { webView.loadUrl(it) }
    }
}

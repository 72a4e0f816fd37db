/*
 * Hosts a JavaScript-enabled WebView in an activity and turns the page's navigation, load errors,
 * file uploads and back presses into native handling. onCreate inflates the binding, sets the
 * toolbar and calls initWebView, which subclasses may override; by default it installs the shared
 * WebViewClient and WebChromeClient. Both URL-override callbacks go through handleUrlOverride,
 * which either consumes a special scheme or lets the WebView load the page. A file chooser request
 * parks its callback in filePathCallback until onActivityResult answers it and clears it.
 */
package com.kakao.i.home.ui.base

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.Keep

import com.kakao.i.home.R

import app.common.ui.ProfileDialogs
import app.home.binding.SimpleWebViewBinding

import logging.Logger
import ui.base.BaseActivity

import java.net.URISyntaxException

abstract class BaseWebViewActivity : BaseActivity() {

    companion object {
        private const val REQUEST_CODE_FILE_CHOOSER = 417
    }

    /**
     * Inflated on first access, which onCreate triggers through setContentView, so binding and
     * webView are usable from then on.
     */
    private val bindingLazy = lazy { SimpleWebViewBinding.inflate(layoutInflater) }
    protected val binding by bindingLazy

    protected val webView get() = binding.web

    /**
     * Holds the pending upload callback between onShowFileChooser and onActivityResult; it is null
     * whenever no chooser is open.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Subclasses can override this to false so that back closes the activity instead of stepping
     * through the page history.
     */
    protected open var isBackEnabled = true

    /**
     * Both the request-based and the URL-based override and error callbacks are implemented, so
     * older and newer WebView versions reach the same handling.
     */
    private val webViewClient = object : WebViewClient() {
        @SuppressLint("NewApi")
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
            return handleUrlOverride(view, request?.url?.toString())
        }

        @SuppressLint("NewApi")
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // Only main-frame failures count; a failed image or script inside the page does not
            // raise the dialog.
            if (request?.isForMainFrame == true) showNetworkErrorDialog(view, error?.errorCode)
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String) = handleUrlOverride(view, url)

        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            showNetworkErrorDialog(view, errorCode)
        }
    }

    protected fun showNetworkErrorDialog(view: WebView?, errorCode: Int?) {
        // Only ERROR_HOST_LOOKUP reacts, so any other code passed by either onReceivedError does
        // nothing, and no dialog is shown once the activity is finishing.
        if (errorCode == WebViewClient.ERROR_HOST_LOOKUP && !isFinishing) {
            // Replaces the WebView's built-in error page with an empty document behind the dialog.
            view?.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null)
            val title = getString(R.string.title_dialog_network_error)
            val message = getString(R.string.content_dialog_network_error)
            // Any click on the dialog closes the activity.
            ProfileDialogs.createAlertDialog(this, title, message, click = { finish() }).show()
        }
    }

    // Handles app-specific URL schemes natively; returns true when the URL was consumed.
    protected open fun handleUrlOverride(view: WebView, url: String?): Boolean {
        // Returning false hands the URL back to the WebView to load normally; any branch that
        // falls through to the end returns true, and the page does not navigate.
        if (url == null) return false
        if (url.startsWith("mailto:", true)) {
            try {
                startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url)))
            } catch (e: Throwable) {
                Logger.error(e)
            }
        } else if (url.startsWith("intent://", true)) {
            try {
                // The intent's target and grants come from the page, so the component and selector
                // are cleared, BROWSABLE is required and the read, write, persistable and prefix
                // URI-permission flags are masked off before resolving.
                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                intent.flags = intent.flags and (
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                    ).inv()
                // If no activity resolves, nothing starts, but the URL is still reported as
                // consumed.
                val cn = intent.resolveActivity(packageManager)
                if (null != cn) {
                    intent.component = cn
                    startActivity(intent)
                }
            } catch (e: URISyntaxException) {
                Logger.error(e)
            }
        } else if (url.startsWith("account://close", ignoreCase = true) or
            url.startsWith("app://kakaoihome/close", ignoreCase = true)
        ) {
            // Both close schemes end the activity with RESULT_OK for whoever started it.
            setResult(RESULT_OK)
            finish()
        } else if (url.startsWith("account://navigate", ignoreCase = true)) {
            val title = Uri.parse(url).getQueryParameter("title")
            if (!title.isNullOrBlank()) {
                setActionBarTitle(title)
            }
        } else if (url.startsWith("kakaotalk://")) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                // When no app handles the scheme, the store page for that package is opened
                // instead.
                openMarket("com.kakao.talk")
                return false
            }
        } else if (url.startsWith("samsungapps://")) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
            }
        } else {
            return false
        }
        return true
    }

    private val webChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            // Console output from the page is sent to the debug log, and the default handling
            // still runs.
            Logger.debug(consoleMessage?.message().orEmpty())
            return super.onConsoleMessage(consoleMessage)
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
        }

        @Keep
        override fun onShowFileChooser(
            webView: WebView, filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams,
        ): Boolean {
            launchFileChooser(filePathCallback, fileChooserParams.createIntent())
            // Returning true tells the WebView the app owns this chooser and will answer through
            // the stored callback.
            return true
        }

        private fun launchFileChooser(callback: ValueCallback<Array<Uri>>?, intent: Intent?) {
            this@BaseWebViewActivity.filePathCallback = callback
            if (null != intent) {
                startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER)
            } else {
                // Used only when the WebView supplies no intent: any openable file of any MIME
                // type, wrapped in a system chooser.
                val chooser = Intent(Intent.ACTION_GET_CONTENT)
                chooser.addCategory(Intent.CATEGORY_OPENABLE)
                chooser.type = "*/*"
                startActivityForResult(Intent.createChooser(chooser, "File Browser"), REQUEST_CODE_FILE_CHOOSER)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setDefaultToolbar()
        initWebView()
    }

    protected open fun initWebView() {
        setupWebView(webView)
    }

    override fun onOptionsItemSelected(item: MenuItem) = if (item.itemId == android.R.id.home) {
        finish()
        true
    } else {
        super.onOptionsItemSelected(item)
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected fun setupWebView(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = webViewClient
        webView.webChromeClient = webChromeClient
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Requests with other codes, or a result arriving after the callback was already cleared,
        // are ignored.
        if (requestCode == REQUEST_CODE_FILE_CHOOSER && null != filePathCallback) {
            // Only the single URI in intent.data is passed back; a cancelled pick or missing data
            // becomes null.
            val results = if (resultCode == RESULT_OK && null != intent) intent.data else null

            if (results == null) {
                filePathCallback?.onReceiveValue(null)
            } else {
                filePathCallback?.onReceiveValue(arrayOf(results))
            }
            // Cleared so that a later result cannot answer the same callback twice.
            filePathCallback = null
        }
    }

    override fun onBackPressed() {
        // The WebView's history is used first; once it cannot go back, the activity's default back
        // handling runs.
        if (isBackEnabled && webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    fun clearCookies(context: Context) {
        // From API 22 cookies are removed asynchronously and flush writes the change to storage;
        // older releases use the CookieSyncManager sequence instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        } else {
            val cookieSyncMngr = CookieSyncManager.createInstance(context)
            cookieSyncMngr.startSync()
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookie()
            cookieManager.removeSessionCookie()
            cookieSyncMngr.stopSync()
            cookieSyncMngr.sync()
        }
    }

    private fun openMarket(packageName: String) = try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (e: ActivityNotFoundException) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            )
        )
    }
}

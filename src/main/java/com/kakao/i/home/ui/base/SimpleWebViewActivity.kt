/*
 * Opens a given URL in the base WebView screen, taking its title, URL and optional request headers
 * from intent extras. Static factories in the companion object build those intents for fixed
 * pages, and the customer-service one also assembles a query string that describes the device and
 * attaches the current access token as a header. On creation the activity reads the extras lazily,
 * sets the title and loads the URL with or without headers.
 */
package com.kakao.i.home.ui.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle

import com.kakao.i.home.R
import com.kakao.sdk.auth.model.OAuthToken

import app.extension2.getAppComponent
import com.kakao.sdk.auth.TokenManagerProvider

import java.util.Locale

class SimpleWebViewActivity : BaseWebViewActivity() {

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_URL = "url"
        private const val EXTRA_HEADERS = "headers"

        /**
         * Headers travel as a Serializable HashMap extra; when null, no headers extra is written,
         * and the page later loads without extra headers.
         */
        fun createIntent(
            context: Context,
            title: String,
            url: String,
            headers: HashMap<String, String>? = null
        ): Intent =
            Intent(context, SimpleWebViewActivity::class.java).apply {
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_URL, url)
                headers?.let { putExtra(EXTRA_HEADERS, headers) }
            }

        fun createCustomerServiceIntent(context: Context): Intent {
            // The query carries the default locale's language and country, the SIM operator code,
            // the device model and the OS release, all read when the intent is built.
            val uri = Uri.parse("https://cs-center.example")
                .buildUpon()
                .appendPath("home")
                .appendPath("android")
                .appendPath("requests")
                .appendQueryParameter("id_type", "KA")
                .appendQueryParameter("locale", Locale.getDefault().language)
                .appendQueryParameter("channel", "1")
                .appendQueryParameter("country_iso", Locale.getDefault().country)
                .appendQueryParameter("plmn", getAppComponent().telephonyManager().simOperator)
                .appendQueryParameter("model", Build.MODEL)
                .appendQueryParameter("app_version", "1.14.0")
                .appendQueryParameter("os_version_name", Build.VERSION.RELEASE)
                .appendQueryParameter("navbar", "0")
                .build()
            val title = context.getString(R.string.title_activity_customer_service)
            val url = uri.toString()
            // With no stored token the AUTHORIZATION header is still sent, but with an empty
            // value.
            val token: OAuthToken? = TokenManagerProvider.instance.manager.getToken()
            val headers = hashMapOf("AUTHORIZATION" to token?.accessToken.orEmpty())
            return createIntent(context, title, url, headers)
        }

        fun createHelpCenterIntent(context: Context): Intent {
            val title = context.getString(R.string.title_activity_help_center)
            return createIntent(context, title, "https://cs.example/helps?service=133")
        }

        fun createHelpCenterArticleIntent(context: Context): Intent {
            val title = context.getString(R.string.title_activity_help_center)
            return createIntent(
                context,
                title,
                "https://cs.example/helps?articleId=1073193258&category=411&locale=ko&service=133"
            )
        }


        fun createNoticeIntent(context: Context): Intent {
            val title = context.getString(R.string.title_activity_notice)
            return createIntent(context, title, "http://notice.example/services/23/notices")
        }

        fun createFaqIntent(context: Context): Intent {
            val title = context.getString(R.string.title_activity_help_center)
            return createIntent(
                context,
                title,
                "https://cs.example/helps?category=413&locale=ko&service=133&articleId=1073195164&device=1264"
            )
        }
    }

    /**
     * Each extra is read from the launching intent only on first use, in onCreate.
     */
    private val titleLazy = lazy { intent.extras?.getString(EXTRA_TITLE) }
    private val pageTitle by titleLazy
    private val urlLazy = lazy { intent.extras?.getString(EXTRA_URL) }
    private val url by urlLazy
    /**
     * A headers extra of any other type makes the safe cast yield null, so the page loads without
     * headers rather than failing.
     */
    private val headersLazy = lazy { intent.extras?.getSerializable(EXTRA_HEADERS) as? HashMap<String, String> }
    private val headers by headersLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHomeAsUpEnabled(true)
        // The title is set only when the extra was present.
        pageTitle?.let { setActionBarTitle(it) }
        // Headers, when present, go with the first request through loadUrl(url, headers); with no
        // URL extra nothing loads. For example, createNoticeIntent passes no headers, so that page
        // uses plain loadUrl.
        url?.let { url -> headers?.let { webView.loadUrl(url, it) } ?: webView.loadUrl(url) }
    }
}

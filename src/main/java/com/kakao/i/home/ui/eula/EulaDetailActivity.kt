/*
 * Shows the content of one term in the base class's web view. The term's id and title come from
 * the intent extras that createIntent writes. The title is shown at once, and the content is
 * fetched from authService. It is then either loaded as a URL or rendered as inline HTML, and a
 * load error is shown as a toast.
 */
package com.kakao.i.home.ui.eula

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.common.ui.ErrorToaster
import app.home3.AuthSessionManager
import com.kakao.i.home.kakaoiauth.data.TermsWithContent
import com.kakao.i.home.ui.base.BaseWebViewActivity
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class EulaDetailActivity : BaseWebViewActivity() {

    companion object {
        fun createIntent(context: Context, id: Int, title: String): Intent {
            return Intent(context, EulaDetailActivity::class.java).apply {
                putExtra("id", id)
                putExtra("title", title)
            }
        }
    }

    /**
     * A missing id falls back to 0, and a missing title to an empty string.
     */
    private val intentId by lazy { intent.getIntExtra("id", 0) }
    private val intentTitle by lazy { intent.getStringExtra("title") ?: "" }

    /**
     * Must be injected before onCreate uses it; lateinit throws if it is read unset.
     */
    @Inject
    lateinit var authService: AuthSessionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActionBarTitle(intentTitle)
        setHomeAsUpEnabled(true)
        // Results arrive on the main thread, which WebView calls require, and the request is
        // disposed at ON_DESTROY.
        authService.getTermsContent(intentId).observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(({ content -> renderContent(content) }), ({ onLoadError(it) }))
    }

    private fun renderContent(content: TermsWithContent) {
        // Format "url" means the body is an address to load; any other format treats the body as
        // HTML, loaded with a null base URL as UTF-8.
        if (content.format == "url") {
            webView.loadUrl(content.body)
        } else {
            webView.loadDataWithBaseURL(null, content.body, "text/html", "UTF-8", null)
        }
    }

    private fun onLoadError(it: Throwable) {
        ErrorToaster.showError(it)
    }
}

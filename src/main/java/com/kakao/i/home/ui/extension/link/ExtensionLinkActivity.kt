/*
 * Shows an extension's linking page in a web view while watching that extension's linking status,
 * and closes with a result once the status settles. onCreate loads the url, then subscribes to the
 * use case on the main thread, disposing at ON_DESTROY. A true status sets RESULT_OK and finishes,
 * and a false one leaves the page open. An error shows a toast, sets RESULT_CANCELED and finishes.
 */
package com.kakao.i.home.ui.extension.link

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.kakao.i.home.R
import com.kakao.i.home.ui.base.BaseWebViewActivity
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import app.common.ui.ErrorToaster
import extension.LinkingStatusUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import resources.ResourceProvider

class ExtensionLinkActivity : BaseWebViewActivity() {

    companion object {

        /**
         * Built once from the device's SDK level, brand and model, and applied to the web view in
         * initWebView.
         */
        private val userAgent =
            "Mozilla/5.0 (Linux; Android ${Build.VERSION.SDK_INT}; ${Build.BRAND}/${Build.MODEL}) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/73.0.3683.103 Mobile Safari/537.36"

        fun newIntent(context: Context, id: Long, url: String): Intent {
            val intent = Intent(context, ExtensionLinkActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("url", url)
            return intent
        }

        /**
         * A false value does nothing, so the page stays open.
         */
        private fun onLinkSuccess(activity: ExtensionLinkActivity, success: Boolean) {
            if (success) {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }

        private fun onLinkError(activity: ExtensionLinkActivity, error: Throwable) {
            ErrorToaster.showError(error)
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
        }

    }

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var getLinkingStatusUserCase: LinkingStatusUseCase

    /**
     * Falls back to -1 when the extra is missing, and that value is still passed to the use case.
     */
    private val linkId by lazy { intent.getLongExtra("id", -1) }

    /**
     * The !! throws if the intent lacks the url extra, so intents should be built with newIntent.
     */
    private val url by lazy { intent.getStringExtra("url")!! }

    override fun setDefaultToolbar() {
        super.setDefaultToolbar()
        setHomeAsUpEnabled(true)
        toolbar?.navigationIcon = resourceProvider.getDrawable(R.drawable.ic_close)
    }

    /**
     * Cache and cookies are cleared so each linking page starts without state from an earlier
     * visit.
     */
    override fun initWebView() {
        super.initWebView()
        webView.run {
            clearCache(true)
            clearCookies(this@ExtensionLinkActivity)
            settings.userAgentString = userAgent
            settings.domStorageEnabled = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView.loadUrl(url)
        getLinkingStatusUserCase.execute(linkId)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({
                onLinkSuccess(this, it)
            }, {
                onLinkError(this, it)
            })
    }
}

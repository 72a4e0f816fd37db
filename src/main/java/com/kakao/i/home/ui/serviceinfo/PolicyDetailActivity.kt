/*
 * Shows one policy document in the inherited web view, chosen by an integer id and titled by a
 * string that callers pass through the intent from createIntent. onCreate sets the action bar
 * title and up button, then runs the injected use case for that id. The result is moved to the
 * main thread and tied to ON_DESTROY, so it is disposed with the activity. A policy whose format
 * is "url" is loaded as an address, and any other format is rendered as inline HTML. Failures go
 * to ErrorToaster.
 */
package com.kakao.i.home.ui.serviceinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.kakao.i.home.kakaoiauth.data.PolicyWithContent
import com.kakao.i.home.ui.base.BaseWebViewActivity
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import app.common.ui.ErrorToaster
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import app.notice.PolicyUseCase

class PolicyDetailActivity : BaseWebViewActivity() {

    @Inject
    lateinit var getPolicyUseCase: PolicyUseCase

    /**
     * A missing "id" extra falls back to 0, which is passed to the use case unchanged.
     */
    private val id by lazy { intent.getIntExtra("id", 0) }
    private val title by lazy { intent.getStringExtra("title") ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActionBarTitle(title)
        setHomeAsUpEnabled(true)

        getPolicyUseCase.execute(id)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({ showPolicy(it) }, { logError(it) })
    }

    private fun showPolicy(policy: PolicyWithContent) {
        // The format check is an exact, case-sensitive match, so only "url" loads a page address.
        if (policy.format == "url") {
            webView.loadUrl(policy.body)
        } else {
            webView.loadDataWithBaseURL(null, policy.body, "text/html; charset=UTF-8", null, null)
        }
    }

    private fun logError(throwable: Throwable) {
        ErrorToaster.showError(throwable)
    }

    companion object {
        fun createIntent(context: Context, id: Int, title: String) =
            Intent(context, PolicyDetailActivity::class.java).apply {
                putExtra("id", id)
                putExtra("title", title)
            }
    }
}

/*
 * Shows a logout confirmation dialog when bound to a view. On confirm it logs the logout event and
 * clears the auth session, then calls HomeApplication.tick on completion or logs the error.
 */
package app.settings

import android.view.View
import logging.Logger
import app.common.ui.AnalyticsLogger
import app.common.ui.ProfileDialogs
import app.extension2.getAppComponent
import app.home3.AuthSessionManager
import com.kakao.i.home.HomeApplication
import com.kakao.i.home.R
import javax.inject.Inject
import resources.ResourceProvider
import ui.base.BaseViewModel
import ui.binding.ViewBinder

class LogoutClickHandler : BaseViewModel(), ViewBinder {

    /**
     * Injection runs on construction so that authService and resourceProvider are set before
     * bindView can use them.
     */
    init { getAppComponent().inject(this) }

    @Inject
    lateinit var authService: AuthSessionManager
    @Inject
    lateinit var resourceProvider: ResourceProvider

    override fun bindView(v: View) {
        ProfileDialogs.confirmDialog(v.context, resourceProvider.getString(R.string.title_dialog_logout), resourceProvider.getString(R.string.content_dialog_logout)) {
            // The analytics event is logged before clearSession, so it is sent even if clearing
            // later fails.
            AnalyticsLogger.instance.logLogout()
            authService.clearSession()
                .subscribe(
                    { HomeApplication.instance.tick() },
                    { error ->  Logger.error(error)}
                )
        }
            .show()
    }

}

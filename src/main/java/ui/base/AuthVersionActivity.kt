/*
 * Serves as a base activity that gates work on resume: first Play Services availability, then an
 * optional version check, then Firebase auth-state observation. Subclasses opt into the version
 * check and the optional-update prompt by overriding the two flags. They react to sign-in state
 * through onAuthenticated and onUnauthenticated. A forced update stops the chain before auth is
 * observed. A failed or slow version lookup still proceeds to auth observation.
 */
package ui.base

import com.androidhuman.rxfirebase2.auth.RxFirebaseAuth
import android.annotation.SuppressLint
import app.common.ui.AppLauncher
import app.common.ui.ProfileDialogs
import app.home.store.GroupStore
import app.notice.VersionUseCase
import com.google.firebase.auth.FirebaseAuth
import com.kakao.i.home.R
import com.kakao.i.home.data.valueobject.VersionInfo
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import io.reactivex.android.schedulers.AndroidSchedulers
import logging.Logger
import com.google.android.gms.common.GoogleApiAvailability
import com.uber.autodispose.AutoDispose

/**
 * The lint suppression is needed because this abstract activity is never declared in the manifest.
 */
@SuppressLint("Registered")
abstract class AuthVersionActivity : BaseActivity() {

    @Inject
    lateinit var firebaseAuth: FirebaseAuth

    @Inject
    lateinit var getVersionUseCase: VersionUseCase

    @Inject
    lateinit var persistenceStorage: GroupStore

    open fun needsVersionCheck() = false
    open fun shouldShowDeprecatedDialog() = false

    /**
     * Any result other than 0 shows the Play Services error dialog when one is available;
     * getErrorDialog may return null. Returning false then makes onResume skip the version check
     * and auth observation entirely.
     */
    private fun checkPlayServices(): Boolean {
        val availability = GoogleApiAvailability.getInstance()
        val result = availability.isGooglePlayServicesAvailable(this)
        if (result == 0) {
            return true
        }
        availability.getErrorDialog(this, result, 0)?.show()
        return false
    }

    /**
     * Each subscription's result is ignored because AutoDispose ties it to this lifecycle.
     */
    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()
        if (!checkPlayServices()) {
            return
        }
        if (needsVersionCheck()) {
            // Only the first emission is used. An empty stream, an error or no answer within 5
            // seconds all go to onVersionError.
            getVersionUseCase.getVersionInfo(Unit)
                .firstOrError()
                .timeout(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(::onVersionInfo, ::onVersionError)
        } else {
            observeAuthState()
        }
    }

    private fun onVersionInfo(info: VersionInfo) {
        // In the force-update branch, auth state is never observed, so neither auth callback
        // fires.
        if (info.shouldUpdate(73)) {
            showForceUpdateDialog()
        } else {
            // The && short-circuits, so handleDeprecatedCode, and its storage write, runs only for
            // subclasses that enable the deprecated dialog.
            if (shouldShowDeprecatedDialog() && handleDeprecatedCode(info.deprecatedCode)) {
                showOptionalUpdateDialog()
            }
            observeAuthState()
        }
    }

    private fun onVersionError(e: Throwable) {
        Logger.error(e, "버전정보 조회 실패")
        observeAuthState()
    }

    // Stores the code so the optional update prompt is shown only once per newer deprecated code
    private fun handleDeprecatedCode(deprecatedCode: Int): Boolean {
        // Codes below 73 never prompt. Otherwise the code must exceed lastUpdateGuideVersion before
        // it is saved.
        if (73 <= deprecatedCode && persistenceStorage.lastUpdateGuideVersion < deprecatedCode) {
            persistenceStorage.page = deprecatedCode
            return true
        }
        // For example, deprecatedCode 70 always returns false. Code 80 returns true only while
        // lastUpdateGuideVersion is below 80.
        return false
    }

    /**
     * Both confirm and cancel open the store and finish, so the app cannot be used past this
     * dialog.
     */
    private fun showForceUpdateDialog() {
        val onConfirm = {
            AppLauncher.openHomeStore(this@AuthVersionActivity)
            finish()
        }
        ProfileDialogs.buildDialog(
            this,
            title = getString(R.string.title_dialog_update),
            message = getString(R.string.content_dialog_update_required),
            onCancel = onConfirm,
            onConfirm = onConfirm,
            confirmText = getString(R.string.button_do_update)
        ).show()
    }

    /**
     * Cancel just closes this dialog. Auth observation proceeds regardless of the choice.
     */
    private fun showOptionalUpdateDialog() {
        ProfileDialogs.buildDialog(
            this,
            title = getString(R.string.title_dialog_update),
            message = getString(R.string.content_dialog_update),
            onConfirm = {
                AppLauncher.openHomeStore(this@AuthVersionActivity)
            },
            confirmText = getString(R.string.button_do_update),
            cancelText = getString(R.string.button_dialog_cancel),
            cancelable = false
        ).show()
    }

    private fun observeAuthState() {
        // Firebase calls auth-state listeners once on registration, so the current state is
        // reported on every resume, and again on each later sign-in change.
        RxFirebaseAuth.authStateChanges(firebaseAuth)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(::onAuthStateChanged, ::onAuthError)
    }

    private fun onAuthError(e: Throwable) {
        Logger.exception(e)
    }

    private fun onAuthStateChanged(auth: FirebaseAuth) {
        Logger.log("$auth")
        // A null current user counts as signed out.
        if (auth.getCurrentUser() == null) {
            onUnauthenticated()
        } else {
            onAuthenticated()
        }
    }

    /**
     * No-op by default; subclasses override these to route on sign-in state.
     */
    open fun onUnauthenticated() {}
    open fun onAuthenticated() {}
}

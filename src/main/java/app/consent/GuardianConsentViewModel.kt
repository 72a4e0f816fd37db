/*
 * Drives the consent screen. On creation it asks the auth service whether the user is under age,
 * stores that flag and the guardian URL, then loads the terms list into bindable fields. A click
 * either emits the guardian URL or submits the consent choices read from the attached
 * ItemProvider. It then signs up with them and waits for the homes list before emitting true on
 * completed. The checking flag covers loading and the submitting flag covers sending.
 */
package app.consent

import android.view.View
import androidx.databinding.ObservableField
import app.common.ui.ErrorToaster
import app.extension2.getAppComponent
import app.home3.AuthSessionManager
import app.home3.HomeManager
import app.retry.RetryWithDelay
import com.kakao.i.home.data.entity.User
import com.kakao.i.home.kakaoiauth.data.Terms
import com.kakao.i.home.kakaoiauth.data.UnderAgeResult
import io.reactivex.subjects.PublishSubject
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ui.base.BaseViewModel

class GuardianConsentViewModel : BaseViewModel(), GuardianConsentContract {
    /**
     * Must be assigned before submit runs, because submit reads the current term rows from it.
     */
    lateinit var view: ItemProvider
    @Inject lateinit var authService: AuthSessionManager
    @Inject lateinit var homeService: HomeManager

    private val consentSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val termsLive = ObservableField<List<Terms.Term>>()
    private val checkingLive = ObservableField(true)
    private val submittingLive = ObservableField(false)
    private val guardianRequiredLive = ObservableField(false)
    private val underAgeLive = ObservableField(false)
    private val guardianUrlLive = ObservableField<String>()
    private val authCodeLive = ObservableField<String>()

    override val submitting get() = submittingLive
    override val underAge get() = underAgeLive
    override val guardianRequired get() = guardianRequiredLive
    override val checking get() = checkingLive
    override val authCode get() = authCodeLive
    override val terms get() = termsLive
    override val completed get() = consentSubject
    override val openGuardianUrl: PublishSubject<String> = PublishSubject.create()
    val guardianUrl get() = guardianUrlLive

    init {
        getAppComponent().inject(this)
        checkingLive.set(true)
        submittingLive.set(false)
        // The terms request starts only inside checkUnderAge, so the under-age flag and guardian
        // URL are set before the terms arrive.
        autoDispose(authService.checkUnderAge()
                .flatMap(::checkUnderAge)
                .subscribe(::onTermsLoaded, ::onUnderAgeError)
        )
    }

    override fun submit() {
        val items = view.items
        val termsConsent = ArrayList<Pair<Int, Boolean>>(items.size)
        // Pairs follow row order. For example, term ids 3 and 7 with only the second checked give
        // [(3, false), (7, true)].
        items.forEach { termsConsent.add(it.term.id to it.isSelected()) }
        autoDispose(authService.signUpWithTerms(termsConsent, authCode.get())
                .flatMap(::submitAfterUser)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onSubmitSuccess, ::onSubmitError))
    }

    private fun notifyCompleted() {
        consentSubject.onNext(true)
    }

    private fun submitAfterUser(user: User): SingleSource<out List<*>> {
        // The user value is not read. Sign-up counts as done once the homes stream yields its
        // first value, retried through RetryWithDelay with at most 10 retries.
        return homeService.homes().firstOrError().retryWhen(RetryWithDelay(maxRetries = 10))
    }

    private fun onSubmitSuccess(result: List<*>) {
        notifyCompleted()
    }

    private fun onSubmitError(error: Throwable) {
        // Submitting is cleared only on failure; the success path leaves it true.
        submittingLive.set(false)
        ErrorToaster.showError(error)
    }

    override fun onClick(view: View) {
        // A null under-age value ends the click without touching submitting.
        val underAge = underAgeLive.get() ?: return
        submittingLive.set(true)
        // Under-age users are sent to the guardian page instead of signing up directly
        if (underAge) {
            // Without a guardian URL the click is undone: submitting goes back to false and
            // nothing is emitted.
            val url = guardianUrlLive.get() ?: run {
                submittingLive.set(false)
                return
            }
            openGuardianUrl.onNext(url)
        } else {
            submit()
        }
    }

    private fun checkUnderAge(underAgeResult: UnderAgeResult): SingleSource<List<Terms.Term>> {
        underAgeLive.set(underAgeResult.underAge)
        guardianUrlLive.set(underAgeResult.guardianUrl)
        return authService.getTermsList()
    }

    private fun onTermsLoaded(terms: List<Terms.Term>) {
        checkingLive.set(false)
        termsLive.set(terms)
    }

    private fun onUnderAgeError(error: Throwable) {
        ErrorToaster.showError(error)
        checkingLive.set(false)
    }
}

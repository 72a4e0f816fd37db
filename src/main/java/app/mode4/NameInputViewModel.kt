/*
 * Typed text flows from onTextChanged into nameSubject. Each emission first pushes false to
 * validSignal. After 300 ms without new text, the latest value is checked locally against a length
 * range read from resources. nameField then gets the error message or an empty string, and
 * validSignal gets the result. Separately, validateModeName asks ModeCache to check a name for a
 * mode and reports the answer through the optional NameValidationListener.
 */
package app.mode4

import android.text.Editable
import androidx.databinding.ObservableField
import app.common.ui.ErrorToaster
import app.common.ui.NameValidator
import app.extension2.getAppComponent
import app.home3.ModeCache
import com.kakao.i.home.R
import com.kakao.i.home.shared.domain.dto.response.ValidationResponse
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.android.schedulers.AndroidSchedulers
import resources.ResourceProvider
import ui.base.BaseViewModel
import errors.NameValidationException
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class NameInputViewModel : BaseViewModel(), NameInput {
    /**
     * Backed by a PublishSubject, so subscribers see only values emitted after they subscribe.
     */
    val validSignal: Observable<Boolean>
        get() = validSubject

    /**
     * Holds the current validation error message, or "" when the name passes, not the name itself.
     */
    override val nameField = ObservableField<String>()
    private val nameSubject: PublishSubject<String> = PublishSubject.create()
    private val validSubject: PublishSubject<Boolean> = PublishSubject.create()
    private var listener: NameValidationListener? = null

    @Inject
    lateinit var resourceProvider: ResourceProvider
    @Inject
    lateinit var modeService: ModeCache

    init {
        getAppComponent().inject(this)

        // doOnNext runs before debounce, so every keystroke invalidates at once. debounce emits on
        // RxJava's computation scheduler, hence the switch to the main thread before nameField is
        // set.
        addDisposable(nameSubject.doOnNext(this::markNameUnverified)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNameDebounced, this::logNameError))
    }

    fun setListener(listener: NameValidationListener?) {
        this.listener = listener
    }

    private fun markNameUnverified(s: String) {
        validSubject.onNext(false)
    }

    private fun onNameDebounced(s: String) {
        validateName(s)
    }

    private fun logNameError(e: Throwable) {
        ErrorToaster.instance.showError(e)
    }

    private fun validateName(name: String) {
        val minNameLength = resourceProvider.getInteger(R.integer.name_valid_length_min)
        val maxNameLength = resourceProvider.getInteger(R.integer.name_valid_length_max)
        // null means the name passed; only NameValidationException is caught here.
        val invalidNameException = try {
            // IntRange is inclusive at both ends, so with a minimum of 1 and a maximum of 20,
            // lengths 1 through 20 are accepted.
            NameValidator.validate(name, IntRange(minNameLength, maxNameLength))
            null
        } catch (e: NameValidationException) {
            e
        }

        val errorMessage = invalidNameException?.let {
            NameValidator.errorMessage(it, resourceProvider)
        }
        nameField.set(errorMessage ?: "")
        validSubject.onNext(errorMessage == null)
    }

    fun validateModeName(modeId: Long?, name: String) {
        // Each call adds its own subscription, so overlapping calls can each notify the listener.
        addDisposable(modeService.validateModeName(modeId, name)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ notifyValidation(name, it) }, ::logValidationError))
    }

    private fun notifyValidation(name: String, response: ValidationResponse) {
        // With no listener the result is dropped, and a missing error title or message is passed
        // as "".
        listener?.onNameValidated(response.isValid,
                name,
                response.error?.title ?: "",
                response.error?.message ?: "")
    }

    private fun logValidationError(e: Throwable) {
        ErrorToaster.instance.showError(e)
    }

    override fun onTextChanged(s: Editable) {
        nameSubject.onNext(s.toString())
    }
}

/*
 * Collects a four-digit passcode twice and, when both entries match, sends it with thingId through
 * the injected use case, emitting on confirmEvents once that succeeds. A mismatch or a missing
 * thingId sets errorShown, which freezes addDigit and removeDigit until reset clears the second
 * entry. The first entry and firstComplete stay as they were.
 */
package fenvovio

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData

import app.extension2.getAppComponent
import app.home.thing.RegisterThingPasscodeUseCase

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import app.common.ui.ErrorToaster

import ui.base.BaseViewModel

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class PasscodeViewModel : BaseViewModel() {
    @Inject
    lateinit var sendThingPasscodeUseCase: RegisterThingPasscodeUseCase

    var thingId: Long? = null

    val firstInput = ObservableArrayList<Int>()
    val secondInput = ObservableArrayList<Int>()
    val firstComplete = ObservableBoolean(false)
    val sending = ObservableBoolean(false)
    val errorShown = MutableLiveData(false)
    val throttled = ObservableBoolean(false)

    private val confirmSubject = PublishSubject.create<Unit>()
    val confirmEvents: Observable<Unit>
        get() = confirmSubject

    private val passcodeCheckSubject = PublishSubject.create<Boolean>()


    init {
        // Emissions from reset pass through two 600 ms throttles before reaching throttled, while
        // showError sets it to true directly.
        passcodeCheckSubject
            .throttleFirst(600, TimeUnit.MILLISECONDS)
            .throttleLatest(600, TimeUnit.MILLISECONDS)
            .subscribe { throttled.set(it) }
            .autoDispose()

        getAppComponent().inject(this)
    }

    private fun showError() {
        throttled.set(true)
        errorShown.value = true
    }

    private fun verifyPasscode() {
        // ObservableArrayList is an ArrayList, so this compares the digits in order, not identity.
        if (firstInput == secondInput) {
            sendPasscode()
        } else {
            showError()
        }
    }

    private fun sendPasscode() {
        if (thingId == null) {
            showError()
            return
        }
        sending.set(true)
        // Digits [1, 2, 3, 4] become the string "1234", paired with the non-null thingId.
        sendThingPasscodeUseCase.execute(thingId!! to firstInput.joinToString(""))
            .subscribe({
                confirmSubject.onNext(Unit)
                sending.set(false)
            }, {
                ErrorToaster.showError(it)
                sending.set(false)
            }).autoDispose()
    }

    fun removeDigit() {
        if (errorShown.value == true) return
        if (!firstComplete.get()) {
            if (firstInput.isEmpty()) return
            firstInput.removeAt(firstInput.lastIndex)
        } else {
            if (secondInput.isEmpty()) return
            secondInput.removeAt(secondInput.lastIndex)
        }
    }

    fun addDigit(value: Int) {
        if (errorShown.value == true) return
        if (!firstComplete.get()) {
            firstInput.add(value)
            if (firstInput.size == 4) {
                firstComplete.set(true)
            }
        } else if (secondInput.size != 4) {
            secondInput.add(value)
            if (secondInput.size == 4) {
                verifyPasscode()
            }
        }
    }

    fun reset() {
        secondInput.clear()
        errorShown.value = false
        passcodeCheckSubject.onNext(false)
    }
}

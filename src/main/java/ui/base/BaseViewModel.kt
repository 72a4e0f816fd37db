/*
 * Base ViewModel that keeps Rx subscriptions in one CompositeDisposable, cleared in onCleared,
 * with helpers to add one or many disposables.
 */
package ui.base

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import logging.Logger

abstract class BaseViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        Logger.log("onCleared")
        disposables.clear()
        super.onCleared()
    }

    /**
     * Returns the receiver so it can end a subscribe chain.
     */
    protected fun Disposable.autoDispose(): Disposable = disposables.add(this).let { this }

    /**
     * The JVM name avoids a signature clash with the extension.
     */
    @JvmName("autoDisposeOf")
    protected fun autoDispose(d: Disposable): Disposable = d.autoDispose()

    protected fun addDisposable(d: Disposable) = addDisposables(d)

    protected fun addDisposables(vararg ds: Disposable) {
        disposables.addAll(*ds)
    }

    protected fun getDisposables() = disposables
}

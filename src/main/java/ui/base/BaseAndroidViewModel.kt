/*
 * Base AndroidViewModel that gathers Rx subscriptions in one CompositeDisposable, clears them in
 * onCleared, and exposes the application as a context.
 */
package ui.base

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import logging.Logger

abstract class BaseAndroidViewModel(app: Application) : AndroidViewModel(app) {

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        Logger.log("onCleared")
        disposables.clear()
        super.onCleared()
    }

    /**
     * Returns the receiver after adding it, so the call can end a subscribe chain.
     */
    protected fun Disposable.addDisposable(): Disposable = disposables.add(this).let { this }

    /**
     * The JVM name keeps this from clashing with the extension, which compiles to a method with
     * the same parameter.
     */
    @JvmName("addDisposableOf")
    protected fun addDisposable(d: Disposable): Disposable = d.addDisposable()

    protected fun getDisposables() = disposables

    protected val appContext: Context get() = getApplication<Application>()
}

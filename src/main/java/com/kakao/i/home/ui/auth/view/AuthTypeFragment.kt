/*
 * Renders the auth-type choice screen through data binding and reacts to two view-model streams.
 * An emission from observeEnabled leads to the EULA screen, and one from observeVisible leads to
 * the main screen, each through finishAndNavigate. Login errors show a timeout dialog or an error
 * toast, and then the login stream is observed again.
 */
package com.kakao.i.home.ui.auth.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import ui.base.BaseFragment
import com.kakao.i.home.ui.eula.EulaActivity
import com.kakao.i.home.ui.main.MainActivity
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import app.common.ui.ErrorToaster
import app.common.ui.ProfileDialogs
import app.home.binding.FragmentAuthTypeBinding
import app.system.subscribeObservable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.net.SocketTimeoutException
import navigation.FragmentNavigator
import app.home4.HomeViewModel

class AuthTypeFragment : BaseFragment() {

    /**
     * Scoped to this fragment by ViewModelProvider(this) and created on first access. That first
     * access happens in onCreate, which runs before onCreateView.
     */
    private val vm: FragmentNavigator by lazy {
        ViewModelProvider(this).get(HomeViewModel::class.java)
    }

    @SuppressLint("CheckResult")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentAuthTypeBinding.inflate(inflater, container, false)
        val viewModel = vm
        // The layout receives both the fragment and the view model, so its binding expressions can
        // call into them.
        binding.setFragment(this)
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both subscriptions are disposed when the fragment is destroyed
        vm.observeEnabled()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe { navigateToEula() }

        observeLogin()
    }

    private fun observeLogin() {
        // Login failures come through this stream's error path, which is why only this
        // subscription has an error handler.
        // A failure ends the stream, so the handler subscribes again to the next attempt's.
        vm.observeVisible()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribeObservable(onNext = { navigateToMain() }, onError = { onLoginFailure(it); observeLogin() })
    }

    private fun onLoginFailure(e: Throwable) {
        // A socket timeout gets a dialog whose callback finishes the host activity. Any other
        // error is shown as a toast and the user stays on this screen.
        when (e) {
            is SocketTimeoutException -> {
                ProfileDialogs.createTimeoutDialog(requireContext()) { requireActivity().finish() }.show()
            }
            else -> {
                ErrorToaster.instance.showError(e)
            }
        }
    }

    fun navigateToEula() = finishAndNavigate(EulaActivity.intentFactory)

    fun navigateToMain() = finishAndNavigate(MainActivity.intentFactory)
}

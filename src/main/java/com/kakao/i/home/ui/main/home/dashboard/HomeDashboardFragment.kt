/*
 * Inflates the dashboard binding around a GalneDorViewModel scoped to this fragment. It turns the
 * view model's two signals into navigation: one opens the apartment common screen and the other
 * the maintenance fee screen. Both subscriptions are tied to the view lifecycle owner, so each new
 * view subscribes again and they end when that view is destroyed.
 */
package com.kakao.i.home.ui.main.home.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.home.binding.HomeDashboardBinding
import app.system.subscribeThrottled
import com.kakao.i.home.ui.aptcommon.AptCommonActivity
import com.kakao.i.home.ui.maintenance.MaintenanceFeeActivity
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import galnedor.GalneDorViewModel
import ui.base.BaseFragment

/**
 * The dashboard card at the top of the Home tab: electricity use against the neighbours and the
 * latest maintenance fee.
 */
class HomeDashboardFragment : BaseFragment() {
    /**
     * lazy delays the provider lookup to its first use in onCreateView; that same instance then
     * serves both the binding and the signals.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(GalneDorViewModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = HomeDashboardBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the view's lifecycle, so a destroyed view no longer starts screens and a
        // recreated one subscribes anew.
        viewModel.aptCommonSignal.subscribeThrottled(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)) {
            startActivity(AptCommonActivity.createIntent(requireContext()))
        }
        viewModel.maintenanceFeeSignal.subscribeThrottled(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)) {
            startActivity(MaintenanceFeeActivity.createIntent(requireContext()))
        }
    }
}

/*
 * Shows the installed version name at once, then loads version info and policies through two
 * injected use cases once the view exists. Both results are observed on the main thread and
 * disposed at the view's ON_DESTROY, and errors go to ErrorToaster. The version result switches
 * between the update button with its badge and the up-to-date label, and the policies become one
 * clickable text row each.
 */
package info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import app.common.ui.AppLauncher
import app.common.ui.ErrorToaster
import app.home.binding.ServiceInfoBinding
import app.notice.PoliciesUseCase
import app.notice.VersionUseCase
import com.kakao.i.home.data.valueobject.VersionInfo
import com.kakao.i.home.kakaoiauth.data.Policies
import com.kakao.i.home.ui.serviceinfo.PolicyDetailActivity
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ui.base.BaseFragment

/**
 * The app's version with an update button when a newer one is out, and the policies, each
 * opening its text.
 */
class ServiceInfoFragment : BaseFragment() {

    @Inject
    lateinit var getVersionUseCase: VersionUseCase

    @Inject
    lateinit var getPoliciesUseCase: PoliciesUseCase

    /**
     * Replaced each time the view is created. The disposal at the view's ON_DESTROY keeps results
     * meant for an old view from writing to a new binding.
     */
    private lateinit var binding: ServiceInfoBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ServiceInfoBinding.inflate(inflater, container, false)
        binding.version.text = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
        binding.update.setOnClickListener { AppLauncher.openHomeStore(requireContext()) }
        binding.openSourceLicense.setOnClickListener { AppLauncher.openOpenSourceLicenses(this) }
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getVersionUseCase.getVersionInfo(Unit)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe(::showVersion, ErrorToaster::showError)
        // Runs independently of the version request, so either one can fail alone and the other
        // still shows.
        getPoliciesUseCase.execute(Unit)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe(::showPolicies, ErrorToaster::showError)
    }

    private fun showVersion(info: VersionInfo) {
        // 73 is this build's version code, as the badge check counts it.
        val hasUpdate = info.hasUpdate(73)
        // These three views move together: update and badge when hasUpdate is true, the up-to-date
        // label otherwise.
        binding.update.isVisible = hasUpdate
        binding.updateBadge.isVisible = hasUpdate
        binding.usingLatestVersion.isVisible = !hasUpdate
    }

    private fun showPolicies(policies: List<Policies.Policy>) {
        // Cleared first so the container holds exactly the latest result's policies; an empty list
        // leaves it empty.
        binding.policyContainer.removeAllViews()
        policies.forEach { policy ->
            binding.policyContainer.addView(TextView(requireContext()).apply {
                text = policy.title
                setPadding(0, 24, 0, 24)
                // Each row captures its own policy and opens the detail screen with that policy's
                // id and title.
                setOnClickListener { startActivity(PolicyDetailActivity.createIntent(requireContext(), policy.id, policy.title)) }
            })
        }
    }

    companion object {
        fun newInstance() = ServiceInfoFragment()
    }
}

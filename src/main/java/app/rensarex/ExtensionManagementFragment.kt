/*
 * Screen that shows extensions in four RecyclerViews, all backed by one ExtensionViewModel. The
 * view model goes into the layout binding and into each adapter as its selection listener. A
 * selected id goes to the view model, which the fragment observes to open IxroLinActivity.
 */
package app.rensarex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.home.binding.FragmentExtensionListBinding
import com.kakao.i.home.R
import com.kakao.i.home.ui.extension.detail.IxroLinActivity
import ui.base.BaseFragment

class ExtensionManagementFragment : BaseFragment() {
    companion object {
        fun newInstance() = ExtensionManagementFragment()
    }

    private lateinit var binding: FragmentExtensionListBinding
    /**
     * Scoped to this fragment, so the binding and all four adapters share one instance across
     * configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(ExtensionViewModel::class.java) }

    private val linkedAdapter by lazy { ExtensionCardAdapter(viewModel) }
    private val deviceAdapter by lazy { ExtensionListAdapter(viewModel) }
    /**
     * Separate instances of the same adapter class, so each list keeps its own items and diff
     * state.
     */
    private val upcomingAdapter by lazy { ExtensionListAdapter(viewModel) }
    private val apartmentAdapter by lazy { ExtensionListAdapter(viewModel) }

    // region BaseFragment
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // onCreateView runs before onViewCreated, so binding is set before the adapters are
        // attached.
        binding = FragmentExtensionListBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first creation.
        setupToolbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // List names do not follow content: thirdList shows linked cards, secondList device,
        // firstList apartment, fourthList upcoming.
        binding.thirdList.adapter = linkedAdapter
        binding.secondList.adapter = deviceAdapter
        binding.firstList.adapter = apartmentAdapter
        binding.fourthList.adapter = upcomingAdapter
        // Each id sent by onExtensionSelected opens IxroLinActivity for that extension.
        viewModel.getSelectedExtensionId().observe(viewLifecycleOwner) { openIxroLin(it) }
    }

    override fun getDefaultTitle() = getString(R.string.title_fragment_extension_management)
    // endregion

    private fun openIxroLin(id: Long) {
        // requireContext throws if the fragment is no longer attached.
        val context = requireContext()
        startActivity(IxroLinActivity.newIntent(context, id))
    }
}

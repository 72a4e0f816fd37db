/*
 * Shows the thing list in a recycler view and starts ExtensionActivity when the shared
 * ExtensionViewModel's homeDeleted flag turns true. The binding is given the inherited
 * thingsAdapter and the view model. onViewCreated observes homeDeleted for the view's lifetime, so
 * a click handled in the model comes back here to start the activity.
 */
package app.home.extension

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.home.binding.FragmentHomeAllThingsBinding
import app.home2.BaseThingFragment
import com.kakao.i.home.ui.extension.ExtensionActivity

class ExtensionFragment : BaseThingFragment() {

    /**
     * Scoped to the activity, so fragments in the same activity share one instance and its
     * subscriptions.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(ExtensionViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentHomeAllThingsBinding.inflate(inflater, container, false)
            .let { binding ->
                binding.recyclerView.adapter = thingsAdapter
                binding.setHomeViewModel(viewModel)
                binding.root
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.homeDeleted.observe(viewLifecycleOwner) {
            openExtensionScreen(it)
        }
    }

    private fun openExtensionScreen(it: Boolean) {
        if (it) {
            startActivity(ExtensionActivity.newIntent(requireContext()))
        }
    }

    companion object Factory {
        fun newInstance(): ExtensionFragment {
            return ExtensionFragment()
        }
    }
}

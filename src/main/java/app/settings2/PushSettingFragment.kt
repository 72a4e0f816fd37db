/*
 * Settings screen that inflates a data-binding layout and gives it the push settings view model
 * shared at activity scope. It then sets up the toolbar once the view exists. Its title comes from
 * a string resource through getDefaultTitle.
 */
package app.settings2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.home.binding.FragmentPushGeneralSettingBinding
import app.push.PushSettingsViewModel
import com.kakao.i.home.R
import ui.base.BaseFragment

class PushSettingFragment : BaseFragment() {
  /**
   * Assigned in onCreateView, and reading it before then throws.
   */
  lateinit var binding: FragmentPushGeneralSettingBinding
  
  /**
   * Scoped to the host activity, so other fragments of that activity get the same instance.
   */
  private val viewModel: PushSettingsViewModel by activityViewModels()
  
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // attachToParent is false because the fragment manager adds the returned root itself.
    val inflated = FragmentPushGeneralSettingBinding.inflate(inflater, container, false)
    inflated.setViewModel(viewModel)
    binding = inflated
    return binding.root
  }
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupToolbar()
  }
  
  override fun getDefaultTitle(): String {
    val string = getString(R.string.title_activity_push_setting)
    return string
  }
  
  companion object {
    /**
     * Takes no arguments, since the fragment relies only on the activity-scoped view model.
     */
    fun newInstance(): PushSettingFragment {
      return PushSettingFragment()
    }
  }
}

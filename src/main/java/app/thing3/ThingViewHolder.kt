/*
 * RecyclerView holder for a Thing card. bind picks a view model class from the thing's display
 * type, pushes the thing and the fragment into the data binding, then applies reachability to the
 * control container and the reachability mask. Reachability comes from an injected use case and
 * falls back to the thing's own value. A posted adapter notification carries that value as a
 * change payload. Holders are created through DisplayTypeMapper from a display type ordinal.
 */
package app.thing3

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.extension2.getAppComponent
import app.state.DisplayTypeMapper
import app.thing2.ThingAdapter
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.Reachable
import home.viewmodel.ThingViewModelFactory
import javax.inject.Inject
import reachable.ReachableByIdUseCase
import ui.thing.BaseThingCardViewModel

class ThingViewHolder(
  private val viewDataBinding: ViewDataBinding,
  private val fragment: Fragment
) : RecyclerView.ViewHolder(viewDataBinding.root) {
  /**
   * Set by the component injection in init, before any bind call.
   */
  @Inject
  lateinit var getReachableUseCase: ReachableByIdUseCase
  
  /**
   * These views are optional. A layout without these ids leaves them null, and the visibility
   * helpers then skip them.
   */
  private val controlContainer: View?
  
  private val layoutReachable: View?
  
  private val maskReachable: View?
  
  init {
    controlContainer = itemView.findViewById(R.id.control_container)
    layoutReachable = itemView.findViewById(R.id.layout_reachable)
    maskReachable = itemView.findViewById(R.id.mask_reachable)
    getAppComponent().inject(this)
  }
  
  fun bind(
    thing: Thing,
    adapter: ThingAdapter,
    pos: Int
  ) {
    val viewModel = createViewModel(thing, DisplayTypeMapper.getViewModelClass(thing.displayType))
    // setThing runs before the binding variables are set, so the executed bindings see this thing.
    viewModel.setThing(thing)
    // Data binding variable ids of the view model and the fragment
    viewDataBinding.setVariable(38, viewModel)
    viewDataBinding.setVariable(12, fragment)
    // With the fragment as lifecycle owner, LiveData used in the layout updates while the fragment
    // is active.
    viewDataBinding.setLifecycleOwner(fragment)
    // Bindings run now instead of on the next frame, so a recycled view does not show the previous
    // item's data.
    viewDataBinding.executePendingBindings()
    val reachable: Reachable? = getReachableUseCase.execute(thing.id)
    // A null from the use case falls back to the reachable stored on the thing.
    bindReachable(thing, reachable ?: thing.reachable)
    val reachable1: Reachable? = getReachableUseCase.execute(thing.id)
    // The notification is posted rather than sent directly, so the adapter is not changed while
    // RecyclerView is still binding.
    itemView.post {
      notifyReachableChanged(adapter, pos, reachable1, thing)
    }
  }
  
  fun bindReachable(
    thing: Thing,
    reachable: Reachable
  ) {
    val viewModel = createViewModel(thing, DisplayTypeMapper.getViewModelClass(thing.displayType))
    // The view model's observed reachable takes priority. The argument is used only when get()
    // returns null.
    viewModel.onReachableChanged(reachable)
    val reachable1 = viewModel.observeReachable().get()
    applyControlVisibility(reachable1 ?: reachable)
    val reachable2 = viewModel.observeReachable().get()
    applyMaskVisibility(reachable2 ?: reachable)
  }
  
  private fun applyControlVisibility(
    reachable: Reachable
  ) {
    val container = controlContainer
    if (container == null) {
      return
    }
    // Controls show only when the thing is normal.
    if (reachable.isNormal) {
      container.visibility = View.VISIBLE
    }
    else {
      container.visibility = View.GONE
    }
  }
  
  private fun applyMaskVisibility(
    reachable: Reachable
  ) {
    val layoutReachable = layoutReachable
    if (layoutReachable == null) {
      return
    }
    // The mask and its layout are the inverse of the controls: they show exactly when the controls
    // are hidden.
    if (reachable.isNormal) {
      layoutReachable.visibility = View.GONE
      val maskReachable = maskReachable
      if (maskReachable != null) {
        maskReachable.visibility = View.GONE
      }
    }
    else {
      layoutReachable.visibility = View.VISIBLE
      val maskReachable1 = maskReachable
      if (maskReachable1 != null) {
        maskReachable1.visibility = View.VISIBLE
      }
    }
  }
  
  private fun notifyReachableChanged(
    adapter: ThingAdapter,
    pos: Int,
    reachable: Reachable?,
    thing: Thing
  ) {
    // The payload lets the adapter rebind this row partially.
    adapter.notifyItemChanged(pos, reachable ?: thing.reachable)
  }
  
  private fun <T : BaseThingCardViewModel<*, *>> createViewModel(
    thing: Thing,
    modelClass: Class<T>
  ): T {
    // requireActivity throws if the fragment is detached, so bind must run while the fragment has
    // an activity.
    val activity = fragment.requireActivity()
    return ThingViewModelFactory.obtainActivityViewModel(activity, thing, true, modelClass)
  }
  
  companion object {
    fun create(
      fragment: Fragment,
      parent: ViewGroup,
      ordinal: Int
    ): ThingViewHolder {
      // ordinal indexes DisplayType.values(), so an out-of-range value throws.
      return DisplayTypeMapper.createViewHolder(DisplayType.values()[ordinal], parent, fragment)
    }
  }
}

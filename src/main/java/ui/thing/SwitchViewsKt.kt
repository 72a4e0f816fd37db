/*
 * Fills a container with one data-bound row per switch, each row bound to an activity-scoped
 * SwitchViewModel taken from the factory.
 */
package ui.thing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.home.binding.ItemHomeChildSwitchBinding
import app.state.DisplayTypeMapper
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.DisplayType
import home.viewmodel.ThingViewModelFactory

fun bindSwitches(
    viewGroup: ViewGroup,
    fragment: Fragment,
    switches: List<Thing.Switch>?
) {
    // A null list leaves existing children in place, while an empty list clears them.
    if (switches == null) return
    viewGroup.removeAllViews()
    for (thing in switches) {
        // Inflated without attaching; the row is added to the container after binding.
        val binding = ItemHomeChildSwitchBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false
        )
        val viewModel = ThingViewModelFactory.obtainActivityViewModel(
            fragment.requireActivity(), thing, true,
            DisplayTypeMapper.getViewModelClass(DisplayType.Switch)
        ) as SwitchViewModel
        viewModel.setThing(thing)
        binding.setViewModel(viewModel)
        // Applies the bindings now, so the row carries its values before it is added.
        binding.executePendingBindings()

        viewGroup.addView(binding.root)
    }
}

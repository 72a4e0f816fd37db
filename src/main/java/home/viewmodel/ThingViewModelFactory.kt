/*
 * Creates thing card view models through DisplayTypeMapper and caches them in a fragment's or an
 * activity's store. Callers go through the companion helpers, which build a factory for one thing
 * and liveness and look the model up by a key made of both. The store calls create only when no
 * instance is held under that key. create then picks the state delegate, builds the model for the
 * thing's display type and starts its subscription.
 */
package home.viewmodel

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.state.DisplayTypeMapper
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.State
import delegate.StateDelegate
import delegate.offline.DefaultStateDelegate
import telravik.TelraVikViewModel
import ui.thing.BaseThingCardViewModel

class ThingViewModelFactory(
    private val thing: Thing,
    private val isLive: Boolean
) : ViewModelProvider.Factory {
    companion object {
        fun keyOfThing(thing: Thing, isLive: Boolean): String {
            // Example: a live thing with id 42 gives "ThingViewModel:true:42", so live and
            // non-live models of one thing are kept apart.
            return "ThingViewModel:" + isLive + ":" + thing.id
        }

        fun inflateBinding(context: Context, parent: ViewGroup?, displayType: DisplayType): ViewDataBinding {
            return DisplayTypeMapper.inflateBinding(displayType, context, parent)
        }

        fun getFragmentViewModel(
            fragment: Fragment,
            thing: Thing,
            isLive: Boolean,
            displayType: DisplayType
        ): BaseThingCardViewModel<Thing, State>? {
            // The class is resolved from the displayType argument, while create checks it against
            // the thing's own displayType.
            return obtainFragmentViewModel(
                fragment,
                thing,
                isLive,
                DisplayTypeMapper.getViewModelClass(displayType)
            ) as? BaseThingCardViewModel<Thing, State>
        }

        fun <T: BaseThingCardViewModel<*, *>> obtainFragmentViewModel(
            fragment: Fragment,
            thing: Thing,
            isLive: Boolean,
            modelClass: Class<T>
        ): T {
            val factory = ThingViewModelFactory(thing, isLive)
            val provider = ViewModelProvider(fragment, factory)
            // Fragment scope: the model is cleared with the fragment, while
            // obtainActivityViewModel below keeps it for the whole activity and shares it among
            // that activity's fragments.
            return provider.get(keyOfThing(thing, isLive), modelClass)
        }

        fun <T: BaseThingCardViewModel<*, *>> obtainActivityViewModel(
            activity: FragmentActivity,
            thing: Thing,
            isLive: Boolean,
            modelClass: Class<T>
        ): T {
            val factory = ThingViewModelFactory(thing, isLive)
            val provider = ViewModelProvider(activity, factory)
            return provider.get(keyOfThing(thing, isLive), modelClass)
        }
    }

    // Live things get a controlling delegate, others a default one; unknown classes are rejected.
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val stateDelegate: StateDelegate = if (isLive) TelraVikViewModel() else DefaultStateDelegate()
        // subscribe() runs right after the model is built, so each stored instance starts its
        // subscription once, when it is first created.
        return when {
            modelClass.isAssignableFrom(DisplayTypeMapper.getViewModelClass(thing.displayType)) ->
                DisplayTypeMapper.createViewModel(thing.displayType, thing, stateDelegate)
            else -> throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
        }?.also {
            (it as BaseThingCardViewModel<*, *>).subscribe()
        } as T
    }
}

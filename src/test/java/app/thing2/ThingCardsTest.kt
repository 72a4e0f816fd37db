package app.thing2

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kakao.i.home.HomeApplication
import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.DisplayType
import home.viewmodel.ThingViewModelFactory
import network.SERVER_URL_PROPERTY
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import ui.thing.BaseThingCardViewModel
import ui.thing.LightViewModel
import ui.thing.SwitchViewModel
import com.kakao.i.home.R
import com.kakao.i.home.data.valueobject.Reachable
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The card list as the app joins it: the adapter, its holders, the factory's view models and the live state behind them. */
@RunWith(RobolectricTestRunner::class)
class ThingCardsTest {

    class ListFragment : Fragment() {
        val adapter by lazy { ThingAdapter(this) }
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            RecyclerView(requireContext()).also { it.layoutManager = LinearLayoutManager(context); it.adapter = adapter }
    }

    private val component = HomeApplication.instance.also { System.setProperty(SERVER_URL_PROPERTY, StandInServer.start()) }.component
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val list = ListFragment().also { activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }

    private fun idleUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(check())
    }

    private fun signedInHome(): Home {
        component.accessTokenProvider().signInWithFragment(list).blockingGet()
        return component.homeManager().currentHome().blockingFirst()
    }

    private inline fun <reified V : BaseThingCardViewModel<*, *>> card(thing: Thing): V =
        ThingViewModelFactory.obtainActivityViewModel(activity, thing, true, V::class.java)

    @Test
    fun aCardShowsItsThingAndAControlComesBackAsReportedState() {
        val home = signedInHome()
        list.adapter.submitList(home.things())
        val failures = home.things().indices.mapNotNull { i ->
            try {
                list.adapter.onBindViewHolder(list.adapter.onCreateViewHolder(list.view as RecyclerView, list.adapter.getItemViewType(i)), i)
                null
            } catch (e: Throwable) { var c = e; while (c.cause != null) c = c.cause!!; home.things()[i].displayType.name + ": " + c.toString().take(300) + " @ " + c.stackTrace.take(4).joinToString() }
        }
        assertEquals("", failures.joinToString("\n"))
        idleUntil { (list.view as RecyclerView).childCount > 0 }
        val light = home.things().first { it.displayType == DisplayType.Light }
        val vm = card<LightViewModel>(light)
        assertEquals("Light", vm.getName().get().toString())
        vm.toggle()
        idleUntil { vm.stateRef.get()?.power == true }
    }

    @Test
    fun anUnreachableThingIsMaskedAndItsRefusedWriteToastsAndRestores() {
        val home = signedInHome()
        val switch = home.things().first { it.displayType == DisplayType.Switch && it.name == "Switch" }
        list.adapter.submitList(listOf(switch))
        idleUntil { (list.view as RecyclerView).childCount == 1 }
        val vm = card<SwitchViewModel>(switch)
        fun shown(id: Int) = (list.view as RecyclerView).getChildAt(0).findViewById<View>(id).visibility
        assertEquals(View.GONE, shown(R.id.mask_reachable))
        try {
            StandInServer.state!!.setReachable(switch.id, 0)
            idleUntil { vm.observeReachable().get() == Reachable.ERROR_NETWORK }
            list.adapter.notifyItemChanged(0)
            idleUntil { shown(R.id.mask_reachable) == View.VISIBLE }
            assertEquals(View.GONE, shown(R.id.control_container))

            val before = vm.desired.get()!!.power
            vm.toggle()
            idleUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.toast_error_thing_control_failed) }
            idleUntil { vm.desired.get()!!.power == before }
        } finally {
            StandInServer.state!!.setReachable(switch.id, 1)
        }
    }
}

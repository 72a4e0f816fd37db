/*
 * Drives the thing cards against StandInServer under Robolectric. Each test signs in through a
 * RecyclerView fragment in a bare FragmentActivity and takes things from the signed-in home. It
 * gets their card view models from ThingViewModelFactory, scoped to that activity, acts on them
 * and polls the main looper until stateRef and desired show the expected values. Some tests bind
 * the adapter's holders directly; others switch a thing's reachability on the server and restore
 * it in finally. Field order matters: the server URL property is set before the component is read,
 * and Timber is cleared before the activity is built.
 */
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
import app.device.base.CardMenuItem
import app.state.DisplayTypeMapper
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.attribute.CleaningMode
import com.kakao.i.home.data.valueobject.attribute.DeviceMode
import com.kakao.i.home.data.valueobject.attribute.ElevatorCallDirection
import com.kakao.i.home.data.valueobject.attribute.FanSpeed
import com.kakao.i.home.data.valueobject.attribute.PowerValue
import com.kakao.i.home.data.valueobject.attribute.PushButtonAction
import com.kakao.i.home.data.valueobject.attribute.RunState
import org.robolectric.shadows.ShadowDialog
import ui.thing.*
import java.math.BigDecimal
import ui.thing.LightViewModel
import telravik.TelraVikViewModel
import ui.thing.SwitchViewModel
import com.kakao.i.home.R
import com.kakao.i.home.data.valueobject.Reachable
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The card list as the app joins it: the adapter, its holders, the factory's view models and the live state behind them. */
@RunWith(RobolectricTestRunner::class)
class ThingCardsTest {

    /**
     * Hosts a ThingAdapter in a RecyclerView. The adapter is lazy, so tests can submit lists to it
     * once the fragment exists.
     */
    class ListFragment : Fragment() {
        val adapter by lazy { ThingAdapter(this) }
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            RecyclerView(requireContext()).also { it.layoutManager = LinearLayoutManager(context); it.adapter = adapter }
    }

    /**
     * JUnit builds a new instance per test, so every test restarts StandInServer's data with
     * reset. The property is set inside also, before component is read from the application.
     */
    private val component = HomeApplication.instance.also { System.setProperty(SERVER_URL_PROPERTY, StandInServer.run { start().also { reset() } }) }.component
    // Crashlytics keeps only its first few non-fatal events of a session: these tests' logged errors stay out of it,
    // so that the Crashlytics test after them still sees its own
    init { timber.log.Timber.uprootAll() }
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * commitNow attaches the fragment at once, so list.view exists for the casts below and sign-in
     * can use the fragment.
     */
    private val list = ListFragment().also { activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }

    /**
     * Unlike the idleUntil in the settings helpers, this one allows 10 s, skips idling when the
     * check already holds, and ends in assertTrue. A timeout therefore throws AssertionError,
     * which controls and runCatching below catch.
     */
    private fun idleUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(check())
    }

    /**
     * Signs in with the fragment and then blocks for the first home the home manager emits.
     */
    private fun signedInHome(): Home {
        component.accessTokenProvider().signInWithFragment(list).blockingGet()
        return component.homeManager().currentHome().blockingFirst()
    }

    /**
     * The reified V picks the view model class. The instance is obtained with the activity, the
     * same owner for every card in a test.
     */
    private inline fun <reified V : BaseThingCardViewModel<*, *>> card(thing: Thing): V =
        ThingViewModelFactory.obtainActivityViewModel(activity, thing, true, V::class.java)

    @Test
    fun aCardShowsItsThingAndAControlComesBackAsReportedState() {
        val home = signedInHome()
        list.adapter.submitList(home.things())
        // Binds every position by hand so that one crashing holder does not hide the others. Each
        // failure is reduced to its root cause, cut to 300 characters plus four stack frames, and
        // labelled with the thing's display type.
        val failures = home.things().indices.mapNotNull { i ->
            try {
                list.adapter.onBindViewHolder(list.adapter.onCreateViewHolder(list.view as RecyclerView, list.adapter.getItemViewType(i)), i)
                null
            } catch (e: Throwable) { var c = e; while (c.cause != null) c = c.cause!!; home.things()[i].displayType.name + ": " + c.toString().take(300) + " @ " + c.stackTrace.take(4).joinToString() }
        }
        // Comparing the joined failures with "" puts every failing type into one assertion
        // message.
        assertEquals("", failures.joinToString("\n"))
        idleUntil { (list.view as RecyclerView).childCount > 0 }
        val light = home.things().first { it.displayType == DisplayType.Light }
        val vm = card<LightViewModel>(light)
        assertEquals("Light", vm.getName().get().toString())
        idleUntil { vm.observeChecked().get() != null }
        // A state that is still null counts as off here.
        val was = vm.stateRef.get()?.power == true
        vm.toggle()
        // Waits for both the reported state and desired to flip, so the write went out and came
        // back.
        idleUntil { vm.stateRef.get()?.power == !was && vm.desired.get()?.power == !was }
        vm.toggle() // back as the stand-in's other users expect it
        idleUntil { vm.stateRef.get()?.power == was }
    }

    @Test
    fun anUnreachableThingIsMaskedAndItsRefusedWriteToastsAndRestores() {
        val home = signedInHome()
        val switch = home.things().first { it.displayType == DisplayType.Switch && it.name == "Switch" }
        list.adapter.submitList(listOf(switch))
        // One child means the only card is bound and laid out before its views are read.
        idleUntil { (list.view as RecyclerView).childCount == 1 }
        val vm = card<SwitchViewModel>(switch)
        fun shown(id: Int) = (list.view as RecyclerView).getChildAt(0).findViewById<View>(id).visibility
        assertEquals(View.GONE, shown(R.id.mask_reachable))
        try {
            // Reachable 0 makes the server report the switch as unreachable. The finally below
            // sets it back to 1 even when an assertion fails, so later tests find it reachable.
            StandInServer.state.setReachable(switch.id, 0)
            idleUntil { vm.observeReachable().get() == Reachable.ERROR_NETWORK }
            // Rebinds position 0 so that the holder applies the new reachability to the mask.
            list.adapter.notifyItemChanged(0)
            idleUntil { shown(R.id.mask_reachable) == View.VISIBLE }
            assertEquals(View.GONE, shown(R.id.control_container))

            // desired is captured before the toggle; after the refused write, it must return to
            // this value.
            val before = vm.desired.get()!!.power
            vm.toggle()
            idleUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.toast_error_thing_control_failed) }
            idleUntil { vm.desired.get()!!.power == before }
        } finally {
            StandInServer.state.setReachable(switch.id, 1)
        }
    }

    @Test
    fun aThingThatAnswersAgainShowsItsControls() {
        val home = signedInHome()
        val monitor = home.things().first { it.displayType == DisplayType.TemperatureHumidityMonitor }
        list.adapter.submitList(listOf(monitor))
        idleUntil { (list.view as RecyclerView).childCount == 1 }
        val vm = card<TemperatureHumidityViewModel>(monitor)
        fun shown(id: Int) = (list.view as RecyclerView).getChildAt(0).findViewById<View>(id).visibility
        try {
            // Only reachability changes here, and after the restore no notify call follows.
            StandInServer.state.setReachable(monitor.id, 0)
            idleUntil { vm.observeReachable().get() == Reachable.ERROR_NETWORK }
        } finally {
            StandInServer.state.setReachable(monitor.id, 1)
        }
        // the card's own binding follows the thing back, with no new pass of the list
        idleUntil { vm.observeReachable().get() == Reachable.NORMAL && shown(R.id.control_container) == View.VISIBLE }
    }

    @Test
    fun theBoilersWaterToggleSendsOnlyWhereQuickTapsSettle() {
        val home = signedInHome()
        val vm = card<RinnaiBoilerViewModel>(home.things().first { it.displayType == DisplayType.RinnaiBoiler })
        idleUntil { vm.stateRef.get() != null }
        // Records every powerWater value that stateRef takes after this point, so a value that
        // appears only briefly still counts.
        val shown = mutableListOf<PowerValue?>()
        vm.stateRef.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) { shown += vm.stateRef.get()?.powerWater }
        })
        // on and off again at once: nothing to send
        vm.toggleWaterState()
        vm.toggleWaterState()
        // A fixed wait of about 50 rounds instead of a condition, because the expected outcome is
        // that nothing arrives.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // Off, then on, then off again: the middle On must never have reached the reported state.
        assertTrue(PowerValue.On !in shown)
        // A single tap that is left alone must go out and come back as On.
        vm.toggleWaterState()
        idleUntil { vm.stateRef.get()?.powerWater == PowerValue.On }
    }

    @Test
    fun aRelayedSwitchsPickerFollowsItsPower() {
        val vm = card<RelayedSwitchViewModel>(signedInHome().things().first { it.name == "Relayed switch" })
        // Index 1 is expected to come back with power on; the test ends with the picker back at 0.
        idleUntil { vm.observeSelectedIndex().get() == 0 }
        vm.setSelectedIndex(1)
        idleUntil { vm.observeSelectedIndex().get() == 1 && vm.stateRef.get()?.power == true }
        vm.setSelectedIndex(0)
        idleUntil { vm.observeSelectedIndex().get() == 0 }
    }

    /** Each control, run on its card, against the reported state that comes back: "" when all do. */
    private fun controls(home: Home, vararg cases: Triple<DisplayType, (BaseThingCardViewModel<*, *>) -> Unit, (State?) -> Boolean>) =
        cases.mapNotNull { (type, act, reported) ->
            val thing = home.things().first { it.displayType == type }
            val vm = ThingViewModelFactory.obtainActivityViewModel(activity, thing, true, DisplayTypeMapper.getViewModelClass(type))
            // Each case builds its view model from DisplayTypeMapper's class for the type. Any
            // Throwable, whether a timeout's AssertionError or a wrong cast, becomes one line with
            // the type and the last reported state; mapNotNull drops passing cases.
            try {
                // Acting before both states have loaded could start from null, so each case waits
                // for both first.
                idleUntil { vm.desired.get() != null && vm.stateRef.get() != null }
                act(vm)
                idleUntil { reported(vm.stateRef.get()) }
                null
            } catch (e: Throwable) { "$type: ${vm.stateRef.get()} $e" }
        }.joinToString("\n")

    @Test
    fun lightOutletLockAndButtonControlsComeBackAsReportedState() {
        val home = signedInHome()
        // The gas valve first waits for checked before toggling. The elevator is called through
        // bindAction with SINGLE and must report Down.
        assertEquals("", controls(home,
            Triple(DisplayType.LightDimmer, { (it as LightDimmerViewModel).setBrightness(80) }, { (it as State.LightDimmer).brightness == 80 }),
            Triple(DisplayType.ColorLightDimmer, { (it as ColorLightDimmerViewModel).setLightColor(0xff0000) }, { (it as State.ColorLightDimmer).color == 0xff0000 }),
            Triple(DisplayType.PowerOutlet, { (it as PowerOutletViewModel).setLimitPoint(30) }, { (it as State.PowerOutlet).limitPoint == 30 }),
            Triple(DisplayType.DoorLock, { (it as DoorLockViewModel).applySafetyLock(true) }, { (it as State.DoorLock).safeMode == true }),
            Triple(DisplayType.GasValve, { idleUntil { (it as LockableViewModel).observeChecked().get() == true }; (it as LockableViewModel).toggle() }, { (it as State.Lockable).locked == true }),
            Triple(DisplayType.Button, { (it as PushButtonViewModel).push() }, { (it as State.PushButton).pushButton == PushButtonAction.Push }),
            Triple(DisplayType.ElevatorCaller, { it.bindAction(View(activity), CardMenuItem.SINGLE) }, { (it as State.ElevatorCaller).callDirection == ElevatorCallDirection.Down })))
    }

    @Test
    fun aClosedValveCannotBeOpenedAndReadOnlyCardsShowTheirValues() {
        val home = signedInHome()
        val induction = card<LockableViewModel>(home.things().first { it.displayType == DisplayType.Induction })
        // The induction starts unchecked; toggling it must be refused with the cannot-be-unlocked
        // toast.
        idleUntil { induction.observeChecked().get() == false }
        induction.toggle()
        idleUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.toast_error_lock_cannot_be_unlocked) }
        // Keeps only the types whose chips stay empty for the full 10 s; runCatching turns
        // idleUntil's AssertionError into a failure. The empty expected list makes any type that
        // stays empty show up in the message.
        assertEquals(emptyList<DisplayType>(), listOf(DisplayType.AirMonitor, DisplayType.TemperatureHumidityMonitor, DisplayType.AlphaSensor,
            DisplayType.DoorLock, DisplayType.OxygenConcentrator).filter { type ->
            val vm = ThingViewModelFactory.obtainActivityViewModel(activity, home.things().first { it.displayType == type }, true, DisplayTypeMapper.getViewModelClass(type))
            runCatching { idleUntil { vm.getChipsRef().get()?.isNotEmpty() == true } }.isFailure
        })
        // The washer's code must load as "Standard" in its English form.
        val washer = card<WasherViewModel>(home.things().first { it.displayType == DisplayType.Washer })
        idleUntil { washer.observeCode().get()?.en == "Standard" }
    }

    @Test
    fun climateAndApplianceControlsComeBackAsReportedState() {
        val home = signedInHome()
        // Washer appears twice and first picks the same thing both times. Run is reported before
        // Stop is sent, and Stop is confirmed through the dialog's positive button.
        assertEquals("", controls(home,
            Triple(DisplayType.AirConditioner, { (it as AirConditionerViewModel).changeTemperature(BigDecimal(20), true) }, { (it as State.AirConditioner).targetSetpoint?.toInt() == 20 }),
            Triple(DisplayType.ElectricFan, { (it as ElectricFanViewModel).setFanSpeed(FanSpeed.High) }, { (it as State.ElectricFan).fanSpeed == FanSpeed.High }),
            Triple(DisplayType.AirPurifier, { (it as AirPurifierViewModel).setFanSpeed(FanSpeed.High) }, { (it as State.AirPurifier).fanSpeed == FanSpeed.High }),
            Triple(DisplayType.Humidifier, { (it as HumidifierViewModel).setPowerLevel(3) }, { (it as State.Humidifier).powerLevel == 3 }),
            Triple(DisplayType.FloorHeater, { (it as FloorHeaterViewModel).changeTemperature(BigDecimal(25), true) }, { (it as State.FloorHeater).targetSetpoint?.toInt() == 25 }),
            Triple(DisplayType.Boiler, { (it as BoilerControlViewModel).setRoomTemperature(BigDecimal(23)) }, { (it as State.Boiler).boilerSetpointRoom?.toInt() == 23 }),
            Triple(DisplayType.RinnaiBoiler, { (it as RinnaiBoilerViewModel).applyHeaterToggle(true) }, { (it as State.RinnaiBoiler).powerHeater == PowerValue.On }),
            Triple(DisplayType.Curtain, { (it as CurtainViewModel).setPowerLevel(60) }, { (it as State.Curtain).openness == 60 }),
            Triple(DisplayType.Washer, { (it as WasherViewModel).onRunStateClick(View(activity), RunState.Run) }, { (it as State.Washer).state == RunState.Run }),
            Triple(DisplayType.Washer, { (it as WasherViewModel).onRunStateClick(View(activity), RunState.Stop)
                (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick() }, { (it as State.Washer).state == RunState.Stop }),
            Triple(DisplayType.AirVentilator, { (it as AirVentilatorViewModel).setFanSpeed(FanSpeed.High) }, { (it as State.AirVentilator).fanSpeed == FanSpeed.High }),
            Triple(DisplayType.RobotCleaner, { (it as RobotCleanerViewModel).applyToggleState(false) }, { (it as State.RobotCleaner).cleaningMode == CleaningMode.Stop }),
            Triple(DisplayType.Blind, { (it as BlindViewModel).setPowerLevel(40) }, { (it as State.Blind).openness == 40 }),
            Triple(DisplayType.Dryer, { (it as DryerViewModel).onRunStateClick(View(activity), RunState.Pause) }, { (it as State.Dryer).state == RunState.Pause }),
            Triple(DisplayType.DishWasher, { (it as DishWasherViewModel).onRunStateClick(View(activity), RunState.Run) }, { (it as State.DishWasher).state == RunState.Run }),
            Triple(DisplayType.SteamCloset, { (it as SteamClosetViewModel).onRunStateClick(View(activity), RunState.Run) }, { (it as State.SteamCloset).state == RunState.Run }),
            Triple(DisplayType.WaterPurifier, { (it as WaterPurifierViewModel).setModeDisplay(DeviceMode.HotWater) }, { (it as State.WaterPurifier).mode == DeviceMode.HotWater })))
    }

    @Test
    fun openingTheDoorLockWaitsForTheUsersAuthentication() {
        val home = signedInHome()
        val lock = home.things().first { it.displayType == DisplayType.DoorLock }
        val vm = card<DoorLockViewModel>(lock)
        // Reaches the security service through the state delegate. test subscribes before the
        // action, so the request is recorded.
        val security = (vm.stateDelegate as TelraVikViewModel).securityService
        val asked = security.observeAuthentication().test()
        idleUntil { vm.stateRef.get()?.locked == true }
        vm.bindAction(View(activity), CardMenuItem.SINGLE)
        // Exactly one authentication request for the first open.
        asked.assertValueCount(1)
        security.emitAuthResult(false)
        // A refused authentication gets one idle pass; the lock must still be reported as locked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, vm.stateRef.get()?.locked)

        // The second open is allowed, so both the reported state and desired must show unlocked.
        // The request count is not checked again.
        vm.bindAction(View(activity), CardMenuItem.SINGLE)
        security.emitAuthResult(true)
        idleUntil { vm.stateRef.get()?.locked == false && vm.desired.get()?.locked == false }
    }
}

/*
 * Drives the main screen's Schedule tab under Robolectric as the signed-in seed user. Each test
 * seeds modes or schedules through the app component's services, then builds MainActivity or one
 * of the create and modify activities and clicks through it. It then reads the outcome back from
 * the mode cache, the schedule service or the Firebase database. The helpers do four jobs: they
 * find views by their text, retrying through idleUntil until the views appear; they walk up to a
 * row's root layout; they press the latest MaterialDialog's positive button; and they read lists
 * by subscribing and then disposing. Waits of up to 30 seconds cover creates, removes and
 * refreshes that need server round trips.
 */
package app.schedule

import android.view.View
import android.widget.CheckBox
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.kakao.i.home.HomeApplication
import com.kakao.i.home.R
import com.kakao.i.home.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import app.schedule.create.TimerCreateFragment
import app.schedule.select.SelectThingsViewModelImpl
import com.kakao.i.home.data.valueobject.ScheduleType
import com.kakao.i.home.ui.schedule.manage.create.ScheduleCreateActivity
import org.robolectric.RuntimeEnvironment
import timer.ScheduleEditorViewModel
import org.threeten.bp.Duration
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import app.schedule.create.ScheduleCreateFragment
import home.schedule2.ScheduleEditViewModel
import androidx.lifecycle.ViewModelProvider
import app.mode4.ModeEditViewModel
import ui.mode.ThingSelectionViewModel
import com.kakao.i.home.data.valueobject.StateBluePrint
import com.kakao.i.home.ui.automation.manage.create.ModeCreateActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowToast
import com.google.android.material.tabs.TabLayout
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.idleUntil
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.kakao.i.home.ui.automation.manage.modify.ModeModifyActivity
import testing.signInSeedUser
import standin.StandInServer

/** The Schedule tab of the main screen: its modes and schedules. */
@RunWith(RobolectricTestRunner::class)
// A screen tall enough to hold every row the tests look for (each row stacks its words on lines of its own).
@Config(qualifiers = "h800dp")
class ScheduleTabTest {

    /**
     * A custom getter, so the component is read from HomeApplication.instance on each access
     * rather than once when the test object is built.
     */
    private val component get() = HomeApplication.instance.component

    @Before
    fun signIn() {
        // Most tests and helpers take the current home from the home manager with !!, so the seed
        // user has to be signed in before any test body runs.
        signInSeedUser()
    }

    /**
     * Collects every view under this one that FIND_VIEWS_WITH_TEXT matches, which is a
     * case-insensitive "contains" match. It keeps retrying through idleUntil until at least one
     * view is found. A TextView whose text equals the argument exactly is preferred; otherwise the
     * first match is taken. If nothing ever matches, first() throws NoSuchElementException.
     */
    private fun View.withText(text: String): View = ArrayList<View>().also {
        idleUntil { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT); it.isNotEmpty() }
    }.let { l -> l.firstOrNull { (it as? android.widget.TextView)?.text?.toString() == text } ?: l.first() }

    /** The schedule row that holds [this] text (its texts sit in a column of the row). */
    private fun View.row(): View = generateSequence(this) { it.parent as? View }.first { it.id == R.id.root_layout }

    /**
     * setup() takes MainActivity through create, start and resume before the bottom navigation is
     * switched. The !! fails the test at once if the layout has no bottomNavigationView.
     */
    private fun scheduleTab(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().apply {
        findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.action_schedule
    }

    /**
     * Waits until the latest dialog is showing, then presses its positive button. The cast throws
     * if that dialog is not a MaterialDialog, so this should only follow an action that raises
     * one.
     */
    private fun confirmDialog() {
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
    }

    /**
     * Searches every dialog shown so far, not only the latest, for one still showing with exactly
     * this title. An error dialog is therefore found even if another dialog opened after it.
     * Returns null when there is none.
     */
    private fun dialogTitled(title: String) = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && (it as? MaterialDialog)?.titleView?.text == title }

    /** The schedules as the app's cache has them, read through the looper (the refresh needs it). */
    private fun schedulesOf(home: Long): List<com.kakao.i.home.data.entity.Schedule> {
        var list: List<com.kakao.i.home.data.entity.Schedule>? = null
        // Each call makes a fresh subscription, and the first emission fills the list.
        val watch = component.scheduleService().listSchedules(home).subscribe { list = it }
        // If nothing arrives within 30 seconds, the list!! below throws NullPointerException.
        // Polling this from an idleUntil therefore costs one subscription per check.
        idleUntil(30_000) { list != null }
        return list!!.also { watch.dispose() }
    }

    /**
     * blockingFirst throws if no current home is emitted within 5 seconds. first throws if the
     * home has no schedule-selectable thing named exactly "Light".
     */
    private fun light() = component.homeManager().currentHomeFlowable().timeout(5, TimeUnit.SECONDS).blockingFirst().scheduleSelectableThings().first { it.name == "Light" }

    private fun modeNames(): List<String>? {
        var names: List<String>? = null
        // The cache is asked to refresh before it is watched, so the names reflect the server and
        // not only what the cache already holds.
        component.modeCache.refresh3()
        val watch = component.modeCache.getModes(component.homeManager().getCurrentHome()!!.id).subscribe { names = it.map { mode -> mode.name } }
        // The condition is never true, so this idles the looper for the full 2 seconds and then
        // returns the last names emitted, or null if none came. Each call inside idleUntil(30_000)
        // therefore takes at least 2 seconds.
        idleUntil(2000) { false }
        return names.also { watch.dispose() }
    }

    /** The remove menu shows each mode's checkbox, unticked: ticking all but [kept] removes them after a confirm. */
    private fun removeModesBut(main: MainActivity, kept: String) {
        // The menu item switches the mode list into its remove state, where each row shows a
        // checkbox.
        shadowOf(main).clickMenuItem(R.id.action_remove_mode)
        idleUntil { true }
        // The checkbox is looked up in the parent of each view matching the mode's name.
        // firstNotNullOf throws if no match sits next to a checkbox.
        modeNames()!!.filter { it != kept }.forEach { name ->
            val box = ArrayList<View>().also { main.window.decorView.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }
                .firstNotNullOf { (it.parent as? View)?.findViewById<CheckBox>(R.id.checkbox) }
            // Checking that the box is unticked first makes sure the click ticks it rather than
            // clearing it.
            assertTrue(box.isShown && !box.isChecked)
            box.performClick()
        }
        // The remove button is found by its label string, since its view id is not used here.
        main.window.decorView.withText(main.getString(R.string.action_remove)).performClick()
        confirmDialog()
        // modeNames takes 2 seconds per check, so 30 seconds allows about 15 polls.
        idleUntil(30_000) { modeNames() == listOf(kept) }
    }

    @Test
    fun theTabListsTheModesAndRunsOne() {
        val light = light()
        // blockingGet waits until the cache has finished creating "Away" with the light set to
        // power "on", before the tab is built.
        component.modeCache.createMode("Away", listOf(light to StateBluePrint(power = "on"))).blockingGet()
        val main = scheduleTab()
        // The run button sits in the same parent as the mode's name text.
        val row = main.window.decorView.withText("Away").parent as View
        assertTrue(row.findViewById<View>(R.id.button)!!.isShown)
        row.findViewById<View>(R.id.button)!!.performClick()
        // Waits for any toast, then checks that it is the success message rather than an error.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(main.getString(R.string.toast_success_mode_execute), ShadowToast.getTextOfLatestToast())
        var power: Any? = null
        // Reads the light's reported power node under the current home. The listener fires with
        // the current value and again on each change, so the wait ends once the run has written
        // "on".
        FirebaseDatabase.getInstance().getReference("homes/${component.homeManager().getCurrentHome()!!.id}/things/${light.id}/reported/power")
            .addValueEventListener(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) { power = snapshot.value }
                override fun onCancelled(error: DatabaseError) {}
            })
        idleUntil { power == "on" }
        assertEquals("on", power)
    }

    @Test
    fun aModeIsRenamedAndGivenAThingFromItsRowThenOneIsRemoved() {
        component.modeCache.createMode("Away", emptyList()).blockingGet()
        component.modeCache.createMode("Night", emptyList()).blockingGet()
        val main = scheduleTab()
        (main.window.decorView.withText("Away").parent as View).performClick()
        // Robolectric records started activities without launching them. ModeModifyActivity is
        // therefore built from the intent that the row click recorded on the main activity.
        val modify = Robolectric.buildActivity(ModeModifyActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Waits until the editor's view model has loaded the mode, so the later edits apply to
        // "Away".
        idleUntil { ViewModelProvider(modify)[ModeEditViewModel::class.java].name.value == "Away" }
        // things: tick the light, keep the state its card offers, confirm
        modify.findViewById<View>(R.id.title_view)!!.performClick()
        val list = modify.findViewById<RecyclerView>(R.id.thing_list)
        idleUntil { (list?.adapter?.itemCount ?: 0) > 0 }
        // The "Light" label's grandparent is the thing row that holds its checkbox.
        val lightRow = modify.window.decorView.withText("Light").parent.parent as View
        lightRow.findViewById<View>(R.id.checkBox)!!.performClick()
        // Ticking the checkbox raises a dialog, and accepting it keeps the state that the card
        // offers.
        confirmDialog()
        shadowOf(modify).clickMenuItem(R.id.action_confirm)
        // The thing list disappearing shows that the editor has returned from the thing screen.
        idleUntil { modify.findViewById<View>(R.id.thing_list) == null }
        assertEquals(listOf("Light"), ViewModelProvider(modify)[ThingSelectionViewModel::class.java].thingsLiveData.value?.map { it.first.name })
        // name: its own screen checks it with the server first
        modify.findViewById<View>(R.id.mode_view)!!.performClick()
        // The name screen replaces the editor's content, so its input only exists after the click.
        idleUntil { modify.findViewById<View>(R.id.name_input) != null }
        modify.findViewById<EditText>(R.id.name_input)!!.setText("Home")
        // The first complete belongs to the name screen. The wait below requires both the new name
        // in the view model and the editor's title_view back, before a second complete saves the
        // whole mode.
        shadowOf(modify).clickMenuItem(R.id.action_complete)
        idleUntil { ViewModelProvider(modify)[ModeEditViewModel::class.java].name.value == "Home" && modify.findViewById<View>(R.id.title_view) != null }
        shadowOf(modify).clickMenuItem(R.id.action_complete)
        idleUntil { modify.isFinishing }
        // The renamed "Home" has to come back from the server, and "Night" must still be listed.
        idleUntil(30_000) { modeNames() == listOf("Home", "Night") }
        assertEquals(listOf("Home", "Night"), modeNames())
        // remove: one mode goes by its own request
        removeModesBut(main, "Night")
        assertEquals(listOf("Night"), modeNames())
    }

    @Test
    fun theSchedulesTabListsTheSchedulesAndTimersAndTurnsOneOff() {
        val schedules = component.scheduleService()
        // A repeating schedule created with seven flags, all true, and then 7 and 30, with no
        // things.
        schedules.createRepeatingSchedule("Morning", List(7) { true }, 7, 30, emptyList()).blockingAwait()
        schedules.createTimerSchedule("Tea", 300, emptyList()).blockingAwait()
        val main = scheduleTab()
        // The second tab holds the schedules and timers; the first holds the modes.
        main.findViewById<TabLayout>(R.id.tab)!!.getTabAt(1)!!.select()
        val morning = main.window.decorView.withText("Morning")
        assertTrue(morning.isShown)
        assertTrue(main.window.decorView.withText("Tea").isShown)
        assertTrue(morning.row().isEnabled)
        // The enabled switch inside Morning's row is what turns the schedule off.
        morning.row().findViewById<View>(R.id.enabled_switch)!!.performClick()
        val home = component.homeManager().getCurrentHome()!!.id
        // Each check calls schedulesOf again, so the result reflects the service's list after the
        // toggle has been saved.
        idleUntil { schedulesOf(home).first { it.name == "Morning" }.enabled == false }
        assertFalse(schedulesOf(home).first { it.name == "Morning" }.enabled)
        // The remove menu puts a checkbox on each schedule row, like the mode list's remove state.
        shadowOf(main).clickMenuItem(R.id.action_remove_schedule)
        idleUntil { true }
        main.window.decorView.withText("Morning").row().findViewById<View>(R.id.checkbox)!!.apply { assertTrue(isShown) }.performClick()
        main.window.decorView.withText(main.getString(R.string.action_remove)).performClick()
        confirmDialog()
        // Only the timer "Tea" should remain once Morning's removal has gone through.
        idleUntil(30_000) { schedulesOf(home).map { it.name } == listOf("Tea") }
        assertEquals(listOf("Tea"), schedulesOf(home).map { it.name })
    }

    /**
     * Sets the name and things directly on the activity's view models instead of through the UI,
     * then waits 500 ms before pressing complete. It returns once the activity is finishing (the
     * mode was saved) or a dialog is showing (the mode was refused), and callers tell the two
     * apart with isFinishing.
     */
    private fun createMode(name: String): ModeCreateActivity {
        val activity = Robolectric.buildActivity(ModeCreateActivity::class.java).setup().get()
        val light = light()
        ViewModelProvider(activity)[ModeEditViewModel::class.java].setName(name)
        ViewModelProvider(activity)[ThingSelectionViewModel::class.java].setThings(listOf(light to StateBluePrint(power = "on")))
        idleUntil(500) { false }
        shadowOf(activity).clickMenuItem(R.id.action_complete)
        idleUntil { activity.isFinishing || ShadowDialog.getLatestDialog()?.isShowing == true }
        return activity
    }

    @Test
    fun aNamedModeWithThingsIsCreatedAndATakenNameIsRefused() {
        assertTrue(createMode("Movie").isFinishing)
        idleUntil(30_000) { modeNames() == listOf("Movie") }
        assertEquals(listOf("Movie"), modeNames())
        // Reusing the name "Movie" leaves the activity open with a dialog showing.
        assertFalse(createMode("Movie").isFinishing)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun atTheMostModesAnotherIsRefusedAndTheRestAreRemovedAtOnce() {
        val light = light()
        // The limit comes from a resource integer. For example, a value of 3 creates "Mode 0",
        // "Mode 1" and "Mode 2".
        val max = RuntimeEnvironment.getApplication().resources.getInteger(R.integer.mode_max_size)
        repeat(max) { component.modeCache.createMode("Mode $it", listOf(light to StateBluePrint(power = "on"))).blockingGet() }
        val main = scheduleTab()
        // Waiting for the last name to show ensures the tab has loaded every mode before the menu
        // is used.
        main.window.decorView.withText("Mode ${max - 1}")
        val full = main.getString(R.string.title_dialog_error_max_mode)
        // the chooser counts the modes it has, the server refuses one more (code 1104)
        shadowOf(main).clickMenuItem(R.id.action_create_mode)
        // Waits for the chooser dialog that offers the mode entry.
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.mode) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mode)!!.performClick()
        idleUntil { dialogTitled(full) != null }
        dialogTitled(full)!!.dismiss()
        // No create screen was started, because the refusal stopped it.
        assertEquals(null, shadowOf(main).nextStartedActivity)
        // Going straight to the create screen is refused as well, and it raises the same titled
        // dialog.
        assertFalse(createMode("More").isFinishing)
        idleUntil { dialogTitled(full) != null }
        dialogTitled(full)!!.dismiss()
        // the others go in one request
        removeModesBut(main, "Mode 0")
        assertEquals(listOf("Mode 0"), modeNames())
    }

    @Test
    fun theHelpOfAHomeWithoutThingsOpensTheInfoDialog() {
        val main = scheduleTab()
        val homes = component.homeManager()
        idleUntil { homes.getCurrentHome() != null }
        // Every thing is removed from the current home before help is pressed, so the home has
        // none.
        homes.getCurrentHome()!!.things().forEach { homes.removeThing(it.id) }
        main.window.decorView.withText(main.getString(R.string.title_activity_help_center)).performClick()
        val info = main.getString(R.string.title_dialog_schedule_info)
        idleUntil { dialogTitled(info) != null }
        assertTrue(dialogTitled(info) != null)
    }

    @Test
    fun aScheduleListThatFailedToLoadLoadsOnTheNextChange() {
        val light = light()
        val home = component.homeManager().getCurrentHome()!!.id
        // The schedule list request is refused before the service is first asked.
        StandInServer.refuse("GET homes/{}/schedules")
        // The subscription triggers the load, which is refused. It is kept open until the end so
        // the same stream is the one that has to recover.
        val failed = component.scheduleService().listSchedules(home).subscribe()
        idleUntil(2000) { false }
        // Clearing the refusal lets later requests through.
        StandInServer.state.refused = null
        // Creating a schedule is the next change, and it has to bring the list back.
        component.scheduleService().createRepeatingSchedule("Morning", List(7) { true }, 7, 0, listOf(light to StateBluePrint(power = "on"))).blockingAwait()
        assertEquals(listOf("Morning"), schedulesOf(home).map { it.name })
        failed.dispose()
    }

    @Test
    fun aTimerIsCreatedWithItsHoursAndMinutes() {
        val light = light()
        val activity = Robolectric.buildActivity(ScheduleCreateActivity::class.java,
            ScheduleCreateActivity.createIntent(RuntimeEnvironment.getApplication(), ScheduleType.Timer)).setup().get()
        // The timer intent makes the activity host exactly one TimerCreateFragment; single() fails
        // otherwise.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<TimerCreateFragment>().single()
        // The editor's view model is scoped to the fragment and set directly. validateName is
        // called after the name is set.
        ViewModelProvider(fragment)[ScheduleEditorViewModel::class.java].apply { name.value = "Tea"; setHours(1); setMinutes(30); validateName() }
        ViewModelProvider(activity)[SelectThingsViewModelImpl::class.java].setThings(listOf(light to StateBluePrint(power = "off")))
        idleUntil(500) { false }
        shadowOf(activity).clickMenuItem(R.id.action_complete)
        idleUntil { activity.isFinishing }
        val home = component.homeManager().getCurrentHome()!!.id
        // 1 hour and 30 minutes is 3600 + 1800 = 5400 seconds.
        assertEquals(5400L, schedulesOf(home).single { it.name == "Tea" }.displayDurationInSeconds)
    }

    @Test
    fun aRepeatingScheduleIsCreatedForItsDaysAndTime() {
        val light = light()
        val activity = Robolectric.buildActivity(ScheduleCreateActivity::class.java,
            ScheduleCreateActivity.createIntent(RuntimeEnvironment.getApplication(), ScheduleType.Schedule)).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ScheduleCreateFragment>().single()
        // Hour 7 and minute 30 with am false means 7:30 PM, which is 19:30. selectAllDays picks
        // every day.
        ViewModelProvider(fragment)[ScheduleEditViewModel::class.java].apply { name.value = "Evening"; selectAllDays(); setHour(7); setMinute(30); am.value = false; validateName() }
        // the thing list opens over the screen and goes back: the chosen time stays
        activity.findViewById<View>(R.id.label)!!.performClick()
        // The thing list covers the screen, so the create fragment's view is torn down while it is
        // shown.
        idleUntil { fragment.view == null }
        // Popping back rebuilds the fragment's view. The time is kept because its view model is
        // scoped to the fragment, which survives.
        activity.supportFragmentManager.popBackStackImmediate()
        ViewModelProvider(activity)[SelectThingsViewModelImpl::class.java].setThings(listOf(light to StateBluePrint(power = "on")))
        idleUntil(500) { false }
        shadowOf(activity).clickMenuItem(R.id.action_complete)
        idleUntil { activity.isFinishing }
        val home = component.homeManager().getCurrentHome()!!.id
        val evening = schedulesOf(home).single { it.name == "Evening" }
        assertEquals(ScheduleType.Schedule, evening.type)
        // The next run is computed from the stored cron expression after now, then converted to
        // the system zone so the hour matches what the user picked.
        val next = cronschedule.CronScheduler.nextRunTimeAfter(ZonedDateTime.now(), evening.cronJob.expression)!!.withZoneSameInstant(ZoneId.systemDefault())
        assertEquals(19 to 30, next.hour to next.minute)
        // With every day selected, the next 19:30 is always less than 24 hours away.
        assertTrue(Duration.between(ZonedDateTime.now(), next).toHours() < 24)
    }

    @Test
    fun aTimeInTheMidnightHourReadsAsTwelveAm() {
        val activity = Robolectric.buildActivity(ScheduleCreateActivity::class.java,
            ScheduleCreateActivity.createIntent(RuntimeEnvironment.getApplication(), ScheduleType.Schedule)).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ScheduleCreateFragment>().single()
        val vm = ViewModelProvider(fragment)[ScheduleEditViewModel::class.java]
        // 00:15 on a 12-hour clock reads 12:15 AM, so the expected values are hour 12, minute 15
        // and am true.
        vm.setTime(ZonedDateTime.now().withHour(0).withMinute(15))
        assertEquals(Triple(12, 15, true), Triple(vm.hour.value, vm.minute.value, vm.am.value))
    }
}

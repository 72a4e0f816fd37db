package app.schedule

import android.view.View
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
import testing.idleUntil
import testing.signInSeedUser

/** The Schedule tab of the main screen: its modes and schedules. */
@RunWith(RobolectricTestRunner::class)
class ScheduleTabTest {

    private val component get() = HomeApplication.instance.component

    @Before
    fun signIn() {
        signInSeedUser()
    }

    private fun View.withText(text: String): View = ArrayList<View>().also {
        idleUntil { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT); it.isNotEmpty() }
    }.first()

    private fun scheduleTab(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().apply {
        findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.action_schedule
    }

    @Test
    fun theTabListsTheModesAndRunsOne() {
        component.modeCache.createMode("Away", emptyList()).blockingGet()
        val main = scheduleTab()
        val row = main.window.decorView.withText("Away").parent as View
        row.findViewById<View>(R.id.button)!!.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(main.getString(R.string.toast_success_mode_execute), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theSchedulesTabListsTheSchedulesAndTimersAndTurnsOneOff() {
        val schedules = component.scheduleService()
        schedules.createRepeatingSchedule("Morning", List(7) { true }, 7, 30, emptyList()).blockingAwait()
        schedules.createTimerSchedule("Tea", 300, emptyList()).blockingAwait()
        val main = scheduleTab()
        main.findViewById<TabLayout>(R.id.tab)!!.getTabAt(1)!!.select()
        val morning = main.window.decorView.withText("Morning")
        assertTrue(morning.isShown)
        assertTrue(main.window.decorView.withText("Tea").isShown)
        (morning.parent as View).findViewById<View>(R.id.enabled_switch)!!.performClick()
        val home = component.homeManager().getCurrentHome()!!.id
        idleUntil { schedules.listSchedules(home).timeout(10, TimeUnit.SECONDS).blockingFirst().first { it.name == "Morning" }.enabled == false }
        assertFalse(schedules.listSchedules(home).timeout(10, TimeUnit.SECONDS).blockingFirst().first { it.name == "Morning" }.enabled)
    }

    private fun createMode(name: String): ModeCreateActivity {
        val activity = Robolectric.buildActivity(ModeCreateActivity::class.java).setup().get()
        val light = component.homeManager().currentHomeFlowable().timeout(5, TimeUnit.SECONDS).blockingFirst().scheduleSelectableThings().first { it.name == "Light" }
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
        val home = component.homeManager().getCurrentHome()!!.id
        component.modeCache.refresh3()
        var names: List<String>? = null
        val watch = component.modeCache.getModes(home).subscribe { names = it.map { mode -> mode.name } }
        idleUntil { names == listOf("Movie") }
        watch.dispose()
        assertEquals(listOf("Movie"), names)
        assertFalse(createMode("Movie").isFinishing)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aTimerIsCreatedWithItsHoursAndMinutes() {
        val light = component.homeManager().currentHomeFlowable().timeout(5, TimeUnit.SECONDS).blockingFirst().scheduleSelectableThings().first { it.name == "Light" }
        val activity = Robolectric.buildActivity(ScheduleCreateActivity::class.java,
            ScheduleCreateActivity.createIntent(RuntimeEnvironment.getApplication(), ScheduleType.Timer)).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<TimerCreateFragment>().single()
        ViewModelProvider(fragment)[ScheduleEditorViewModel::class.java].apply { name.value = "Tea"; setHours(1); setMinutes(30); validateName() }
        ViewModelProvider(activity)[SelectThingsViewModelImpl::class.java].setThings(listOf(light to StateBluePrint(power = "off")))
        idleUntil(500) { false }
        shadowOf(activity).clickMenuItem(R.id.action_complete)
        idleUntil { activity.isFinishing }
        val home = component.homeManager().getCurrentHome()!!.id
        assertEquals(5400L, component.scheduleService().listSchedules(home).timeout(10, TimeUnit.SECONDS).blockingFirst().single { it.name == "Tea" }.displayDurationInSeconds)
    }

    @Test
    fun aRepeatingScheduleIsCreatedForItsDaysAndTime() {
        val light = component.homeManager().currentHomeFlowable().timeout(5, TimeUnit.SECONDS).blockingFirst().scheduleSelectableThings().first { it.name == "Light" }
        val activity = Robolectric.buildActivity(ScheduleCreateActivity::class.java,
            ScheduleCreateActivity.createIntent(RuntimeEnvironment.getApplication(), ScheduleType.Schedule)).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ScheduleCreateFragment>().single()
        ViewModelProvider(fragment)[ScheduleEditViewModel::class.java].apply { name.value = "Evening"; selectAllDays(); setHour(7); setMinute(30); am.value = false; validateName() }
        ViewModelProvider(activity)[SelectThingsViewModelImpl::class.java].setThings(listOf(light to StateBluePrint(power = "on")))
        idleUntil(500) { false }
        shadowOf(activity).clickMenuItem(R.id.action_complete)
        idleUntil { activity.isFinishing }
        val home = component.homeManager().getCurrentHome()!!.id
        val evening = component.scheduleService().listSchedules(home).timeout(10, TimeUnit.SECONDS).blockingFirst().single { it.name == "Evening" }
        assertEquals(ScheduleType.Schedule, evening.type)
        val next = cronschedule.CronScheduler.nextRunTimeAfter(ZonedDateTime.now(), evening.cronJob.expression)!!.withZoneSameInstant(ZoneId.systemDefault())
        assertEquals(19 to 30, next.hour to next.minute)
        assertTrue(Duration.between(ZonedDateTime.now(), next).toHours() < 24)
    }
}

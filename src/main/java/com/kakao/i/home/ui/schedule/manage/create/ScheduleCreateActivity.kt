/*
 * Opens the create screen for a new schedule or timer. The type is passed in the intent as its
 * enum ordinal and read back lazily to choose the fragment. The shared selection view model is
 * cleared before the fragment is added.
 */
package com.kakao.i.home.ui.schedule.manage.create

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.schedule.create.ScheduleCreateFragment
import app.schedule.create.TimerCreateFragment
import app.schedule.select.SelectThingsViewModelImpl
import com.kakao.i.home.R
import com.kakao.i.home.data.valueobject.ScheduleType
import ui.base.BaseActivity

class ScheduleCreateActivity : BaseActivity() {

    companion object {
        val typeKey = "type"

        fun createIntent(context: Context, type: ScheduleType) = Intent(context, ScheduleCreateActivity::class.java).apply {
            // Storing the ordinal ties the extra to the declaration order of ScheduleType.
            putExtra(typeKey, type.ordinal)
        }
    }

    private val viewModel by viewModels<SelectThingsViewModelImpl>()

    /**
     * The ordinal is turned back into a constant by indexing. A missing extra gives 0, the first
     * constant, and an ordinal outside the enum's range throws.
     */
    private val scheduleType by lazy { enumValues<ScheduleType>()[intent.getIntExtra(typeKey, 0)] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_fragment)
        setDefaultToolbar()
        // Starts the selection of things empty for a fresh schedule.
        viewModel.setThings(listOf())

        // This when is exhaustive over ScheduleType, so a new constant makes the compiler demand a
        // branch here.
        when (scheduleType) {
            ScheduleType.Schedule -> replaceFragment(ScheduleCreateFragment.newInstance())
            ScheduleType.Timer -> replaceFragment(TimerCreateFragment.newInstance())
        }
    }
}

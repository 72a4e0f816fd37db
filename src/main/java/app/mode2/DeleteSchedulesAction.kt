/*
 * Serves as the confirm callback of the schedule remove dialog. When invoked, it asks the app
 * component's schedule service to remove the captured schedules and observes the result on the
 * main thread. Success and failure both end the given action mode, and failure also shows the
 * error. The subscription is bound to the fragment and disposed on ON_DESTROY.
 */
package app.mode2

import android.annotation.SuppressLint
import androidx.appcompat.view.ActionMode
import androidx.lifecycle.Lifecycle
import com.kakao.i.home.data.entity.Schedule
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.uber.autodispose.autoDispose
import app.common.ui.ErrorToaster
import app.extension2.getAppComponent
import io.reactivex.android.schedulers.AndroidSchedulers

internal class DeleteSchedulesAction(
    private val schedules: List<Schedule>,
    private val fragment: AbstractScheduleListFragment,
    private val mode: ActionMode
) : Function0<Unit> {

    override fun invoke() {
        deleteSchedules()
    }

    /**
     * The returned Disposable is not kept; the lifecycle binding below ends the subscription.
     */
    @SuppressLint("CheckResult")
    private fun deleteSchedules() {
        getAppComponent()
            .scheduleService()
            .removeSchedules(schedules.toList())
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(
                AndroidLifecycleScopeProvider.from(
                    fragment,
                    Lifecycle.Event.ON_DESTROY
                )
            )
            .subscribe(
                {
                    finishActionMode(mode)
                },
                {
                    onDeleteError(mode, it)
                }
            )
    }

    private fun finishActionMode(mode: ActionMode) {
        // Finishing the mode runs the fragment's onDestroyActionMode, which clears the list
        // selection.
        mode.finish()
    }

    private fun onDeleteError(mode: ActionMode, e: Throwable) {
        // The mode is closed first, so the list leaves remove mode before the error is shown.
        mode.finish()
        ErrorToaster.showError(e)
    }
}

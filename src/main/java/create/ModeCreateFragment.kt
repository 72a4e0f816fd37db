/*
 * Screen for creating a new mode; it reuses the mode editor and changes only saving, back
 * navigation and the title. Saving sends the name and desired device states to the view model. A
 * valid response closes the activity. Otherwise the screen shows the validation or generic error
 * and re-enables the complete action so the user can try again. Pressing back asks for
 * confirmation before closing.
 */
package create

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.common.ui.ErrorParser
import app.common.ui.ErrorToaster
import app.common.ui.ProfileDialogs
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.StateBluePrint
import com.kakao.i.home.shared.domain.dto.response.ValidationResponse
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import ui.mode.ModeEditFragment

class ModeCreateFragment : ModeEditFragment() {

    companion object {
        fun newInstance(): Fragment {
            return ModeCreateFragment()
        }
    }

    override fun onSaveModeRequested(name: String, thingAndDesiredStates: List<Pair<Thing, StateBluePrint>>) {
        // The result is delivered on the main thread, and the subscription is disposed at
        // ON_DESTROY, so results arriving after the fragment is destroyed are dropped.
        modeEditViewModel.createMode(name, thingAndDesiredStates)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({ response: ValidationResponse -> onValidationResult(response) },
                { throwable: Throwable -> onValidationError(throwable) })
    }

    override fun onResume() {
        super.onResume()
        setupToolbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The mode loads only on first creation, not when the fragment is recreated from saved
        // state.
        if (savedInstanceState == null) {
            loadMode()
        }
    }

    private fun onValidationResult(response: ValidationResponse) {
        if (response.isValid) {
            requireActivity().finish()
        } else {
            val error = response.error
            // A missing error, title or message shows as an empty string in the alert.
            ProfileDialogs.createAlertDialog(
                requireContext(),
                error?.title ?: "",
                error?.message ?: "",
                {}
            ).show()
            setCompleteEnabled(true)
        }
    }

    private fun onValidationError(throwable: Throwable) {
        // fall back to the generic error report when the error is not handled
        if (ErrorParser.handleError(requireContext(), resourceHelper, throwable) == null) {
            ErrorToaster.showError(throwable)
        }
        setCompleteEnabled(true)
    }

    override fun onFragmentBackPressed() {
        // The activity finishes only from the dialog's confirm action.
        ProfileDialogs.createConfirmDialog(
            requireContext(),
            getString(R.string.title_dialog_mode_create_cancel),
            getString(R.string.content_dialog_mode_create_cancel),
            { requireActivity().finish() }
        ).show()
    }

    override fun getDefaultTitle(): String {
        return getString(R.string.title_fragment_mode_create)
    }

    override fun isBackPressDisabled(): Boolean {
        return false
    }
}

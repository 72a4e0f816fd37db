/*
 * Edit screen for an existing mode, built on ModeEditFragment. It loads the mode on first creation
 * and sends updateMode on save. When the server reports the change valid, it finishes the
 * activity; otherwise it shows the error and re-enables the complete action so the user can try
 * again.
 */
package app.ui.modemodify

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import app.common.ui.ErrorToaster
import app.common.ui.ProfileDialogs
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.StateBluePrint
import com.kakao.i.home.shared.domain.dto.response.ValidationResponse
import com.kakao.i.home.ui.automation.manage.modify.ModeModifyActivity
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import ui.mode.ModeEditFragment

class ModeModifyFragment : ModeEditFragment() {

    /**
     * Read lazily on first use from the hosting activity, which must be a ModeModifyActivity or
     * the cast throws.
     */
    private val modeId by lazy { (getParent() as ModeModifyActivity).modeId }

    override fun onSaveModeRequested(
        name: String,
        thingAndDesiredStates: List<Pair<out Thing, StateBluePrint>>
    ) {
        // Tied to ON_DESTROY so a pending update is disposed and its callbacks never run on a
        // destroyed fragment.
        val provider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
        modeEditViewModel
            .updateMode(modeId, name, thingAndDesiredStates)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(provider))
            .subscribe(::onModifyResponse, ::onModifyError)
    }

    private fun onModifyResponse(response: ValidationResponse) {
        if (response.isValid) {
            requireActivity().finish()
        } else {
            ProfileDialogs.showConfirm(
                context = requireContext(),
                title = response.error?.title.orEmpty(),
                message = response.error?.message.orEmpty(),
                {}
            ).show()
            setCompleteEnabled(true)
        }
    }

    private fun onModifyError(e: Throwable) {
        ErrorToaster.showError(e)
        setCompleteEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        setupToolbar()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Only on first creation; when the fragment is restored from saved state, the mode is not
        // loaded again.
        if (bundle == null) loadMode(modeId)
    }

    override fun getDefaultTitle(): String = getString(R.string.title_fragment_modify_mode)

    companion object {

        fun newInstance() = ModeModifyFragment()
    }
}

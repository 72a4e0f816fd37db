/*
 * Shows the passcode entry backed by a PasscodeViewModel scoped to this fragment, handing it the
 * thing id from the host activity. A successful upload shows a toast and finishes the activity. A
 * mismatch plays an error animation on rightPanel whose end calls reset, which reopens input.
 */
package fenvovio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.fragment.app.viewModels

import app.home.binding.VoicePasscodeBinding

import com.kakao.i.home.R
import com.kakao.i.home.ui.manage.thing.passcode.VoicePasscodeActivity
import com.uber.autodispose.android.lifecycle.autoDispose

import io.reactivex.android.schedulers.AndroidSchedulers.mainThread

import app.common.ui.ErrorToaster

import ui.base.BaseFragment

class VoicePasscodeFragment : BaseFragment() {
    
    private val viewModel: PasscodeViewModel by viewModels()
    private lateinit var binding: VoicePasscodeBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = VoicePasscodeBinding.inflate(inflater, container, false)
        .also {
            // The cast requires the host to be VoicePasscodeActivity; any other host throws
            // ClassCastException.
            viewModel.thingId = (requireActivity() as VoicePasscodeActivity).thingId
        }
        .apply {
            setViewModel(this@VoicePasscodeFragment.viewModel)
            // Lets the layout's bindings observe LiveData values on this fragment's lifecycle.
            lifecycleOwner = this@VoicePasscodeFragment
            // Kept so the error animation in onViewCreated can reach rightPanel.
            binding = this
        }.root

    override fun onStart() {
        super.onStart()
        // Subscribed in onStart, AutoDispose ends it at onStop; a confirm emitted while stopped
        // reaches no one, since the source is a PublishSubject.
        viewModel.confirmEvents.observeOn(mainThread()).autoDispose(this).subscribe {
            ErrorToaster.showStringResource(R.string.toast_success_passcode_upload)
            requireActivity().finish()
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.errorShown
            .observe(viewLifecycleOwner) {
                // Only a true value animates; the false set by reset is ignored.
                if (it) {
                    AnimationUtils.loadAnimation(requireContext(), R.anim.passcode_error_anim)
                        .apply {
                            setAnimationListener(object : Animation.AnimationListener {
                                override fun onAnimationRepeat(animation: Animation) {}

                                override fun onAnimationEnd(animation: Animation) {
                                    // Clearing errorShown here keeps input blocked for exactly the
                                    // length of the animation.
                                    viewModel.reset()
                                }

                                override fun onAnimationStart(animation: Animation) {}
                            })
                        }.also {
                            binding.rightPanel.startAnimation(it)
                        }
                }
            }
    }

    companion object {
        fun newInstance() = VoicePasscodeFragment()
    }
}

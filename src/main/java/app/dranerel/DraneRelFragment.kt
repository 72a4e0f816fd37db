/*
 * Shows the detail screen for one thing, identified by the id passed to newInstance. It binds a
 * DraneRelViewModel, shared through the activity's store under a per-thing key, together with
 * itself as navigator into the layout. LiveData observers forward each loaded thing to the host
 * activity and finish the activity after removal. In onStart it also subscribes to the view
 * model's Rx event streams to open the help page, the passcode screen or an error toast. The host
 * activity must implement both ThingDisplay and RoomEditor.
 */
package app.dranerel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import app.home.binding.DraneRelFragmentBinding

import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.ui.base.SimpleWebViewActivity
import com.kakao.i.home.ui.guide.voice.utterance.VoiceUtteranceGuideActivity
import com.kakao.i.home.ui.manage.thing.passcode.VoicePasscodeActivity
import com.kakao.i.home.ui.manage.thing.report.ReportActivity

import app.common.ui.AppLauncher
import app.common.ui.ErrorToaster
import app.home.room.RoomEditor
import app.home3.HomeManager
import app.room.edit2.RoomEditFragment
import app.state.helpUrl
import app.system.subscribeThrottled
import app.thing.ThingNameFragment
import home.viewmodel.DetailViewModelFactory
import ui.base.BaseFragment
import ui.display.ThingDisplay

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

class DraneRelFragment : BaseFragment(), DraneRelNavigator {

    /**
     * Used only to look up the room name shown for each loaded thing.
     */
    @Inject lateinit var homeService: HomeManager

    private val thingManager: ThingDisplay by lazy {
        requireActivity() as ThingDisplay
    }

    /**
     * The host must also be a RoomEditor; onCreate checks only ThingDisplay, so a host lacking
     * this interface fails with a ClassCastException on the first loaded thing.
     */
    private val roomManager: RoomEditor by lazy {
        requireActivity() as RoomEditor
    }

    /**
     * requireArguments throws if the fragment was built without arguments, so create it through
     * newInstance.
     */
    private val thingId: Long by lazy {
        requireArguments().getLong(ARG_THING_ID)
    }

    /**
     * Scoped to the activity rather than the fragment and keyed by thing id, so the same instance
     * survives this fragment being replaced onto the back stack and is shared with anything else
     * requesting that key.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), DetailViewModelFactory(thingId))
                .get(DetailViewModelFactory.keyOfDraneRel(thingId), DraneRelViewModel::class.java)
    }

    // Set once the thing was removed from here, so the not-exist signal is not reported as an error
    private var thingGone: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails fast with IllegalArgumentException before any view is built.
        require(requireActivity() is ThingDisplay)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return DraneRelFragmentBinding.inflate(inflater, container, false).apply {
            setDetailItem(viewModel)
            // The fragment itself is bound as a layout variable, which gives the layout access to
            // its DraneRelNavigator methods.
            setThingViewModel(this@DraneRelFragment)
            // The bindings follow the view lifecycle.
            lifecycleOwner = viewLifecycleOwner
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using viewLifecycleOwner removes these observers when the view is destroyed, so
        // returning from the back stack does not stack duplicate observers.
        viewModel.thing.observe(viewLifecycleOwner, ::onThingLoaded)
        viewModel.removedLiveData.observe(viewLifecycleOwner, ::onThingRemoved)
    }

    override fun onStart() {
        super.onStart()
        setupToolbar()

        // Each subscription here is disposed by AutoDispose at onStop, the event matching onStart,
        // so every start creates fresh ones. Reachable values come from onReachableChanged, and
        // only non-normal ones open their help URL.
        viewModel.getReachableChanges().subscribeThrottled(AndroidLifecycleScopeProvider.from(this)) {
            if (!it.isNormal) {
                AppLauncher.openCustomTab(this, it.helpUrl())
            }
        }

        // Ending in a toast and finish, this chain is moved to the main thread before subscribing.
        viewModel.getThingNotExistSignal()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(::onThingNotExist)

        viewModel.getPasscodeChanges().subscribeThrottled(AndroidLifecycleScopeProvider.from(this)) {
            // The current passcodeSet flag emitted by the view model is passed to the passcode
            // screen.
            startActivity(VoicePasscodeActivity.createIntent(requireContext(), thingId, it))
        }
    }

    /**
     * Runs on every emission of the thing LiveData, so the activity's title data and room stay in
     * step with later updates.
     */
    private fun onThingLoaded(thing: Thing) {
        thingManager.setThing(thing)
        roomManager.updateRoom(thing.roomId, homeService.getRoomName(thing.roomId))
    }

    /**
     * Any emission counts as removal; the Boolean value itself is ignored.
     */
    private fun onThingRemoved(removed: Boolean?) {
        thingGone = true
        requireActivity().finish()
    }

    /**
     * After a successful removal the thing stream can report the thing as missing; thingGone
     * suppresses the toast in that case.
     */
    private fun onThingNotExist(unit: Unit) {
        if (!thingGone) {
            ErrorToaster.showMessage(getString(R.string.toast_error_thing_not_exist))
            requireActivity().finish()
        }
    }

    override fun getDefaultTitle(): String {
        return getString(R.string.title_fragment_thing_detail)
    }

    override fun openVoiceUtteranceGuide() {
        startActivity(VoiceUtteranceGuideActivity.newIntent(requireContext(), thingId))
    }

    override fun openWebView() {
        startActivity(SimpleWebViewActivity.createFaqIntent(requireContext()))
    }

    override fun openSettingsPage() {
        replaceFragmentWithBackStack(ThingNameFragment.create())
    }

    override fun openSettingsPageWithFlag() {
        replaceFragmentWithBackStack(RoomEditFragment.newInstance(isSelectMode = true))
    }

    override fun openReport() {
        startActivity(ReportActivity.createIntent(requireContext(), thingId))
    }

    companion object {

        private const val ARG_THING_ID = "id"

        /**
         * Storing the id in arguments lets it survive fragment recreation, where the lazy thingId
         * reads it back.
         */
        fun newInstance(id: Long): DraneRelFragment {
            return DraneRelFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_THING_ID, id)
                }
            }
        }
    }
}

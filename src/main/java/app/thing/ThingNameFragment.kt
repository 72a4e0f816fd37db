/*
 * Screen for naming a thing, hosted by an activity that must implement ThingDisplay and may also
 * implement RoomEditor. It fills ThingNameViewModel with the host's thing data and room id. The
 * confirm menu item is enabled only while the view model reports valid input and no save is
 * running. Confirm sets isSaving and submits, and the submitted name goes to the host's rename.
 * The rename callback or an error clears isSaving, and errors are shown as a dialog or a toast.
 */
package app.thing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import exception.RoomError
import app.common.ui.ErrorToaster
import app.common.ui.ProfileDialogs
import app.home.binding.FragmentThingNameBinding
import app.home.room.RoomEditor
import com.kakao.i.home.R
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.atomic.AtomicBoolean
import ui.base.BaseFragment
import ui.display.ThingDisplay

open class ThingNameFragment :
    BaseFragment() {

    override fun getDefaultTitle() =
        getString(R.string.title_fragment_thing_name_for_connect)

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so it is kept across
     * configuration changes.
     */
    private val viewModel: ThingNameViewModel by lazy {
        ViewModelProvider(this).get(ThingNameViewModel::class.java)
    }
    /**
     * The cast throws if the host is not a ThingDisplay; onCreate checks the same condition
     * earlier with require.
     */
    private val thingEditor: ThingDisplay by lazy { requireActivity() as ThingDisplay }
    /**
     * The safe cast gives null when the host is not a RoomEditor, and null is then passed to
     * setRoomId.
     */
    private val parentCallbacks: RoomEditor? by lazy { requireActivity() as? RoomEditor }
    /**
     * isSaving is set on confirm and read by updateConfirmMenu, so confirm stays disabled while a
     * save is pending.
     */
    private val isSaving = AtomicBoolean(false)
    private var confirmMenuItem: MenuItem? = null
    private lateinit var binding: FragmentThingNameBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // require throws IllegalArgumentException at creation instead of failing later on first
        // use of thingEditor.
        require(requireActivity() is ThingDisplay)

        setHasOptionsMenu(true)

        // The submitted name is passed to the host. Once the host's rename callback runs,
        // saving ends and confirm is enabled again.
        viewModel.nameSubject
            .`as`(AutoDispose.autoDisposable<String>(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe { name ->
                thingEditor.rename(name) {
                    isSaving.set(false)
                    updateConfirmMenu(true)
                }
            }

        // Errors are observed on the main thread because the handler opens dialogs and toasts.
        viewModel.errorSubject
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable<Throwable>(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe { error ->
                isSaving.set(false)
                // A RoomError carries a title and message to show; anything else is only reported.
                if (error is RoomError) {
                    // A RoomError without a detail object still opens the dialog, with empty title
                    // and message.
                    val title = error.error?.title ?: ""
                    val message = error.error?.message ?: ""
                    showErrorDialog(title, message)
                } else {
                    ErrorToaster.instance.showError(error)
                }
            }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_confirm, menu)
        confirmMenuItem =
            menu.findItem(R.id.action_confirm)

        // The validity stream is subscribed here, after confirmMenuItem exists, so its first value
        // can set the item's state.
        viewModel.validatingSubject
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable<Boolean>(AndroidLifecycleScopeProvider.from(this)))
            .subscribe { updateConfirmMenu(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentThingNameBinding.inflate(
            inflater,
            container,
            false
        )
        // The room id is set before bind, and the host's current id, name, icon and display types
        // seed the view model.
        viewModel.setRoomId(parentCallbacks?.getRoomId())
        viewModel.bind(
            thingEditor.id,
            thingEditor.name,
            thingEditor.iconType,
            thingEditor.displayType
        )
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId ==
            R.id.action_confirm) {
            // isSaving is set before submitName so that any validity update during the save keeps
            // confirm disabled.
            isSaving.set(true)
            viewModel.submitName()
            false
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        setHomeAsUpEnabled(true)
        setupToolbar()
        // Focus and the keyboard are requested on every start, including a return from the
        // background.
        binding.nameInput.focusAndShowKeyboard()
    }

    private fun updateConfirmMenu(isValid: Boolean) {
        // For example, valid input while isSaving is true gives false, so the item stays disabled
        // until the save ends.
        confirmMenuItem?.isEnabled =
            isValid && !isSaving.get()
    }

    private fun showErrorDialog(title: String, desc: String) {
        ProfileDialogs.alertDialog(requireContext(), title, desc).show()
    }

    companion object {
        /**
         * Creates an instance with no arguments; its data comes from the host activity.
         */
        fun create() =
            ThingNameFragment()
    }
}

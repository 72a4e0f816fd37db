/*
 * Ties a name field to two view models. A fragment-scoped NameInputViewModel judges the name and
 * answers through onNameValidated. An activity-scoped editor receives the accepted name. The
 * validity stream enables or disables the complete menu item, and that item starts the check
 * against the editor's mode id.
 */
package app.mode4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.common.ui.ProfileDialogs
import app.home.binding.FragmentModeNameUserInputBinding
import com.kakao.i.home.R
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import ui.base.BaseFragment

/**
 * Name input of a mode: the name is checked locally as it is typed, then by the server on complete;
 * a valid name goes to the activity's ModeEditViewModel and the screen closes.
 */
class ModeNameInputFragment : BaseFragment(), NameValidationListener {

    /**
     * The listener is set on first access, which the binding setup in onCreateView causes. A
     * recreated fragment gets the same view model from its store and registers itself again.
     */
    private val nameInputViewModel by lazy {
        ViewModelProvider(this).get(NameInputViewModel::class.java).also { it.setListener(this) }
    }
    /**
     * Scoped to the activity, so any other part of that activity that gets ModeEditViewModel sees
     * the name set here.
     */
    private val editor: ModeEditor by lazy { ViewModelProvider(requireActivity()).get(ModeEditViewModel::class.java) }
    private lateinit var binding: FragmentModeNameUserInputBinding
    private var completeMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and completeMenuItem stays null.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentModeNameUserInputBinding.inflate(inflater, container, false).apply {
            setNameModel(nameInputViewModel)
            setActionModel(editor)
            // Lets LiveData expressions in the layout update while this fragment is active.
            lifecycleOwner = this@ModeNameInputFragment
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the menu is not created yet, the safe call drops that value, and the item keeps its
        // menu-defined state until the next one. The subscription ends when the view is destroyed,
        // so a new view subscribes again.
        nameInputViewModel.validSignal
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe { completeMenuItem?.isEnabled = it }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_timer, menu)
        completeMenuItem = menu.findItem(R.id.action_complete)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_complete) {
            // Only asks for validation; the outcome arrives through onNameValidated.
            nameInputViewModel.validateModeName(editor.modeId, binding.nameInput.text.toString())
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onNameValidated(valid: Boolean, name: String, title: String, message: String) {
        if (valid) {
            editor.setName(name)
            // If safeFragmentManager is null, nothing is popped and the screen stays.
            safeFragmentManager?.popBackStack()
        } else {
            ProfileDialogs.createAlertDialog(requireContext(), title, message).show()
        }
    }

    override fun getDefaultTitle() = getString(R.string.title_dialog_modify_name)
}

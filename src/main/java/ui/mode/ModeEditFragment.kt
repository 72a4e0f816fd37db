/*
 * Base screen for creating or editing a mode, which subclasses finish by implementing
 * onSaveModeRequested. The selected things and the mode name are held in activity-scoped view
 * models, and the voice guide list is held in a fragment-scoped one. Observers on the things'
 * display name and on the mode name recompute whether the complete menu item is enabled. Name
 * changes also rebuild the voice guides. Choosing complete reads both values and passes them to
 * the subclass.
 */
package ui.mode

import logging.Logger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extension2.getAppComponent
import app.home.binding.ModeFragmentBinding
import app.mode4.Clearable
import app.mode4.ModeEditor
import app.mode4.ModeEditViewModel as ModeEditorViewModel
import app.mode4.ModeFragmentFactory
import app.schedule.select.ActionListener
import app.schedule.select.SelectThingsViewModel
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.StateBluePrint
import resources.ResourceProvider
import ui.base.BaseFragment
import ui.thingselect.ThingSelectFragment

abstract class ModeEditFragment : BaseFragment(), ActionListener, Clearable {
  protected val resourceHelper: ResourceProvider by lazy { getAppComponent().resourceProvider }
  protected open val modeEditViewModel by lazy {
    ViewModelProvider(this).get(ModeEditViewModel::class.java)
  }
  // Shared with the activity so the selection survives switching between screens
  private val selectThingsViewModel: SelectThingsViewModel by lazy {
    // The concrete ThingSelectionViewModel is used through the SelectThingsViewModel interface,
    // and its validity is recomputed when first accessed so the save state matches any things
    // already held by the activity.
    ViewModelProvider(requireActivity()).get(ThingSelectionViewModel::class.java).also {
      it.refreshValidity()
    }
  }
  private val editNameViewModel: ModeEditor by lazy {
    ViewModelProvider(requireActivity()).get(ModeEditorViewModel::class.java).also { it.updateHasName() }
  }
  private val melroRoAdapter by lazy { MelroRoAdapter() }

  protected open fun isInputValid(): Boolean {
    Logger.log("isValid : things (${selectThingsViewModel.canSaveLiveData.value}), name (${editNameViewModel.hasName.value})")
    // Elvis binds tighter than &&, so each unset LiveData counts as false and both a non-empty
    // thing list and a name are required.
    return selectThingsViewModel.canSaveLiveData.value ?: false && editNameViewModel.hasName.value
      ?: false
  }

  override fun onConfirm() {
    replaceFragmentWithBackStack(ThingSelectFragment.newModeInstance())
  }

  private fun saveMode() {
    // If either value is unset, the save is dropped silently and the menu item keeps its state.
    val name = editNameViewModel.name.value ?: return
    val things = selectThingsViewModel.thingsLiveData.value ?: return
    // Disabled before the subclass is called so the item cannot trigger a second save in the
    // meantime.
    setCompleteEnabled(false)
    onSaveModeRequested(name, things)
  }

  private fun onNameChanged(name: String) {
    setCompleteEnabled(isInputValid())
    refreshVoiceGuides()
  }

  private fun refreshVoiceGuides() {
    // A default name is used until the user has entered one, so the guides are never built from
    // null.
    val name = editNameViewModel.name.value ?: resourceHelper.getString(R.string.guide_mode_name_default)
    // Each guide string in the array is passed through String.format with the name, so a guide
    // containing %s gets the current mode name in its place.
    modeEditViewModel.voiceGuidesLiveData.value = resourceHelper.getStringArray(R.array.mode_voice_guides).map { String.format(it, name) }
    melroRoAdapter.submitList(modeEditViewModel.voiceGuidesLiveData.value)
  }

  abstract fun onSaveModeRequested(
    name: String,
    thingAndDesiredStates: List<Pair<Thing, StateBluePrint>>
  )

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.menu_timer, menu)
    // Kept so later validity changes can toggle it; setCompleteEnabled does nothing until this is
    // set, which is why the current validity is applied right here.
    completeMenuItem = menu.findItem(R.id.action_complete)
    setCompleteEnabled(isInputValid())
    super.onCreateOptionsMenu(menu, inflater)
  }

  private var completeMenuItem: MenuItem? = null
  protected fun setCompleteEnabled(enabled: Boolean) {
    completeMenuItem?.isEnabled = enabled
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val binding = ModeFragmentBinding.inflate(inflater, container, false).apply {
      setPresenter(modeEditViewModel)
      setViewModel(this@ModeEditFragment)
      setSettings(selectThingsViewModel)
      setListItem(this@ModeEditFragment)
      setListHeader(editNameViewModel)
      lifecycleOwner = viewLifecycleOwner
      // The adapter is attached only once, so a recreated view does not replace the adapter that
      // already holds the guide list.
      if (recyclerView.adapter == null) {
        recyclerView.adapter = melroRoAdapter
      }
    }
    return binding.root
  }

  /**
   * A null id means a new mode, so validity and guides are computed at once. An id loads that mode
   * into the shared view models, and their observers then update the screen.
   */
  protected fun loadMode(id: Long? = null) {
    if (id == null) {
      setCompleteEnabled(isInputValid())
      refreshVoiceGuides()
    } else {
      selectThingsViewModel.setTypeId(id)
      editNameViewModel.selectMode(id)
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.action_complete -> saveMode()
    }
    // The superclass result is returned even after a save was started.
    return super.onOptionsItemSelected(item)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setHasOptionsMenu(true)
    // This fires when the things' display name changes, which ThingSelectionViewModel sets after
    // each new selection, so it serves as the signal that the selection changed.
    selectThingsViewModel.nameLiveData.observe(
      viewLifecycleOwner,
      Observer {
        onThingsChanged(it)
      }
    )
    editNameViewModel.name.observe(viewLifecycleOwner, Observer { onNameChanged(it) })
  }

  /**
   * The name value is not used; only the enabled state of the complete item is recomputed.
   */
  private fun onThingsChanged(it: String?) {
    setCompleteEnabled(isInputValid())
  }

  override fun clear() {
    // Opens a fresh screen from the factory on the back stack.
    replaceFragmentWithBackStack(ModeFragmentFactory.FACTORY.create())
  }

  /**
   * Shows the voice guide strings, one TextView per item; the diff treats equal strings as the
   * same item.
   */
  class MelroRoAdapter :
    ListAdapter<String, MelroRoAdapter.MelroRoViewHolder>(DIFF_CALLBACK) {

    class MelroRoViewHolder(val textView: TextView) :
      RecyclerView.ViewHolder(textView)

    override fun onBindViewHolder(holder: MelroRoViewHolder, position: Int) {
      holder.textView.text = getItem(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MelroRoViewHolder {
      val textView =
        LayoutInflater.from(parent.context).inflate(
          R.layout.item_mode_voice_guide,
          parent,
          false
        ) as TextView
      return MelroRoViewHolder(textView)
    }

    companion object {
      private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String) =
          oldItem == newItem

        override fun areContentsTheSame(oldItem: String, newItem: String) =
          oldItem == newItem
      }
    }
  }
}

/*
 * Shows a home's members, lets managers invite people by sharing a link, and removes selected
 * members through a support action mode. The binding gets this fragment as action handler, plus a
 * fragment-scoped MemberViewModel and UserProfileViewModel. The options menu appears only while
 * hasManagingAuthority is true. Choosing remove starts the action mode, whose callback keeps
 * deleteSuccess true while it is open and recolors its remove item as the selection changes.
 * Confirming in a dialog passes the selection to removeMembers and ends the mode.
 */
package app.home.member

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.common.ui.AnalyticsLogger
import app.common.ui.AppLauncher
import app.common.ui.ErrorToaster
import app.common.ui.ProfileDialogs
import app.extension2.expandableExtension
import app.extension2.setTitleColored
import app.home.binding.MemberListBinding
import app.settings.UserProfileViewModel
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Member
import com.kakao.i.home.ui.member.fastadapter.MemberItem
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.uber.autodispose.AutoDispose.autoDisposable
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import ui.base.BaseFragment
import ui.binding.UserViewModel

class MemberFragment : BaseFragment(), MemberActions {

    /**
     * Assigned in onCreateView; memberAdapter and the action mode read it, so neither may run
     * before the view exists.
     */
    private lateinit var binding: MemberListBinding
    /**
     * Stays null until the first action mode is created; onListChanged recolors it through this
     * reference.
     */
    private var removeMenuItem: MenuItem? = null

    val viewModel: MemberState by lazy {
        ViewModelProvider(this).get(MemberViewModel::class.java)
    }

    val meViewModel : UserViewModel by lazy {
        ViewModelProvider(this).get(UserProfileViewModel::class.java)
    }

    /**
     * Resolved once, on first use, from the adapter the member list already holds, and assumed to
     * be a FastItemAdapter of MemberItem.
     */
    private val memberAdapter by lazy {
        binding.memberList.adapter as FastItemAdapter<MemberItem>
    }

    private val actionModeCallback = object : ActionMode.Callback {
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return false
        }

        // Inflates the remove menu, keeps its item, and colors it from the current selection,
        // using an empty list when the adapter has no expandable extension; deleteSuccess stays
        // true until onDestroyActionMode clears it.
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            mode?.menuInflater?.inflate(R.menu.menu_remove, menu)
            removeMenuItem = menu?.findItem(R.id.action_remove)
            onListChanged(memberAdapter.expandableExtension?.selectedItems?.map { it.member }
                ?: emptyList())
            viewModel.deleteSuccess.value = true
            return true
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            // Every action item opens the confirmation, not only remove; returning true marks the
            // click as handled.
            confirmRemoveMembers(mode)
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode?) {
            viewModel.deleteSuccess.value = false
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_member, menu)
        // The title is rebuilt as a span over the whole string so the entry shows in the danger
        // color.
        menu.findItem(R.id.action_remove_member)?.apply {
            val spannableString = SpannableString(getString(R.string.action_remove_member))
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.textColorDanger)),
                0,
                spannableString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            title = spannableString
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MemberListBinding.inflate(inflater, container, false).apply {
            setFirstModel(this@MemberFragment)
            setSecondModel(viewModel)
            setThirdModel(meViewModel)
            lifecycleOwner = this@MemberFragment
        }
        return binding.root
    }

    override fun getDefaultTitle(): String = getString(R.string.title_fragment_user_management)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_invite -> invite()
            R.id.action_remove_member -> showRemoveMemberActionMode()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        setupToolbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs again on each authority change, so the menu shows or hides as the current home's
        // membership changes.
        viewModel.hasManagingAuthority.observe(viewLifecycleOwner) {
            if (it == true) {
                setHasOptionsMenu(true)
            } else {
                setHasOptionsMenu(false)
            }
        }
    }

    override fun removeMember() {
        showRemoveMemberActionMode()
    }

    override fun invite() {
        AnalyticsLogger.logInviteCreate()
        // The request is disposed if the fragment is destroyed first; a link is shared and an
        // error is toasted.
        viewModel.createInvitation()
            .`as`(
                autoDisposable(
                    AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
                )
            )
            .subscribe(::shareInviteLink, ::logInviteError)
    }

    override fun onListChanged(items: List<Member>) {
        // Colors the remove action by whether anything is selected; does nothing before an action
        // mode has created the item.
        removeMenuItem?.setTitleColored(requireContext(), items.isNotEmpty(), getString(R.string.action_remove))
    }

    fun showRemoveMemberActionMode() {
        (requireActivity() as AppCompatActivity).startSupportActionMode(actionModeCallback)
    }

    private fun confirmRemoveMembers(mode: ActionMode?) {
        // With no expandable extension there is no selection, so no dialog is shown.
        val extension = memberAdapter.expandableExtension ?: return
        val selectedItems = extension.selectedItems.map { it.member }

        // Quotes and comma-joins the names, giving 'A', 'B' for two selected members.
        val names = selectedItems.joinToString(separator = ", ") { "'" + it.name + "'" }
        // Removal and ending the mode happen only on confirm; otherwise the mode stays open with
        // the same selection.
        ProfileDialogs.createDialog(requireContext(),
            title = getString(R.string.title_dialog_member_remove),
            message = getString(R.string.content_dialog_member_remove, names),
            onConfirm = {
                viewModel.removeMembers(selectedItems)
                mode?.finish()
            }
        ).show()
    }

    private fun shareInviteLink(link: String) {
        AppLauncher.shareText(
            requireActivity(),
            getString(R.string.title_intent_select_invite_app),
            link
        )
    }

    private fun logInviteError(it: Throwable) {
        ErrorToaster.showError(it)
    }

    companion object Factory {
        fun newInstance(): MemberFragment {
            return MemberFragment()
        }
    }

}

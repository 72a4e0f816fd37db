/*
 * Account screen that binds itself, a LogoutClickHandler view model and a UserProfileViewModel
 * into one layout. It also handles picking a profile image, editing the profile name and starting
 * withdrawal. Image results come through onActivityResult: a successful result for request code 1
 * goes to cropping, and other results that ImagePicker resolves to a Uri are turned into a file.
 * The name dialog opens from onViewReset and, once shown, focuses its field after a short delay so
 * the keyboard comes up.
 */
package app.profile.ui

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.common.ui.ErrorToaster
import app.common.ui.ImagePicker
import app.common.ui.ProfileDialogs
import app.home.binding.FragmentAccountBinding
import app.settings.LogoutClickHandler
import app.settings.UserProfileViewModel
import com.kakao.i.home.R
import com.kakao.i.home.ui.account.withdraw.WithdrawalActivity
import fileuri.uriToFile
import java.io.File
import logging.Logger
import ui.base.BaseFragment
import ui.binding.UserViewModel
import ui.binding.ViewBinder
import ui.binding.ViewCallbacks

class ProfileFragment : BaseFragment(), ViewCallbacks {

    /**
     * Both view models are scoped to this fragment through ViewModelProvider(this) and are created
     * lazily, on first access from onCreateView.
     */
    val viewModel: ViewBinder by lazy { ViewModelProvider(this).get(LogoutClickHandler::class.java) }
    val meViewModel: UserViewModel by lazy { ViewModelProvider(this).get(UserProfileViewModel::class.java) }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = ImagePicker.getPickedUri(requestCode, resultCode, data)
        // Request code 1 is checked first, so a successful result with that code goes to cropping
        // even when ImagePicker also returned a Uri for it.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            onImagePicked(data?.data)
        } else if (uri != null) {
            handleImageUri(uri)
        }
    }

    fun handleImageUri(uri: Uri) {
        // The resolved file is only logged.
        val file = uri.uriToFile()
        Logger.log("$file")
    }

    fun onImagePicked(uri: Uri?) {
        if (uri == null) {
            ErrorToaster.showMessage(getString(R.string.toast_error_image_pick))
            return
        }
        // Every crop targets the same temp.image path in the cache directory.
        ImagePicker.cropImage(this, uri, Uri.fromFile(File(requireContext().cacheDir, "temp.image")))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAccountBinding.inflate(inflater, container, false)
        binding.setHeaderModel(this)
        binding.setMainModel(viewModel)
        binding.setListModel(meViewModel)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        setupToolbar()
    }

    override fun onViewReset() {
        val dialog = ProfileDialogs.showEditDialog(
            requireContext(),
            getString(R.string.title_dialog_modify_name),
            { meViewModel.setUserName(it) },
            meViewModel.user.value?.profileName
        )
        // The listener is attached before show() so it runs when the dialog first appears.
        dialog.setOnShowListener { onEditDialogShow(dialog, this, di = it) }
        dialog.show()
    }

    private fun onEditDialogShow(dialog: Dialog, fragment: ProfileFragment, di: DialogInterface) {
        // Returns quietly if the dialog layout has no such EditText.
        val editText = dialog.findViewById<EditText>(R.id.content_text_input_edit_text) ?: return
        editText.setOnFocusChangeListener { view, hasFocus -> onEditFocusChanged(editText, fragment, view, hasFocus) }
        // Focus is requested after 200 ms, which fires onEditFocusChanged to move the cursor and
        // show the keyboard.
        editText.postDelayed({ editText.requestFocus() }, 200L)
    }

    private fun onEditFocusChanged(editText: EditText, fragment: ProfileFragment, view: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Put the cursor at the end of the current name.
            editText.setSelection(editText.text.length)
            fragment.showKeyboardFor(view)
        }
    }

    companion object {
        fun newInstance() = ProfileFragment()
    }

    override fun getDefaultTitle() = getString(R.string.title_fragment_account)

    override fun onViewClicked(v: View) {
        startActivity(WithdrawalActivity.createIntent(requireContext()))
    }
}

package app.common.ui

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

object ImagePicker {
    fun parseResult(requestCode: Int, resultCode: Int, data: Intent?): Uri? = null

    fun launchCrop(fragment: Fragment, sourceUri: Uri, destUri: Uri) {}
}

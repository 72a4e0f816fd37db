package app.common.ui

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

object ImagePicker {
    fun getPickedUri(requestCode: Int, resultCode: Int, data: Intent?): Uri? = null

    fun cropImage(fragment: Fragment, sourceUri: Uri, destUri: Uri) {}
}

/*
 * Launches a crop activity for a square crop and returns the cropped image's Uri from the
 * fragment's activity result. cropImage must run first: it stores the destination in shared state,
 * which getPickedUri returns when the result carries no data Uri.
 */
package app.common.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

object ImagePicker {
    private const val REQUEST_CROP = 2
    private var cropOutput: Uri? = null

    fun getPickedUri(requestCode: Int, resultCode: Int, data: Intent?): Uri? =
        if (requestCode == REQUEST_CROP && resultCode == Activity.RESULT_OK) data?.data ?: cropOutput else null

    fun cropImage(fragment: Fragment, sourceUri: Uri, destUri: Uri) {
        cropOutput = destUri
        val intent = Intent("com.android.camera.action.CROP").setDataAndType(sourceUri, "image/*")
            .putExtra("crop", "true").putExtra("aspectX", 1).putExtra("aspectY", 1)
            .putExtra(android.provider.MediaStore.EXTRA_OUTPUT, destUri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        fragment.startActivityForResult(intent, REQUEST_CROP)
    }
}

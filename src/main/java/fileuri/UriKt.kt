/*
 * Turns a file-scheme Uri into a File; any other scheme or a null path throws
 * IllegalArgumentException.
 */
package fileuri

import android.content.ContentResolver
import android.net.Uri
import java.io.File

fun Uri.uriToFile(): File {
    require(scheme == ContentResolver.SCHEME_FILE) {
        "Uri lacks 'file' scheme: $this"
    }
    return File(requireNotNull(path) { "Uri path is null: $this" })
}

package image

import android.widget.ImageView

/**
 * Loads remote pictures into image views. path may be null, in which case only the placeholder
 * is shown.
 */
interface ImageLoader {
    fun loadCircleImage(target: ImageView, path: String?)

    fun loadProfileImage(target: ImageView, path: String?)

    /**
     * Loads a user's picture, as shown by the notifications about home members.
     */
    fun load(target: ImageView, path: String?) {
        loadProfileImage(target, path)
    }
}

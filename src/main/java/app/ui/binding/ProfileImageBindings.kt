/*
 * Loads circular extension icons and user profile images into image views through one image loader
 * shared by the object. A null entity passes a null URL to the loader.
 */
package app.ui.binding

import android.widget.ImageView
import app.extension2.getAppComponent
import com.kakao.i.home.data.entity.DetailExtension
import com.kakao.i.home.data.entity.SimpleExtension
import com.kakao.i.home.data.entity.User

object ProfileImageBindings {

    /**
     * The loader is resolved from the app component on the first bind, not when the object is
     * created.
     */
    private val imageLoader by lazy { getAppComponent().imageLoader() }

    @JvmStatic
    fun bindDetailIcon(imageView: ImageView, extension: DetailExtension?) {
        imageLoader.loadCircleImage(imageView, extension?.iconUrl)
    }

    @JvmStatic
    fun bindSimpleIcon(imageView: ImageView, extension: SimpleExtension?) {
        imageLoader.loadCircleImage(imageView, extension?.iconUrl)
    }

    @JvmStatic
    fun bindProfileImage(imageView: ImageView, user: User?) {
        imageLoader.loadProfileImage(imageView, user?.profileImageUrl)
    }
}

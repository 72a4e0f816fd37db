/*
 * Loads an image path into an ImageView with a circular crop, using the request manager found for
 * that view. A white circle or a default profile drawable shows as the placeholder.
 */
package image

import android.widget.ImageView
import app.image.ViewRequestLookup
import com.kakao.i.home.R

object ProfileImageLoader : ImageLoader {

    override fun loadCircleImage(target: ImageView, path: String?) {
        ViewRequestLookup.getRequestManager(target)
            .load(path)
            .placeholder(R.drawable.circle_white)
            .circleCrop().into(target)
    }

    override fun loadProfileImage(target: ImageView, path: String?) {
        ViewRequestLookup.getRequestManager(target)
            .load(path)
            .placeholder(R.drawable.img_kakaohome_profile)
            .circleCrop().into(target)
    }
}

package image

import android.widget.ImageView
import app.image.ViewRequestLookup
import com.kakao.i.home.R
import imageloader.ImageLoader

/**
 * Both loaders differ only in the drawable resource passed; path may be null.
 */
object ProfileImageLoader : ImageLoader {

    override fun loadCircleImage(target: ImageView, path: String?) {
        ViewRequestLookup.getRequestManager(target)
            .B(path)
            .A(R.drawable.circle_white)
            .v().o(target)
    }

    override fun loadProfileImage(target: ImageView, path: String?) {
        ViewRequestLookup.getRequestManager(target)
            .B(path)
            .A(R.drawable.img_kakaohome_profile)
            .v().o(target)
    }
}

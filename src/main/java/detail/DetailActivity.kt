package detail

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import ui.base.SimpleFragmentActivity

/**
 * The screen of the settings row that HomeViewModel.onStop pairs with. Nothing in the code says
 * what it shows, so it hosts an empty page.
 */
class DetailActivity : SimpleFragmentActivity() {

    override fun getContentFragment(): Fragment = Fragment()

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, DetailActivity::class.java)
    }
}

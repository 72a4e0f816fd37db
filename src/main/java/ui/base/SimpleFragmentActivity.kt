/*
 * Hosts one content fragment in a simple layout with the default toolbar.
 */
package ui.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.kakao.i.home.R

abstract class SimpleFragmentActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_fragment)
        setDefaultToolbar()
        // Added only on first creation; after recreation the manager restores the fragment, and a
        // new instance would replace it.
        if (savedInstanceState == null) {
            replaceFragment(getContentFragment())
        }
    }

    abstract fun getContentFragment(): Fragment
}

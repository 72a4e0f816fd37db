/*
 * Hosts the fragment for one extension, chosen by an id carried in the intent: newIntent stores
 * the id, and onCreate sets the shared simple-fragment layout and toolbar, then either swaps in
 * the fragment for that id or finishes when no id can be read.
 */
package com.kakao.i.home.ui.extension.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ui.base.BaseActivity
import com.kakao.i.home.R
import app.extension.IxroLinFragment

class IxroLinActivity : BaseActivity() {

    companion object {

        fun newIntent(context: Context, id: Long): Intent {
            val intent = Intent(context, IxroLinActivity::class.java)
            intent.putExtra("id", id)
            return intent
        }
    }

    /**
     * Null only when the intent has no extras bundle at all; a bundle without the "id" key gives 0
     * instead, which is passed on to the fragment.
     */
    private val idLazy = lazy<Long?> { intent.extras?.getLong("id") }
    private val id get() = idLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_simple_fragment)
        setDefaultToolbar()

        if (id == null) {
            finish()
            return
        }
        replaceFragment(IxroLinFragment.newInstance(id!!))
    }

    override fun isToolbarDividerEnabled() = false

}

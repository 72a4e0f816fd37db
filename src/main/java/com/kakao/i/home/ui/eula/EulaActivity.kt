/*
 * Shows a list of terms with a checkbox per item and a "check all" row, and keeps that row and the
 * view model's guardianRequired flag in step with the items. When the view model emits a URL, it
 * opens GuardianAgreeActivity with request code 14. A successful result carries a guardian token
 * back through onActivityResult, which stores the token in authCode and calls submit. When
 * completed emits, this screen finishes and MainActivity starts. The terms are filled in through
 * the static setTerms helper, and both view model streams are disposed at ON_DESTROY.
 */
package com.kakao.i.home.ui.eula

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.ErrorToaster
import app.consent.GuardianConsentContract
import app.consent.GuardianConsentViewModel
import app.consent.ItemListAdapter
import app.consent.ItemProvider
import app.decor.MarginItemDecoration
import app.extension2.expandableExtension
import app.extension2.toPxInt
import app.home.binding.LayoutBinding
import app.terms.list.TermItem
import com.kakao.i.home.R
import com.kakao.i.home.kakaoiauth.data.Terms
import com.kakao.i.home.ui.main.MainActivity
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import ui.base.BaseActivity

class EulaActivity : BaseActivity(), ItemProvider {

    companion object {

        /**
         * Each read returns a new lambda, and each call builds an explicit Intent for this
         * activity.
         */
        val intentFactory: (Context) -> Intent
            get() = { context -> Intent(context, EulaActivity::class.java) }

        @JvmStatic
        fun setTerms(recyclerView: RecyclerView, terms: List<Terms.Term>?) {
            // Null terms leave the list as it is.
            terms ?: return
            // The RecyclerView must already hold an ItemListAdapter, or the cast throws
            // ClassCastException.
            val adapter = recyclerView.adapter as ItemListAdapter
            // The list is filled only once
            if (adapter.adapterItemCount != 0) return
            adapter.set(terms.map { term ->
                TermItem(term).withSelectable(true) as TermItem
            })
        }
    }

    /**
     * Gets the view model scoped to this activity and registers the activity as its view on first
     * access, which happens no later than binding.setViewModel in onCreate.
     */
    val viewModel: GuardianConsentContract by lazy {
        ViewModelProvider(this).get(GuardianConsentViewModel::class.java).also { viewModel ->
            viewModel.view = this
        }
    }

    /**
     * Gives the view model the adapter's current items through ItemProvider; reading this before
     * onCreate assigns adapter throws UninitializedPropertyAccessException.
     */
    override val items: List<TermItem>
        get() = adapter.adapterItems

    private lateinit var checkAllBox: CheckBox
    private lateinit var adapter: ItemListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: LayoutBinding =
                DataBindingUtil.setContentView(this, R.layout.activity_eula)
        setToolbar()

        // The container holds the "check all" row: a title, the checkbox, and a clickable area
        // that flips the checkbox.
        binding.container.run {
            val titleView: TextView = findViewById(R.id.title)
            titleView.text = getString(R.string.label_eula_check_all)

            checkAllBox = findViewById(R.id.checkbox)
            checkAllBox.setOnCheckedChangeListener { button: CompoundButton, checked: Boolean ->
                onCheckAllToggled(binding, button, checked)
            }

            findViewById<View>(R.id.select_container).setOnClickListener { view: View ->
                onSelectContainerClicked(view)
            }
        }
        val decoration = MarginItemDecoration(0, 5.toPxInt(this), 0, 0)
        binding.recyclerView.addItemDecoration(decoration)
        // Every item selection change goes through onTermItemChecked, which syncs the check-all
        // box and the required flag.
        adapter = ItemListAdapter.create(binding.recyclerView).apply {
            withSelectionListener { term, itemChecked ->
                onTermItemChecked(this, term, itemChecked)
            }
        }
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        // Both streams deliver on the main thread and stop at ON_DESTROY, so their callbacks can
        // touch views and start activities.
        viewModel.completed.observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe { result ->
                    finishAndOpenMain(result)
                }
        viewModel.openGuardianUrl.observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe { url -> onGuardianTokenReceived(url) }
    }

    /**
     * finish() takes this screen off the back stack, so pressing back in MainActivity does not
     * return here.
     */
    private fun finishAndOpenMain(result: Boolean) {
        finish()
        startActivity(MainActivity.intentFactory.invoke(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Result of the guardian agreement page
            14 -> {
                val token = data?.getStringExtra("guardian_token")
                // Only RESULT_OK with a non-empty token submits; a cancelled page or a missing or
                // empty token takes the error branch.
                if (resultCode == Activity.RESULT_OK && token != null && token.isNotEmpty()) {
                    viewModel.authCode.set(token)
                    viewModel.submit()
                } else {
                    // This branch includes leaving the agreement page with back, which returns
                    // RESULT_CANCELED with no data.
                    viewModel.submitting.set(false)
                    ErrorToaster.showStringResource(R.string.toast_error_guardian_agreement)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun onCheckAllToggled(binding: LayoutBinding, button: CompoundButton, checked: Boolean) {
        if (checked) {
            adapter.expandableExtension?.select()
        } else {
            // Items are cleared only when the user unchecks "all" while every item is checked
            val items = adapter.adapterItems
            // Without this guard, a single item deselection would clear everything; e.g. with 3 of
            // 3 selected, the user unchecks one, onTermItemChecked unchecks this box, 2 of 3
            // remain selected, so nothing more is deselected.
            if (items.all { item -> item.isSelected }) {
                adapter.expandableExtension?.deselect()
            }
        }
        // The container's activated state mirrors the checkbox.
        binding.container.isActivated = checked
    }

    private fun onTermItemChecked(adapter: ItemListAdapter, item: TermItem?, checked: Boolean) {
        val termItems = adapter.adapterItems
        // Changing isChecked here calls onCheckAllToggled again; its all-selected guard stops a
        // false from here from deselecting the other items.
        if (termItems.all { item -> item.isSelected }) {
            if (!checkAllBox.isChecked) {
                checkAllBox.isChecked = true
            }
        } else {
            if (checkAllBox.isChecked) {
                checkAllBox.isChecked = false
            }
        }
        // Set to true when every required term is selected, or when no term is required; e.g. with
        // required terms A and B and only A selected, it is false.
        val required = viewModel.guardianRequired
        val requiredTerms = termItems.filter { item -> item.term.isRequired }
        if (requiredTerms.isNotEmpty()) {
            required.set(requiredTerms.all { item -> item.isSelected })
        } else {
            required.set(true)
        }
    }

    /**
     * Flipping the checkbox runs onCheckAllToggled through the checkbox's listener.
     */
    private fun onSelectContainerClicked(view: View) {
        checkAllBox.isChecked = !checkAllBox.isChecked
    }

    private fun onGuardianTokenReceived(url: String) {
        startGuardianAgreement(url)
    }

    private fun startGuardianAgreement(url: String) {
        // Request code 14 matches the branch in onActivityResult.
        startActivityForResult(GuardianAgreeActivity.createIntent(this, url), 14)
    }
}

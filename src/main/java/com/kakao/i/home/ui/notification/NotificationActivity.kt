/*
 * Shows a paged notification list from NotificationViewModel, with a progress bar placed by
 * loading state, and opens LandingActivity when the adapter emits a landing. onCreate binds the
 * layout before setDefaultToolbar, which attaches the adapter and observers to that binding. The
 * last-read notification id lives in ThingRepository: the adapter is built with the stored value,
 * then page updates overwrite it.
 */
package com.kakao.i.home.ui.notification

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedList
import ui.base.BaseActivity
import app.home.binding.ErrorStateListBinding
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Notification
import com.kakao.i.home.ui.landing.LandingActivity
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.uber.autodispose.AutoDispose
import javax.inject.Inject
import app.notification3.NotificationAdapter
import app.notification3.NotificationViewModel
import app.home.remote.LoadingState
import app.home.store.ThingRepository
import app.common.ui.ErrorToaster

class NotificationActivity : BaseActivity() {
    @Inject
    lateinit var localCacheStorage: ThingRepository
    @Inject
    lateinit var notificationManager: NotificationManager
    private lateinit var binding: ErrorStateListBinding
    /**
     * Created on first access in setDefaultToolbar, before any page update saves a new id, so it
     * gets the id stored from an earlier visit.
     */
    private val adapter by lazy { NotificationAdapter(localCacheStorage.lastReadNotificationId) }
    private val viewModel: NotificationViewModel by viewModels()
    /**
     * While the loading state is an Error, pages are ignored, so the list and empty view keep
     * their last contents. An empty page shows errorView and saves no id. Otherwise the first
     * item's id is saved as last read.
     */
    private fun onPagingUpdated(list: PagedList<Notification>) {
        if (viewModel.loadingState.value !is LoadingState.Error) {
            binding.errorView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            adapter.submitList(list)
            list.firstOrNull()?.apply {
                localCacheStorage.saveLastReadNotificationId(id)
            }
        }
    }
    /**
     * Loading centres the bar, Success keeps it visible at bottom centre, Idle hides it, and Error
     * hides it and toasts the error. Any other state leaves the bar as it is.
     */
    private fun onLoadStateChanged(state: LoadingState) {
        val loading = binding.progressBar
        if (state == LoadingState.Loading) {
            loading.updateLayoutParams<FrameLayout.LayoutParams> {
                gravity = Gravity.CENTER
            }
            loading.visibility = View.VISIBLE
        } else if (state == LoadingState.Success) {
            loading.updateLayoutParams<FrameLayout.LayoutParams> {
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            }
            loading.visibility = View.VISIBLE
        } else if (state == LoadingState.Idle) {
            loading.visibility = View.GONE
        } else if (state is LoadingState.Error) {
            loading.visibility = View.GONE
            ErrorToaster.instance.showError(state.error)
        }
    }
    private fun openLanding(landing: Notification.Landing) {
        startActivity(LandingActivity.createIntent(this, landing.type.title, landing.id))
    }
    /**
     * Needs binding, so it may run only after setContentView in onCreate. The observers follow
     * this activity's lifecycle.
     */
    override fun setDefaultToolbar() {
        super.setDefaultToolbar()
        setHomeAsUpEnabled(true)
        binding.listView.adapter = adapter
        viewModel.pagedList.observe(this) { onPagingUpdated(it) }
        viewModel.loadingState.observe(this) { onLoadStateChanged(it) }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notification)
        binding.lifecycleOwner = this
        setDefaultToolbar()
        // Clears all notifications this app has posted, since the user is now viewing them.
        notificationManager.cancelAll()
    }
    /**
     * Subscribed again on each resume. AutoDispose with the bare lifecycle provider ends a
     * subscription made in onResume at onPause, so subscriptions never pile up.
     */
    override fun onResume() {
        super.onResume()
        adapter.resetViewedTime()
        adapter.getLandingSubject()
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe {
                openLanding(it)
            }
    }
    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, NotificationActivity::class.java)
    }
}

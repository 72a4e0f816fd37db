/*
 * Hosts the main screen: a bottom navigation bar switches between home, schedule and setting tabs
 * that are kept in the fragment manager and hidden or shown rather than replaced. On each resume
 * it refreshes the push token, may show a one-time home dialog, loads a stored invitation,
 * schedules a stored extension redirect and refreshes the setting badge. Deep links received
 * between onStart and onStop re-run the invitation or redirect step. A broadcast receiver
 * registered in onCreate and unregistered in onDestroy rechecks notifications and refreshes all
 * homes when that check yields an HTTP 404.
 */
package com.kakao.i.home.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import app.common.ui.AnalyticsLogger
import app.common.ui.ErrorParser
import app.common.ui.ProfileDialogs
import app.extension2.orElse
import app.home.binding.ActivityMainBinding
import app.home2.HomeTabFragment
import app.invitation.AcceptInvitationUseCase
import app.invitation.GetInvitationUseCase
import app.invitation.ResetInviteCodeUseCase
import app.retry.RetryWithDelay
import app.schedule.ScheduleRootFragment
import app.setting.SettingFragment
import app.system.subscribeIgnoringCompletable
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.kakao.i.home.HomeApplication
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.data.valueobject.Invitation
import com.kakao.i.home.ui.extension.detail.IxroLinActivity
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import deeplink.DeepLink
import deeplink.BaseDeepLinkHandler
import deeplink.DeepLinkHandler
import extension.SimpleExtensionsListUseCase
import app.token.TokenRefresher
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.Logger
import receiver.ReceiverRegistry
import app.home3.HomeManager
import app.home3.NoticeBadgeManager
import app.home.store.ThingRepository
import ui.base.AuthVersionActivity
import ui.base.BaseFragment
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import retrofit2.HttpException
import java.net.HttpURLConnection

class MainActivity : AuthVersionActivity() {

    @Inject
    lateinit var homeService: HomeManager

    @Inject lateinit var fcmTokenService: TokenRefresher
    @Inject lateinit var localCacheStorage: ThingRepository
    @Inject lateinit var deepLinkAnalyzer: BaseDeepLinkHandler
    @Inject lateinit var settingIndicatorService: NoticeBadgeManager
    @Inject lateinit var getInvitationUseCase: GetInvitationUseCase
    @Inject lateinit var refuseInvitationUseCase: ResetInviteCodeUseCase
    @Inject lateinit var acceptInvitationUseCase: AcceptInvitationUseCase
    @Inject lateinit var simpleExtensionsListUseCase: SimpleExtensionsListUseCase

    /**
     * Inflated on first access, which is setContentView in onCreate, so every later binding use
     * sees the same views.
     */
    private val binding by lazy { ActivityMainBinding.inflate(layoutInflater) }
    /**
     * Reuses a HomeTabFragment the fragment manager already holds, such as one restored after
     * recreation, before creating a new one, so a restored tab is not added twice; the next two
     * properties follow the same rule for their types.
     */
    private val homeFragment by lazy { supportFragmentManager.fragments.filterIsInstance<HomeTabFragment>().firstOrNull() ?: HomeTabFragment.create() }
    private val scheduleFragment by lazy { supportFragmentManager.fragments.filterIsInstance<ScheduleRootFragment>().firstOrNull() ?: ScheduleRootFragment.newInstance() }
    private val settingFragment by lazy { supportFragmentManager.fragments.filterIsInstance<SettingFragment>().firstOrNull() ?: SettingFragment.newInstance() }

    override fun onBackStackChanged() {
    }

    /**
     * Overridden so the bottom navigation listeners and badge observer are installed whenever the
     * base toolbar setup runs, which includes the call in onCreate.
     */
    override fun setDefaultToolbar() {
        super.setDefaultToolbar()
        setupBottomNavigation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setDefaultToolbar()
        // A null bundle means a first launch, so the home tab is added; after recreation the
        // fragment manager restores the tabs itself and only the visible one needs its toolbar.
        if (savedInstanceState == null) {
            navigateTo(homeFragment)
        } else {
            currentFragment()?.setupToolbar()
        }
        observePermissionDeniedEvents()
        registerConnectivityReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterConnectivityReceiver()
    }

    /**
     * Runs on every return to the foreground, so a token refresh, invitation check, redirect and
     * badge refresh are attempted each time, not just once.
     */
    override fun onResume() {
        super.onResume()
        fcmTokenService.fetchToken()
        checkHomeHasThings()
        loadPendingInvitation()
        scheduleRedirect()
        refreshSettingIndicator()
    }

    /**
     * The deep link callback is set here and cleared in onStop, so deep links trigger work only
     * while the activity is started.
     */
    override fun onStart() {
        super.onStart()
        observeDeepLinks()
    }

    override fun onStop() {
        // Cleared before super.onStop so the handler drops its reference to this activity's
        // callback before the activity stops.
        clearDeepLinkCallback()
        super.onStop()
    }

    override fun needsVersionCheck() = true

    override fun shouldShowDeprecatedDialog() = true

    override fun onUnauthenticated() {
        super.onUnauthenticated()
        HomeApplication.instance.tick()
    }

    private fun observePermissionDeniedEvents() {
        // Each permission-denied event refreshes all homes; the subscription lives until
        // ON_DESTROY.
        homeService.permissionDeniedEvents()
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(
                ::onPermissionDeniedRefresh,
                ::onPermissionError
            )
    }

    private fun onPermissionDeniedRefresh(ts: Long) {
        homeService.refreshAllHomes()
    }

    private fun onPermissionError(e: Throwable) {
    }

    /**
     * Only a handler that is actually a DeepLinkHandler gets the callback; an Invite link reloads
     * the stored invitation and an Extension link schedules the stored redirect, and other links
     * do nothing.
     */
    private fun observeDeepLinks() {
        (deepLinkAnalyzer as? DeepLinkHandler)?.setCallback { deepLink ->
            when (deepLink) {
                is DeepLink.Invite -> loadPendingInvitation()
                is DeepLink.Extension -> scheduleRedirect()
                else -> {}
            }
        }
    }

    private fun registerConnectivityReceiver() {
        ReceiverRegistry.register(broadcastReceiver)
    }

    private fun observeSettingIndicatorWhenPosted() {
        // Posting defers the subscription until the navigation view has been laid out, because
        // updateSettingBadge walks its child views.
        binding.bottomNavigationView.post {
            settingIndicatorService.observeBadge()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(
                    { updateSettingBadge(it) },
                    { onSettingIndicatorError(it) }
                )
        }
    }

    private fun onSettingIndicatorError(e: Throwable) {
    }

    private fun setupBottomNavigation() = binding.bottomNavigationView.run {
        setOnNavigationItemSelectedListener { onNavigationItemSelected(it) }
        setOnNavigationItemReselectedListener { onNavigationItemReselected(it) }
        observeSettingIndicatorWhenPosted()
    }

    /**
     * Returning true marks the tab as selected; an unknown item id returns false and the selection
     * is left unchanged.
     */
    private fun onNavigationItemSelected(it: MenuItem): Boolean {
        currentFragment()?.onFragmentStart()
        return when (it.itemId) {
            R.id.action_home -> true.also { navigateTo(homeFragment) }
            R.id.action_schedule -> true.also { navigateTo(scheduleFragment) }
            R.id.action_setting -> true.also { navigateTo(settingFragment) }
            else -> false
        }
    }

    private fun onNavigationItemReselected(it: MenuItem) = Unit.also {
        currentFragment()?.onFragmentStop()
    }

    private fun navigateTo(fragment: BaseFragment) {
        showFragment(fragment)
    }

    /**
     * Hides the current fragment and shows or adds the target in one transaction that becomes the
     * primary navigation fragment.
     */
    private fun showFragment(fragment: BaseFragment) {
        supportFragmentManager.beginTransaction().apply {
            currentFragment()?.let { current ->
                current.onFragmentStart()
                hide(current)
            }
            setPrimaryNavigationFragment(fragment)
            replaceFragmentToContainer(this, fragment)
        }.commitNowAllowingStateLoss()
        fragment.setupToolbar()
    }

    // shows the fragment when it was added before, otherwise adds it to the container
    private fun replaceFragmentToContainer(transaction: FragmentTransaction, fragment: BaseFragment) =
        transaction
            .apply { if (fragment.isAdded()) show(fragment) else add(R.id.container, fragment) }
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)

    /**
     * Expects child 0 to be the menu view and its child 2, the third tab, to be an item view; the
     * badge is a view with id new_indicator added to or removed from that item.
     */
    private fun updateSettingBadge(indicate: Boolean) {
        binding.bottomNavigationView
            .getChildAt(0)
            .let { it as BottomNavigationMenuView }
            .getChildAt(2)
            .let { it as BottomNavigationItemView }
            .let { bottomNavigationItemView ->
                bottomNavigationItemView.findViewById<View>(R.id.new_indicator).apply {
                    if (indicate) {
                        // Inflating only when no indicator is found keeps repeated true values
                        // from stacking badges, and removal happens only when one exists.
                        if (this == null) {
                            val itemView = LayoutInflater.from(this@MainActivity)
                                .inflate(
                                    R.layout.bottom_navigation_badge,
                                    bottomNavigationItemView,
                                    false
                                )
                            bottomNavigationItemView.addView(itemView)
                        }
                    } else if (this != null) {
                        bottomNavigationItemView.removeView(this)
                    }
                }
            }
    }

    private fun refreshSettingIndicator() {
        settingIndicatorService.refresh()
    }

    private fun showInvitationDialog(code: String, nickname: String) {
        // The span colors characters 0 to nickname.length, so it relies on the formatted text
        // starting with the nickname; for "Ann" that is characters 0 to 3.
        SpannableString(getString(R.string.format_content_dialog_invitation, nickname))
            .apply {
                setSpan(ForegroundColorSpan(ContextCompat.getColor(this@MainActivity, R.color.textColorAccent)), 0, nickname.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }.let { content ->
                val onRefuse: () -> Unit = {
                    AnalyticsLogger.instance.logInviteDeny()
                    refuseInvitationUseCase.completable(Unit).subscribeIgnoringCompletable()
                }
                // Declining and cancelling share onRefuse, which logs the denial and resets the
                // invite code; the dialog cannot be dismissed without choosing.
                ProfileDialogs.createConfirmDialog(this, getString(R.string.title_dialog_invitation), content, { acceptInvitation(code) }, getString(R.string.button_yes), getString(R.string.button_no), cancelable = false, onRefuse = onRefuse, onCancel = onRefuse
                )
            }
            .apply { show() }
    }

    private fun showErrorDialog(message: String?, title: String?) {
        // Null title or message falls back to the invitation error strings, so callers can pass
        // fields of a possibly null parsed error.
        ProfileDialogs.createAlertDialog(this, title ?: getString(R.string.title_dialog_invitation_error), message ?: getString(R.string.content_dialog_invitation_error_invalid))
            .apply { show() }
    }

    /**
     * The first BaseFragment in the manager whose isHidden() is false, or null when there is none.
     */
    private fun currentFragment() = supportFragmentManager.fragments.filterIsInstance<BaseFragment>().find { !it.isHidden() }

    /**
     * Only an acceptable invitation with a non-blank code reaches the confirm dialog; any other
     * invitation leads to showErrorDialog with the invitation's own error fields.
     */
    private fun onInvitationReceived(invitation: Invitation) {
        invitation.takeIf { it.acceptable && it.code.isNullOrBlank().not() }
            ?.let {
                showInvitationDialog(
                    it.code.orEmpty(), it.userProfileName.orEmpty()
                )
            }
            .orElse {
                showErrorDialog(invitation.error?.message, invitation.error?.title)
            }
    }

    private fun onInvitationAccepted(it: Long) {
        homeService.refreshAllHomes()
    }

    /**
     * After showing the parsed error, the invite code is reset the same way a refusal does.
     */
    private fun onAcceptInvitationError(it: Throwable) {
        it.printStackTrace()
        ErrorParser.parse(it)
            .apply { showErrorDialog(this?.message, this?.title) }
        refuseInvitationUseCase.completable(Unit).subscribeIgnoringCompletable()
    }

    private fun acceptInvitation(code: String) {
        AnalyticsLogger.instance.logInviteAccept()
        // Failures go through RetryWithDelay before reaching the error handler; a success
        // refreshes all homes on the main thread.
        acceptInvitationUseCase.single(code)
            .retryWhen(RetryWithDelay())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({ onInvitationAccepted(it) }, { onAcceptInvitationError(it) })
    }

    private fun onExtensionError(it: Throwable) {
    }

    /**
     * The timer value passed as it is not used; only the extension id goes into the intent.
     */
    private fun openIxroLin(id: Long, it: Long) {
        startActivity(
            IxroLinActivity.newIntent(this, id)
        )
    }

    /**
     * Created with the activity and shared by the register and unregister calls, so both receive
     * the same instance.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            settingIndicatorService.checkNotification(true) {
                // Only an HttpException result whose code() is 404 refreshes the homes; every other result is
                // ignored.
                if (it is HttpException && it.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                    homeService.refreshAllHomes()
                }
            }
        }
    }

    private fun clearDeepLinkCallback() {
        (deepLinkAnalyzer as? DeepLinkHandler)?.setCallback(null)
    }

    /**
     * The cached extensionId holds an extension id. Only a positive number opens
     * IxroLinActivity one second later, and the timer is disposed on destroy.
     */
    private fun scheduleRedirect() {
        localCacheStorage.extensionId
            ?.toLongOrNull()
            ?.takeIf { it > 0 }
            ?.run {
                Single
                    .timer(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@MainActivity, Lifecycle.Event.ON_DESTROY)))
                    .subscribe({ openIxroLin(this, it) }, { onExtensionError(it) })
                // The cache is cleared as soon as the timer is scheduled, while the timer keeps
                // the parsed id, so a later resume does not schedule the same redirect again; for
                // "12" IxroLinActivity opens with 12 after one second, while "0" or "abc" schedule
                // nothing and leave the cache untouched.
                localCacheStorage.clearCache()
            }
    }

    private fun unregisterConnectivityReceiver() {
        ReceiverRegistry.unregister(broadcastReceiver)
    }

    /**
     * The inviteCode holds the invitation code, and inviteTime is treated as the time it was stored, in
     * milliseconds. 86400000 = 24 × 60 × 60 × 1000. For example, a code stored 86,340,000 ms ago
     * is still loaded, while one stored 86,400,000 ms ago is not.
     */
    private fun loadPendingInvitation() {
        // An empty code skips the lookup; the request runs on the io scheduler and its result is
        // handled on the main thread until ON_DESTROY.
        localCacheStorage.inviteCode
            ?.run { this.takeIf { it.isNotEmpty() } }
            ?.run {
                // a stored invitation is only used within one day
                takeIf { System.currentTimeMillis() - localCacheStorage.inviteTime < 86400000L }
                    ?.let {
                        getInvitationUseCase.single(this)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@MainActivity, Lifecycle.Event.ON_DESTROY)))
                            .subscribe(
                                { onInvitationReceived(it) },
                                { onInvitationLoadError(it) }
                            )
                    }
            }
        // Reset runs after every check, whether or not a code was present, fresh or looked up.
        localCacheStorage.reset()
    }

    /**
     * The error is logged and then shown through the parsed message and title, with
     * showErrorDialog supplying defaults when parsing yields null.
     */
    private fun onInvitationLoadError(it: Throwable) {
        Logger.error(it)
        ErrorParser.parse(it).apply {
            showErrorDialog(this?.message, this?.title)
        }
    }

    private fun checkHomeHasThings() {
        // The home lookup runs only while the guide flag is set; it waits one second for the first
        // home and is disposed on ON_PAUSE, so no dialog appears after leaving the screen.
        if (persistenceStorage.shouldShowVoiceIndicatorGuide) {
            homeService.currentHomeAllowEmpty().firstOrError()
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_PAUSE)))
                .subscribe({ onHomeLoaded(it) }, { onHomeError(it) })
        }
    }

    private fun onHomeLoaded(home: Home) {
        // The flag is cleared only when the home has a thing, so a home without things is checked
        // again on each resume.
        if (home.hasThing()) {
            persistenceStorage.hideVoiceIndicatorGuide()
            ProfileDialogs.createHomeDialog(this).show()
        }
    }

    private fun onHomeError(it: Throwable) {
        Logger.warning(it)
    }

    companion object IntentFactory {

        /**
         * The getter returns a new lambda on each read that builds a plain intent for this
         * activity.
         */
        val intentFactory: (Context) -> Intent
            get() = { Intent(it, MainActivity::class.java) }

        fun createIntent(context: Context, thingId: Long) = Intent(context, MainActivity::class.java).apply {
            putExtra("thing_id", thingId)
            // These flags start MainActivity in a new task after clearing the existing one, so it
            // becomes the task's only activity; the id travels in the thing_id extra.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
    }
}

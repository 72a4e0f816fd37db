/*
 * Hosts the settings screen. It binds a fragment-scoped HomeViewModel to the layout and, on every
 * resume, turns each of the view model's click signals into one startActivity call. It also shows
 * or hides an indicator dot on the notification menu icon. The icon's indicator layer is published
 * through iconAlphaSubject when the menu is built, and it is combined with the badge manager's
 * flag stream. Because a BehaviorSubject replays its latest drawable, the dot gets updated whether
 * the menu is created before or after onResume subscribes.
 */
package app.setting

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.home.binding.SettingFragmentBinding
import app.home.main.HomeViewModel
import app.system.subscribeThrottled
import com.kakao.i.home.R
import com.kakao.i.home.ui.account.AccountActivity
import com.kakao.i.home.ui.base.SimpleWebViewActivity
import com.kakao.i.home.ui.extension.ExtensionActivity
import com.kakao.i.home.ui.member.MemberActivity
import com.kakao.i.home.ui.notification.NotificationActivity
import com.kakao.i.home.ui.pushsetting.PushSettingActivity
import com.kakao.i.home.ui.serviceinfo.ServiceInfoActivity
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import detail.DetailActivity
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import io.reactivex.android.schedulers.AndroidSchedulers
import logger.SettingLogger
import io.reactivex.functions.BiFunction
import app.home3.NoticeBadgeManager
import ui.base.BaseFragment
import com.uber.autodispose.AutoDispose

class SettingFragment : BaseFragment() {
    /**
     * ViewModelProvider(this) scopes the view model to this fragment. The lazy delegate creates it
     * on first use, so it is only touched once the fragment exists.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(HomeViewModel::class.java) }
    /**
     * Holds the indicator layer of the notification icon and replays the latest one to each new
     * subscriber.
     */
    private val iconAlphaSubject = BehaviorSubject.create<Drawable>()

    @Inject
    lateinit var settingIndicatorService: NoticeBadgeManager

    @Inject
    lateinit var settingLogger: SettingLogger

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the fragment never receives onCreateOptionsMenu or onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_setting, menu)
        val menuItem = menu.findItem(R.id.action_notification)
        // Second layer of the icon is the indicator, hidden until a flag arrives
        val throwable = (menuItem.icon as LayerDrawable).getDrawable(1)
        throwable.alpha = 0
        // Publishing here lets the combineLatest set up in onResume emit once both the drawable
        // and a flag are available.
        iconAlphaSubject.onNext(throwable)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val settingFragmentBinding = SettingFragmentBinding.inflate(inflater, container, false)
        settingFragmentBinding.setItem(viewModel)
        // Needed so that observable data bound in the layout updates the views.
        settingFragmentBinding.lifecycleOwner = this
        return settingFragmentBinding.getRoot()
    }

    /**
     * Showing or hiding the fragment with show/hide does not trigger onResume, so members are
     * reloaded here when it becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            viewModel.loadMembers()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_notification) {
            // The notification is marked read before the notification screen opens.
            settingIndicatorService.markNotificationRead()
            startActivity(NotificationActivity.createIntent(requireContext()))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Each subscription is tied to this lifecycle scope. It is disposed at the matching end
        // event (onPause), so resubscribing on every resume does not stack handlers.
        viewModel.refreshSignal.subscribeThrottled(AndroidLifecycleScopeProvider.from(this)) {
            startActivity(ExtensionActivity.newIntent(requireContext()))
        }
        viewModel.settingSignal.subscribeThrottled(AndroidLifecycleScopeProvider.from(this)) {
            startActivity(AccountActivity.createIntent(requireContext()))
        }
        viewModel.memberClickSignal.subscribeThrottled(AndroidLifecycleScopeProvider.from(this)) {
            startActivity(MemberActivity.createIntent(requireContext()))
        }
        viewModel.memberSignal.subscribeThrottled(AndroidLifecycleScopeProvider.from(this)) {
            startActivity(SimpleWebViewActivity.createCustomerServiceIntent(requireContext()))
        }
        viewModel.extensionSignal.subscribeThrottled(AndroidLifecycleScopeProvider.from(this)) {
            startActivity(SimpleWebViewActivity.createHelpCenterIntent(requireContext()))
        }
        viewModel.memberListSignal.subscribeThrottled(AndroidLifecycleScopeProvider.from(this)) {
            settingIndicatorService.markNoticeRead()
            startActivity(SimpleWebViewActivity.createNoticeIntent(requireContext()))
        }
        viewModel.editSignal.subscribeThrottled(AndroidLifecycleScopeProvider.from(this)) {
            startActivity(ServiceInfoActivity.createIntent(requireContext()))
        }
        viewModel.noticeSignal.subscribeThrottled(AndroidLifecycleScopeProvider.from(this)) {
            startActivity(DetailActivity.createIntent(requireContext()))
        }
        viewModel.backSignal.subscribeThrottled(AndroidLifecycleScopeProvider.from(this)) {
            startActivity(PushSettingActivity.createIntent(requireContext()))
        }
        // combineLatest emits only after both sources have emitted. After that, each new flag or
        // drawable re-applies the alpha on the main thread.
        Observable.combineLatest(
            settingIndicatorService.notificationFlagStream,
            iconAlphaSubject,
            BiFunction<Boolean, Drawable, Pair<Boolean, Drawable>> { t1, t2 -> t1 to t2 }
        )
            .observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(::onIndicatorUpdate)
        // The member list is also refreshed on every resume, in addition to when the fragment is
        // unhidden.
        viewModel.loadMembers()
    }

    private fun onIndicatorUpdate(p: Pair<Boolean, Drawable>) {
        setIconAlpha(p.second, p.first)
    }

    private fun setIconAlpha(it: Drawable, showIndicator: Boolean) {
        // Alpha runs from 0 to 255. For example, a true flag gives 255, which draws the dot fully
        // opaque, and a false flag gives 0, which hides it.
        it.alpha = if (showIndicator) 255 else 0
    }

    override fun getDefaultTitle(): String {
        return getString(R.string.title_fragment_setting)
    }

    /**
     * The host is told this screen supplies its own toolbar and shows no up arrow.
     */
    override fun hasCustomToolbar() = true
    override fun shouldShowHomeAsUp() = false

    companion object {
        fun newInstance() = SettingFragment()
    }
}

/*
 * Hosts the home screen's tab strip and swaps the child fragment shown for each tab: a tab
 * selection is pushed into tabSubject, debounced, and handled on the main thread by onTabSelected.
 * onTabSelected maps the tab's tag to a TabTag, updates the stored tab choice and the new-badge
 * state, then replaces the children in container_room. The current Home arrives in onViewCreated
 * through homeSubject, and talneZo data arrives in onResume; both rebuild the options menu, which
 * reads them to show the parking, parcel and setting actions.
 */
package app.home2

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.common.ui.AnalyticsLogger
import app.detail.DetailFragment
import app.extension2.toBaseFragments
import app.home.binding.HomeSimpleFragmentBinding
import app.home.extension.ExtensionFragment
import app.home.store.ThingRepository
import app.home.thing.ObserveTalneZoUseCase
import app.home.dranerel.DraneRelViewModel
import app.home3.HomeManager
import app.home3.NewBadgeManager
import app.session.RoomFilterStore
import app.system.subscribeObservable
import app.system.subscribeSingle
import app.system.subscribeThrottled
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import logging.Logger
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxrelay2.BehaviorRelay
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.TalneZoThing
import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.data.entity.Room
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.ui.aptcommon.AptCommonActivity
import com.kakao.i.home.ui.base.SimpleWebViewActivity
import com.kakao.i.home.ui.extension.ExtensionActivity
import com.kakao.i.home.ui.main.home.dashboard.HomeDashboardFragment
import com.kakao.i.home.ui.manage.room.RoomModifyActivity
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import home.viewmodel.TalneZoThingViewModelFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ui.base.BaseFragment
import ui.base.SecureFragment
import ui.display2.DisplayFragment

class HomeTabFragment : SecureFragment(), Refreshable {
    companion object {
        fun create(): HomeTabFragment = HomeTabFragment()
    }

    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance;
     * being lazy, it must not be read before the fragment is attached.
     */
    private val viewModel: HomeViewModel by lazy {
        ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
    }

    /**
     * Holds the latest Home; its value stays null until currentHomeAllowEmpty succeeds, which is
     * why the menu code treats it as nullable.
     */
    private val homeSubject: BehaviorRelay<Home> = BehaviorRelay.create()
    private val tabSubject: PublishSubject<TabLayout.Tab> = PublishSubject.create()
    /**
     * Starts as null, and fromValue never returns null, so the first handled selection always
     * counts as a change.
     */
    private var currentTag: TabTag? = null

    private lateinit var binding: HomeSimpleFragmentBinding

    @Inject
    lateinit var homeService: HomeManager

    @Inject
    lateinit var uiService: RoomFilterStore

    @Inject
    lateinit var mainTabIndicatorService: NewBadgeManager

    @Inject
    lateinit var localCacheStorage: ThingRepository

    @Inject
    lateinit var getTalneZoUseCase: ObserveTalneZoUseCase

    init {
        // Subscribed at construction and disposed at the fragment's ON_DESTROY. Debounce means
        // that of several tabs picked within 100 ms only the last is handled; it emits off the
        // main thread, so observeOn is needed before touching fragments. An error ends this stream
        // for good, since ignoreError only swallows it.
        tabSubject.debounce(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(::onTabSelected, ::ignoreError)
    }

    sealed class TabTag {
        companion object {
            /**
             * A Room tag needs a non-null id. A DisplayType tag maps directly, and anything else,
             * including a null tag, becomes NoneTag.
             */
            fun fromValue(tag: Any?): TabTag {
                return when (tag) {
                    is Room -> RoomTag(tag.id!!)
                    is DisplayType -> DisplayTypeTag(tag)
                    else -> NoneTag
                }
            }
        }

        /**
         * As a data class it compares by roomId, so two tabs for the same room count as the same
         * selection in onTabSelected.
         */
        data class RoomTag(val roomId: Long) : TabTag() {
            override fun toString(): String = "Room(id=$roomId)"
        }

        data class DisplayTypeTag(val displayType: DisplayType) : TabTag() {
            override fun toString(): String = "DisplayType(displayType=$displayType)"
        }

        object NoneTag : TabTag()
    }

    override fun getDefaultTitle(): String = getString(R.string.title_fragment_home)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_home, menu)
        val home = homeSubject.value
        // If home is still null, home?.isDummy() is null, which is not true, so the setting item
        // is visible; it hides only for a dummy home.
        menu.findItem(R.id.action_setting)?.isVisible = home?.isDummy() != true
        val fallbackFacility = homeSubject.value?.talneZo
        // The view model's talneZo wins; the one from the current Home is used only when the view
        // model has none yet.
        val talneZo = viewModel.talneZo.get() ?: fallbackFacility
        menu.findItem(R.id.action_parking)?.also { mi ->
            mi.isVisible = talneZo?.parkings?.isNotEmpty() == true
            // The coloured icon is chosen when at least one parking entry has parked == true; null
            // entries count as not parked.
            mi.setIcon(if (talneZo?.parkings?.any { it.parked == true } == true) R.drawable.ic_appbar_parking_color else R.drawable.ic_appbar_parking)
        }
        menu.findItem(R.id.action_parcel)?.also { mi ->
            mi.isVisible = talneZo?.parcels?.isNotEmpty() == true
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding is set only here, so onDeviceCredentialRequired and the tab setup must run after
        // onCreateView.
        binding = HomeSimpleFragmentBinding.inflate(inflater, container, false)
        binding.setFirstModel(this)
        binding.setSecondModel(viewModel)
        return binding.root
    }

    override fun onDeviceCredentialRequired() {
        Snackbar.make(binding.coordinator, getString(R.string.snackbar_screen_lock_request), Snackbar.LENGTH_LONG)
            .setAction(R.string.button_keyguard_setting, ::onKeyguardSettingClick)
            .setActionTextColor(ContextCompat.getColor(requireContext(), R.color.textColorYellow))
            .show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Parking and parcel both open the same activity.
            R.id.action_parking, R.id.action_parcel -> startActivity(AptCommonActivity.createIntent(requireContext()))
            R.id.action_setting -> startActivity(RoomModifyActivity.createIntent(requireContext()))
        }
        // Always returns the superclass result, even for the items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // With no end event given, AutoDispose disposes subscriptions made in onResume at
        // ON_PAUSE, so these are renewed on each resume.
        viewModel.dismissRelay
            .subscribeThrottled(AndroidLifecycleScopeProvider.from(this)) {
                startActivity(SimpleWebViewActivity.createHelpCenterArticleIntent(requireContext()))
            }

        viewModel.refreshRelay
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(::refreshUi)

        // Each emission makes sure a view model exists for each thing, then rebuilds the menu so
        // parking and parcel visibility follow the new data.
        getTalneZoUseCase.execute(Unit)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribeObservable(onNext = {
                createRoomViewModels(it.things)
                activity?.invalidateOptionsMenu()
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                val newTag = TabTag.fromValue(tab.tag)
                Logger.log("$newTag reselected")
                // resolveTabFragment returns the matching child if there is one, otherwise a new
                // instance that has not been added.
                resolveTabFragment(newTag).onFragmentStop()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Analytics is logged for every selection, before the debounce drops any of them.
                AnalyticsLogger.emitFilterItem(tab.text?.toString(), tab.position)
                tabSubject.onNext(tab)
            }
        })

        // Tied to the view's lifecycle, unlike the tab stream, which is tied to the fragment's.
        homeService.currentHomeAllowEmpty()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribeSingle(onSuccess = {
                homeSubject.accept(it)
                activity?.invalidateOptionsMenu()
            })
    }

    /**
     * The activity-scoped provider returns the stored instance when the key from keyFor(id) is
     * already present, so repeated emissions do not create a second view model for the same id.
     */
    private fun createRoomViewModels(things: List<TalneZoThing>) {
        things.forEach {
            ViewModelProvider(requireActivity(), TalneZoThingViewModelFactory(it))[
                TalneZoThingViewModelFactory.keyFor(it.id),
                DraneRelViewModel::class.java]
        }
    }

    private fun resolveTabFragment(tab: TabTag): BaseFragment = when (tab) {
        is TabTag.RoomTag -> findChildTabFragment(tab) ?: DetailFragment.newInstance(tab.roomId)
        is TabTag.DisplayTypeTag -> findChildTabFragment(tab) ?: DisplayFragment.newInstance(tab.displayType)
        TabTag.NoneTag -> findDefaultTabFragment()
    }

    /**
     * Reuses the first ExtensionFragment already among the children; otherwise creates one.
     */
    private fun findDefaultTabFragment(): BaseFragment {
        return childFragmentManager.fragments
            .firstOrNull { it is ExtensionFragment }
            ?.let { it as? BaseFragment }
            ?: ExtensionFragment.newInstance()
    }

    /**
     * Room children are matched by argumentId and display children by displayType; NoneTag has no
     * lookup here and is handled by findDefaultTabFragment.
     */
    private fun findChildTabFragment(tab: TabTag): BaseFragment? = when (tab) {
        is TabTag.RoomTag -> childFragmentManager.fragments
            .firstOrNull { it is DetailFragment && it.argumentId == tab.roomId }
            ?.let { it as? BaseFragment }
        is TabTag.DisplayTypeTag -> childFragmentManager.fragments
            .firstOrNull { it is DisplayFragment && it.displayType == tab.displayType }
            ?.let { it as? BaseFragment }
        TabTag.NoneTag -> null
    }

    private fun onTabSelected(tab: TabLayout.Tab) {
        synchronized(this) {
            val newTag = TabTag.fromValue(tab.tag)
            // Badge and stored-tag updates happen only on a real change, but the fragment swap
            // below runs on every handled selection.
            if (currentTag != newTag) {
                when (newTag) {
                    is TabTag.RoomTag -> {
                        uiService.setHomeTabTag(newTag.roomId)
                        mainTabIndicatorService.unmarkNewRoom(newTag.roomId)
                    }
                    is TabTag.DisplayTypeTag -> {
                        // Display types are stored by ordinal in the same slot as room ids; for
                        // example, ordinal 2 is stored as 2L.
                        uiService.setHomeTabTag(newTag.displayType.ordinal.toLong())
                        mainTabIndicatorService.unmarkNewType(newTag.displayType)
                    }
                    TabTag.NoneTag -> {
                        uiService.setHomeTabTag(null)
                        // blockingFirst waits on the calling thread, here the main thread, until
                        // the filter flag emits; the flag picks which clearing call runs.
                        val flag = uiService.observeFilterByRoom().blockingFirst()
                        if (flag) {
                            mainTabIndicatorService.clearNotifiedFlag()
                        } else {
                            mainTabIndicatorService.clearNotified()
                        }
                    }
                }
                mainTabIndicatorService.hideNewIndicator(tab)
                Logger.log("$newTag is selected")
            }
            currentTag = newTag

            val requestFragment: BaseFragment = resolveTabFragment(newTag)
            // commitAllowingStateLoss() lets the swap go through even after the fragment's state has
            // been saved; other failures are only printed and the tab change is dropped.
            try {
                // Everything except the dashboard and the requested fragment is removed, so at
                // most those two BaseFragments stay in this manager after the commit.
                childFragmentManager.beginTransaction().apply {
                    // find the fragment of the different type to delete
                    childFragmentManager.fragments
                        .toBaseFragments()
                        .filter { it !is HomeDashboardFragment }
                        .filter { it != requestFragment }
                        .forEach { remove(it) }

                    // show the requested fragment, adding it if needed
                    if (requestFragment.isAdded) show(requestFragment)
                    else add(R.id.container_room, requestFragment)
                }.commitAllowingStateLoss()

            } catch (e: Exception) {
                // The failure is only logged; currentTag has already been updated even though no
                // swap happened.
                e.printStackTrace()
            }
        }
    }

    private fun ignoreError(error: Throwable) {
    }

    /**
     * Opens the system screen where the user sets a device lock, as offered by the snackbar
     * action.
     */
    private fun onKeyguardSettingClick(view: View) {
        startActivity(Intent(android.app.admin.DevicePolicyManager.ACTION_SET_NEW_PASSWORD))
    }

    private fun refreshUi(noop: Unit) {
        // Each refreshRelay emission flips the room filter rather than setting it to a fixed
        // value.
        uiService.toggleFilterByRoom()
    }

    override fun refresh() {
        // For this screen, refresh opens ExtensionActivity rather than reloading data.
        startActivity(ExtensionActivity.newIntent(requireContext()))
    }

    override fun hasCustomToolbar(): Boolean = true

    override fun shouldShowHomeAsUp(): Boolean = false
}

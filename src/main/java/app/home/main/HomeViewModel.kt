/*
 * Holds the home screen's bindable state. After injection, the init block subscribes to user,
 * badge, notice-flag, current-home and extension streams and writes each result into a private
 * ObservableField, which the ToggleState overrides expose under their interface names. Member data
 * arrives only when loadMembers is called. The ToggleState callbacks emit Unit on private
 * PublishSubjects, and observers react through their Observable sides such as refreshSignal.
 */
package app.home.main

import androidx.databinding.ObservableField
import app.extension2.getAppComponent
import app.home3.HomeManager
import app.home3.NoticeBadgeManager
import app.member2.GetMembersUseCase
import app.state.toOwnership
import app.state2.ToggleState
import ui.base.BaseViewModel
import timber.log.Timber
import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.data.entity.SimpleExtension
import com.kakao.i.home.data.entity.User
import extension.SimpleExtensionsListUseCase
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import resources.ResourceProvider
import user.GetUserUseCase
import javax.inject.Inject

class HomeViewModel : BaseViewModel(), ToggleState {

    @Inject lateinit var homeService: HomeManager
    @Inject lateinit var extensionListUseCase: SimpleExtensionsListUseCase
    @Inject lateinit var resourceProvider: ResourceProvider
    @Inject lateinit var getUserUseCase: GetUserUseCase
    @Inject lateinit var getMembersUseCase: GetMembersUseCase
    @Inject lateinit var settingIndicatorService: NoticeBadgeManager

    /**
     * These are declared before init, so they already exist if a stream emits during subscribe.
     * settingIndicatorFirst receives noticeFlagStream values through getDoneState, and
     * settingIndicatorSecond receives badgeRelay_ values through isVisible.
     */
    private val settingIndicatorFirst = ObservableField(false)
    private val settingIndicatorSecond = ObservableField(false)
    private val extensionLinked = ObservableField(false)
    private val membershipFlagOne = ObservableField(false)
    private val membershipFlagTwo = ObservableField(false)
    private val hasMembers = ObservableField(false)
    private var visible = false
    private val userLiveData = ObservableField<User>()
    /**
     * Set from the label resource of the current home's ownership, resolved through
     * resourceProvider.
     */
    val title = ObservableField<String>()

    init {
        // This must come before the subscriptions, because they read the lateinit fields above and
        // would throw UninitializedPropertyAccessException otherwise.
        getAppComponent().inject(this)

        addDisposables(
            getUserUseCase.execute(Unit).subscribe({
                onUserLoaded(it)
            }, {
                ignoreUserError(it)
            }),
            settingIndicatorService.badgeRelay_.subscribe({
                onSettingIndicatorFirstLoaded(it)
            }, {
                ignoreSettingIndicatorFirstError(it)
            }),
            settingIndicatorService.noticeFlagStream.subscribe({
                onSettingIndicatorSecondLoaded(it)
            }, {
                ignoreSettingIndicatorSecondError(it)
            }),
            homeService.currentHomeAllowEmpty().subscribe({
                onHomeLoaded(it)
            }, {
                logHomeError(it)
            }),
            extensionListUseCase.execute(Unit).subscribe({
                onExtensionsLoaded(it)
            }, {
                logExtensionError(it)
            })
        )
    }

    fun getUserLiveData(): ObservableField<User> = userLiveData

    /**
     * Each call starts a new subscription and adds another disposable. A non-empty result sets
     * isChecked, backed by hasMembers, to true; an empty list sets it to false.
     */
    fun loadMembers() {
        addDisposables(getMembersUseCase.execute(Unit).subscribe({
            onMembersLoaded(it)
        }, {
            ignoreMembersError(it)
        }))
    }

    private fun onHomeLoaded(home: Home) {
        // For a dummy ownership isFirst becomes true and isSelected false; only an owner sets
        // both to true.
        val ownership = home.homeMembershipType.toOwnership()
        // ownership.labelRes is resolved here on each home emission, so the title follows home
        // changes.
        title.set(resourceProvider.getString(ownership.labelRes))
        isFirst.set(ownership.isOwnerOrDummy())
        isSelected.set(ownership.isOwner())
    }

    private fun onUserLoaded(user: User) {
        getUserLiveData().set(user)
    }

    /**
     * User, setting indicator and member errors are dropped; home and extension errors are passed
     * to Timber.e.
     */
    private fun ignoreUserError(e: Throwable) {
    }

    private fun onExtensionsLoaded(extensions: List<SimpleExtension>) {
        // isLoading is backed by extensionLinked. For example, three extensions with only one
        // linked gives true, and an empty list gives false.
        isLoading.set(extensions.any { it.linked })
    }

    private fun logExtensionError(e: Throwable) {
        Timber.e(e)
    }

    private fun onSettingIndicatorFirstLoaded(b: Boolean) {
        isVisible.set(b)
    }

    private fun ignoreSettingIndicatorFirstError(e: Throwable) {
    }

    private fun onSettingIndicatorSecondLoaded(b: Boolean) {
        getDoneState().set(b)
    }

    private fun ignoreSettingIndicatorSecondError(e: Throwable) {
    }

    private fun logHomeError(e: Throwable) {
        Timber.e(e)
    }

    private fun onMembersLoaded(list: List<*>) {
        isChecked.set(list.isNotEmpty())
    }

    private fun ignoreMembersError(e: Throwable) {
    }

    /**
     * isFirst is backed by membershipFlagTwo and isSelected by membershipFlagOne.
     */
    override val isFirst: ObservableField<Boolean>
        get() = membershipFlagTwo

    override val isSelected: ObservableField<Boolean>
        get() = membershipFlagOne

    override val isChecked: ObservableField<Boolean> get() = hasMembers

    override val isVisible: ObservableField<Boolean> get() = settingIndicatorSecond

    override val isLoading: ObservableField<Boolean> get() = extensionLinked

    override val isReady: Boolean get() = visible

    override val isDone: ObservableField<Boolean> get() = settingIndicatorFirst

    /**
     * This returns the same field as isDone, so a value written here by
     * onSettingIndicatorSecondLoaded is what isDone reads.
     */
    override fun getDoneState(): ObservableField<Boolean> = settingIndicatorFirst

    /**
     * Each callback calls onNext(Unit) on one subject, paired by code rather than by name: for example,
     * onPause goes to memberListSubject and onStart to memberClickSubject.
     */
    override fun onRetry() {
        refreshSubject.onNext(Unit)
    }

    override fun onCancel() {
        memberSubject.onNext(Unit)
    }

    override fun onDismiss() {
        editSubject.onNext(Unit)
    }

    override fun reset() {
        backSubject.onNext(Unit)
    }

    override fun onClose() {
        settingSubject.onNext(Unit)
    }

    override fun onPause() {
        memberListSubject.onNext(Unit)
    }

    override fun onResume() {
        extensionSubject.onNext(Unit)
    }

    override fun onStart() {
        memberClickSubject.onNext(Unit)
    }

    override fun onStop() {
        noticeSubject.onNext(Unit)
    }

    // Subjects stay private; only their stream side is exposed
    private val refreshSubject: PublishSubject<Unit> = PublishSubject.create<Unit>()
    /**
     * A PublishSubject delivers only to observers subscribed at the time of onNext, so a callback
     * fired before the view subscribes is lost. These subjects are initialised after the init
     * block runs, so the init block must not emit on them.
     */
    val refreshSignal: Observable<Unit> get() = refreshSubject
    private val settingSubject: PublishSubject<Unit> = PublishSubject.create<Unit>()
    val settingSignal: Observable<Unit> get() = settingSubject
    private val memberClickSubject: PublishSubject<Unit> = PublishSubject.create<Unit>()
    val memberClickSignal: Observable<Unit> get() = memberClickSubject
    private val memberSubject: PublishSubject<Unit> = PublishSubject.create<Unit>()
    val memberSignal: Observable<Unit> get() = memberSubject
    private val extensionSubject: PublishSubject<Unit> = PublishSubject.create<Unit>()
    val extensionSignal: Observable<Unit> get() = extensionSubject
    private val memberListSubject: PublishSubject<Unit> = PublishSubject.create<Unit>()
    val memberListSignal: Observable<Unit> get() = memberListSubject
    private val editSubject: PublishSubject<Unit> = PublishSubject.create<Unit>()
    val editSignal: Observable<Unit> get() = editSubject
    private val noticeSubject: PublishSubject<Unit> = PublishSubject.create<Unit>()
    val noticeSignal: Observable<Unit> get() = noticeSubject
    private val backSubject: PublishSubject<Unit> = PublishSubject.create<Unit>()
    /**
     * backSignal fires from reset(). settingSignal fires from onClose, editSignal from onDismiss,
     * extensionSignal from onResume, and noticeSignal from onStop.
     */
    val backSignal: Observable<Unit> get() = backSubject
}

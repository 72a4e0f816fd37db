package app.home.main

import androidx.databinding.ObservableField
import app.extension2.getAppContainer
import app.home3.HomeManager
import app.home3.NoticeBadgeManager
import app.member2.GetMembersUseCase
import app.state.toOwnership
import app.state2.ToggleState
import ui.base.BaseViewModel
import al.a_2
import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.data.entity.SimpleExtension
import com.kakao.i.home.data.entity.User
import extension.SimpleExtensionsListUseCase
import hf.p_2
import hg.c_2
import resources.ResourceProvider
import user.GetUserUseCase

class HomeViewModel : BaseViewModel(), ToggleState {

    lateinit var homeService: HomeManager
    lateinit var extensionListUseCase: SimpleExtensionsListUseCase
    lateinit var resourceProvider: ResourceProvider
    lateinit var getUserUseCase: GetUserUseCase
    lateinit var getMembersUseCase: GetMembersUseCase
    lateinit var settingIndicatorService: NoticeBadgeManager

    private val settingIndicatorFirst = ObservableField(false)
    private val settingIndicatorSecond = ObservableField(false)
    private val extensionLinked = ObservableField(false)
    private val membershipFlagOne = ObservableField(false)
    private val membershipFlagTwo = ObservableField(false)
    private val hasMembers = ObservableField(false)
    private var visible = false
    private val userLiveData = ObservableField<User>()
    val title = ObservableField<String>()

    init {
        // Injection must come first: every lateinit service is read just below, and reading an
        // unset one throws UninitializedPropertyAccessException.
        getAppContainer().inject(this)

        // Property initializers run in text order, so the fields above are set here but the
        // subjects declared at the end are still null; nothing called from this block may reach
        // them.
        addDisposables(
            getUserUseCase.execute(Unit).V({
                onUserLoaded(it)
            }, {
                ignoreUserError(it)
            }),
            settingIndicatorService.badgeRelay.V({
                onSettingIndicatorFirstLoaded(it)
            }, {
                ignoreSettingIndicatorFirstError(it)
            }),
            settingIndicatorService.noticeFlagStream.V({
                onSettingIndicatorSecondLoaded(it)
            }, {
                ignoreSettingIndicatorSecondError(it)
            }),
            homeService.currentHomeAllowEmpty().b0({
                onHomeLoaded(it)
            }, {
                logHomeError(it)
            }),
            extensionListUseCase.execute(Unit).V({
                onExtensionsLoaded(it)
            }, {
                logExtensionError(it)
            })
        )
    }

    fun getUserLiveData(): ObservableField<User> = userLiveData

    fun loadMembers() {
        // Each call adds another subscription, and earlier ones stay in the disposables.
        addDisposables(getMembersUseCase.execute(Unit).V({
            onMembersLoaded(it)
        }, {
            ignoreMembersError(it)
        }))
    }

    private fun onHomeLoaded(home: Home) {
        // For a dummy ownership isFirst() becomes true and isSelected() false; only an owner sets
        // both to true.
        val ownership = home.homeMembershipType.toOwnership()
        title.set(resourceProvider.getString(ownership.labelRes))
        isFirst().set(ownership.isOwnerOrDummy())
        isSelected().set(ownership.isOwner())
    }

    private fun onUserLoaded(user: User) {
        getUserLiveData().set(user)
    }

    /**
     * User, setting indicator and member errors are dropped; home and extension errors are passed
     * to a_2.d.
     */
    private fun ignoreUserError(e: Throwable) {
    }

    private fun onExtensionsLoaded(extensions: List<SimpleExtension>) {
        // True when at least one extension is linked; an empty list gives false.
        isLoading().set(extensions.any { it.linked })
    }

    private fun logExtensionError(e: Throwable) {
        a_2.d(e)
    }

    private fun onSettingIndicatorFirstLoaded(b: Boolean) {
        isVisible().set(b)
    }

    private fun ignoreSettingIndicatorFirstError(e: Throwable) {
    }

    private fun onSettingIndicatorSecondLoaded(b: Boolean) {
        getDoneState().set(b)
    }

    private fun ignoreSettingIndicatorSecondError(e: Throwable) {
    }

    private fun logHomeError(e: Throwable) {
        a_2.d(e)
    }

    private fun onMembersLoaded(list: List<*>) {
        // An empty list sets false.
        isChecked().set(list.isNotEmpty())
    }

    private fun ignoreMembersError(e: Throwable) {
    }

    /**
     * isFirst() is backed by membershipFlagTwo and isSelected() by membershipFlagOne.
     */
    override fun isFirst(): ObservableField<Boolean> {
        return membershipFlagTwo
    }

    override fun isSelected(): ObservableField<Boolean> {
        return membershipFlagOne
    }

    override fun isChecked(): ObservableField<Boolean> = hasMembers

    override fun isVisible(): ObservableField<Boolean> = settingIndicatorSecond

    override fun isLoading(): ObservableField<Boolean> = extensionLinked

    override fun isReady(): Boolean = visible

    override fun getDoneState(): ObservableField<Boolean> = settingIndicatorFirst

    /**
     * Each callback calls e(Unit) on one subject, paired by code rather than by name: for example,
     * onPause goes to memberListSubject and onStart to memberClickSubject.
     */
    override fun onRetry() {
        refreshSubject.e(Unit)
    }

    override fun onCancel() {
        memberSubject.e(Unit)
    }

    override fun onDismiss() {
        editSubject.e(Unit)
    }

    override fun reset() {
        backSubject.e(Unit)
    }

    override fun onClose() {
        settingSubject.e(Unit)
    }

    override fun onPause() {
        memberListSubject.e(Unit)
    }

    override fun onResume() {
        extensionSubject.e(Unit)
    }

    override fun onStart() {
        memberClickSubject.e(Unit)
    }

    override fun onStop() {
        noticeSubject.e(Unit)
    }

    // Subjects stay private; only their stream side is exposed
    private val refreshSubject: c_2<Unit> = c_2.m0<Unit>()
    val refreshSignal: p_2<Unit> get() = refreshSubject
    private val settingSubject: c_2<Unit> = c_2.m0<Unit>()
    val settingSignal: p_2<Unit> get() = settingSubject
    private val memberClickSubject: c_2<Unit> = c_2.m0<Unit>()
    val memberClickSignal: p_2<Unit> get() = memberClickSubject
    private val memberSubject: c_2<Unit> = c_2.m0<Unit>()
    val memberSignal: p_2<Unit> get() = memberSubject
    private val extensionSubject: c_2<Unit> = c_2.m0<Unit>()
    val extensionSignal: p_2<Unit> get() = extensionSubject
    private val memberListSubject: c_2<Unit> = c_2.m0<Unit>()
    val memberListSignal: p_2<Unit> get() = memberListSubject
    private val editSubject: c_2<Unit> = c_2.m0<Unit>()
    val editSignal: p_2<Unit> get() = editSubject
    private val noticeSubject: c_2<Unit> = c_2.m0<Unit>()
    val noticeSignal: p_2<Unit> get() = noticeSubject
    private val backSubject: c_2<Unit> = c_2.m0<Unit>()
    val backSignal: p_2<Unit> get() = backSubject
}

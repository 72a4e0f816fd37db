/*
 * Holds the observable display state of one card for a thing T with state S. The card's bindings
 * read ObservableFields that are created lazily from the initial thing and its delegate, and the
 * setters push new values into them. setThing stores a new thing, refreshes the delegate and
 * re-derives the name, room label, attention flag, icon and alpha. setState passes a state through
 * modifyState before onStateChanged stores it and recomputes the chips and warning. subscribe must
 * run before any injected service is read, and onCleared disposes the delegate.
 */
package ui.thing

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageButton
import android.widget.TextView
import androidx.databinding.ObservableField
import app.device.base.ButtonState
import app.device.base.ListViewModel
import app.device.base.ThingCardObservable
import app.device.base.ThingItem
import app.extension2.getAppComponent
import app.extension2.toPxInt
import app.home3.HomeManager
import app.home3.StateService
import app.home3.ThingStateCache
import app.home.store.ThingRepository
import app.session.RoomFilterStore
import app.state.StateTextFormatter
import com.google.android.flexbox.FlexboxLayout
import com.kakao.i.home.HomeApplication
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.Reachable
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName
import com.kakao.i.home.ui.manage.thing.ThingActivity
import delegate.StateDelegate
import io.reactivex.Completable
import resources.ResourceProvider
import sensor.status.SensorAttribute
import ui.base.BaseViewModel
import javax.inject.Inject

/**
 * [핵심 View 로직]
 * 단일 [T]: [Thing] / [S]: [State] 에 대한 뷰 로직
 */
abstract class BaseThingCardViewModel<T : Thing, S : State>(
    open val thing: T,
    open val stateDelegate: StateDelegate,
) : BaseViewModel(), ThingItem, ListViewModel, ButtonState, ThingCardObservable {

    /**
     * These lateinit fields are set only by the injection in subscribe. roomLabel reads
     * homeService, so the room label must not be computed before subscribe has run, or it throws.
     */
    @Inject lateinit var homeService: HomeManager
    @Inject lateinit var thingEvents: RoomFilterStore
    @Inject lateinit var stateService: StateService
    @Inject lateinit var stateCacheService: ThingStateCache
    @Inject lateinit var localCacheStorage: ThingRepository

    open val cycleService: StateService
        get() = stateService

    open val disposables2: StateDelegate
        get() = stateDelegate

    /**
     * This is read from the delegate on every access and is not cached.
     */
    override val debounceTime: Long
        get() = stateDelegate.getDebounceMillis()

    private val defaultEnabled = true

    /**
     * Returns the thing held in thingState, and falls back to the constructor thing only while
     * that field holds null.
     */
    fun getThing2(): T = thingState.get() ?: thing

    /**
     * The backing field is created on first access from the constructor thing, so until setThing
     * runs it holds the original thing.
     */
    val thingState: ObservableField<T>
        get() = thingRef.value

    fun setThing(thing: Thing) {
        // The thing is stored before onThingChanged runs because updateName and refresh2 read it
        // back through thingState. The cast is unchecked, so callers must pass a T; a wrong
        // type only fails later, where a T is used.
        thingState.set(thing as T)
        onThingChanged(thing as T)
    }

    /**
     * The delegate is refreshed before the name is rebuilt, because updateName reads the display
     * name from that delegate.
     */
    open fun onThingChanged(thing: T) {
        stateDelegate.refresh()
        updateName()
        refresh2()
    }

    /**
     * A change in reachability only re-derives the attention flag, the alpha and the icon. The
     * name and the stored states stay as they are.
     */
    override fun onReachableChanged(reachable: Reachable) {
        super.onReachableChanged(reachable)
        refresh2()
    }

    /**
     * Starts at 0 and keeps that value until applyControlMargin gets a non-null thing, reachable
     * and warning flag.
     */
    private val alpha = ObservableField(0f)
    private val appServices: Lazy<ResourceProvider> = lazy { getAppComponent().resourceProvider }
    override val resources: ResourceProvider
        get() = appServices.value

    /**
     * Each lazy field below takes its first value from the constructor thing or the delegate on
     * first access, not at construction. The ObservableFields can be updated later. The plain Lazy
     * values (updatedAt, sensorEnabled, pinned, localAuthRequired, backgroundDrawable) never
     * change after their first read, even when setThing brings a new thing.
     */
    private val thingRef: Lazy<ObservableField<T>> = lazy { ObservableField(thing) }
    private val relayerName: Lazy<ObservableField<String>> = lazy {
        ObservableField(thing.relayedBy?.name ?: "")
    }
    private val collapsed: Lazy<ObservableField<Boolean>> = lazy { ObservableField(false) }
    /**
     * Chosen once. A locked card gets a flat panel colour, and any other card gets the card
     * drawable, which must resolve to non-null because of the !!.
     */
    private val backgroundDrawable: Lazy<Drawable> = lazy {
        when {
            isLocked() -> ColorDrawable(resources.getColor(R.color.panelColor))
            else -> resources.getDrawable(R.drawable.bg_thingcard)!!
        }
    }
    private val updatedAt: Lazy<Long> = lazy { stateDelegate.getUpdatedAt() }
    /**
     * These casts are unchecked, so the thing's reported and desired states are taken to be S.
     */
    private val reportedStateRef: Lazy<ObservableField<S>> = lazy { ObservableField(thing.reportedState as S) }
    private val desiredStateRef: Lazy<ObservableField<S>> = lazy { ObservableField(thing.desiredState as S) }
    private val showHint: Lazy<ObservableField<Boolean>> = lazy { ObservableField(true) }
    private val showDisabledNotice: Lazy<ObservableField<Boolean>> = lazy { ObservableField(true) }
    private val reachableRef: Lazy<ObservableField<Reachable>> = lazy { ObservableField(thing.reachable) }
    /**
     * subtitle holds the display name returned by getName, while subtitleRef holds the room label
     * returned by getSubtitle.
     */
    private val subtitle: Lazy<ObservableField<CharSequence>> = lazy { ObservableField(stateDelegate.getDisplayName()) }
    private val sensorEnabled: Lazy<Boolean> = lazy { stateDelegate.isLocked() }
    private val pinned: Lazy<Boolean> = lazy { stateDelegate.isPinned() }
    private val subtitleRef: Lazy<ObservableField<CharSequence>> = lazy { ObservableField(roomLabel()) }
    private val localAuthRequired: Lazy<Boolean> = lazy { thing.isLocalAuthRequired }
    /**
     * The initial value is true only when the delegate calls the reported state active and
     * getChips returns at least one chip.
     */
    private val warningVisible: Lazy<ObservableField<Boolean>> = lazy { ObservableField(hasValidStates(thing.reportedState as S?)) }
    private val chipsRef: Lazy<ObservableField<List<SensorAttribute>>> = lazy { ObservableField(getChips(thing.reportedState as S?)) }

    override fun getIcon(): ObservableField<Drawable> = iconRef

    override fun getName(): ObservableField<CharSequence> = subtitle.value

    override fun getSubtitle(): ObservableField<CharSequence> = subtitleRef.value

    override fun getUpdatedAt(): Long = updatedAt.value

    override fun getInfoVisible(): ObservableField<Boolean> = showDisabledNotice.value

    override fun getPowerVisible(): ObservableField<Boolean> = idleFlag

    override fun getAlarmVisible(): ObservableField<Boolean> = showHint.value

    override fun getWarningVisible(): ObservableField<Boolean> = warningVisible.value

    override fun getLockVisible(): ObservableField<Boolean> = collapsed.value

    override fun getIconAlpha(): ObservableField<Float> = alpha

    override fun isOn(): Boolean = localAuthRequired.value

    override fun isLocked(): Boolean = sensorEnabled.value

    override fun getStatusText(): ObservableField<String> = relayerName.value

    fun getBackground(): Drawable = backgroundDrawable.value

    override fun getSelectable(): ObservableField<Boolean> = selectableRef

    override fun getChipsRef(): ObservableField<List<SensorAttribute>> = chipsRef.value

    override fun observeReachable(): ObservableField<Reachable> = reachableRef.value

    // 서버 -> 디바이스로 내려오는 값
    val desired: ObservableField<S>
        get() = desiredStateRef.value

    // 디바이스 -> 서버로 올려보내주는 값
    val stateRef: ObservableField<S>
        get() = reportedStateRef.value

    /**
     * needsAttention starts true and keeps that value until updateNeedsAttention gets three
     * non-null inputs.
     */
    open fun getNeedsAttention(): ObservableField<Boolean> {
        return needsAttention
    }

    open val isDefaultEnabled: Boolean
        get() = defaultEnabled

    /**
     * [State] 가 non-null 인 경우만 참조 가능
     */
    fun requireState(): State = stateRef.get()!!

    /**
     * The base class returns no chips. That makes hasValidStates false here, so only subclasses
     * can show the warning.
     */
    protected open fun getChips(state: S?): List<SensorAttribute> {
        return emptyList()
    }

    /**
     * Every step reads the current thingState, reachable and stateRef, so callers must store new
     * values before calling this.
     */
    protected open fun refresh2() {
        updateNeedsAttention(thingState.get(), observeReachable().get(), stateRef.get())
        applyControlMargin(thingState.get(), observeReachable().get(), getWarningVisible().get())
        updateIcon(stateRef.get())
    }

    /**
     * idleFlag is never set in this class, so getPowerVisible stays false unless a subclass
     * changes it.
     */
    private val idleFlag = ObservableField(false)
    private val needsAttention = ObservableField(true)
    private val selectableRef = ObservableField(true)

    /**
     * For example, with isDefaultEnabled false, a normal reachable, an inactive state and no relay
     * the flag becomes false. If isDefaultEnabled is true the flag is always true. Any null input
     * leaves the old value in place.
     */
    protected open fun updateNeedsAttention(thing: T?, reachable: Reachable?, state: S?) {
        when {
            thing == null || reachable == null || state == null -> return
            else -> getNeedsAttention().set(
                isDefaultEnabled || !reachable.isNormal || (stateDelegate.isActive(state) || thing.relayedBy != null)
            )
        }
    }

    /**
     * Stays empty until the first updateIcon call.
     */
    private val iconRef = ObservableField<Drawable>()

    // 연결이 끊긴 경우 상태 없이 아이콘을 선택
    protected open fun updateIcon(state: S?) {
        // When the thing is unreachable, the state is replaced by null and the reachable flag
        // passed is false, so the icon depends only on the display type and icon type.
        val unreachable = isUnreachable()
        val iconRes = StateTextFormatter.resolveIconId(
            thing.displayType,
            !unreachable,
            if (unreachable) null else state,
            thing.iconType
        )
        getIcon().set(resources.getDrawable(iconRes))
    }

    // 현재 Reachable 이 비정상으로 확인된 경우만 true
    private fun isUnreachable(): Boolean {
        // The observed reachable is used first, and the thing's own reachable only when that is
        // null. If both are null, normal is null and the thing is not counted as unreachable.
        val normal = observeReachable().get()?.isNormal ?: thingState.get()?.reachable?.isNormal
        return normal == false
    }

    fun updateName() {
        getName().set(stateDelegate.getDisplayName())
        getSubtitle().set(roomLabel())
    }

    // Thing 의 상태가 바뀌는 경우만 호출되야 함
    private fun updateHasStates(state: S?) {
        // A null state leaves the warning as it was, whereas the chips are still reset from
        // getChips(null).
        state?.let { getWarningVisible().set(hasValidStates(it)) }
    }

    // 센서들이 유효한지의 여부
    private fun hasValidStates(state: S?): Boolean {
        return stateDelegate.isActive(state) && getChips(state).isNotEmpty()
    }

    /**
     * 컨트롤 버튼의 Bottom margin 을 적용하는 API
     */
    private fun applyControlMargin(thing: T?, reachable: Reachable?, isSensorEnabled: Boolean?) {
        ImageButton(HomeApplication.instance).isActivated
        // The first matching rule picks the dimension. An unreachable thing gets zero. A relayed
        // thing gets the relayed margin even when not default-enabled. A thing that is neither
        // default-enabled nor flagged gets zero. The flag comes from the warning visibility passed
        // in by refresh2.
        when {
            thing == null || reachable == null || isSensorEnabled == null -> return
            else -> getIconAlpha().set(
                resources.getDimension(
                    when {
                        !reachable.isNormal -> R.dimen.home_thing_control_margin_bottom_zero
                        thing.relayedBy != null -> R.dimen.home_thing_control_margin_bottom_relayed
                        !isDefaultEnabled && !isSensorEnabled -> R.dimen.home_thing_control_margin_bottom_zero
                        else -> R.dimen.home_thing_control_margin_bottom
                    }
                )
            )
        }
    }

    /**
     * The new state is stored first because refresh2 reads it back from stateRef.
     */
    open fun onStateChanged(state: S?) {
        stateRef.set(state)
        // The chips are computed from the state as given and are stored even when it is null.
        getChipsRef().set(getChips(state))
        updateHasStates(state)
        refresh2()
    }

    /**
     * False hides the room name under the thing's name.
     */
    val roomNameVisible = ObservableField(true)

    /**
     * Re-runs updateName so roomLabel checks roomNameVisible again; set the flag before calling
     * this.
     */
    fun onShowRoomNameChanged() = updateName()

    private fun roomLabel(): CharSequence {
        // The label is empty when hidden or when the home service knows no name for the room.
        if (roomNameVisible.get() == false) return ""
        val thing = thingState.get() ?: this.thing
        return homeService.getRoomName(thing.roomId) ?: ""
    }


    open fun subscribe() {
        // Injection must come before bind and start, because later callbacks may reach roomLabel,
        // which reads the injected homeService.
        getAppComponent().inject(this as BaseThingCardViewModel<Thing, State>)
        stateDelegate.bind(this as BaseThingCardViewModel<*, State>)
        stateDelegate.start()
    }

    /**
     * The default returns the state unchanged. setState applies it only to non-null states, so
     * null skips it.
     */
    protected open fun modifyState(before: S): S = before

    open fun updateState(state: S?) {
        // Only the desired field is written. Chips, warning and icon follow the reported state and
        // are not refreshed here.
        desired.set(state)
    }

    fun setState(state: S?) {
        onStateChanged(state?.let { modifyState(it) })
    }

    protected fun submitState(submitter: Completable, state: S, name: StateName) {
        submitStates(submitter, state, listOf(name))
    }

    protected fun submitStates(action: Completable, modified: S, stateNames: List<StateName>) {
        // Authentication is needed when any submitted name is in the thing's localAuthRequired
        // set. For example, names [A] against required [A, B] give true, and an empty name list
        // gives false.
        val needAuth = !thing.localAuthRequired.intersect(stateNames).isEmpty()
        stateDelegate.submit(action, modified, needAuth)
    }

    override fun onDetailClick(v: View) {
        super.onDetailClick(v)
        // Both click handlers open the detail screen for the constructor thing's id, not the id of
        // the thing in thingState.
        v.context.startActivity(ThingActivity.createIntent(v.context, thing.id))
    }

    override fun onOpenDetail(v: View) {
        super.onOpenDetail(v)
        v.context.startActivity(ThingActivity.createIntent(v.context, thing.id))
    }

    override fun onCleared() {
        // The delegate is disposed before the base class clears.
        stateDelegate.dispose()
        super.onCleared()
    }

    companion object Companion {

        @JvmStatic
        fun bindChips(view: FlexboxLayout, list: List<SensorAttribute>?) {
            view.run {
                list ?: return
                removeAllViews()
                list.forEach {
                    val textView = LayoutInflater.from(context)
                        .inflate(R.layout.item_chip_sensor, this, false) as TextView
                    val layoutParams = FlexboxLayout.LayoutParams(MATCH_PARENT, 32.toPxInt(context))
                    layoutParams.setMargins(8.toPxInt(context), 2.toPxInt(context), 8.toPxInt(context), 2.toPxInt(context))
                    layoutParams.flexGrow = 1f
                    layoutParams.flexShrink = 0.4f
                    textView.layoutParams = layoutParams
                    textView.setCompoundDrawablesWithIntrinsicBounds(it.icon ?: 0, 0, 0, 0)
                    textView.text = it.displayText()
                    addView(textView)
                }
            }
        }
    }
}

/*
 * Sends user actions and user properties to Firebase Analytics. Every event passes through
 * logEvent, the one place that checks the enabled flag, while screen and user-property calls go to
 * the analytics instance directly. logEventWithParam covers events with one string parameter and
 * passes that value through toSnakeCase. Two paths are buffered. Thing IDs gathered by
 * addPendingThing are logged as link events only when flushPendingThings receives a Home, and that
 * call then empties the list. Filter selections from emitFilterItem go through a PublishProcessor
 * that drops a repeat of the previous pair before logFilterItem records it.
 */
package app.common.ui

import android.os.Bundle
import app.extension2.toSnakeCase
import app.state.DisplayTypeMapper
import com.google.firebase.analytics.FirebaseAnalytics
import com.kakao.i.home.HomeApplication
import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.OwnerShip
import com.kakao.i.home.data.valueobject.ScheduleType
import io.reactivex.processors.PublishProcessor
import java.util.Locale
import ui.base.BaseFragment

object AnalyticsLogger {
    /**
     * The FirebaseAnalytics instance is obtained on first use, not when the object is created.
     */
    private val analytics by lazy {
        FirebaseAnalytics.getInstance(HomeApplication.instance)
    }

    /**
     * Only logEvent reads this flag; logScreen and the user-property setters ignore it.
     */
    private val enabled = true

    val instance get() = this

    /**
     * Holds thing IDs that are waiting for a link event. Duplicates are kept, so an ID added twice
     * gives two events on flush if the thing is found.
     */
    private val pendingThingIds = ArrayList<Long>()

    /**
     * Carries (item, index) pairs from emitFilterItem to the subscriber set up in init, which logs
     * them.
     */
    private val selectionEvents: PublishProcessor<Pair<String, Int>> = PublishProcessor.create()

    /**
     * This is the common sink for all events; params stays null for events with no parameters,
     * such as logout or deregister.
     */
    private fun logEvent(
        event: String,
        params: Bundle? = null,
    ) {
        if (enabled) {
            analytics.logEvent(event, params)
        }
    }

    private fun logEventWithParam(
        event: String,
        paramKey: String,
        paramValue: String,
    ) {
        val params = Bundle()
        // Only the value goes through toSnakeCase; the key is used as given, so the banner event
        // keeps the capitalised key "Action".
        params.putString(paramKey, paramValue.toSnakeCase())
        logEvent(event, params)
    }

    fun logBannerTap() = logBannerGuide("tap")

    fun logBannerClose() = logBannerGuide("close")

    private fun logBannerGuide(action: String) {
        logEventWithParam("banner_initial_guide", "Action", action)
    }

    fun logHomeFilterToggle(filterByRoom: Boolean) {
        logEventWithParam("home_toggle_filter", "filter", filterScope(filterByRoom))
    }

    /**
     * Sign-up and sign-in share the "login" event and differ only in the method value: "account"
     * for sign-up and "talk" for sign-in.
     */
    fun trackSignUp() = logLogin("account")

    fun trackSignIn() = logLogin("talk")

    private fun logLogin(method: String) {
        logEventWithParam("login", "method", method)
    }

    fun logLogout() = logEvent("logout")

    fun logModeOpen() = logEvent("mode")

    fun logModeSettingCreate(
        things: List<DisplayType>,
        name: String,
    ) {
        // The thing types go through joinThingTypes, so the same set in any order or with repeats
        // gives the same string.
        logEvent(
            "mode_setting_create",
            Bundle().apply {
                putString("thing_types", things.joinThingTypes())
                putString("name", name)
            },
        )
    }

    fun logModeDelete() = logEvent("mode_setting_delete")

    fun logThingRemoved(thingId: Long) = Unit

    fun logModeSettingModify(
        things: List<DisplayType>,
        name: String,
    ) {
        logEvent(
            "mode_setting_modify",
            Bundle().apply {
                putString("thing_types", things.joinThingTypes())
                putString("name", name)
            },
        )
    }

    fun logNameSelected(name: String) = Unit

    /**
     * Room names here pass through toSnakeCase, but logRoomRename puts the raw from and to
     * strings.
     */
    fun logRoomCreate(name: String) = logEventWithParam("room_create", "name", name)

    fun logRoomDelete(name: String) = logEventWithParam("room_delete", "name", name)

    fun logRoomRename(
        from: String?,
        to: String,
    ) {
        // A rename with no previous name is not logged at all.
        if (from == null) return
        val params = Bundle()
        params.putString("from", from)
        params.putString("to", to)
        logEvent("room_edit_name", params)
    }

    fun logRoomMove(
        name: String,
        from: Int,
        to: Int,
    ) {
        val params = Bundle()
        params.putString("name", name)
        params.putInt("from", from)
        params.putInt("to", to)
        logEvent("room_move", params)
    }

    fun logScheduleCreate(
        scheduleType: ScheduleType,
        cron: String,
        things: List<DisplayType>,
        name: String,
    ) {
        logEvent(
            "schedule_setting_create",
            Bundle().apply {
                // The schedule type name is stored unchanged here, whereas the delete, disable and
                // enable events send it through logEventWithParam and so through toSnakeCase.
                putString("type", scheduleType.name)
                putString("cron", cron)
                putString("thing_types", things.joinThingTypes())
                putString("name", name)
            },
        )
    }

    fun logScheduleDelete(scheduleType: ScheduleType) = logEventWithParam("schedule_setting_delete", "type", scheduleType.name)

    fun logScheduleDisable(scheduleType: ScheduleType) = logEventWithParam("schedule_setting_disable", "type", scheduleType.name)

    fun logScheduleEnable(scheduleType: ScheduleType) = logEventWithParam("schedule_setting_enable", "type", scheduleType.name)

    fun logScheduleFilterAll() = logEvent("schedule_filter_all")

    fun logScheduleUpdate(
        scheduleType: ScheduleType,
        cron: String,
        things: List<DisplayType>,
        name: String,
    ) {
        logEvent(
            "schedule_setting_update",
            Bundle().apply {
                putString("type", scheduleType.name)
                putString("cron", cron)
                putString("thing_types", things.joinThingTypes())
                putString("name", name)
            },
        )
    }

    /**
     * The event name depends on the display type. Each map entry becomes one parameter, typed by
     * its value: String, Int, Double and Boolean keep their type, and anything else is stored as
     * its toString. For example, {"power": true, "level": 3L} gives putBoolean("power", true) and
     * putString("level", "3"), and a null value becomes the string "null".
     */
    fun logTelraVik(
        displayType: DisplayType,
        map: Map<String, Any?>?,
    ) {
        // A null map logs nothing.
        map ?: return
        val event = "thing_control_${DisplayTypeMapper.getTypeName(displayType)}"
        val params = Bundle()
        map.forEach {
            when (val v = it.value) {
                is String -> params.putString(it.key, v)
                is Int -> params.putInt(it.key, v)
                is Double -> params.putDouble(it.key, v)
                is Boolean -> params.putBoolean(it.key, v)
                else -> params.putString(it.key, it.value.toString())
            }
        }
        logEvent(event, params)
    }

    fun logThingRename(
        displayType: DisplayType,
        from: String,
        to: String,
    ) {
        logEvent(
            "thing_setting_edit_name",
            Bundle().apply {
                putString("display_type", DisplayTypeMapper.getTypeName(displayType))
                putString("from", from)
                putString("to", to)
            },
        )
    }

    fun logThingMove(
        displayType: DisplayType,
        from: String?,
        to: String?,
    ) {
        // The move is logged only when both room names are known.
        if (from == null || to == null) return
        logEvent(
            "thing_setting_move",
            Bundle().apply {
                putString("display_type", DisplayTypeMapper.getTypeName(displayType))
                putString("from", from)
                putString("to", to)
            },
        )
    }

    /**
     * Only flushPendingThings calls this, passing the room name of the found thing; a null room
     * name skips the event.
     */
    private fun logThingSettingLink(
        type: DisplayType,
        to: String?,
    ) {
        if (to == null) return
        logEvent(
            "thing_setting_link",
            Bundle().apply {
                putString("display_type", DisplayTypeMapper.getTypeName(type))
                putString("to", to)
            },
        )
    }

    fun logThingDelete(type: DisplayType?) {
        // A null type logs nothing.
        type ?: return
        logEventWithParam("thing_setting_unlink", "display_type", DisplayTypeMapper.getTypeName(type))
    }

    fun logUserDelete(name: String) = logEventWithParam("user_delete", "name", name)

    fun logUserRename(name: String) = logEventWithParam("user_edit_name", "name", name)

    /**
     * The page number is turned into a string and then through toSnakeCase.
     */
    fun logWalkthroughComplete(page: Int) = logEventWithParam("walkthrough_complete", "page", page.toString())

    fun logInviteAccept() = logEvent("invite_accept")

    fun logInviteCreate() = logEvent("invite_create")

    fun logInviteDeny() = logEvent("invite_deny")

    fun logExtensionLink(appId: Long) = logEventWithParam("extension_service_link", "id", appId.toString())

    fun logExtensionShop(appId: Long) = logEventWithParam("extension_service_shop", "id", appId.toString())

    fun logExtensionUnlink(appId: Long) = logEventWithParam("extension_service_unlink", "id", appId.toString())

    fun logDeregister() = logEvent("deregister")

    /**
     * Both the screen name and the class override are set to the fragment's simple class name;
     * requireActivity throws if the fragment is not attached.
     */
    fun logScreen(fragment: BaseFragment) {
        analytics.setCurrentScreen(
            fragment.requireActivity(),
            fragment.javaClass.simpleName,
            fragment.javaClass.simpleName,
        )
    }

    fun setBuildPhase(phase: String) {
        analytics.setUserProperty("build", phase)
    }

    fun addPendingThing(thingId: Long) {
        pendingThingIds.add(thingId)
    }

    fun setMembershipType(ownership: OwnerShip?) {
        // The ownership name is lowercased with the default locale; a null ownership passes null
        // as the value, as resetUserProperties does.
        analytics.setUserProperty("membership_type", ownership?.name?.lowercase(Locale.getDefault()))
    }

    /**
     * For each pending ID, this finds the thing with that ID in home.things() and logs its display
     * type with the name of its room. IDs not found in the home are skipped, and the whole list is
     * cleared afterwards, so they are not retried. Example: pending [5, 9], and the home holds
     * only thing 5, in room 2; one link event is sent with roomName(2), and the list ends empty.
     */
    fun flushPendingThings(home: Home) =
        synchronized(pendingThingIds) {
            pendingThingIds.forEach {
                home.things().find { thing -> thing.id == it }?.run {
                    logThingSettingLink(displayType, home.roomName(roomId))
                }
            }
            pendingThingIds.clear()
        }

    /**
     * Null passes null; otherwise the value is "room" or "thing", from filterScope.
     */
    fun setSelectedFilter(filterByRoom: Boolean?) =
        if (filterByRoom == null) {
            analytics.setUserProperty("selected_filter", null)
        } else {
            analytics.setUserProperty("selected_filter", filterScope(filterByRoom))
        }

    /**
     * Resets only the membership and filter properties; the build property set by setBuildPhase is
     * left alone.
     */
    fun resetUserProperties() {
        setMembershipType(null)
        setSelectedFilter(null)
    }

    fun emitFilterItem(
        item: String?,
        index: Int,
    ) {
        // A null item is dropped before it reaches the processor.
        item ?: return
        // A PublishProcessor delivers only to subscribers already present; the subscription is
        // made in init, so it exists before any caller can emit.
        selectionEvents.onNext(item to index)
    }

    private fun logFilterItem(pair: Pair<String, Int>) {
        val (item, index) = pair
        logEvent(
            "home_select_filter_item",
            Bundle().apply {
                putString("item", item)
                putInt("index", index)
            },
        )
    }

    /**
     * Removes duplicates first, then snake-cases each name, sorts the results and joins them with
     * commas, so [B, A, B] and [A, B] give the same string.
     */
    private fun List<DisplayType>.joinThingTypes() = distinct().map { it.name.toSnakeCase() }.sorted().joinToString(",")

    private fun filterScope(filterByRoom: Boolean) = if (filterByRoom) "room" else "thing"

    init {
        // distinctUntilChanged compares each pair only with the one just before it. ("Living", 0)
        // sent twice in a row is logged once, but ("Living", 0), ("Kitchen", 1), ("Living", 0) is
        // logged three times.
        selectionEvents.distinctUntilChanged().subscribe { logFilterItem(it) }
    }
}

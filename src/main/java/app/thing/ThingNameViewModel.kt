package app.thing

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import androidx.databinding.ObservableField
import ui.base.BaseViewModel
import app.common.ui.ErrorToaster
import app.common.ui.ThingNameValidator
import app.extension2.AppInjector
import app.extension2.orElse
import app.extension2.withForegroundColor
import app.home3.HomeService
import app.home3.ThingService
import app.state.DisplayTypeMapper
import app.state.nameRes
import app.state.trimNameBeforeUtterance
import app.validation.NameDuplicatedException
import app.validation.NameValidationException
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.DisplayType
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import resources.ResourceProvider

/**
 * Holds the naming state for one thing. The name that gets saved is the typed name followed by the
 * display type's unit string.
 */
class ThingNameViewModel : BaseViewModel(), ThingNameBinding {
    @Inject lateinit var homeService: HomeService
    @Inject lateinit var thingService: ThingService
    @Inject lateinit var resourceProvider: ResourceProvider
    private var thingId: Long? = null
    private var roomId: Long? = null
    private val thing = ObservableField<Thing?>()
    private val title = ObservableField<String>("")
    private val hint = ObservableField<CharSequence>()
    private val actionIcon = ObservableField<Drawable>()
    /**
     * Changes only in applyName, so submitName sends whatever the last applyName built, even a
     * name that failed validation.
     */
    private var fullName: String = ""
    private val nameSubject: hg.c_2<String> = hg.c_2.m0()
    private val errorSubject: hg.c_2<Throwable> = hg.c_2.m0()
    private val defaultName = ObservableField<String>()
    private val name = ObservableField<String>()
    private val nameInput: eg.c_2<String> = eg.c_2.p0()
    private val validatingSubject: hg.a_2<Boolean> = hg.a_2.n0(false)
    /**
     * Empty until bind, so applyName before bind yields the name plus a trailing space.
     */
    private var unitString: String = ""

    init {
        AppInjector.component().inject(this)
        // Pairs the current home with each entered name. The name is trimmed before it is applied,
        // and errors are shown through ErrorToaster.
        val x =
            hf.i_2.n(homeService.currentHomeFlowable(), nameInput,
                    mf.b_2<Home, String, Pair<Home, String>> { home, name -> home to name })
                    .s(200L, TimeUnit.MILLISECONDS)
                    .P(jf.a_2.b())
                    .b0({ applyName(it.first, it.second.trim()) }, { logError(it) })
        autoDispose(x)
    }

    private fun applyName(home: Home, name: String) {
        // With no roomId, or a room missing from the home, nothing updates and validatingSubject
        // keeps the false set by onNameChanged.
        val room = home.rooms.find { it.id == roomId } ?: return
        // Example: name "Desk" with unit "lamp" gives "Desk lamp".
        this.fullName = "$name $unitString"
        val min = resourceProvider.getInteger(R.integer.name_valid_length_min)
        val max = resourceProvider.getInteger(R.integer.name_valid_length_max)
        // A null title means the name passed. The duplicate catch comes first so it keeps its own
        // message even if it is also a NameValidationException.
        val title = try { ThingNameValidator.validate(name, IntRange(min, max)) ; null }
        catch (e: NameDuplicatedException) { resourceProvider.getString(R.string.error_name_duplicated_thing) }
        catch (e: NameValidationException) { ThingNameValidator.errorMessage(e, resourceProvider) }
        this.title.set(title.orEmpty())
        // The hint reads room name, the name in blue, then the unit, e.g. "Study Desk lamp".
        hint.set(SpannableStringBuilder().append(room.name).append(" ")
                .append(SpannableString(name).withForegroundColor(resourceProvider.getColor(R.color.textColorBlue))).append(" ")
                .append(unitString))
        validatingSubject.e(title == null)
    }

    override fun submitName() {
        // Both the success and the error callbacks set this back to true.
        validatingSubject.e(false)
        val name = fullName
        // An existing thing is renamed. Otherwise the name is only validated against the room,
        // with 0 used when roomId is unset.
        thing.get()?.let { thing ->
            autoDispose(thingService.updateName(thing.id, name)
                .v(jf.a_2.b())
                .B({ validatingSubject.e(true); nameSubject.e(name) }, { errorSubject.e(it); validatingSubject.e(true) }))
        } orElse {
            autoDispose(thingService.validate(name, roomId ?: 0L, thingId)
                .y(jf.a_2.b())
                .B({ validatingSubject.e(true); nameSubject.e(name) }, { errorSubject.e(it); validatingSubject.e(true) }))
        }
    }

    fun bind(thingId: Long, thingName: String?, thingType: String?, displayType: DisplayType) {
        this.thingId = thingId
        // Set before the suggested name is fed in below, so applyName sees the unit.
        unitString = resourceProvider.getString(displayType.nameRes())
        actionIcon.set(resourceProvider.getDrawable(DisplayTypeMapper.iconRes(displayType, false, thingType = thingType)))
        autoDispose(homeService.currentHomeFlowable()
            .b0(
                { home ->
                    val t = home.things().lastOrNull { it.id == thingId }
                    // The thing's own room wins, and roomId from setRoomId is the fallback. The
                    // default name is that room's name.
                    val id = if (t != null && t.roomId != null) t.roomId else roomId
                    thing.set(t)
                    defaultName.set(homeService.getRoomName(id))
                }, { logThrowable(it) }))

        thingName?.let {
            // Capped at the maximum valid length and passed through onNameChanged, the same path
            // as typed input.
            val suggestion =
                    trimNameBeforeUtterance(it, unitString)?.take(
                            resourceProvider.getInteger(R.integer.name_valid_length_max))
            suggestion?.let {
                onNameChanged(Editable.Factory.getInstance().newEditable(it))
            }
        }
    }

    override fun onNameChanged(s: Editable) {
        // Every edit turns validation off until applyName runs again.
        validatingSubject.e(false)
        val name = s.toString()
        if (this.name.get() != name) {
            this.name.set(name)
        }
        nameInput.e(name)
    }

    private fun logError(t: Throwable) = ErrorToaster.showError(t)

    private fun logThrowable(t: Throwable) { al.a_2.d(t) }

    override fun getThing(): ObservableField<Thing?> = thing

    override fun getIcon(): ObservableField<Drawable> = actionIcon

    override fun getName(): ObservableField<String> = name

    override fun getTitle(): ObservableField<String> = title

    override fun getHint(): ObservableField<CharSequence> = hint

    override fun getDefaultName(): ObservableField<String> = defaultName

    override fun getNameSubject(): hf.p_2<String> = nameSubject

    override fun getErrorSubject(): hf.p_2<Throwable> = errorSubject

    override fun getValidatingSubject(): hf.p_2<Boolean> = validatingSubject

    fun setRoomId(id: Long?) {
        roomId = id
    }
}

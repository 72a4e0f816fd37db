/*
 * Lets the user edit a thing's name, shows whether the name is valid, and then submits it. Each
 * keystroke goes through onNameChanged into a processor that is combined with the current home,
 * debounced by 200 ms and passed to applyName. applyName builds the full name with unitString
 * appended, sets an error title and a highlighted hint, and reports validity on validatingSubject.
 * bind must set unitString, and setRoomId must give a room that exists in the home, or applyName
 * does nothing. submitName renames an existing thing or only validates a new name, then emits the
 * result on nameSubject or errorSubject.
 */
package app.thing

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import androidx.databinding.ObservableField
import ui.base.BaseViewModel
import app.common.ui.ErrorToaster
import app.common.ui.NameValidator
import app.extension2.getAppComponent
import app.extension2.orElse
import app.extension2.withForegroundColor
import app.home3.HomeManager
import app.home3.ThingService
import app.state.StateTextFormatter
import app.state.getUtteranceRes
import app.state.trimNameBeforeUtterance
import errors.DuplicateNameException
import errors.NameValidationException
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.DisplayType
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.processors.PublishProcessor
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import resources.ResourceProvider
import timber.log.Timber

class ThingNameViewModel : BaseViewModel(), ThingNameBinding {
    @Inject lateinit var homeService: HomeManager
    @Inject lateinit var thingService: ThingService
    @Inject lateinit var resourceProvider: ResourceProvider
    private var thingId: Long? = null
    private var roomId: Long? = null
    override val thing = ObservableField<Thing?>()
    override val title = ObservableField<String>("")
    override val hint = ObservableField<CharSequence>()
    private val actionIcon = ObservableField<Drawable>()
    /**
     * Last debounced name with unitString appended; submitName sends this value, not the raw text
     * in the field.
     */
    private var fullName: String = ""
    val nameSubject: PublishSubject<String> = PublishSubject.create()
    val errorSubject: PublishSubject<Throwable> = PublishSubject.create()
    val defaultName = ObservableField<String>()
    override val name = ObservableField<String>()
    private val nameInput: PublishProcessor<String> = PublishProcessor.create()
    /**
     * False while input is pending or a request is in flight; true once a name passes validation
     * or a submit finishes.
     */
    val validatingSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private var unitString: String = ""

    init {
        getAppComponent().inject(this)
        // combineLatest emits only after both the home and at least one name have arrived, then on
        // every change of either. The 200 ms debounce limits validation to the last value of a
        // typing burst.
        val x =
            Flowable.combineLatest(homeService.currentHomeFlowable(), nameInput,
                    BiFunction<Home, String, Pair<Home, String>> { home, name -> home to name })
                    .debounce(200L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ applyName(it.first, it.second.trim()) }, { logError(it) })
        autoDispose(x)
    }

    private fun applyName(home: Home, name: String) {
        // Without a matching room there is no title, hint or validity update, so validatingSubject
        // stays false.
        val room = home.rooms.find { it.id == roomId } ?: return
        // For input " Desk ", the trimmed "Desk" gives "Desk " followed by unitString.
        this.fullName = "$name $unitString"
        val min = resourceProvider.getInteger(R.integer.name_valid_length_min)
        val max = resourceProvider.getInteger(R.integer.name_valid_length_max)
        // Null means the name is valid. A duplicate name and other validation failures each map to
        // their own message.
        val title = try { NameValidator.validate(name, IntRange(min, max)) ; null }
        catch (e: DuplicateNameException) { resourceProvider.getString(R.string.error_name_duplicated_thing) }
        catch (e: NameValidationException) { NameValidator.errorMessage(e, resourceProvider) }
        this.title.set(title.orEmpty())
        hint.set(SpannableStringBuilder().append(room.name).append(" ")
                .append(SpannableString(name).withForegroundColor(resourceProvider.getColor(R.color.textColorBlue))).append(" ")
                .append(unitString))
        validatingSubject.onNext(title == null)
    }

    fun submitName() {
        validatingSubject.onNext(false)
        val name = fullName
        // A loaded thing is renamed on the server. Otherwise the name is only checked against the
        // room, with 0 used when no room is set.
        thing.get()?.let { thing ->
            autoDispose(thingService.renameThing(thing.id, name)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ validatingSubject.onNext(true); nameSubject.onNext(name) }, { errorSubject.onNext(it); validatingSubject.onNext(true) }))
        }.orElse {
            // Success and failure both set validatingSubject back to true, so submitting is
            // enabled again either way.
            autoDispose(thingService.validateThing(name, roomId ?: 0L, thingId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ validatingSubject.onNext(true); nameSubject.onNext(name) }, { errorSubject.onNext(it); validatingSubject.onNext(true) }))
        }
    }

    fun bind(thingId: Long, thingName: String?, thingType: String?, displayType: DisplayType) {
        this.thingId = thingId
        unitString = resourceProvider.getString(displayType.getUtteranceRes())
        actionIcon.set(resourceProvider.getDrawable(StateTextFormatter.resolveIconId(displayType, false, iconType = thingType)))
        autoDispose(homeService.currentHomeFlowable()
            .subscribe(
                { home ->
                    val t = home.things().lastOrNull { it.id == thingId }
                    // The thing's own room wins. If no thing with this id is found, or it has no
                    // room, the value from setRoomId is used; lastOrNull picks the last entry when
                    // ids repeat.
                    val id = if (t != null && t.roomId != null) t.roomId else roomId
                    thing.set(t)
                    defaultName.set(homeService.getRoomName(id))
                }, { logThrowable(it) }))

        thingName?.let {
            // Drops unitString from the end of the given name and cuts it to the maximum length,
            // so the prefilled text fits the validator's range.
            val suggestion =
                    it.trimNameBeforeUtterance(unitString)?.take(
                            resourceProvider.getInteger(R.integer.name_valid_length_max))
            suggestion?.let {
                onNameChanged(Editable.Factory.getInstance().newEditable(it))
            }
        }
    }

    override fun onNameChanged(s: Editable) {
        // Blocks submitting until the debounced validation for this text has run.
        validatingSubject.onNext(false)
        val name = s.toString()
        if (this.name.get() != name) {
            this.name.set(name)
        }
        nameInput.onNext(name)
    }

    private fun logError(t: Throwable) = ErrorToaster.showError(t)

    private fun logThrowable(t: Throwable) { Timber.e(t) }

    override val icon get() = actionIcon

    fun setRoomId(id: Long?) {
        roomId = id
    }
}

/*
 * Validates a room name as it is typed and saves it through RoomManager, either by adding a room
 * or by renaming one. Text from onNameChanged goes into nameProcessor and is combined with the
 * latest home. The pair is debounced and checked on the main thread by validateName, which fills
 * the error field and emits validity. onConfirm picks add or rename and reports the outcome on the
 * room or error subject. Callers set editForThing before setRoom, because setRoom and validation
 * both read it.
 */
package app.room.edit

import android.text.Editable
import androidx.databinding.ObservableField
import ui.base.BaseViewModel
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.data.entity.Room
import app.common.ui.ErrorToaster
import app.common.ui.NameValidator
import errors.DuplicateNameException
import errors.NameValidationException
import app.extension2.getAppComponent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import resources.ResourceProvider
import app.home3.HomeManager
import app.home3.RoomManager

class RoomEditViewModel : BaseViewModel(), RoomNameInput {

    @Inject
    lateinit var homeService: HomeManager

    @Inject
    lateinit var roomService: RoomManager

    @Inject
    lateinit var resourceProvider: ResourceProvider

    /**
     * When true, onConfirm always adds a new room, setRoom skips pre-filling, and duplicate checks
     * cover every room of the home.
     */
    var editForThing = false
    private var roomId: Long? = null

    private val nameValidSubject = PublishSubject.create<Boolean>()
    private val nameField = ObservableField<String>()
    private val nameErrorField = ObservableField<String>()

    private val roomSubject = PublishSubject.create<Room>()
    private val errorSubject = PublishSubject.create<Throwable>()

    private val nameProcessor = PublishSubject.create<String>()

    init {
        getAppComponent().inject(this)
        // combineLatest waits until both a home and a name have arrived, then re-validates on
        // every change to either. The 200 ms debounce means typing "Kit" then "Kitchen" within 200
        // ms validates only "Kitchen".
        val disposable = Observables.combineLatest(
            Observable.create<Home> {
                // Without a local home, Home.DUMMY is emitted first so names can be validated
                // before the current-home stream produces anything; with one, only that stream
                // supplies homes.
                if (!homeService.hasLocalHome()) {
                    it.onNext(Home.DUMMY)
                    it.onComplete()
                } else {
                    it.onComplete()
                }
            }.concatWith(homeService.currentHomeFlowable().toObservable()),
            nameProcessor.doOnNext {
                // Each new name reports invalid at once, keeping confirm disabled until the
                // debounced check finishes.
                nameValidSubject.onNext(false)
            }
        )
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (home, name) ->
                    validateName(home, name)
                },
                { ErrorToaster.showError(it) }
            )
        addDisposable(disposable)
    }

    override val name: ObservableField<String> get() = nameField
    override val nameError: ObservableField<String> get() = nameErrorField

    override fun onNameChanged(s: Editable) {
        nameProcessor.onNext(s.toString())
    }

    fun isValidName(): Observable<Boolean> = nameValidSubject

    fun getRoom(): Observable<Room> = roomSubject

    fun onCompleteError(): Observable<Throwable> = errorSubject

    fun onConfirm() {
        // The name is trimmed before saving, so " Den " is saved as "Den"; a null name becomes
        // empty.
        val newName = this.name.get()?.trim() ?: ""
        // Adding is chosen for editForThing or when no room id was set; otherwise the existing
        // room is renamed. The id that the action emits becomes the saved Room's id.
        val action = if (editForThing || roomId == null) {
            roomService.addRoom(newName, false)
        } else {
            roomService.renameRoom(roomId!!, newName)
        }
        val disposable = action
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { roomId -> emitRoomSaved(newName, roomId) },
                { e -> emitError(e) }
            )
        addDisposable(disposable)
    }

    fun setRoom(id: Long?, name: String?) {
        this.roomId = id
        // The name is cut to the maximum length and passed through onNameChanged so it is
        // validated like typed text; with a maximum of 5, "Bedroom" becomes "Bedro".
        if (!editForThing && name != null) {
            name.take(resourceProvider.getInteger(R.integer.name_valid_length_max)).let {
                this.name.set(it)
                onNameChanged(Editable.Factory.getInstance().newEditable(it))
            }
        }
    }

    private fun validateName(home: Home, name: String) {
        val min = resourceProvider.getInteger(R.integer.name_valid_length_min)
        val max = resourceProvider.getInteger(R.integer.name_valid_length_max)
        // The try yields null when the name passes both checks, or else the matching message. An
        // empty error text clears the field, and true is emitted only for a valid name.
        val error = try {
            NameValidator.validate(name, IntRange(min, max))
            // Another room of the current home already has this name.
            if (home.rooms.any { it.name == name && (editForThing || it.id != roomId) }) throw DuplicateNameException()
            null
        } catch (e: DuplicateNameException) {
            resourceProvider.getString(R.string.error_name_duplicated_room)
        } catch (e: NameValidationException) {
            NameValidator.errorMessage(e, resourceProvider)
        }
        nameErrorField.set(error ?: "")
        nameValidSubject.onNext(error == null)
    }

    private fun emitRoomSaved(name: String, roomId: Long) {
        roomSubject.onNext(Room(roomId, name))
    }

    private fun emitError(e: Throwable) {
        errorSubject.onNext(e)
    }
}

package telravik

import android.annotation.SuppressLint
import app.common.ui.ErrorToaster
import app.control.StateDelegate
import app.extension2.AppInjector
import app.home3.HomeIndicatorService
import app.home3.HomeService
import app.home3.StateService
import app.rx.subscribeSilently
import app.session.AuthenticationHolder
import app.session.RoomFilterStore
import com.kakao.i.home.R
import com.kakao.i.home.data.valueobject.State
import fg.e
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Control screen for one thing. Actions update the state locally before they run, and the cache is
 * written only on success.
 */
class TelraVikViewModel : StateDelegate() {
    @Inject
    lateinit var uiService: RoomFilterStore

    @Inject
    lateinit var homeService: HomeService

    @Inject
    lateinit var stateService: StateService

    @Inject
    lateinit var securityService: AuthenticationHolder

    @Inject
    lateinit var homeIndicatorService: HomeIndicatorService

    /**
     * The current state stream. disposePending clears it so subscribeToState can start a new one.
     */
    private var pending: kf.b_2? = null
    private val userActionProcessor: eg.a_2<Long> = eg.a_2.p0()
    private val debounceMillis = 200L

    override fun onActivate() {
        AppInjector.component().inject(this)
        // Cached state is shown before any stream delivers.
        viewModel.updateState(currentState)

        viewModel.roomNameVisible.set(uiService.showRoomName().h())
        subscribeToState()

        addDisposables(
            uiService.showRoomName().r(150L, TimeUnit.MILLISECONDS)
                .U {
                    viewModel.roomNameVisible.set(it)
                    viewModel.onShowRoomNameChanged()
                },

            homeService.thing(viewModel.thing.id)
                .b0({ viewModel.updateThing(it) }, { logActionError(it) }),

            subscribeSilently(stateService.refresh(viewModel.thing)),

            stateService.desired(viewModel.thing)
                .V({ viewModel.setState(it) }, { logDesiredError(it) }),

            userActionProcessor.z { disposePending() }
                .s(10L, TimeUnit.SECONDS)
                .a0 { subscribeToState() },

            homeIndicatorService.indicatedThingIds()
                .U { viewModel.powerVisible.set(it.contains(viewModel.thing.id)) }
        )
    }

    override fun isSupported(): Boolean = true

    override fun isDismissible(): Boolean = false

    override val title: CharSequence
        get() = viewModel.thingState.get()?.name ?: viewModel.thing.name

    override fun getDebounceMillis(): Long = debounceMillis

    override fun isSensorEnabled(state: State): Boolean = state.isSensorEnabled

    override fun recordActionTime() {
        userActionProcessor.e(System.currentTimeMillis())
    }

    override fun resubscribe() {
        subscribeToState()
    }

    private fun subscribeToState() {
        if (pending?.l() != true) {
            val disposable = viewModel.stateService.getStateFlowable(viewModel.thing)
                .s(100L, TimeUnit.MILLISECONDS)
                .e({ al.a_2.d(it) }, { disposePending() }, { applyState(it) })
            pending = disposable
            addDisposables(disposable)
        }
    }

    private fun applyState(state: State) {
        val thing = viewModel.thingState.get() ?: viewModel.thing
        viewModel.updateState(state)
        viewModel.roomName.set(viewModel.homeService.getRoomName(thing.roomId))
    }

    private fun disposePending() {
        pending?.let { removeDisposable(it) }
        pending = null
    }

    @SuppressLint("CheckResult")
    override fun dispatch(
        action: hf.b_2, modified: State, newSession: Boolean
    ) {
        if (newSession) {
            // Recorded before authentication, so the state stream is dropped while the prompt is
            // open.
            recordActionTime()
            securityService.authenticate()
                .B(
                    { authorized ->
                        if (authorized) {
                            applyAction(action, modified)
                        } else {
                            // On denial the previous state is restored. Authentication errors are
                            // ignored and leave the UI as it is.
                            showState(viewModel.previousState())
                        }
                    }, { }
                )
        } else {
            applyAction(action, modified)
        }
    }

    private fun applyAction(action: hf.b_2, modified: State) {
        recordActionTime()
        viewModel.updateState(modified)
        viewModel.setState(modified)
        // The cache gets the new state only if the action succeeds.
        addDisposables(action.B({ commitState(modified) }, { onControlError(it) }))
    }

    private fun commitState(state: State) {
        viewModel.stateCacheService.putState(viewModel.thing.id, state)
    }

    private fun onControlError(e: Throwable) {
        ErrorToaster.show(R.string.toast_error_thing_control_failed)
        // Null falls back to the cached state, which still holds the last committed value.
        showState(null)
    }

    private fun showState(state: State?) {
        viewModel.updateState(state ?: currentState)
    }

    private val currentState: State
        get() = viewModel.stateCacheService.getState(viewModel.thing.id)

    private fun logActionError(it: Throwable) {
        al.a_2.d(it)
    }

    private fun logDesiredError(it: Throwable) {
        al.a_2.d(it)
    }

    companion object
}

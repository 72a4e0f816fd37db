package app.di

import dagger.android.AndroidInjector
import android.app.Application
import android.telephony.TelephonyManager
import app.consent.GuardianConsentViewModel
import app.dranerel.DraneRelViewModel
import app.home.main.HomeViewModel
import app.home.member.MemberViewModel
import app.home.store.GroupStore
import app.home.store.ThingRepository
import app.home3.AuthSessionManager
import app.home3.HomeManager
import app.home3.MelroRoProvider
import app.home3.ModeCache
import app.home3.NewBadgeManager
import app.home3.ScheduleService
import app.home3.ThingStateCache
import app.mode2.ModeExecuteViewModel
import app.mode2.ModeListViewModel
import app.mode2.ScheduleListViewModel
import app.mode2.ScheduleRepeatViewModel
import app.mode2.TimerViewModel
import app.mode4.ModeEditViewModel
import app.mode4.NameInputViewModel
import app.notification3.NotificationViewModel
import app.push.PushSettingsViewModel
import app.rensarex.ExtensionViewModel
import app.room.edit.RoomEditViewModel
import app.rooms.RoomListViewModel
import app.settings.LogoutClickHandler
import app.settings.UserProfileViewModel
import app.thing.ThingNameViewModel
import app.thing3.ThingViewHolder
import app.token.TokenRefresher
import dagger.android.support.DaggerApplication
import com.kakao.i.home.HomeApplication
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.shared.serializer.Serializer
import device.ThingAdapter
import fenvovio.PasscodeViewModel
import home.schedule2.ScheduleEditViewModel
import image.ImageLoader
import ixrolin.IxroLinViewModelImpl
import maintenance.MaintenanceFeeViewModel
import resources.ResourceProvider
import ui.thing.BaseThingCardViewModel
import usage.CoolingUsageViewModel
import usage.ElectricityUsageViewModel
import usage.GasUsageViewModel
import usage.HeaterUsageViewModel
import usage.HotWaterUsageViewModel
import usage.WaterUsageViewModel
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager

/**
 * Each inject overload fills one receiving type. Overloads resolve by the static type of the
 * argument, so an object typed as its parent picks the parent's overload.
 */
interface AppComponent : AndroidInjector<DaggerApplication> {
    fun inject(viewModel: HomeViewModel)
    fun inject(viewModel: PasscodeViewModel)
    fun inject(viewModel: UserProfileViewModel)
    fun inject(viewModel: GuardianConsentViewModel)
    fun inject(viewModel: LogoutClickHandler)
    fun inject(viewModel: ExtensionViewModel)
    fun inject(viewModel: IxroLinViewModelImpl)
    fun inject(viewModel: ThingViewHolder)
    fun inject(viewModel: ThingAdapter.ThingViewHolder)
    fun inject(viewModel: MaintenanceFeeViewModel)
    fun inject(viewModel: GasUsageViewModel)
    fun inject(viewModel: ElectricityUsageViewModel)
    fun inject(viewModel: HeaterUsageViewModel)
    fun inject(viewModel: WaterUsageViewModel)
    fun inject(viewModel: HotWaterUsageViewModel)
    fun inject(viewModel: CoolingUsageViewModel)
    fun inject(viewModel: ScheduleRepeatViewModel)
    fun inject(viewModel: ModeEditViewModel)
    fun inject(viewModel: ModeExecuteViewModel)
    fun inject(viewModel: TimerViewModel)
    fun inject(viewModel: ModeListViewModel)
    fun inject(viewModel: ScheduleListViewModel)
    fun inject(viewModel: ThingNameViewModel)
    fun inject(viewModel: ExtensionListViewModel)
    /**
     * The argument must be typed as BaseThingCardViewModel<Thing, State> or a subtype of that
     * exact parameterisation.
     */
    fun inject(viewModel: BaseThingCardViewModel<Thing, State>)
    fun inject(viewModel: HomeSettingsViewModel)
    fun inject(viewModel: ScheduleEditViewModel)
    fun inject(viewModel: NameInputViewModel)
    fun inject(viewModel: ModeActionEditViewModel)
    fun inject(viewModel: DraneRelViewModel)
    fun inject(viewModel: MemberViewModel)
    fun inject(viewModel: NotificationViewModel)
    fun inject(viewModel: NotificationDetailViewModel)
    fun inject(viewModel: PushSettingsViewModel)
    fun inject(viewModel: PolicyViewModel)
    fun inject(viewModel: SplashViewModel)
    fun inject(viewModel: LoginViewModel)
    fun inject(viewModel: AccountViewModel)
    fun inject(viewModel: RoomListViewModel)
    fun inject(viewModel: RoomEditViewModel)
    fun inject(viewModel: GroupListViewModel)
    fun inject(viewModel: GroupEditViewModel)
    fun inject(viewModel: ThingRegisterViewModel)
    fun inject(viewModel: SettingsViewModel)
    fun inject(viewModel: ThingIconViewModel)
    fun inject(viewModel: ScheduleTimeViewModel)
    fun inject(viewModel: ThingSettingsViewModel)

    /**
     * The factory accepts any Application, but injection needs the HomeApplication subtype.
     */
    fun inject(application: HomeApplication)

    interface Factory {
        // Returns the factory itself so the call chains as create(application).build().
        fun create(application: Application): Factory
        fun build(): AppComponent
    }

    /**
     * Accessor names differ from what they return: go by the return type. For example, getAppState
     * returns an ImageLoader, getClock a ThingStateCache and getSchedulerProvider a GroupStore.
     */
    fun getAppState(): ImageLoader
    fun getSettingsStore(): TokenRefresher
    fun getUserRepository(): ModeCache
    fun getThingRepository(): NewBadgeManager
    fun getPreferences(): ThingRepository
    fun getNetworkClient(): MelroRoProvider
    fun getHttpCache(): ResourceProvider
    fun getDeviceStore(): AuthSessionManager
    fun getBleScanner(): ScheduleService
    fun getTelephonyManager(): TelephonyManager
    fun getSslSocketFactory(): SSLSocketFactory
    fun getTrustManagers(): Array<TrustManager>
    fun getLocalStore(): HomeManager
    fun getClock(): ThingStateCache
    fun getAuthManager(): AuthManager
    fun getSerializer(): Serializer
    fun getSchedulerProvider(): GroupStore
}

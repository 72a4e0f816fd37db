package app.di

import af.b_2
import android.app.Application
import android.telephony.TelephonyManager
import bf.d_2
import com.kakao.i.home.HomeApplication
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.shared.serializer.Serializer
import resources.ResourceProvider
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager

/**
 * Each inject overload fills one receiving type. Overloads resolve by the static type of the
 * argument, so an object typed as its parent picks the parent's overload.
 */
interface AppComponent : b_2<d_2> {
    fun inject(viewModel: HomeViewModel)
    fun inject(viewModel: PasscodeViewModel)
    fun inject(viewModel: UserProfileViewModel)
    fun inject(viewModel: GuardianConsentViewModel)
    fun inject(viewModel: LogoutClickHandler)
    fun inject(viewModel: ExtensionViewModel)
    fun inject(viewModel: IxroLinViewModel2)
    fun inject(viewModel: ViewHolder)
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

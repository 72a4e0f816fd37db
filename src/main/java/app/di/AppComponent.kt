/*
 * Declares the app's singleton Dagger component, built from the Android injection module plus the
 * app and screens modules. It is created through the nested builder, which must receive the
 * Application before build(). Members-injection methods fill the @Inject members of objects the
 * app creates itself, such as view models and view holders. Provision methods hand single
 * dependencies to code that pulls them from the component directly. Dagger matches both kinds by
 * parameter or return type, not by method name.
 */
package app.di

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import dagger.android.AndroidInjector
import javax.inject.Singleton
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
import app.rooms.RoomListViewModelImpl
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
import app.home.dranerel.DraneRelViewModel as HomeDraneRelViewModel
import app.home.extension.ExtensionViewModel as HomeExtensionViewModel
import app.home2.HomeViewModel as HomeTabViewModel
import app.home4.HomeViewModel as LoginViewModel
import app.notification2.NotificationViewModel as NoticeViewModel
import app.room.edit2.RoomEditViewModel as RoomNameEditViewModel
import app.schedule.select.SelectThingsViewModelImpl
import app.talnezo.TalneZoViewModel
import galnedor.GalneDorViewModel
import telravik.TelraVikViewModel
import timer.ScheduleEditorViewModel
import ui.display2.ThingListViewModel
import ui.mode.ThingSelectionViewModel
import ui.room.RoomViewModel
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager

@Singleton
@Component(modules = [AndroidInjectionModule::class, AppModule::class, ScreensModule::class])
interface AppComponent : AndroidInjector<DaggerApplication> {
    fun inject(viewModel: HomeViewModel)
    fun inject(viewModel: PasscodeViewModel)
    fun inject(viewModel: UserProfileViewModel)
    fun inject(viewModel: GuardianConsentViewModel)
    fun inject(viewModel: LogoutClickHandler)
    fun inject(viewModel: ExtensionViewModel)
    fun inject(viewModel: IxroLinViewModelImpl)
    /**
     * This ThingViewHolder and ThingAdapter.ThingViewHolder on the next line are different
     * classes, so each needs its own overload.
     */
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
    /**
     * Matches card view models typed with Thing and State; as with the other overloads, members
     * added by a subclass are not injected.
     */
    fun inject(viewModel: BaseThingCardViewModel<Thing, State>)
    fun inject(viewModel: ScheduleEditViewModel)
    fun inject(viewModel: NameInputViewModel)
    fun inject(viewModel: DraneRelViewModel)
    fun inject(viewModel: MemberViewModel)
    fun inject(viewModel: NotificationViewModel)
    fun inject(viewModel: PushSettingsViewModel)
    fun inject(viewModel: RoomListViewModelImpl)
    fun inject(viewModel: RoomEditViewModel)
    fun inject(viewModel: HomeDraneRelViewModel)
    fun inject(viewModel: HomeExtensionViewModel)
    /**
     * The different name does not change how it works, because Dagger picks what to inject from
     * the parameter type alone. HomeTabViewModel is app.home2's HomeViewModel, distinct from
     * app.home.main.HomeViewModel and from app.home4's, which is aliased as LoginViewModel.
     */
    fun injectHome(viewModel: HomeTabViewModel)
    fun inject(viewModel: LoginViewModel)
    /**
     * Takes app.notification2's NotificationViewModel, aliased as NoticeViewModel; the plain
     * NotificationViewModel overload takes app.notification3's.
     */
    fun injectNotification(viewModel: NoticeViewModel)
    fun inject(viewModel: RoomNameEditViewModel)
    fun inject(viewModel: SelectThingsViewModelImpl)
    fun inject(viewModel: TalneZoViewModel)
    fun inject(viewModel: GalneDorViewModel)
    fun inject(viewModel: TelraVikViewModel)
    fun inject(viewModel: ScheduleEditorViewModel)
    fun inject(viewModel: ThingListViewModel)
    fun inject(viewModel: ThingSelectionViewModel)
    fun inject(viewModel: RoomViewModel)

    /**
     * The inherited inject covers only the DaggerApplication type, so this overload is the one
     * that fills members declared on HomeApplication itself.
     */
    fun inject(application: HomeApplication)

    @Component.Builder
    interface Factory {
        // Returns the factory itself so the call chains as application(application).build().
        @BindsInstance
        fun application(application: Application): Factory
        // Dagger's generated builder throws IllegalStateException here if application() was not
        // called first, because the Application is a required bound instance.
        fun build(): AppComponent
    }

    /**
     * Each accessor is named as its callers call it.
     */
    fun imageLoader(): ImageLoader
    /**
     * The return type alone chooses the binding, so this accessor yields a TokenRefresher, and
     * getPreferences, accessTokenProvider, getClock and gson likewise yield the types they
     * declare.
     */
    fun pushTokenRepository(): TokenRefresher
    /**
     * A Kotlin val compiles to a getter, which Dagger treats as a provision method just like the
     * fun accessors.
     */
    val modeCache: ModeCache
    fun getNewBadgeManager(): NewBadgeManager
    fun getPreferences(): ThingRepository
    fun melroRoProvider(): MelroRoProvider
    val resourceProvider: ResourceProvider
    fun accessTokenProvider(): AuthSessionManager
    fun scheduleService(): ScheduleService
    fun telephonyManager(): TelephonyManager
    val sslSocketFactory: SSLSocketFactory
    val trustManagers: Array<TrustManager>
    fun homeManager(): HomeManager
    fun getClock(): ThingStateCache
    val gson: Serializer
    fun groupStore(): GroupStore
}

/*
 * Lists the activities and fragments that Dagger's Android support can inject. For each abstract
 * method returning a screen type, @ContributesAndroidInjector makes Dagger generate a subcomponent
 * and an injector factory bound to that class. The subcomponents are children of whichever
 * component installs this module, so they see its bindings, including the singletons. A screen
 * missing from this list has no injector factory, and injecting it through dagger.android fails at
 * runtime.
 */
package app.di

import app.detail.DetailFragment
import app.dranerel.DraneRelFragment
import app.extension.IxroLinFragment
import app.home.extension.ExtensionFragment
import app.home2.HomeTabFragment
import app.room.edit.RoomEditFragment
import app.setting.SettingFragment
import com.kakao.i.home.ui.SplashActivity
import com.kakao.i.home.ui.account.withdraw.WithdrawalActivity
import com.kakao.i.home.ui.auth.LoginActivity
import com.kakao.i.home.ui.eula.EulaDetailActivity
import com.kakao.i.home.ui.extension.link.ExtensionLinkActivity
import com.kakao.i.home.ui.guide.voice.utterance.VoiceUtteranceGuideActivity
import com.kakao.i.home.ui.main.MainActivity
import com.kakao.i.home.ui.manage.discover.ThingConnectActivity
import com.kakao.i.home.ui.manage.room.modify.RoomNameActivity
import com.kakao.i.home.ui.manage.thing.ThingActivity
import com.kakao.i.home.ui.notification.NotificationActivity
import com.kakao.i.home.ui.room.RoomActivity
import com.kakao.i.home.ui.schedule.manage.modify.ScheduleModifyActivity
import com.kakao.i.home.ui.serviceinfo.PolicyDetailActivity
import com.kakao.i.home.ui.walkthrough.WalkthroughActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector
import fenvovio.ScreenLockFragment
import info.ServiceInfoFragment
import ui.display2.DisplayFragment
import ui.schedule.mode.ModeFragment

/**
 * The screens with @Inject fields: framework.FrameworkActivity and FrameworkFragment fill them
 * through these injectors when they are created.
 */
@Module
abstract class ScreensModule {
    /**
     * Only the return type matters to Dagger; the method is never called. The subcomponent adds no
     * scope or module of its own, because the annotation names none.
     */
    @ContributesAndroidInjector abstract fun splashActivity(): SplashActivity
    @ContributesAndroidInjector abstract fun loginActivity(): LoginActivity
    @ContributesAndroidInjector abstract fun mainActivity(): MainActivity
    @ContributesAndroidInjector abstract fun eulaDetailActivity(): EulaDetailActivity
    @ContributesAndroidInjector abstract fun walkthroughActivity(): WalkthroughActivity
    @ContributesAndroidInjector abstract fun withdrawalActivity(): WithdrawalActivity
    @ContributesAndroidInjector abstract fun notificationActivity(): NotificationActivity
    @ContributesAndroidInjector abstract fun policyDetailActivity(): PolicyDetailActivity
    @ContributesAndroidInjector abstract fun roomActivity(): RoomActivity
    @ContributesAndroidInjector abstract fun roomNameActivity(): RoomNameActivity
    @ContributesAndroidInjector abstract fun thingActivity(): ThingActivity
    @ContributesAndroidInjector abstract fun thingConnectActivity(): ThingConnectActivity
    @ContributesAndroidInjector abstract fun extensionLinkActivity(): ExtensionLinkActivity
    @ContributesAndroidInjector abstract fun voiceUtteranceGuideActivity(): VoiceUtteranceGuideActivity
    @ContributesAndroidInjector abstract fun scheduleModifyActivity(): ScheduleModifyActivity
    /**
     * Fragments are declared beside the activities in this same module, so their injectors come
     * from the same parent component rather than from any one activity's subcomponent.
     */
    @ContributesAndroidInjector abstract fun homeTabFragment(): HomeTabFragment
    @ContributesAndroidInjector abstract fun screenLockFragment(): ScreenLockFragment
    @ContributesAndroidInjector abstract fun displayFragment(): DisplayFragment
    @ContributesAndroidInjector abstract fun detailFragment(): DetailFragment
    @ContributesAndroidInjector abstract fun extensionFragment(): ExtensionFragment
    @ContributesAndroidInjector abstract fun modeFragment(): ModeFragment
    @ContributesAndroidInjector abstract fun roomEditFragment(): RoomEditFragment
    @ContributesAndroidInjector abstract fun draneRelFragment(): DraneRelFragment
    @ContributesAndroidInjector abstract fun settingFragment(): SettingFragment
    @ContributesAndroidInjector abstract fun serviceInfoFragment(): ServiceInfoFragment
    @ContributesAndroidInjector abstract fun ixroLinFragment(): IxroLinFragment
}

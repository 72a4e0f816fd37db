/*
 * Tells Dagger how to build the app's dependencies: platform services and local stores from the
 * Application, the app-server APIs read off one ApiClients, an AuthApi built by ApiFactory with
 * its own interceptors and TLS setup, and the services, repositories and use cases layered on top.
 * Providers marked @Singleton run once per component, and every consumer shares the result. The
 * unmarked ones run again on each injection, so each use case, and any repository created inline
 * in its provider, is a new object around shared singletons. AppCachePreferences, bound as
 * ThingRepository, is the one cache instance handed to many of these services, use cases and
 * deep-link handlers. The HomeRepository binding returns the singleton HomeManager itself, and the
 * purge group is built from eight of these singletons, so both hold the same instances the rest of
 * the graph uses.
 */
package app.di

import android.app.Application
import app.home.HomeRepository
import app.home.thing.ObserveTalneZoUseCase
import app.home.thing.RegisterThingPasscodeUseCase
import app.invitation.AcceptInvitationUseCase
import app.invitation.CreateInvitationUseCase
import app.invitation.GetInvitationUseCase
import app.invitation.ResetInviteCodeUseCase
import app.member.MemberRepository
import app.member2.GetMembersUseCase
import app.member2.RemoveMembersUseCase
import app.notice.PoliciesUseCase
import app.notice.PolicyUseCase
import app.notification.NotificationPager
import app.notification.NotificationSourceFactory
import app.push2.GetPushConfigUseCase
import app.push2.UpdatePushConfigUseCase
import app.report.NotificationRepository
import app.report2.ReportUseCase
import deeplink.BaseDeepLinkHandler
import deeplink.DeepLinkHandler
import deeplink.InviteUrlBuilder
import deeplink.ResourceInviteUrlBuilder
import deeplink.StartDeepLinkHandler
import extension.IxroLinUseCase
import extension.LinkAuthorizeUrlUseCase
import extension.LinkingStatusUseCase
import extension.SimpleExtensionsListUseCase
import extension.SimpleExtensionsUseCase
import extension.ThingsSyncUseCase
import extension.UnlinkExtensionUseCase
import home.GetThingsUseCase
import home.RefreshHomesUseCase
import invitation.InvitationRepository
import logger.SettingLogger
import policy.data.PolicyRepository
import pushconfig.PushConfigRepository
import reachable.ReachableByIdUseCase
import reachable.ReachablePairsUseCase
import reachable.ReachableRangeUseCase
import talnezo.ThingPasscodeRepository
import user.GetUserUseCase
import user.UpdateNameUseCase
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import android.telephony.TelephonyManager
import app.auth.AccessTokenManager
import app.auth.ApiService
import app.auth.TokenAuthenticator
import app.common.ui.PurgeableGroup
import app.home.credential.CredentialFacade
import app.home.credential.CredentialManager
import app.home.credential.KeyguardCredentialManager
import app.home.remote.DatabaseRefs
import app.home.remote.HomeApi
import app.home.remote.NoticeApi
import app.home.store.GroupStore
import app.home.store.ThingRepository
import app.home3.AuthSessionManager
import app.home3.HomeManager
import app.home3.MelroRoProvider
import app.home3.ModeCache
import app.home3.NewBadgeManager
import app.home3.NoticeBadgeManager
import app.home3.RoomManager
import app.home3.ScheduleService
import app.home3.ThingService
import app.home3.ThingStateCache
import app.interceptor.AuthTokenInterceptor
import app.interceptor.HeaderInterceptor
import app.interceptor.TokenRefreshInterceptor
import app.kvs.AppUserAgentSource
import app.kvs.UserAgentSource
import app.mode.ModeRepository
import app.notice.LastNotificationIdUseCase
import app.notice.NoticeVersionUseCase
import app.notice.VersionUseCase
import app.provider.ApiClientProvider
import app.provider.AuthProvider
import app.provider.CacheProvider
import app.provider.ChatRepositoryProvider
import app.provider.ComponentProvider
import app.provider.LocalStoreProvider
import app.provider.StoreProvider
import app.provider.TimerProvider
import app.resource.ResourceTexts
import app.session.AuthenticationHolder
import app.session.RoomFilterStore
import app.storage.AppCachePreferences
import app.storage.PersistenceStorage
import app.token.TokenRefresher
import app.user.UserRepositoryImpl
import auth.AuthApi
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.kakao.i.home.shared.serializer.MoshiSerializer
import com.kakao.i.home.shared.serializer.Serializer
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import homeapi.AuthService
import homeapi.HomeService
import homeapi.MelroRoService
import homeapi.RoomManagementService
import homeapi.RoomService
import homeapi.TelraVikService
import homeapi.TokenService
import homeapi.UserService
import homeversion.VersionRepository
import image.ImageLoader
import image.ProfileImageLoader
import network.ApiClients
import network.ApiFactory
import okhttp3.logging.HttpLoggingInterceptor
import repository.ExtensionRepository
import resources.ResourceProvider
import schedule.ScheduleRepository
import talnezo.TalneZoHolder
import java.security.KeyStore
import javax.inject.Provider
import javax.inject.Singleton
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory

/**
 * The app's object graph: the local stores, the API clients and their implementations, and the
 * services built on them, one instance each.
 */
@Module
object AppModule {
    // Local stores and platform services
    @Provides @Singleton fun thingRepository(application: Application): ThingRepository = AppCachePreferences(application)
    /**
     * GroupStore is a PersistenceStorage, a singleton separate from the AppCachePreferences behind
     * ThingRepository; in this module only HomeManager receives it.
     */
    @Provides @Singleton fun groupStore(application: Application): GroupStore = PersistenceStorage(application)
    /**
     * One ResourceProvider serves the whole graph; ResourceTexts, the user agent source, both
     * credential classes and the invite URL builder all receive this instance.
     */
    @Provides @Singleton fun resourceProvider(application: Application) = ResourceProvider(application)
    /**
     * Unscoped, so each injection gets a new ResourceTexts around the shared ResourceProvider.
     */
    @Provides fun resourceTexts(resourceProvider: ResourceProvider) = ResourceTexts(resourceProvider)
    /**
     * System services are looked up again on each injection. Casting to a non-null type throws if
     * getSystemService returns null, so a missing service fails the injection instead of passing
     * null on.
     */
    @Provides fun notificationManager(application: Application) = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    @Provides fun telephonyManager(application: Application) = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    /**
     * Its only consumer here is the singleton KeyguardCredentialManager, which receives it once,
     * when it is built.
     */
    @Provides fun keyguardManager(application: Application) = application.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    /**
     * One MoshiSerializer is shared by HomeService, TelraVikService and ExtensionRepository. It is
     * distinct from the Moshi below, which comes from MoshiSerializer.MOSHI and feeds AuthApi and
     * TelraVikService.
     */
    @Provides @Singleton fun serializer(): Serializer = MoshiSerializer()
    @Provides fun moshi(): Moshi = MoshiSerializer.MOSHI
    /**
     * ProfileImageLoader is used as a value, so it is a Kotlin object and every injection gets
     * that same object.
     */
    @Provides fun imageLoader(): ImageLoader = ProfileImageLoader

    // The app server
    @Provides @Singleton fun accessTokenManager() = AccessTokenManager()
    /**
     * The same AccessTokenManager goes to ApiClients, to the TokenAuthenticator built here, to
     * AuthSessionManager, to TokenRefresher and to the purge group, so all of them share one
     * instance.
     */
    @Provides @Singleton fun apiClients(tokenManager: AccessTokenManager) = ApiClients(tokenManager, TokenAuthenticator(tokenManager))
    /**
     * HomeApi, ApiService and NoticeApi are read off the singleton ApiClients on every injection
     * rather than being scoped here.
     */
    @Provides fun homeApi(clients: ApiClients): HomeApi = clients.homeApi
    @Provides fun apiService(clients: ApiClients): ApiService = clients.apiService
    @Provides fun noticeApi(clients: ApiClients): NoticeApi = clients.noticeApi
    /**
     * Wraps the default FirebaseDatabase instance once; HomeService, TelraVikService and
     * ExtensionRepository share it.
     */
    @Provides @Singleton fun databaseRefs() = DatabaseRefs(FirebaseDatabase.getInstance())
    /**
     * getInstance returns the default Firebase app's auth whichever injection asks; only
     * TokenService is built from it here.
     */
    @Provides fun firebaseAuth(): FirebaseAuth = FirebaseAuth.getInstance()

    // The auth server
    @Provides @Singleton fun userAgentSource(application: Application, resourceProvider: ResourceProvider, cache: ThingRepository): UserAgentSource =
        AppUserAgentSource(application, resourceProvider, cache)
    /**
     * Initialising the factory with a null KeyStore makes it use the platform's default trust
     * store. These managers, and the default SSLContext's socket factory below, go to ApiFactory
     * for AuthApi only.
     */
    @Provides fun trustManagers(): Array<TrustManager> =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(null as KeyStore?) }.trustManagers
    @Provides fun sslSocketFactory(): SSLSocketFactory = SSLContext.getDefault().socketFactory
    @Provides @Singleton fun authApi(application: Application, source: UserAgentSource, moshi: Moshi, socketFactory: SSLSocketFactory, trustManagers: Array<TrustManager>): AuthApi =
        ApiFactory().createApi(source, moshi, HeaderInterceptor(application, source), TokenRefreshInterceptor(source),
            HttpLoggingInterceptor(), socketFactory, trustManagers, AuthTokenInterceptor())

    // The servers' services
    @Provides @Singleton fun homeService(apiService: ApiService, homeApi: HomeApi, serializer: Serializer, refs: DatabaseRefs): HomeService =
        ChatRepositoryProvider.newInstance(apiService, homeApi, serializer, refs)
    /**
     * Each of these services comes from the newInstance of the provider object on its line, and
     * the declared return type is what the graph binds. Besides ApiService, AuthService also gets
     * the AuthApi and the shared cache.
     */
    @Provides @Singleton fun authService(apiService: ApiService, authApi: AuthApi, cache: ThingRepository): AuthService = ComponentProvider.newInstance(apiService, authApi, cache)
    /**
     * TokenService is built only from FirebaseAuth.
     */
    @Provides @Singleton fun tokenService(firebaseAuth: FirebaseAuth): TokenService = AuthProvider.newInstance(firebaseAuth)
    /**
     * UserService takes no dependencies; AuthSessionManager is its one consumer here.
     */
    @Provides @Singleton fun userService(): UserService = TimerProvider.newInstance()
    /**
     * RoomManagementService, RoomService and MelroRoService each wrap the same ApiService;
     * ThingService, RoomManager and MelroRoProvider each use one of them.
     */
    @Provides @Singleton fun roomManagementService(apiService: ApiService): RoomManagementService = StoreProvider.newInstance(apiService)
    @Provides @Singleton fun roomService(apiService: ApiService): RoomService = CacheProvider.newInstance(apiService)
    @Provides @Singleton fun melroRoService(apiService: ApiService): MelroRoService = LocalStoreProvider.newInstance(apiService)
    /**
     * TelraVikService gets a Provider<Moshi>, so each get() it makes runs the unscoped moshi
     * provider. The three Reachable use cases below all read this one singleton.
     */
    @Provides @Singleton fun telraVikService(refs: DatabaseRefs, apiService: ApiService, serializer: Serializer, moshi: Provider<Moshi>): TelraVikService =
        ApiClientProvider.newInstance(refs, apiService, serializer, moshi)
    /**
     * One ExtensionRepository over HomeApi, the Firebase refs and the serializer, shared by all
     * seven extension use cases below.
     */
    @Provides @Singleton fun extensionRepository(homeApi: HomeApi, refs: DatabaseRefs, serializer: Serializer) = ExtensionRepository(homeApi, refs, serializer)
    /**
     * Combines HomeApi and NoticeApi; NoticeBadgeManager's use cases and the one from
     * versionUseCase all wrap this instance.
     */
    @Provides @Singleton fun versionRepository(homeApi: HomeApi, noticeApi: NoticeApi) = VersionRepository(homeApi, noticeApi)

    // The app's services
    @Provides @Singleton fun userRepository(homeApi: HomeApi) = UserRepositoryImpl(homeApi)
    /**
     * One TalneZoHolder is given both to HomeManager and to ObserveTalneZoUseCase, so the use case
     * reads the same holder the manager was built with.
     */
    @Provides @Singleton fun talneZoHolder() = TalneZoHolder()
    /**
     * No service here takes ThingStateCache; in this module it reaches only the purge group.
     */
    @Provides @Singleton fun thingStateCache() = ThingStateCache()
    /**
     * The one HomeManager. The HomeRepository binding also returns it, so the six use cases below
     * that take HomeRepository all work against it.
     */
    @Provides @Singleton fun homeManager(homeService: HomeService, cache: ThingRepository, groupStore: GroupStore, talneZo: TalneZoHolder) =
        HomeManager(homeService, cache, groupStore, talneZo)
    /**
     * AuthApi reaches AuthSessionManager both directly and inside AuthService, and its token
     * manager is the same one ApiClients uses.
     */
    @Provides @Singleton fun authSessionManager(
        userService: UserService, authService: AuthService, authApi: AuthApi, tokenService: TokenService,
        userRepository: UserRepositoryImpl, tokenManager: AccessTokenManager, cache: ThingRepository
    ) = AuthSessionManager(userService, authService, authApi, tokenService, userRepository, tokenManager, cache)
    /**
     * RoomManager combines HomeService with RoomService and the shared cache.
     */
    @Provides @Singleton fun roomManager(homeService: HomeService, roomService: RoomService, cache: ThingRepository) = RoomManager(homeService, roomService, cache)
    @Provides @Singleton fun thingService(service: RoomManagementService, cache: ThingRepository) = ThingService(service, cache)
    /**
     * ScheduleRepository is created inside this provider rather than bound, so the ScheduleService
     * singleton holds the only one the graph builds. ModeCache gets its ModeRepository the same
     * way.
     */
    @Provides @Singleton fun scheduleService(homeApi: HomeApi, cache: ThingRepository) = ScheduleService(ScheduleRepository(homeApi), cache)
    @Provides @Singleton fun modeCache(homeApi: HomeApi, cache: ThingRepository) = ModeCache(ModeRepository(homeApi), cache)
    @Provides @Singleton fun melroRoProvider(service: MelroRoService) = MelroRoProvider(service)
    /**
     * NoticeBadgeManager builds its own three use cases over the shared VersionRepository, so its
     * VersionUseCase is a different object from the one versionUseCase provides.
     */
    @Provides @Singleton fun noticeBadgeManager(cache: ThingRepository, versions: VersionRepository) =
        NoticeBadgeManager(cache, VersionUseCase(versions), NoticeVersionUseCase(versions), LastNotificationIdUseCase(versions))
    /**
     * Takes no dependencies; within this module it is also handed to the purge group, like
     * RoomFilterStore below.
     */
    @Provides @Singleton fun newBadgeManager() = NewBadgeManager()
    @Provides @Singleton fun roomFilterStore(cache: ThingRepository) = RoomFilterStore(cache)
    @Provides @Singleton fun authenticationHolder() = AuthenticationHolder()
    /**
     * CredentialManager is bound to KeyguardCredentialManager, and CredentialFacade receives that
     * same singleton along with the shared ResourceProvider.
     */
    @Provides @Singleton fun credentialManager(keyguardManager: KeyguardManager, resourceProvider: ResourceProvider): CredentialManager =
        KeyguardCredentialManager(keyguardManager, resourceProvider)
    @Provides @Singleton fun credentialFacade(credentialManager: CredentialManager, resourceProvider: ResourceProvider) =
        CredentialFacade(credentialManager, resourceProvider)
    /**
     * TokenRefresher shares ApiService and the AccessTokenManager with ApiClients, so both work on
     * one token manager.
     */
    @Provides @Singleton fun tokenRefresher(apiService: ApiService, cache: ThingRepository, tokenManager: AccessTokenManager) =
        TokenRefresher(apiService, cache, tokenManager)

    // Use cases and the repositories behind them
    @Provides fun homeRepository(homeManager: HomeManager): HomeRepository = homeManager
    /**
     * ObserveTalneZoUseCase is unscoped but reads the singleton TalneZoHolder, so every copy sees
     * the same holder.
     */
    @Provides fun observeTalneZoUseCase(talneZo: TalneZoHolder) = ObserveTalneZoUseCase(talneZo)
    /**
     * Use cases that take HomeRepository get the singleton HomeManager through the binding above,
     * so even though each injection builds a new use case, all of them reach one manager.
     */
    @Provides fun getThingsUseCase(homes: HomeRepository) = GetThingsUseCase(homes)
    @Provides fun refreshHomesUseCase(homes: HomeRepository) = RefreshHomesUseCase(homes)
    /**
     * Each RegisterThingPasscodeUseCase gets a new ThingPasscodeRepository over HomeApi.
     */
    @Provides fun registerThingPasscodeUseCase(homeApi: HomeApi, homes: HomeRepository) = RegisterThingPasscodeUseCase(ThingPasscodeRepository(homeApi), homes)
    @Provides fun reachableRangeUseCase(states: TelraVikService) = ReachableRangeUseCase(states)
    @Provides fun reachablePairsUseCase(states: TelraVikService) = ReachablePairsUseCase(states)
    @Provides fun reachableByIdUseCase(states: TelraVikService) = ReachableByIdUseCase(states)
    /**
     * LinkingStatusUseCase also reads the singleton UserRepositoryImpl, the same one that
     * GetUserUseCase and UpdateNameUseCase wrap.
     */
    @Provides fun linkingStatusUseCase(extensions: ExtensionRepository, user: UserRepositoryImpl) = LinkingStatusUseCase(extensions, user)
    @Provides fun ixroLinUseCase(extensions: ExtensionRepository) = IxroLinUseCase(extensions)
    @Provides fun linkAuthorizeUrlUseCase(extensions: ExtensionRepository) = LinkAuthorizeUrlUseCase(extensions)
    @Provides fun unlinkExtensionUseCase(extensions: ExtensionRepository) = UnlinkExtensionUseCase(extensions)
    /**
     * ThingsSyncUseCase is the one extension use case that also takes HomeRepository.
     */
    @Provides fun thingsSyncUseCase(extensions: ExtensionRepository, homes: HomeRepository) = ThingsSyncUseCase(extensions, homes)
    @Provides fun simpleExtensionsListUseCase(extensions: ExtensionRepository) = SimpleExtensionsListUseCase(extensions)
    @Provides fun simpleExtensionsUseCase(extensions: ExtensionRepository) = SimpleExtensionsUseCase(extensions)
    @Provides fun getUserUseCase(user: UserRepositoryImpl) = GetUserUseCase(user)
    @Provides fun updateNameUseCase(user: UserRepositoryImpl) = UpdateNameUseCase(user)
    /**
     * Unscoped, so GetMembersUseCase and RemoveMembersUseCase each get their own MemberRepository
     * over the same HomeApi. PushConfigRepository, InvitationRepository and PolicyRepository below
     * work the same way.
     */
    @Provides fun memberRepository(homeApi: HomeApi) = MemberRepository(homeApi)
    /**
     * The GetUserUseCase it takes is built by getUserUseCase above, and a new one is made for each
     * GetMembersUseCase.
     */
    @Provides fun getMembersUseCase(members: MemberRepository, homes: HomeRepository, getUser: GetUserUseCase) = GetMembersUseCase(members, homes, getUser)
    @Provides fun removeMembersUseCase(members: MemberRepository, cache: ThingRepository) = RemoveMembersUseCase(members, cache)
    @Provides fun pushConfigRepository(homeApi: HomeApi) = PushConfigRepository(homeApi)
    @Provides fun getPushConfigUseCase(push: PushConfigRepository) = GetPushConfigUseCase(push)
    @Provides fun updatePushConfigUseCase(push: PushConfigRepository) = UpdatePushConfigUseCase(push)
    /**
     * NotificationRepository is created inline, one per ReportUseCase.
     */
    @Provides fun reportUseCase(homeApi: HomeApi) = ReportUseCase(NotificationRepository(homeApi))
    @Provides fun invitationRepository(homeApi: HomeApi) = InvitationRepository(homeApi)
    @Provides fun createInvitationUseCase(invitations: InvitationRepository, cache: ThingRepository) = CreateInvitationUseCase(invitations, cache)
    @Provides fun getInvitationUseCase(invitations: InvitationRepository) = GetInvitationUseCase(invitations)
    @Provides fun acceptInvitationUseCase(invitations: InvitationRepository, homes: HomeRepository) = AcceptInvitationUseCase(invitations, homes)
    /**
     * ResetInviteCodeUseCase is built only from the cache and uses no server API.
     */
    @Provides fun resetInviteCodeUseCase(cache: ThingRepository) = ResetInviteCodeUseCase(cache)
    /**
     * The only repository here built on AuthApi rather than HomeApi.
     */
    @Provides fun policyRepository(authApi: AuthApi) = PolicyRepository(authApi)
    @Provides fun policiesUseCase(policies: PolicyRepository) = PoliciesUseCase(policies)
    @Provides fun policyUseCase(policies: PolicyRepository) = PolicyUseCase(policies)
    @Provides fun versionUseCase(versions: VersionRepository) = VersionUseCase(versions)
    /**
     * Each NotificationPager gets a new NotificationSourceFactory over the shared cache and
     * HomeApi.
     */
    @Provides fun notificationPager(cache: ThingRepository, homeApi: HomeApi) =
        NotificationPager(NotificationSourceFactory(cache, homeApi))
    /**
     * Unscoped, so each injection gets a new ResourceInviteUrlBuilder.
     */
    @Provides fun inviteUrlBuilder(resourceProvider: ResourceProvider): InviteUrlBuilder = ResourceInviteUrlBuilder(resourceProvider)
    /**
     * BaseDeepLinkHandler and StartDeepLinkHandler are two separate singletons over the same
     * cache.
     */
    @Provides @Singleton fun deepLinkHandler(cache: ThingRepository): BaseDeepLinkHandler = DeepLinkHandler(cache)
    @Provides @Singleton fun startDeepLinkHandler(cache: ThingRepository) = StartDeepLinkHandler(cache)
    /**
     * Each injection gets a new SettingLogger.
     */
    @Provides fun settingLogger() = SettingLogger()

    /** Everything a session leaves behind, cleared in this order when it ends. */
    @Provides @Singleton fun purgeableGroup(
        tokenManager: AccessTokenManager, cache: ThingRepository, session: AuthSessionManager, homes: HomeManager,
        badges: NewBadgeManager, states: ThingStateCache, filters: RoomFilterStore, user: UserRepositoryImpl
    ) = PurgeableGroup(linkedSetOf(tokenManager, cache, session, homes, badges, states, filters, user))
}

package app.provider

import app.auth.ApiService
import app.home.store.ThingRepository
import app.request.PostSignOutRequest
import app.request.SignUpRequest
import auth.AuthApi
import com.kakao.i.home.data.valueobject.AuthTokens
import homeapi.AuthService
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Implements AuthService on the app server's sign-in and sign-out and the auth server's leave.
 * Sign-out sends the push token kept in localCacheStorage.fcmToken.
 */
class ComponentRepository(
    private val apiService: ApiService,
    private val kakaoIApiDataSource: AuthApi,
    private val localCacheStorage: ThingRepository
) : AuthService {

    override fun loginWithKakao(kakaoToken: String): Single<AuthTokens> =
        apiService.signIn(SignUpRequest(kakaoToken))

    override fun logout(): Completable =
        apiService.signOut(PostSignOutRequest(localCacheStorage.fcmToken))

    override fun unlinkAccount(): Completable = kakaoIApiDataSource.leave().ignoreElement()
}

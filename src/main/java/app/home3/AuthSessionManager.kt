package app.home3

import androidx.fragment.app.Fragment
import auth.AuthApi
import cleanup.Purger
import com.kakao.i.home.data.entity.KakaoUser
import com.kakao.i.home.data.valueobject.AuthTokens
import com.kakao.i.home.kakaoiauth.api.SignUpBody
import com.kakao.i.home.kakaoiauth.data.Instance
import com.kakao.i.home.kakaoiauth.data.Terms
import com.kakao.i.home.kakaoiauth.data.TermsWithContent
import com.kakao.i.home.kakaoiauth.data.UnderAgeResult
import com.kakao.i.home.kakaoiauth.data.User
import hf.b_2
import hf.e_2
import hf.x_2
import homeapi.AuthService
import homeapi.TokenService
import homeapi.UserService
import o5.r_2
import app.retry.RetryWithDelay
import app.home.store.ThingRepository
import td.q_2
import app.auth.AccessTokenManager
import app.user.UserRepositoryImpl

/**
 * Purger: purge() only clears the local Kakao user and Firebase token and makes no server call.
 */
class AuthSessionManager(
    private val kakaoAuthRepository: UserService,
    private val apiAuthRepository: AuthService,
    private val kakaoIApiDataSource: AuthApi,
    private val firebaseAuthRepository: TokenService,
    private val userRepository: UserRepositoryImpl,
    private val accessTokenManager: AccessTokenManager,
    private val localCacheStorage: ThingRepository
) : Purger {

    private fun logoutAndComplete(emitter: e_2) {
        kakaoAuthRepository.clearUser()
        firebaseAuthRepository.clearToken()
        emitter.b()
    }

    private fun logoutAfterWithdraw(emitter: e_2) {
        kakaoAuthRepository.clearUser()
        firebaseAuthRepository.clearToken()
        emitter.b()
    }

    private fun signOutLocally() {
        kakaoAuthRepository.clearUser()
        firebaseAuthRepository.clearToken()
    }

    /**
     * Yields an empty string when the chain returns null, and callers send it as it is.
     */
    private fun currentKakaoToken(): String = q_2.c.a().b().b()?.a().orEmpty()

    private fun requestApiTokenAfterSignUp(user: Instance): x_2<AuthTokens> {
        return apiAuthRepository.loginWithKakao(currentKakaoToken())
    }

    private fun loginFirebaseAfterSignUp(tokens: AuthTokens): x_2<r_2> {
        accessTokenManager.setToken(tokens.accessToken)
        return firebaseAuthRepository.loadProfile(tokens.firebaseCustomToken)
    }

    private fun requestApiTokenForLogin(token: String): x_2<AuthTokens> {
        return apiAuthRepository.loginWithKakao(token).A(RetryWithDelay())
    }

    private fun storeAccessToken(tokens: AuthTokens): String {
        val accessToken = tokens.accessToken
        accessTokenManager.setToken(accessToken)
        return accessToken
    }

    /**
     * Reuses the instance id cached in localCacheStorage.title. Only when it is absent is a new
     * instance added, with its id cached for later calls.
     */
    private fun resolveInstanceId(user: User): x_2<String> = with(localCacheStorage) {
        title?.let { x_2.w(it) } ?: kakaoIApiDataSource.addInstance().x { cacheInstanceId(it) }
    }

    private fun cacheInstanceId(instance: Instance): String {
        localCacheStorage.title = instance.getIdString()
        return instance.getIdString()
    }

    /**
     * After sign-up a new instance is always added, and its id overwrites the cached one before
     * the Instance is passed on.
     */
    private fun requestInstanceAfterSignUp(user: User): x_2<Instance> {
        return kakaoIApiDataSource.addInstance().n { instance ->
            cacheInstanceIdAfterSignUp(instance)
        }
    }

    private fun cacheInstanceIdAfterSignUp(instance: Instance) {
        localCacheStorage.title = instance.getIdString()
    }

    private fun loadMeAfterLogin(me: r_2): x_2<com.kakao.i.home.data.entity.User> {
        return userRepository.me().B()
    }

    private fun loadMeAfterSignUp(me: r_2): x_2<com.kakao.i.home.data.entity.User> {
        return userRepository.me().B()
    }

    private fun loadInstanceAfterLogin(user: KakaoUser): x_2<String> = loadInstanceId()

    private fun loginFirebaseWithTokens(accessToken: AuthTokens): x_2<r_2> {
        accessTokenManager.setToken(accessToken.accessToken)
        return firebaseAuthRepository.loadProfile(accessToken.firebaseCustomToken)
    }

    private fun saveUserId(user: KakaoUser) {
        localCacheStorage.setDuration(user.getUserId())
    }

    private fun requestApiToken(accessToken: String): x_2<AuthTokens> {
        return apiAuthRepository.loginWithKakao(currentKakaoToken())
    }

    /**
     * Order: save the user id, resolve the instance id, get API tokens with the current Kakao
     * token, set the access token and load the Firebase profile, then load me.
     */
    private fun signInWithAuthType(type: Int, fragment: Fragment): x_2<com.kakao.i.home.data.entity.User> {
        return kakaoAuthRepository.signIn(type, fragment)
            .j { saveUserId(it) }
            .r { loadInstanceAfterLogin(it) }
            .r { requestApiToken(it) }
            .r { loginFirebaseWithTokens(it) }
            .r { loadMeAfterLogin(it) }
    }

    private fun extractAccessToken(user: KakaoUser): String = user.accessToken

    private fun extractTermsContents(terms: Terms): List<Terms.Term> = terms.contents

    /**
     * getCurrentUser and the API login are both retried through RetryWithDelay. The access token
     * is stored before it is emitted.
     */
    fun issueAccessToken(): x_2<String> {
        return kakaoAuthRepository.getCurrentUser()
            .A(RetryWithDelay())
            .j { saveUserId(it) }
            .x { extractAccessToken(it) }
            .r { requestApiTokenForLogin(it) }
            .x { storeAccessToken(it) }
    }

    fun loadInstanceId(): x_2<String> {
        return kakaoIApiDataSource.getUser().r { resolveInstanceId(it) }
    }

    /**
     * Local sign-out runs after apiAuthRepository.logout() in the chain, so it waits on that call.
     */
    fun clearSession(): b_2 {
        return apiAuthRepository.logout().w().f { logoutAndComplete(it) }
    }

    fun getTermsList(): x_2<List<Terms.Term>> {
        return kakaoIApiDataSource.terms.x { extractTermsContents(it) }
    }

    /**
     * Each pair becomes an ApprovedTerm of (first, second). guardianToken may be null and is
     * passed unchanged. Steps then follow the sign-in order, but always add a new instance.
     */
    fun signUpWithTerms(approved: List<Pair<Int, Boolean>>, guardianToken: String?): x_2<com.kakao.i.home.data.entity.User> {
        val kakaoToken = currentKakaoToken()
        val deviceId = localCacheStorage.updatedAt
        val termsApproved = approved.map { SignUpBody.ApprovedTerm(it.first, it.second) }
        return kakaoIApiDataSource.signUp(SignUpBody(kakaoToken, deviceId, guardianToken, termsApproved))
            .r { requestInstanceAfterSignUp(it) }
            .r { requestApiTokenAfterSignUp(it) }
            .r { loginFirebaseAfterSignUp(it) }
            .r { loadMeAfterSignUp(it) }
    }

    /**
     * After unlinking, clears the same local state as clearSession().
     */
    fun withdraw(): b_2 {
        return apiAuthRepository.unlinkAccount().w().f { logoutAfterWithdraw(it) }
    }

    fun checkUnderAge(): x_2<UnderAgeResult> {
        return kakaoIApiDataSource.checkUnderAge(currentKakaoToken())
    }

    /**
     * Shares the signInWithAuthType chain. Only the type given to signIn differs from
     * signInWithFragment.
     */
    fun signUpWithFragment(caller: Fragment): x_2<com.kakao.i.home.data.entity.User> {
        return signInWithAuthType(2, caller)
    }

    fun signInWithFragment(caller: Fragment): x_2<com.kakao.i.home.data.entity.User> {
        return signInWithAuthType(0, caller)
    }

    override fun purge(): b_2 = b_2.r { signOutLocally() }

    fun getTermsContent(id: Int): x_2<TermsWithContent> {
        return kakaoIApiDataSource.getTermsWithContent(id)
    }
}

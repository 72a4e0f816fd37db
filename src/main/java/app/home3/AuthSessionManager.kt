/*
 * Signs users in and up, trades the SDK login for API tokens, and signs out, by chaining Rx
 * Singles across the injected user, auth, instance and token services. A sign-in runs SDK sign-in,
 * saves the user id, resolves an instance id, exchanges the current SDK token for AuthTokens,
 * stores the access token in accessTokenManager, logs into Firebase with the custom token and ends
 * with the first user from userRepository. Sign-up posts the approved terms, always adds a fresh
 * instance, then follows the same tail. localCacheStorage keeps the user id and the instance id
 * between these flows.
 */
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
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Single
import homeapi.AuthService
import homeapi.TokenService
import homeapi.UserService
import com.google.firebase.auth.FirebaseUser
import app.retry.RetryWithDelay
import app.home.store.ThingRepository
import com.kakao.sdk.auth.TokenManagerProvider
import app.auth.AccessTokenManager
import app.user.UserRepositoryImpl

class AuthSessionManager(
    private val kakaoAuthRepository: UserService,
    private val apiAuthRepository: AuthService,
    private val kakaoIApiDataSource: AuthApi,
    private val firebaseAuthRepository: TokenService,
    private val userRepository: UserRepositoryImpl,
    private val accessTokenManager: AccessTokenManager,
    private val localCacheStorage: ThingRepository
) : Purger {

    /**
     * Completes the emitter only after the local user and token are cleared, so clearSession
     * subscribers see completion with local state already gone.
     */
    private fun logoutAndComplete(emitter: CompletableObserver) {
        kakaoAuthRepository.clearUser()
        firebaseAuthRepository.clearToken()
        emitter.onComplete()
    }

    private fun logoutAfterWithdraw(emitter: CompletableObserver) {
        kakaoAuthRepository.clearUser()
        firebaseAuthRepository.clearToken()
        emitter.onComplete()
    }

    private fun signOutLocally() {
        kakaoAuthRepository.clearUser()
        firebaseAuthRepository.clearToken()
    }

    /**
     * Reads the token the SDK token manager holds at the moment of the call, so each request built
     * from it uses the latest SDK login.
     */
    private fun currentKakaoToken(): String = TokenManagerProvider.instance.manager.getToken()?.accessToken.orEmpty()

    private fun requestApiTokenAfterSignUp(user: Instance): Single<AuthTokens> {
        return apiAuthRepository.loginWithKakao(currentKakaoToken())
    }

    /**
     * Sets the API access token before the Firebase profile load is requested, so it is in place
     * for the user fetch that follows in the sign-up chain.
     */
    private fun loginFirebaseAfterSignUp(tokens: AuthTokens): Single<FirebaseUser> {
        accessTokenManager.token = tokens.accessToken
        return firebaseAuthRepository.loadProfile(tokens.firebaseCustomToken)
    }

    /**
     * Retries the exchange through RetryWithDelay on failure, unlike the sign-up and sign-in
     * exchanges, which do not retry.
     */
    private fun requestApiTokenForLogin(token: String): Single<AuthTokens> {
        return apiAuthRepository.loginWithKakao(token).retryWhen(RetryWithDelay())
    }

    private fun storeAccessToken(tokens: AuthTokens): String {
        val accessToken = tokens.accessToken
        accessTokenManager.token = accessToken
        return accessToken
    }

    /**
     * Reuses the instance id cached in localCacheStorage.kakaoiAiid. Only when it is absent is a
     * new instance added, with its id cached for later calls.
     */
    private fun resolveInstanceId(user: User): Single<String> = with(localCacheStorage) {
        kakaoiAiid?.let { Single.just(it) } ?: kakaoIApiDataSource.addInstance().map { cacheInstanceId(it) }
    }

    private fun cacheInstanceId(instance: Instance): String {
        localCacheStorage.saveKakaoiAiid(instance.idString)
        return instance.idString
    }

    /**
     * Unlike resolveInstanceId, always adds an instance and overwrites any cached id, whether or
     * not one was stored.
     */
    private fun requestInstanceAfterSignUp(user: User): Single<Instance> {
        return kakaoIApiDataSource.addInstance().doOnSuccess { instance ->
            cacheInstanceIdAfterSignUp(instance)
        }
    }

    private fun cacheInstanceIdAfterSignUp(instance: Instance) {
        localCacheStorage.saveKakaoiAiid(instance.idString)
    }

    /**
     * firstOrError takes the first user emitted by userRepository.me() and fails with
     * NoSuchElementException if the stream completes empty.
     */
    private fun loadMeAfterLogin(me: FirebaseUser): Single<com.kakao.i.home.data.entity.User> {
        return userRepository.me().firstOrError()
    }

    private fun loadMeAfterSignUp(me: FirebaseUser): Single<com.kakao.i.home.data.entity.User> {
        return userRepository.me().firstOrError()
    }

    private fun loadInstanceAfterLogin(user: KakaoUser): Single<String> = loadInstanceId()

    private fun loginFirebaseWithTokens(accessToken: AuthTokens): Single<FirebaseUser> {
        accessTokenManager.token = accessToken.accessToken
        return firebaseAuthRepository.loadProfile(accessToken.firebaseCustomToken)
    }

    private fun saveUserId(user: KakaoUser) {
        localCacheStorage.kakaoUserId = user.userId
    }

    private fun requestApiToken(accessToken: String): Single<AuthTokens> {
        return apiAuthRepository.loginWithKakao(currentKakaoToken())
    }

    /**
     * saveUserId runs after the signed-in user has been handed to the first flatMap; an error at
     * any step fails the whole Single and skips the later steps.
     */
    private fun signInWithAuthType(type: Int, fragment: Fragment): Single<com.kakao.i.home.data.entity.User> {
        return kakaoAuthRepository.signIn(type, fragment)
            .doAfterSuccess { saveUserId(it) }
            .flatMap { loadInstanceAfterLogin(it) }
            .flatMap { requestApiToken(it) }
            .flatMap { loginFirebaseWithTokens(it) }
            .flatMap { loadMeAfterLogin(it) }
    }

    private fun extractAccessToken(user: KakaoUser): String = user.accessToken

    private fun extractTermsContents(terms: Terms): List<Terms.Term> = terms.contents.orEmpty()

    /**
     * Unlike the sign-in chain, the exchange here uses the access token of the user from
     * getCurrentUser, and both that lookup and the exchange retry through RetryWithDelay. The
     * emitted value is the API access token, which is also stored in accessTokenManager.
     */
    fun issueAccessToken(): Single<String> {
        return kakaoAuthRepository.getCurrentUser()
            .retryWhen(RetryWithDelay())
            .doAfterSuccess { saveUserId(it) }
            .map { extractAccessToken(it) }
            .flatMap { requestApiTokenForLogin(it) }
            .map { storeAccessToken(it) }
    }

    fun loadInstanceId(): Single<String> {
        return kakaoIApiDataSource.getUser().flatMap { resolveInstanceId(it) }
    }

    /**
     * onErrorComplete swallows a failed server logout, so the local user and token are cleared
     * whether or not the server call succeeds.
     */
    fun clearSession(): Completable {
        return apiAuthRepository.logout().onErrorComplete().andThen { logoutAndComplete(it) }
    }

    fun getTermsList(): Single<List<Terms.Term>> {
        return kakaoIApiDataSource.getTerms().map { extractTermsContents(it) }
    }

    /**
     * Each pair maps to an ApprovedTerm as (first, second). The body carries the current SDK
     * token, the kakaoUserId saved by an earlier sign-in or issueAccessToken, and guardianToken as
     * given.
     */
    fun signUpWithTerms(approved: List<Pair<Int, Boolean>>, guardianToken: String?): Single<com.kakao.i.home.data.entity.User> {
        val kakaoToken = currentKakaoToken()
        val deviceId = localCacheStorage.kakaoUserId
        val termsApproved = approved.map { SignUpBody.ApprovedTerm(it.first, it.second) }
        return kakaoIApiDataSource.signUp(SignUpBody(kakaoToken, deviceId, guardianToken, termsApproved))
            .flatMap { requestInstanceAfterSignUp(it) }
            .flatMap { requestApiTokenAfterSignUp(it) }
            .flatMap { loginFirebaseAfterSignUp(it) }
            .flatMap { loadMeAfterSignUp(it) }
    }

    fun withdraw(): Completable {
        return apiAuthRepository.unlinkAccount().onErrorComplete().andThen { logoutAfterWithdraw(it) }
    }

    fun checkUnderAge(): Single<UnderAgeResult> {
        return kakaoIApiDataSource.checkUnderAge(currentKakaoToken())
    }

    fun signUpWithFragment(caller: Fragment): Single<com.kakao.i.home.data.entity.User> {
        // This and signInWithFragment run the same chain and differ only in the type value passed
        // to signIn.
        return signInWithAuthType(2, caller)
    }

    fun signInWithFragment(caller: Fragment): Single<com.kakao.i.home.data.entity.User> {
        return signInWithAuthType(0, caller)
    }

    /**
     * Clears only the local user and Firebase token, without a server call; the cached ids in
     * localCacheStorage and accessTokenManager.token are kept.
     */
    override fun purge(): Completable = Completable.fromAction { signOutLocally() }

    fun getTermsContent(id: Int): Single<TermsWithContent> {
        return kakaoIApiDataSource.getTermsWithContent(id)
    }
}

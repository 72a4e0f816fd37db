package app.provider

import androidx.fragment.app.Fragment
import com.kakao.i.home.data.entity.KakaoUser
import com.kakao.sdk.auth.TokenManagerProvider
import com.kakao.sdk.user.UserApiClient
import homeapi.UserService
import io.reactivex.Single

/**
 * Implements UserService on the sign-in SDK: the account's sign-in page, then the signed-in user's
 * id with the SDK's access token.
 */
class Timer : UserService {

    /**
     * Sign-in (0) and sign-up (2) open the same account page.
     */
    override fun signIn(authType: Int, caller: Fragment): Single<KakaoUser> = Single.create<Unit> { emitter ->
        UserApiClient.instance.loginWithKakaoAccount(caller.requireContext()) { token, error ->
            if (token != null) emitter.onSuccess(Unit) else emitter.tryOnError(error ?: IllegalStateException("No token"))
        }
    }.flatMap { getCurrentUser() }

    override fun getCurrentUser(): Single<KakaoUser> = Single.create { emitter ->
        UserApiClient.instance.me { user, error ->
            val id = user?.id
            val token = TokenManagerProvider.instance.manager.getToken()?.accessToken
            if (id != null && token != null) emitter.onSuccess(KakaoUser(id, token))
            else emitter.tryOnError(error ?: IllegalStateException("Not signed in"))
        }
    }

    override fun clearUser() = UserApiClient.instance.logout { }
}

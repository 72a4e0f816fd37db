/*
 * Account calls: logout and unlink only complete or fail, and loginWithKakao maps a Kakao token to
 * AuthTokens.
 */
package homeapi

import com.kakao.i.home.data.valueobject.AuthTokens

import io.reactivex.Completable
import io.reactivex.Single

interface AuthService {
    
    fun logout(): Completable
    
    fun unlinkAccount(): Completable
    
    fun loginWithKakao(kakaoToken: String): Single<AuthTokens>
}

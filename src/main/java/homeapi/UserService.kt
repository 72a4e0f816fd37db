/*
 * User session calls: signIn takes an Int auth type and the calling Fragment and yields a
 * KakaoUser, as getCurrentUser does.
 */
package homeapi

import androidx.fragment.app.Fragment

import com.kakao.i.home.data.entity.KakaoUser

import io.reactivex.Single

interface UserService {
    
    fun signIn(authType: Int, caller: Fragment): Single<KakaoUser>
    
    fun clearUser()
    
    fun getCurrentUser(): Single<KakaoUser>
}

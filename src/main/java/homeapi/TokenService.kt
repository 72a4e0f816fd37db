package homeapi

import io.reactivex.Single

import com.google.firebase.auth.FirebaseUser

interface TokenService {
    
    /**
     * Emits the FirebaseUser for the given token, or fails.
     */
    fun loadProfile(token: String): Single<FirebaseUser>
    
    fun clearToken()
}

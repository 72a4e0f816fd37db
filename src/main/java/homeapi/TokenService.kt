package homeapi

import io.reactivex.Single

import account.UserProfile

interface TokenService {
    
    /**
     * Emits the UserProfile for the given token, or fails.
     */
    fun loadProfile(token: String): Single<UserProfile>
    
    fun clearToken()
}

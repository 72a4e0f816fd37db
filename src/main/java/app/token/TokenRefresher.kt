/*
 * Asks Firebase for the instance id token. Once the task completes, it sends the token to the
 * server if it differs from the stored one and an access token exists. The stored token is
 * replaced only after the request succeeds, so a failed upload is tried again on the next check.
 */
package app.token

import logging.Logger
import android.annotation.SuppressLint
import app.auth.AccessTokenManager
import app.auth.ApiService
import app.home.store.ThingRepository
import app.request.PostUserTokenRequest
import app.retry.RetryWithDelay
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.google.android.gms.tasks.Task

class TokenRefresher(
    private val apiService: ApiService,
    private val localCacheStorage: ThingRepository,
    private val accessTokenManager:AccessTokenManager
) {

    fun fetchToken() {
        try {
            FirebaseInstanceId.getInstance().instanceId
                .addOnCompleteListener { task -> onInstanceIdComplete(task) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onInstanceIdComplete(task: Task<InstanceIdResult>) {
        try {
            Logger.log("checkRefresh")
            // task.result throws if the task failed, and the catch below prints that exception; a
            // null token ends the method quietly.
            val refreshedToken = task.result?.token ?: return
            uploadToken(refreshedToken)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @SuppressLint("CheckResult")
    fun uploadToken(token: String) {
        val savedToken = localCacheStorage.fcmToken

        // nothing to do if the token is unchanged or there is no access token
        if (token == savedToken) return

        if(accessTokenManager.token==null) return

        // The previous stored token is sent as oldPushToken. Failures are retried through
        // RetryWithDelay before reaching logError.
        apiService.refreshToken(PostUserTokenRequest(token, oldPushToken = savedToken))
            .retryWhen(RetryWithDelay())
            .subscribe({ saveToken(token) }, this::logError)

    }

    private fun saveToken(token: String) {
        localCacheStorage.saveFcmToken(token)
    }

    private fun logError(e: Throwable) {
        Logger.logError(e)
    }
}

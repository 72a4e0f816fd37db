/*
 * Passes push-setting reads and writes straight to HomeApi, keeping no cache or state of its own.
 */
package pushconfig

import com.kakao.i.home.data.valueobject.attribute.PushConfig

import app.home.remote.HomeApi

import io.reactivex.Completable
import io.reactivex.Single

class PushConfigRepository constructor(private val apiDataSource: HomeApi) {
    
    fun get(): Single<PushConfig> {
        return apiDataSource.getPushConfig()
    }

    fun updateConfig(config: PushConfig): Completable {
        return apiDataSource.patchPushConfig(config)
    }

    fun updateInvitationAccepted(value: Boolean): Completable {
        // Only invitationAccepted is named, so any other PushConfig constructor parameters take
        // their defaults in the patch.
        return updateConfig(config = PushConfig(invitationAccepted = value))
    }
}

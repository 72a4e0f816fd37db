package com.kakao.i.home

import android.content.Context
import android.os.Bundle
import com.google.android.gms.cloudmessaging.Rpc
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * What the Play-services check answers under Robolectric (registered in robolectric.properties): [code], as a test or the
 * start sets it. Robolectric's own shadow module ended at 4.13, whose provider no longer loads under 4.18.
 */
@Implements(GoogleApiAvailability::class)
class ShadowPlayServices {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = code

    companion object {
        @JvmStatic
        var code = ConnectionResult.SUCCESS
    }
}

/** Play services' answer to a push-token request (Firebase Instance ID's RPC): one token for this device. */
@Implements(Rpc::class)
class ShadowPlayServicesRpc {
    @Implementation
    fun send(request: Bundle): Task<Bundle> = Tasks.forResult(Bundle().apply { putString("registration_id", "push-token-1") })
}

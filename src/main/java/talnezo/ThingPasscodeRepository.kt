/*
 * Sends a passcode for one thing to HomeApi, wrapping the code in a PostThingPasscodeRequest and
 * returning that call's Completable unchanged.
 */
package talnezo

import app.home.remote.HomeApi
import com.kakao.i.home.shared.domain.dto.request.PostThingPasscodeRequest
import io.reactivex.Completable

class ThingPasscodeRepository(private val apiDataSource: HomeApi) {

    fun postThingPasscode(
        thingId: Long,
        code: String
    ): Completable {
        return apiDataSource.postThingPasscode(thingId, PostThingPasscodeRequest(passcode = code))
    }
}

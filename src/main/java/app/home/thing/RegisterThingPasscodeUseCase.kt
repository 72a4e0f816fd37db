/*
 * Posts the passcode params.second for thing id params.first, then tells HomeRepository that id
 * was registered. Because of doOnComplete, the notification runs only when the post succeeds and
 * the returned Completable is subscribed.
 */
package app.home.thing

import app.fetch.CompletableUseCase
import app.home.HomeRepository
import talnezo.ThingPasscodeRepository
import io.reactivex.Completable

class RegisterThingPasscodeUseCase(
    private val repository: ThingPasscodeRepository,
    private val homeService: HomeRepository
) : CompletableUseCase<Pair<Long, String>>() {

    override fun execute(params: Pair<Long, String>): Completable =
        repository.postThingPasscode(params.first, params.second).doOnComplete {
            homeService.onThingPasscodeRegistered(params.first)
        }
}

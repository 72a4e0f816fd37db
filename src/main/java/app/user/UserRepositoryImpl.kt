/*
 * Caches the current user in a BehaviorSubject: me() fetches once then replays the cache,
 * updateName edits it ahead of the request, and purge drops it.
 */
package app.user

import app.home.remote.HomeApi
import cleanup.Purger
import com.kakao.i.home.data.entity.User
import com.kakao.i.home.shared.domain.dto.request.UpdateMeRequest
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class UserRepositoryImpl(private val apiDataSource: HomeApi) : Purger {

    private var processor = BehaviorSubject.create<User>()

    fun me(): Observable<User> {
        return if (processor.hasValue()) {
            // Once a value is cached, later calls skip the network; hide() keeps callers from
            // pushing values into the subject.
            processor.hide()
        } else {
            apiDataSource.getUser().flatMapObservable {
                processor.onNext(it)
                processor.hide()
            }
        }
    }

    fun updateName(name: String): Completable {
        // The cached user is updated before the request is sent
        val user = processor.value
        if (user != null) {
            processor.onNext(user.copy(profileName = name))
        }
        return apiDataSource.patchUserName(UpdateMeRequest(name))
                .doOnError {
                    // On failure the cache is set back to the user read before the change.
                    user?.let { processor.onNext(it) }
                }
    }

    override fun purge(): Completable {
        return Completable.create {
            // The next me() call sees an empty subject and fetches again; observers of the old
            // subject keep it.
            processor = BehaviorSubject.create()
            it.onComplete()
        }
    }
}

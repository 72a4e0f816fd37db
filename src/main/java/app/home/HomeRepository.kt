/*
 * Declares access to homes and things as RxJava streams: Observable and Flowable for ongoing
 * values, Single for the homes list after a home is created, and Completable for deleting the
 * current home.
 */
package app.home

import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.data.entity.Thing
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

interface HomeRepository {
    fun things(): Observable<List<Thing>>
    fun onNewHomeCreated(id: Long): Single<List<Home>>
    fun onThingPasscodeRegistered(homeId: Long)

    fun currentHome(): Observable<Home>
    fun currentHomeFlowable(): Flowable<Home>
    fun currentHomeAllowEmpty(): Flowable<Home>
    fun deleteCurrentHome(): Completable

    fun refreshAllHomes()
}

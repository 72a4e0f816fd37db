package app.home

import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.data.entity.Thing
import hf.Completable
import hf.Flowable
import hf.Observable
import hf.Single

/**
 * Source of home data; the current home is offered both as an Observable and as a Flowable.
 */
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

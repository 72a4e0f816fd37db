package app.provider

import app.auth.ApiService
import app.home.remote.DatabaseRefs
import app.home.remote.HomeApi
import app.home.remote.values
import app.request.RoomRequest
import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.shared.serializer.Serializer
import exception.RoomError
import homeapi.HomeService
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Implements HomeService: homes from HomeApi, home creation on ApiService, and a home's updatedAt
 * from the realtime database.
 */
class ChatRepository(
    private val apiService: ApiService,
    private val homeApi: HomeApi,
    private val serializer: Serializer,
    private val databaseRefs: DatabaseRefs
) : HomeService {

    override fun getHome(id: Long): Single<Home> = homeApi.getHome(id).map { it.toModel(serializer) }

    override fun getHomes(): Single<List<Home>> =
        homeApi.getHomes().map { response -> response.homes.map { it.toModel(serializer) } }

    override fun observeName(id: Long): Maybe<String> = getHome(id).flatMapMaybe { Maybe.fromCallable { it.name } }

    /**
     * An invalid result fails with a RoomError carrying the server's error.
     */
    override fun createHome(name: String): Single<Long> = apiService.createHome(RoomRequest(name)).flatMap {
        if (it.isValid) Single.just(it.id) else Single.error(RoomError(it.error))
    }

    override fun deleteHome(id: Long): Completable = homeApi.deleteHome(id)

    /**
     * Each change of the home's updatedAt; a refused read (no membership) ends it with an error.
     */
    override fun updatedAt(id: Long): Flowable<String> =
        databaseRefs.homeUpdatedAt(id).values().map { it.value?.toString() ?: "" }
}

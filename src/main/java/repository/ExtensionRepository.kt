package repository

import app.home.remote.DatabaseRefs
import app.home.remote.HomeApi
import app.home.remote.values
import com.kakao.i.home.data.entity.DetailExtension
import com.kakao.i.home.data.entity.SimpleExtension
import com.kakao.i.home.data.entity.TalneZoThing
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.shared.domain.dto.LinkingStatusDto
import com.kakao.i.home.shared.serializer.Serializer
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

/**
 * Linked services: the list, details, linking and unlinking on HomeApi, and a link's status from
 * the realtime database.
 */
class ExtensionRepository(
    private val homeApi: HomeApi,
    private val databaseRefs: DatabaseRefs,
    private val serializer: Serializer
) {
    private val listErrors = PublishSubject.create<Throwable>()

    fun listSingle(): Single<List<SimpleExtension>> =
        homeApi.getExtensionServices().map { response -> response.extensionServices.map { it.toModel() } }

    /**
     * A failed load completes the list empty-handed and is published on [onListError].
     */
    fun list(): Observable<List<SimpleExtension>> =
        listSingle().toObservable().onErrorResumeNext { e: Throwable ->
            listErrors.onNext(e)
            Observable.empty()
        }

    fun onListError(): Observable<Throwable> = listErrors

    fun get(id: Long): Single<DetailExtension> = homeApi.getExtensionService(id).map { it.toModel() }

    fun authorizeUrlForLink(id: Long): Single<String> = homeApi.postExtensionLink(id).map { it.authorizeUrl }

    /**
     * The discovered things and the common facility's things.
     */
    fun discover(id: Long): Single<Pair<List<Thing>, List<TalneZoThing>>> =
        homeApi.postExtensionServiceDiscover(id).map { response ->
            response.things.map { it.toModel(serializer) } to response.common.toModel().things
        }

    fun unlink(id: Long): Completable = homeApi.postExtensionUnlink(id)

    /**
     * True while the user's link to the service reads "LINKED"; an absent status is unlinked.
     */
    fun linkingStatus(userId: Long, id: Long): Observable<Boolean> =
        databaseRefs.linkingStatus(userId, id).values()
            .map { it.getValue(LinkingStatusDto::class.java)?.toModel() ?: false }
            .toObservable()
}

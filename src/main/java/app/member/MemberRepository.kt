/*
 * Wraps HomeApi calls for a home's members: fetching unwraps the response to its member list, and
 * removal sends just the ids of the given members in one request.
 */
package app.member

import app.home.remote.HomeApi
import com.kakao.i.home.data.entity.Member
import com.kakao.i.home.shared.domain.dto.request.IdsRequest
import io.reactivex.Completable
import io.reactivex.Single

class MemberRepository(private val dataSource: HomeApi) {

    fun remove(homeId: Long, items: List<Member>): Completable {
        return dataSource.deleteHomeMembers(homeId, IdsRequest(items.map { it.id }))
    }

    fun get(homeId: Long): Single<List<Member>> {
        return dataSource.getHomeMembers(homeId).map { it.members }
    }
}

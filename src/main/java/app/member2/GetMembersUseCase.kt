/*
 * Emits the current home's members without the signed-in user. The list is recomputed whenever the
 * home stream or the user stream emits.
 */
package app.member2

import app.fetch.ActionUseCase
import app.home.HomeRepository
import app.member.MemberRepository
import user.GetUserUseCase
import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.data.entity.Member
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource

class GetMembersUseCase(private val memberRepository: MemberRepository, private val homeRepository: HomeRepository, private val getUserUseCase: GetUserUseCase) : ActionUseCase<Unit, List<Member>>() {
    override fun createObservable(params: Unit): Observable<List<Member>> {
        // combineLatest emits only after both sources have emitted once. Each home emission
        // triggers a fresh member fetch, and user.id filters out the signed-in user.
        return Observable.combineLatest(homeRepository.currentHome().flatMapSingle { membersOfHome(it) }, getUserUseCase.execute(Unit)) { members, user ->
            members.filter {
                it.id != user.id
            }
        }
    }

    private fun membersOfHome(home: Home): SingleSource<List<Member>> {
        // A home id of 0 or below gives an empty list without calling the repository.
        return if (home.id > 0) {
            memberRepository.get(home.id)
        } else {
            Single.just(emptyList())
        }
    }
}

/*
 * Removes the given members from the home recorded as most recent in ThingRepository.
 */
package app.member2

import app.fetch.CompletableUseCase
import app.home.store.ThingRepository
import app.member.MemberRepository
import com.kakao.i.home.data.entity.Member
import io.reactivex.Completable

class RemoveMembersUseCase(private val memberRepository: MemberRepository, private val localCacheStorage: ThingRepository) : CompletableUseCase<List<Member>>() {
    /**
     * Delegates to the repository and passes localCacheStorage.recentHomeId along with the members.
     */
    override fun execute(params: List<Member>): Completable {
        // recentHomeId is read when execute is called, not when the Completable is subscribed.
        return memberRepository.remove(localCacheStorage.recentHomeId, params)
    }
}

/*
 * Loads the policy list from the policy repository as a Single, overriding execute directly rather
 * than a fetch hook.
 */
package app.notice

import app.fetch.SingleUseCase
import com.kakao.i.home.kakaoiauth.data.Policies
import io.reactivex.Single
import policy.data.PolicyRepository

class PoliciesUseCase(private val repository: PolicyRepository) : SingleUseCase<Unit, List<Policies.Policy>>() {
    /**
     * Goes straight to the repository.
     */
    override fun execute(param: Unit): Single<List<Policies.Policy>> = repository.policies()
}

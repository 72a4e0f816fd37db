package app.notice

import app.fetch.SingleUseCase
import com.kakao.i.home.kakaoiauth.data.Policies
import hf.x_2
import policy.data.PolicyRepository

class PoliciesUseCase(private val repository: PolicyRepository) : SingleUseCase<Unit, List<Policies.Policy>>() {
    /**
     * Goes straight to the repository. The base execute is not used here.
     */
    fun getPolicies(param: Unit): x_2<List<Policies.Policy>> = repository.policies()
}

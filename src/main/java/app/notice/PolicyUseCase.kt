package app.notice

import app.fetch.SingleUseCase
import com.kakao.i.home.kakaoiauth.data.PolicyWithContent
import hf.x_2
import policy.data.PolicyRepository

class PolicyUseCase(private val repository: PolicyRepository) : SingleUseCase<Int, PolicyWithContent>() {
    /**
     * param is passed unchanged to repository.policy, and no expiring cache wraps this call.
     */
    fun getPolicy(param: Int): x_2<PolicyWithContent> = repository.policy(param)
}

/*
 * Loads one policy with its content by passing the Int parameter straight to repository.policy.
 */
package app.notice

import app.fetch.SingleUseCase
import com.kakao.i.home.kakaoiauth.data.PolicyWithContent
import io.reactivex.Single
import policy.data.PolicyRepository

class PolicyUseCase(private val repository: PolicyRepository) : SingleUseCase<Int, PolicyWithContent>() {
    override fun execute(param: Int): Single<PolicyWithContent> = repository.policy(param)
}

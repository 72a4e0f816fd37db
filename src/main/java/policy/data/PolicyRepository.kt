/*
 * Wraps the auth API in two Rx Singles: the policy list, unwrapped from the response's contents
 * with a fixed argument of 1, and one policy with content by id.
 */
package policy.data

import auth.AuthApi
import com.kakao.i.home.kakaoiauth.data.Policies
import com.kakao.i.home.kakaoiauth.data.PolicyWithContent
import io.reactivex.Single

class PolicyRepository(
    private val kakaoIApiDataSource: AuthApi
) {
    fun policies(): Single<List<Policies.Policy>> {
        return kakaoIApiDataSource.getPolicies(1)
            .map { it.contents }
    }

    fun policy(id: Int): Single<PolicyWithContent> {
        return kakaoIApiDataSource.getPolicyWithContent(id)
    }
}

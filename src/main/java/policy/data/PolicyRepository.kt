package policy.data

import auth.AuthApi
import com.kakao.i.home.kakaoiauth.data.Policies
import com.kakao.i.home.kakaoiauth.data.PolicyWithContent
import hf.x_2

class PolicyRepository(
    private val kakaoIApiDataSource: AuthApi
) {
    /**
     * Keeps only the contents list of the fetched policies. The argument 1 is fixed.
     */
    fun policies(): x_2<List<Policies.Policy>> {
        return kakaoIApiDataSource.getPolicies(1)
            .x { it.contents }
    }

    fun policy(id: Int): x_2<PolicyWithContent> {
        return kakaoIApiDataSource.getPolicyWithContent(id)
    }
}

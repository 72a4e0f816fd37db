package auth

import com.kakao.i.home.kakaoiauth.api.ApiResult
import com.kakao.i.home.kakaoiauth.api.SignUpBody
import com.kakao.i.home.kakaoiauth.data.Instance
import com.kakao.i.home.kakaoiauth.data.Policies
import com.kakao.i.home.kakaoiauth.data.PolicyWithContent
import com.kakao.i.home.kakaoiauth.data.Terms
import com.kakao.i.home.kakaoiauth.data.TermsWithContent
import com.kakao.i.home.kakaoiauth.data.UnderAgeResult
import com.kakao.i.home.kakaoiauth.data.User

import hf.x_2

import zk.a_2
import zk.f_2
import zk.o_2
import zk.t_2

/**
 * Paths under client/preauth and client/auth are kept as separate prefixes.
 */
interface AuthApi {

    @o_2("client/preauth/v0/signup")
    fun signUp(@a_2 body: SignUpBody): x_2<User>

    @o_2("client/auth/v0/leave")
    fun leave(): x_2<ApiResult>

    /**
     * The version number is sent under the name "version".
     */
    @f_2("client/auth/v0/getPolicies")
    fun getPolicies(@t_2("version") version: Int): x_2<Policies>

    @f_2("client/auth/v0/getPolicyWithContent")
    fun getPolicyWithContent(
        @t_2("policy_id") id: Int
    ): x_2<PolicyWithContent>

    /**
     * termType is "signup" unless the caller passes another value; the access token goes in as a
     * named parameter.
     */
    @o_2("client/preauth/v0/checkUnderAge")
    fun checkUnderAge(
        @t_2("access_token") accessToken: String,
        @t_2("termType") termType: String = "signup"
    ): x_2<UnderAgeResult>

    @o_2("client/auth/v0/addInstance")
    fun addInstance(): x_2<Instance>

    @f_2("client/auth/v0/getTerms")
    fun getTerms(): x_2<Terms>

    @f_2("client/auth/v0/getTermsWithContent")
    fun getTermsWithContent(
        @t_2("term_id") id: Int
    ): x_2<TermsWithContent>

    @f_2("client/auth/v0/getUser")
    fun getUser(): x_2<User>
}

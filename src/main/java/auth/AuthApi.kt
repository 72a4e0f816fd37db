/*
 * Declares the app server's auth endpoints as Retrofit methods that each return a Single. When
 * Retrofit is built with ApiCallAdapterFactory, every call fails with ApiException unless both the
 * HTTP status and the body code are 200. Paths have no leading slash, so they append to a base
 * URL's path: with the sandbox URL, getUser resolves under .../api/client/auth/v0/getUser.
 */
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

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthApi {

    @POST("client/preauth/v0/signup")
    fun signUp(@Body body: SignUpBody): Single<User>

    @POST("client/auth/v0/leave")
    fun leave(): Single<ApiResult>

    @GET("client/auth/v0/getPolicies")
    fun getPolicies(@Query("version") version: Int): Single<Policies>

    @GET("client/auth/v0/getPolicyWithContent")
    fun getPolicyWithContent(
        @Query("policy_id") id: Int
    ): Single<PolicyWithContent>

    /**
     * termType defaults to "signup", so callers may pass only the token; both values go into the
     * query string even though this is a POST.
     */
    @POST("client/preauth/v0/checkUnderAge")
    fun checkUnderAge(
        @Query("access_token") accessToken: String,
        @Query("termType") termType: String = "signup"
    ): Single<UnderAgeResult>

    @POST("client/auth/v0/addInstance")
    fun addInstance(): Single<Instance>

    @GET("client/auth/v0/getTerms")
    fun getTerms(): Single<Terms>

    @GET("client/auth/v0/getTermsWithContent")
    fun getTermsWithContent(
        @Query("term_id") id: Int
    ): Single<TermsWithContent>

    @GET("client/auth/v0/getUser")
    fun getUser(): Single<User>
}

/*
 * Wraps a nullable list of common errors and exposes its first entry as head.
 */
package app.api.model

import com.kakao.i.home.data.valueobject.CommonError

data class ApiErrors(val errors: List<CommonError>?) {
    val head = errors?.first()
}

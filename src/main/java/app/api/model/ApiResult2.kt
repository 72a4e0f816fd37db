/*
 * Holds an id, success flag and error; the id is valid only when non-null and above zero.
 */
package app.api.model

import com.kakao.i.home.data.valueobject.CommonError

class ApiResult2(val id: Long?, val success: Boolean?, val error: CommonError?) {
    val isValid = id != null && id > 0
}

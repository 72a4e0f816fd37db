/*
 * Runtime-visible marker with no members, allowed on fields and value parameters.
 */
package json

import kotlin.annotation.AnnotationRetention.RUNTIME
import kotlin.annotation.AnnotationTarget.FIELD
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

@Retention(RUNTIME)
@Target(FIELD, VALUE_PARAMETER)
annotation class FieldAndParameterMarker

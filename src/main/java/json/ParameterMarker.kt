/*
 * Runtime-visible marker with no members, allowed only on value parameters.
 */
package json

import kotlin.annotation.AnnotationRetention.RUNTIME
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

@Target(VALUE_PARAMETER)
@Retention(RUNTIME)
annotation class ParameterMarker

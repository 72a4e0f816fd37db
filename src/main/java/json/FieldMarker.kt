/*
 * Runtime-visible marker with no members, allowed only on fields.
 */
package json

import kotlin.annotation.AnnotationRetention.RUNTIME
import kotlin.annotation.AnnotationTarget.FIELD

@Target(FIELD)
@Retention(RUNTIME)
annotation class FieldMarker

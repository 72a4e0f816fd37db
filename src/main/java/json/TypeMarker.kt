/*
 * Runtime-visible marker with no members, allowed only on class declarations.
 */
package json

import kotlin.annotation.AnnotationRetention.RUNTIME
import kotlin.annotation.AnnotationTarget.CLASS

@Target(CLASS)
@Retention(RUNTIME)
annotation class TypeMarker

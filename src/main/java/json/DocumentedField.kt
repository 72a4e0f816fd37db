/*
 * Runtime-visible marker for fields, included in generated documentation, with no members.
 */
package json

import kotlin.annotation.AnnotationRetention.RUNTIME
import kotlin.annotation.AnnotationTarget.FIELD

@MustBeDocumented
@Target(FIELD)
@Retention(RUNTIME)
annotation class DocumentedField

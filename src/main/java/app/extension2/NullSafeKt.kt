/*
 * Lets a nullable value fall back to a default that is computed only when the receiver is null.
 */
package app.extension2

fun <T> T.orElse(
  action: () -> T
): T {
  return this ?: action()
}

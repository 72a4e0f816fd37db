/*
 * Converts camelCase text to snake_case by lowercasing each capital letter and putting an
 * underscore before it unless it is first; e.g. "FooBar" gives "foo_bar".
 */
package app.extension2

fun String.toSnakeCase(): String {
  return StringBuilder().also { result ->
    forEachIndexed { index, char ->
      if (Character.isUpperCase(char)) {
        if (index == 0) {
          result.append(Character.toLowerCase(char))
        } else {
          // Each capital gets its own underscore, so "URLName" becomes "u_r_l_name".
          result.append("_" + Character.toLowerCase(char))
        }
      } else {
        result.append(char)
      }
    }
  }.toString()
}

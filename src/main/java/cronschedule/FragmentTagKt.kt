/*
 * Tags a fragment with its class's simple name, falling back to toString().
 */
package cronschedule

import androidx.fragment.app.Fragment

val Fragment.fragmentTag: String
    get() = this::class.simpleName ?: toString()

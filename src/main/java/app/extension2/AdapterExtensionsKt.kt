package app.extension2

import ee.b_2
import ee.l_2

@Suppress("UNCHECKED_CAST")
val <Item : l_2<*, *>> b_2<Item>.selectExtension: he.a_2<Item>
  get() {
    // Unchecked cast: the lookup is keyed by class only.
    return O(he.a_2::class.java) as he.a_2<Item>
  }

@Suppress("UNCHECKED_CAST")
val <Item : l_2<*, *>> b_2<Item>.expandableExtension: le.a_2<Item>
  get() {
    return O(le.a_2::class.java) as le.a_2<Item>
  }

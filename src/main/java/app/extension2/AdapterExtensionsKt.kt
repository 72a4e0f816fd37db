/*
 * Two extension properties that look up an extension registered on a FastAdapter by its class and
 * cast it to the adapter's item type.
 */
package app.extension2

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.expandable.ExpandableExtension
import com.mikepenz.fastadapter.select.SelectExtension

@Suppress("UNCHECKED_CAST")
val <Item : IItem<*, *>> FastAdapter<Item>.selectExtension: ExpandableExtension<Item>
  get() {
    // selectExtension yields the registered ExpandableExtension, and expandableExtension yields
    // the SelectExtension. Both casts are unchecked, so Item is not verified at runtime.
    return getExtension(ExpandableExtension::class.java) as ExpandableExtension<Item>
  }

@Suppress("UNCHECKED_CAST")
val <Item : IItem<*, *>> FastAdapter<Item>.expandableExtension: SelectExtension<Item>
  get() {
    return getExtension(SelectExtension::class.java) as SelectExtension<Item>
  }

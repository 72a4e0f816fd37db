/*
 * Helpers that put SimpleExtension data into views: setItems hands a list to the RecyclerView's
 * current ListAdapter, and setSupportedThingNames turns supported display types into localized
 * names, then shows or hides the TextView.
 */
@file:JvmName("ExtensionBindings")

package app.rensarex

import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extension2.setGoneIf
import app.state.getDisplayNameRes
import app.state.getFacilityNameRes
import com.kakao.i.home.data.entity.SimpleExtension
import com.kakao.i.home.data.valueobject.TalneZoDisplayType
import com.kakao.i.home.data.valueobject.DisplayType

fun RecyclerView.setItems(list: List<SimpleExtension>?) {
    // A null list is ignored, so the rows already shown stay.
    if (list == null) return

    val listAdapter = this.adapter

    // Without an adapter the list is dropped; the cast assumes a ListAdapter of SimpleExtension.
    if (listAdapter != null) {
        @Suppress("UNCHECKED_CAST")
        listAdapter as ListAdapter<SimpleExtension, *>
        listAdapter.submitList(list)
    }
}

fun TextView.setSupportedThingNames(item: SimpleExtension) {
    val names = item.supportedThingDisplayNames?.mapNotNull {
        // Other types give null and are skipped, so [DisplayType, other] yields one name.
        val nameRes: Int? = when (it) {
            is DisplayType -> it.getDisplayNameRes()
            is TalneZoDisplayType -> it.getFacilityNameRes()
            else -> null
        }
        nameRes?.let(context::getString)
    }?.joinToString(", ")

    // Hidden when the names are null or no type gave a name.
    if (names.isNullOrEmpty()) {
        setGoneIf(true)
    } else {
        setGoneIf(false)
        text = names
    }
}

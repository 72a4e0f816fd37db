package app.ui.binding

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import adapters.ModeAdapter
import com.kakao.i.home.data.entity.Mode
import com.kakao.i.home.data.entity.Thing

/** Hands a bound list to the RecyclerView's ListAdapter; a null list or no adapter does nothing. */
object RecyclerViewBindings {

    @Suppress("UNCHECKED_CAST")
    private fun <T> submit(view: RecyclerView, items: List<T>?) {
        if (items == null) return
        (view.adapter as? ListAdapter<T, *>)?.submitList(items)
    }

    @JvmStatic
    fun setThingItems(view: RecyclerView, items: List<Thing>?) = submit(view, items)

    @JvmStatic
    fun setThings(view: RecyclerView, items: List<Thing>?) = submit(view, items)

    @JvmStatic
    fun setGuideItems(view: RecyclerView, items: List<String>?) = submit(view, items)

    @JvmStatic
    fun setMelroRoItems(view: RecyclerView, items: List<String>?) = submit(view, items)

    @JvmStatic
    fun setModes(view: RecyclerView, modes: List<Mode>?) {
        (view.adapter as? ModeAdapter)?.setModes(modes)
    }
}

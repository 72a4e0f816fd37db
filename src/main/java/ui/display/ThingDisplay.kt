/*
 * Holds a thing's id, name, icon type and display type, with default methods that fill them from
 * raw values or from a Thing.
 */
package ui.display

import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.DisplayType

interface ThingDisplay {
    var id: Long
    var name: String?
    var iconType: String?
    var displayType: DisplayType

    fun setValues(id: Long, name: String?, iconType: String?, displayType: DisplayType) {
        this.id = id
        this.name = name
        this.iconType = iconType
        this.displayType = displayType
    }

    fun setThing(thing: Thing?) {
        // A null thing leaves all four fields unchanged.
        thing ?: return
        this.id = thing.id
        this.name = thing.name
        this.iconType = thing.iconType
        this.displayType = thing.displayType
    }

    fun rename(name: String, callback: (() -> Unit)?) {
        // The default body does not call callback.
        this.name = name
    }
}

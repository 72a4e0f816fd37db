/*
 * Receives user actions from a device row: selection, long press, detail extension selection and
 * update, and retry, all with nullable arguments.
 */
package device

import com.kakao.i.home.data.entity.DetailExtension
import com.kakao.i.home.data.entity.Thing

interface ThingEventListener {
    fun onThingSelected(thing: Thing?)
    fun onDetailExtensionSelected(detailExtension: DetailExtension?)
    fun onDetailExtensionUpdated(detailExtension: DetailExtension?)
    fun onThingLongPressed(thing: Thing?)
    fun onRetry()
}

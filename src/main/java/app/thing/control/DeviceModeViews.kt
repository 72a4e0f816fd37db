/*
 * Exposes renderModes as a top-level function, so Java callers can reach it as a static method of
 * DeviceModeViews.
 */
@file:JvmName("DeviceModeViews")

package app.thing.control

import com.google.android.flexbox.FlexboxLayout
import com.kakao.i.home.data.valueobject.attribute.DeviceMode

fun renderDeviceModes(flexbox: FlexboxLayout, modes: List<DeviceMode>?, avc: DeviceModeControl?) {
    DeviceModeControl.renderModes(flexbox, modes, avc)
}

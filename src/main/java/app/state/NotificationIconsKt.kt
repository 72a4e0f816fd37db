/*
 * Picks the icon an ImageView shows for a notification, branching on the notification's type. Most
 * types set a fixed drawable resource. Member and invitation types load the message's image URL
 * through the shared image loader. The wifi-error type builds a layered drawable around the
 * device's own icon. The image loader and resource provider are read lazily from the app
 * component, so both are looked up on first use and then reused on every call.
 */
package app.state

import android.graphics.drawable.LayerDrawable
import android.widget.ImageView
import app.extension2.getAppComponent
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Notification
import com.kakao.i.home.data.valueobject.NotificationType
import image.ImageLoader
import resources.ResourceProvider

/**
 * Initialised on the first call that loads a URL, not when the file is loaded, so the app
 * component must be ready by then.
 */
private val imageLoader: ImageLoader by lazy { getAppComponent().imageLoader() }
private val iconCache: ResourceProvider by lazy { getAppComponent().resourceProvider }

/**
 * Sets an image only for the types handled below. Any other type reaches the empty else branch,
 * and the view keeps whatever image it already had.
 */
fun Notification.bindNotificationIcon(view: ImageView) {
    when (type) {
        NotificationType.USER_INVITATION_ACCEPTED -> {
            imageLoader.load(view, message.run { imageUrl })
        }
        NotificationType.USER_MEMBER_EJECTED -> {
            imageLoader.load(view, message.run { imageUrl })
        }
        NotificationType.USER_MEMBER_LEFT -> {
            // For a departed member with no image URL, the user-delete drawable replaces the
            // remote image. Any non-null URL, even an empty one, still goes to the loader.
            if (message.run { imageUrl } == null) {
                view.setImageResource(R.drawable.img_device_user_delete)
            } else {
                imageLoader.load(view, message.run { imageUrl })
            }
        }
        NotificationType.USER_OWNER_LEFT -> {
            view.setImageResource(R.drawable.img_device_user_delete)
        }
        NotificationType.DEVICE_ERROR_WIFI -> {
            // Every exception in this block lands in the catch and shows the generic img_update
            // drawable instead. That includes a failed cast to LayerDrawable and the !! below.
            try {
                // The device icon is dimmed and placed into the wifi error layer.
                view.setImageDrawable((iconCache.getDrawable(R.drawable.app_icon_notification_device_wifi_error) as LayerDrawable).apply {
                    // The !! throws when the provider returns no drawable for the mapped icon. The
                    // message's displayType may also be null, and what the provider does with a
                    // null argument is decided outside this file.
                    val icon = iconCache.getDrawable(message.displayType?.let { DisplayTypeMapper.getIconRes(it) })!!
                    // Drawable alpha runs from 0 to 255, so 102 leaves the device icon partly
                    // transparent inside the error layer.
                    icon.alpha = 102
                    // Swaps in the dimmed icon for the layer whose id is R.id.icon. The layer
                    // drawable must define that id.
                    setDrawableByLayerId(R.id.icon, icon)
                })
            } catch (e: Exception) {
                e.printStackTrace()
                view.setImageResource(R.drawable.img_update)
            }
        }
        NotificationType.APT_COMMON_CAR_PARKED -> {
            view.setImageResource(R.drawable.img_device_car)
        }
        NotificationType.APT_COMMON_PACKAGE_ARRIVED -> {
            view.setImageResource(R.drawable.img_device_package)
        }
        NotificationType.UNKNOWN -> {
            view.setImageResource(R.drawable.img_update)
        }
        NotificationType.DEVICE_DOOR_LOCK_OPENED -> {
            view.setImageResource(R.drawable.img_device_doorloc)
        }
        // The battery notice and the voice passcode change both reuse the door lock image.
        NotificationType.DEVICE_BATTERY_REMAINED -> {
            view.setImageResource(R.drawable.img_device_doorloc)
        }
        NotificationType.DEVICE_DOOR_LOCK_CHANGED_VOICE_PASSCODE -> {
            view.setImageResource(R.drawable.img_device_doorloc)
        }
        NotificationType.DEVICE_FILTER_USAGE_ARRIVED -> {
            view.setImageResource(R.drawable.img_device_airpurifier)
        }
        NotificationType.DEVICE_FILTER_USAGE_EXCEED -> {
            // When displayType is null, the let block is skipped and the elvis falls back to
            // ic_notice.
            view.setImageResource(message.displayType?.let { DisplayTypeMapper.getIconRes(it) } ?: R.drawable.ic_notice)
        }
        NotificationType.DEVICE_WASHER_FINISHED -> {
            view.setImageResource(R.drawable.img_device_washer)
        }
        NotificationType.DEVICE_DRYER_FINISHED -> {
            view.setImageResource(R.drawable.img_device_dryer)
        }
        NotificationType.DEVICE_DISH_WASHER_FINISHED -> {
            view.setImageResource(R.drawable.img_device_dishwasher)
        }
        NotificationType.DEVICE_STEAM_CLOSET_FINISHED -> {
            view.setImageResource(R.drawable.img_device_airdresser)
        }
        NotificationType.DEVICE_ROBOT_CLEANER_FINISHED -> {
            view.setImageResource(R.drawable.img_device_robot_vacuum)
        }
        NotificationType.DEVICE_SENSOR_CONTACT_OPEN_DETECTED -> {
            view.setImageResource(R.drawable.img_device_contact_sensor)
        }
        NotificationType.DEVICE_SENSOR_CONTACT_CLOSE_DETECTED -> {
            view.setImageResource(R.drawable.img_device_contact_sensor)
        }
        NotificationType.DEVICE_SENSOR_MOTION_DETECTED -> {
            view.setImageResource(R.drawable.img_device_motion_sensor)
        }
        NotificationType.DEVICE_SENSOR_GAS_DETECTED -> {
            view.setImageResource(R.drawable.img_device_gas_sensor)
        }
        NotificationType.EXTENSION_SERVICE_USER_UNLINKED_ERROR -> {
            view.setImageResource(R.drawable.ic_noti_user_unlinked)
        }
        NotificationType.APT_COMMON_ALERT -> {
            view.setImageResource(R.drawable.ic_noti_alert)
        }
        NotificationType.APT_COMMON_ALERT_CANCELED -> {
            view.setImageResource(R.drawable.ic_noti_alert_canceled)
        }
        NotificationType.APT_COMMON_ALERT_DOOR_OPEN -> {
            view.setImageResource(R.drawable.ic_noti_door_open)
        }
        NotificationType.APT_COMMON_USAGE_ARRIVED -> {
            view.setImageResource(R.drawable.ic_noti_energy)
        }
        NotificationType.APT_COMMON_USAGE_EXCEED -> {
            view.setImageResource(R.drawable.ic_noti_energy)
        }
        NotificationType.APT_COMMON_ELEVATOR_ARRIVED -> {
            view.setImageResource(R.drawable.img_device_elevator)
        }
        NotificationType.AUTOMATION_EXECUTE_FAILED -> {
            view.setImageResource(R.drawable.ic_noti_icon_error)
        }
        else -> {
        }
    }
}

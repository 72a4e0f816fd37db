/*
 * Names the notification kinds by the title string each carries and resolves incoming titles to an
 * entry. Lookup compares titles exactly against the entries in declaration order, and any title
 * without a match becomes UNKNOWN. Constant names and titles do not always follow the same word
 * order, so matching is always done on the title field, never on the constant name.
 */
package com.kakao.i.home.data.valueobject

enum class NotificationType(val title: String) {
    UNKNOWN(""),
    USER_INVITATION_ACCEPTED("UserInvitationAccepted"),
    USER_MEMBER_EJECTED("UserMemberEjected"),
    USER_MEMBER_LEFT("UserMemberLeft"),
    USER_OWNER_LEFT("UserOwnerLeft"),
    DEVICE_ERROR_WIFI("DeviceErrorWiFi"),
    APT_COMMON_CAR_PARKED("AptCommonCarParked"),
    APT_COMMON_PACKAGE_ARRIVED("AptCommonPackageArrived"),
    DEVICE_DOOR_LOCK_OPENED("DeviceDoorLockOpened"),
    DEVICE_BATTERY_REMAINED("DeviceBatteryRemained"),
    DEVICE_DOOR_LOCK_CHANGED_VOICE_PASSCODE("DeviceDoorLockChangedVoicePasscode"),
    DEVICE_FILTER_USAGE_ARRIVED("DeviceFilterUsageArrived"),
    DEVICE_FILTER_USAGE_EXCEED("DeviceFilterUsageExceed"),
    DEVICE_WASHER_FINISHED("DeviceWasherFinished"),
    DEVICE_DRYER_FINISHED("DeviceDryerFinished"),
    DEVICE_DISH_WASHER_FINISHED("DeviceDishWasherFinished"),
    DEVICE_STEAM_CLOSET_FINISHED("DeviceSteamClosetFinished"),
    DEVICE_ROBOT_CLEANER_FINISHED("DeviceRobotCleanerFinished"),
    /**
     * These sensor titles put Contact, Motion or Gas before Sensor, unlike the constant names, so
     * a search by title must use this word order.
     */
    DEVICE_SENSOR_CONTACT_OPEN_DETECTED("DeviceContactSensorOpenDetected"),
    DEVICE_SENSOR_CONTACT_CLOSE_DETECTED("DeviceContactSensorCloseDetected"),
    DEVICE_SENSOR_MOTION_DETECTED("DeviceMotionSensorDetected"),
    DEVICE_SENSOR_GAS_DETECTED("DeviceGasSensorDetected"),
    EXTENSION_SERVICE_USER_UNLINKED_ERROR("ExtensionServiceUserUnlinkedError"),
    APT_COMMON_ALERT("AptCommonAlert"),
    APT_COMMON_ALERT_CANCELED("AptCommonAlertCanceled"),
    APT_COMMON_ALERT_DOOR_OPEN("AptCommonAlertDoorOpen"),
    APT_COMMON_USAGE_ARRIVED("AptCommonUsageArrived"),
    APT_COMMON_USAGE_EXCEED("AptCommonUsageExceed"),
    APT_COMMON_ELEVATOR_ARRIVED("AptCommonElevatorArrived"),
    AUTOMATION_EXECUTE_FAILED("AutomationExecuteFailed");

    companion object {
        /**
         * Scans every entry on each call and matches case for case, e.g. "DeviceWasherFinished"
         * gives DEVICE_WASHER_FINISHED while "deviceWasherFinished" gives UNKNOWN.
         */
        fun get(title: String) = values().firstOrNull { it.title == title } ?: UNKNOWN
    }
}

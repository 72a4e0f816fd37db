/*
 * Parses a service-type string, treating null or any name other than exactly Device or Apartment
 * as Device.
 */
package com.kakao.i.home.data.valueobject

enum class ExtensionServiceType {
    Device, Apartment;
    companion object {
        fun get(value: String?) = if (value == null) {
            Device
        } else {
            try {
                ExtensionServiceType.valueOf(value)
            } catch (e: Exception) {
                Device
            }
        }
    }
}

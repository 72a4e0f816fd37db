/*
 * Parses a release-status name case-sensitively, returning Undefined for null or any unrecognised
 * value.
 */
package com.kakao.i.home.data.valueobject

enum class ServiceStatus {
    Upcoming, Prod, Beta, Development, Undefined;
    companion object {
        fun get(value: String?): ServiceStatus {
            return try {
                ServiceStatus.valueOf(value ?: "")
            } catch (e: Exception) {
                Undefined
            }
        }
    }
}

/*
 * Parses a role name by exact constant name; null, unknown or differently cased values all yield
 * DUMMY.
 */
package com.kakao.i.home.data.valueobject

enum class OwnerShip {
    OWNER, ADMIN, MEMBER, GUEST, DUMMY;

    companion object {
        fun get(value: String?) = try {
            OwnerShip.valueOf(value ?: "")
        } catch (e: Exception) {
            DUMMY
        }
    }
}

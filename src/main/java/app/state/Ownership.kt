package app.state

import com.kakao.i.home.R
import com.kakao.i.home.data.valueobject.OwnerShip

/**
 * DUMMY shows the owner label.
 */
enum class Ownership(val labelRes: Int) {
    OWNER(R.string.ownership_owner),
    MEMBER(R.string.ownership_member),
    DUMMY(R.string.ownership_owner);

    /**
     * DUMMY passes here but fails isOwner and isPrimaryOwner.
     */
    fun isOwnerOrDummy() = this == OWNER || this == DUMMY

    fun isOwner() = this == OWNER

    fun isPrimaryOwner() = this == OWNER

    fun canManage() = this == OWNER

    /** A member who may edit the home's things: its owner. */
    val isMember get() = this == OWNER

    /**
     * DUMMY is the ownership of the placeholder home shown until the real one arrives.
     */
    fun isLoading() = this == DUMMY

    companion object {
        /**
         * Null and any value other than OWNER or DUMMY map to MEMBER.
         */
        fun fromOwnerShip(ownerShip: OwnerShip?): Ownership = when (ownerShip) {
            OwnerShip.OWNER -> OWNER
            OwnerShip.DUMMY -> DUMMY
            else -> MEMBER
        }
    }
}

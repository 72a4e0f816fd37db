/*
 * Defines a parcelable runtime exception for age authentication that holds a private cause and
 * message. writeToParcel stores the cause by its enum name and then the message. CREATOR must read
 * them in that order and rebuilds the cause with valueOf, which throws for an unknown name. equals
 * and hashCode compare both fields, so two errors with the same cause and message are equal.
 */
package com.kakao.sdk.partner.auth.model

import android.os.Parcel
import android.os.Parcelable

class AgeAuthError internal constructor(
    private val reason: AgeAuthErrorCause,
    private val msg: String
) : RuntimeException(msg), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reason.name)
        parcel.writeString(msg)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AgeAuthError) return false

        if (reason != other.reason) return false
        if (msg != other.msg) return false

        return true
    }

    override fun hashCode(): Int {
        var result = reason.hashCode()
        result = 31 * result + msg.hashCode()
        return result
    }

    override fun toString(): String {
        return "AgeAuthError(reason=$reason, msg=$msg)"
    }

    companion object CREATOR : Parcelable.Creator<AgeAuthError> {
        override fun createFromParcel(parcel: Parcel): AgeAuthError {
            return AgeAuthError(AgeAuthErrorCause.valueOf(parcel.readString()!!), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<out AgeAuthError?> {
            return arrayOfNulls(size)
        }
    }
}

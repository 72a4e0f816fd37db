/*
 * Defines a client-side SDK error that holds a cause and a message and can be sent through a
 * Parcel. writeToParcel stores the cause by its enum name and then the message. CREATOR reads them
 * back in that same order. equals and hashCode use both fields.
 */
package com.kakao.sdk.common.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 클라이언트 오류
 *
 */
class ClientError internal constructor(
    private val reason: ClientErrorCause,
    val msg: String = "Client-side error"
) : KakaoSdkError(msg), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reason.name)
        parcel.writeString(msg)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClientError) return false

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
        return "ClientError(reason=$reason, msg=$msg)"
    }

    companion object CREATOR : Parcelable.Creator<ClientError> {
        override fun createFromParcel(parcel: Parcel): ClientError {
            // The two reads must follow the write order. valueOf throws if the stored name matches
            // no ClientErrorCause constant.
            return ClientError(ClientErrorCause.valueOf(parcel.readString()!!), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<out ClientError?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds an age authentication record whose seven fields may all be null, and moves it through a
 * Parcel. writeToParcel emits the fields in a fixed order and puts an int flag of 1 or 0 before
 * each nullable number, boolean or enum. CREATOR.createFromParcel reads them back in exactly that
 * order, so both sides must change together. equals and hashCode cover all seven fields, and a
 * null field hashes as 0.
 */
package com.kakao.sdk.partner.user.model

import android.os.Parcel
import android.os.Parcelable
import com.kakao.sdk.partner.auth.model.AgeAuthLevel
import java.util.Date

class AgeAuthInfo internal constructor(
    val id: Long?,
    val authLevel: AgeAuthLevel?,
    val authLevelCode: Int?,
    val bypassAgeLimit: Boolean?,
    val authenticatedAt: Date?,
    val ciNeedsAgreement: Boolean?,
    val ci: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each flagged field is written as a presence flag, followed by the value only when it is
        // present. For example, id = 42 writes 1 then 42, while a null id writes just 0.
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeLong(id)
        } else {
            parcel.writeInt(0)
        }

        if (authLevel != null) {
            parcel.writeInt(1)
            // The level is stored by its constant name, so the reader's valueOf needs that name to
            // match a current AgeAuthLevel constant.
            parcel.writeString(authLevel.name)
        } else {
            parcel.writeInt(0)
        }

        if (authLevelCode != null) {
            parcel.writeInt(1)
            parcel.writeInt(authLevelCode)
        } else {
            parcel.writeInt(0)
        }

        if (bypassAgeLimit != null) {
            parcel.writeInt(1)
            // Booleans are written as ints after the presence flag, with 1 for true and 0 for
            // false.
            parcel.writeInt(if (bypassAgeLimit) 1 else 0)
        } else {
            parcel.writeInt(0)
        }

        // The date and ci need no flag because writeSerializable and writeString accept null
        // themselves.
        parcel.writeSerializable(authenticatedAt)

        if (ciNeedsAgreement != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (ciNeedsAgreement) 1 else 0)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(ci)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AgeAuthInfo) return false

        if (id != other.id) return false
        if (authLevel != other.authLevel) return false
        if (authLevelCode != other.authLevelCode) return false
        if (bypassAgeLimit != other.bypassAgeLimit) return false
        if (authenticatedAt != other.authenticatedAt) return false
        if (ciNeedsAgreement != other.ciNeedsAgreement) return false
        if (ci != other.ci) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (authLevel?.hashCode() ?: 0)
        result = 31 * result + (authLevelCode?.hashCode() ?: 0)
        result = 31 * result + (bypassAgeLimit?.hashCode() ?: 0)
        result = 31 * result + (authenticatedAt?.hashCode() ?: 0)
        result = 31 * result + (ciNeedsAgreement?.hashCode() ?: 0)
        result = 31 * result + (ci?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AgeAuthInfo(id=$id, authLevel=$authLevel, authLevelCode=$authLevelCode, bypassAgeLimit=$bypassAgeLimit, authenticatedAt=$authenticatedAt, ciNeedsAgreement=$ciNeedsAgreement, ci=$ci)"
    }

    companion object CREATOR : Parcelable.Creator<AgeAuthInfo> {
        override fun createFromParcel(parcel: Parcel): AgeAuthInfo {
            // Kotlin evaluates the arguments left to right, so each flag read is followed by its
            // value read, mirroring writeToParcel. Any nonzero boolean int reads back as true.
            return AgeAuthInfo(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else AgeAuthLevel.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<out AgeAuthInfo?> {
            return arrayOfNulls(size)
        }
    }
}

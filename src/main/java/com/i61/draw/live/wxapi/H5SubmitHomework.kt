/*
 * Carries a homework submission as a Parcelable: five user and origin strings followed by nested
 * H5SubmitInfo and OtherInfo parcelables. writeToParcel and the Parcel constructor must handle the
 * same seven values in the same order, because a parcel is read back strictly in sequence.
 */
package com.i61.draw.live.wxapi

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class H5SubmitHomework
    (
    var userId: String? = "",
    var userName: String? = "",
    var origin: String? = "",
    var originMessage: String? = "",
    var phone: String? = "",
    var homeworkInfo: H5SubmitInfo? = H5SubmitInfo(),
    var otherInfo: OtherInfo? = null
) : Parcelable {
    // The reads mirror writeToParcel field for field, and each nested object is loaded with its
    // own class's loader.
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readParcelable(H5SubmitInfo::class.java.classLoader), parcel.readParcelable(OtherInfo::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(userName)
        parcel.writeString(origin)
        parcel.writeString(originMessage)
        parcel.writeString(phone)
        parcel.writeParcelable(homeworkInfo, flags)
        // A null otherInfo is written as a null marker, and readParcelable turns it back into
        // null.
        parcel.writeParcelable(otherInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR exposes the static field that Android looks up when it rebuilds
    // a Parcelable.
    companion object CREATOR : Parcelable.Creator<H5SubmitHomework> {
        override fun createFromParcel(parcel: Parcel): H5SubmitHomework {
            return H5SubmitHomework(parcel)
        }

        override fun newArray(size: Int): Array<H5SubmitHomework?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries a course's id, name, review URL and schedule id between Android components by writing
 * them into a Parcel and rebuilding them from it.
 */
package com.i61.draw.live.wxapi

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class H5SubmitInfo(
    var courseInfoId: String? = "",
    var courseName: String? = "",
    var courseReviewUrl: String? = "",
    var roomUserScheduleId: Long = 0L
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them; changing either order alone
     * would mix up the three strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(courseInfoId)
        parcel.writeString(courseName)
        parcel.writeString(courseReviewUrl)
        parcel.writeLong(roomUserScheduleId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the static field Android looks up to rebuild this class.
     */
    companion object CREATOR : Parcelable.Creator<H5SubmitInfo> {
        override fun createFromParcel(parcel: Parcel): H5SubmitInfo {
            return H5SubmitInfo(parcel)
        }

        override fun newArray(size: Int): Array<H5SubmitInfo?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds two nullable strings with preset defaults and passes them through a Parcel, writing
 * originMessage and then originUrl.
 */
package com.i61.draw.live.wxapi

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class OtherInfo(var originMessage: String? = "600015", var originUrl: String? = "测试15") :
    Parcelable {
    /**
     * Reads the strings in write order; a null written by writeToParcel comes back as null, which
     * the nullable types accept.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(originMessage)
        parcel.writeString(originUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OtherInfo> {
        override fun createFromParcel(parcel: Parcel): OtherInfo {
            return OtherInfo(parcel)
        }

        override fun newArray(size: Int): Array<OtherInfo?> {
            return arrayOfNulls(size)
        }
    }
}

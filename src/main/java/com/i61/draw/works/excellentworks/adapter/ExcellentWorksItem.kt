/*
 * Holds one excellent-work entry for a multi-type list: the work, its likes and stamps, the user
 * who made it, and the URLs it links to. All fields start as empty strings, false or 0, so they
 * are never null. getItemType gives every instance the same view type. writeToParcel and the
 * Parcel constructor send the object between components, and they must handle the fields in the
 * same order.
 */
package com.i61.draw.works.excellentworks.adapter

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.i61.draw.live.R

@Keep
class ExcellentWorksItem() :
    MultiItemEntity, Parcelable {
    /**
     * 用户作品ID
     */
    var homeworkId = ""

    /**
     * 用户作品资源ID
     */
    var userHomeworkResourceId = ""

    /**
     * 作品图片路径
     */
    var homeworkPicUrl = ""

    /**
     * 作业名称
     */
    var homeworkName = ""

    /**
     * 是否点赞
     */
    var liked = false

    /**
     * 点赞数量
     */
    var likedCount = 0

    /**
     * 学习天数
     */
    var studyDateCount = ""

    /**
     * 临摹数量
     */
    var sampleCount = ""

    /**
     * 咪粉头像地址
     */
    var userHeardPicUrl = ""

    /**
     * 咪粉昵称
     */
    var userNikeName = ""

    /**
     * 用户ID
     */
    var userid = ""

    /**
     * 上榜时间
     */
    var recommendTimestamp = ""

    /**
     * 优秀作品H5跳转地址
     */
    var exellentHomeworkH5Url = ""

    /**
     * 弹窗跳转链接
     */
    var jumpUrl = ""

    /**
     * 盖章数量
     */
    var stamp = 0

    /**
     * Every instance reports the same type, so all rows of this class share one view type.
     */
    override fun getItemType(): Int {
        return ITEM_TYPE
    }

    /**
     * Naming the companion CREATOR makes it the static CREATOR field that Android looks up when it
     * rebuilds this object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ExcellentWorksItem> {
        @JvmField
        val ITEM_TYPE = R.layout.layout_works

        override fun createFromParcel(parcel: Parcel): ExcellentWorksItem {
            return ExcellentWorksItem(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<ExcellentWorksItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The order of these writes is the wire format. The Parcel constructor must read the same
     * fields in the same order, or every later value is misread. Here, liked is written as a
     * single byte, 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(homeworkId)
        parcel.writeString(userHomeworkResourceId)
        parcel.writeString(homeworkPicUrl)
        parcel.writeString(homeworkName)
        parcel.writeByte(if (liked) 1 else 0)
        parcel.writeInt(likedCount)
        parcel.writeString(studyDateCount)
        parcel.writeString(sampleCount)
        parcel.writeString(userHeardPicUrl)
        parcel.writeString(userNikeName)
        parcel.writeString(userid)
        parcel.writeString(recommendTimestamp)
        parcel.writeString(exellentHomeworkH5Url)
        parcel.writeString(jumpUrl)
        parcel.writeInt(stamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This mirrors writeToParcel step for step, so a new field must be added at the same position
     * in both.
     */
    constructor(parcel: Parcel) : this() {
        homeworkId = parcel.readString().toString()
        userHomeworkResourceId = parcel.readString().toString()
        homeworkPicUrl = parcel.readString().toString()
        homeworkName = parcel.readString().toString()
        // Any non-zero byte reads back as true, so the 1 written for liked becomes true.
        liked = parcel.readByte() != 0.toByte()
        likedCount = parcel.readInt()
        studyDateCount = parcel.readString().toString()
        sampleCount = parcel.readString().toString()
        userHeardPicUrl = parcel.readString().toString()
        userNikeName = parcel.readString().toString()
        userid = parcel.readString().toString()
        recommendTimestamp = parcel.readString().toString()
        exellentHomeworkH5Url = parcel.readString().toString()
        jumpUrl = parcel.readString().toString()
        stamp = parcel.readInt()
    }
}

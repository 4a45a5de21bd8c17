/*
 * Holds one user's ranking entry, which Gson fills from JSON and which is passed between Android
 * components as a Parcelable. The SerializedName annotations map the snake_case JSON keys onto
 * these properties. A Parcel stores values by position with no field names, so writeToParcel and
 * Creator.createFromParcel must handle the fifteen properties in the same order and with the same
 * types.
 */
package com.solvario.tomatotimer.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserRank(
        var id: Int = 0,
        var rank: String = "",// 当前排名
        @SerializedName("nick_name")
        var nickName: String = "",// 昵称
        @SerializedName("avator_url")
        var avatorUrl: String = "",// 头像链接
        @SerializedName("today_times")
        var todayTimes: Int = 0,// 今日番茄钟数
        @SerializedName("total_times")
        var totalTimes: Int = 0,// 累计番茄钟数
        @SerializedName("week_times")
        var weekTimes: Int = 0,// 本周番茄钟数
        var gender: Int = 0,// 性别
        var region: String = "",// 国家地区
        var cellType: String = "",// 当地运营商
        var memo: String = "",// 个性签名
        var localtime: String = "",// 当地时间
        @SerializedName("likers_count")
        var likersCount: Int = 0,// 被点赞的次数
        var isOnline: Boolean = false,// 是否在线
        @SerializedName("all_times")
        var allTimes: Int = 0// 总番茄钟数
) : Resp(), Parcelable {

    /**
     * Returns 0 because nothing written into the parcel is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(rank)
        parcel.writeString(nickName)
        parcel.writeString(avatorUrl)
        parcel.writeInt(todayTimes)
        parcel.writeInt(totalTimes)
        parcel.writeInt(weekTimes)
        parcel.writeInt(gender)
        parcel.writeString(region)
        parcel.writeString(cellType)
        parcel.writeString(memo)
        parcel.writeString(localtime)
        parcel.writeInt(likersCount)
        // The flag is stored as an int, and the read side turns any nonzero value back into true.
        parcel.writeInt(if (isOnline) 1 else 0)
        parcel.writeInt(allTimes)
    }

    class Creator : Parcelable.Creator<UserRank> {
        override fun createFromParcel(parcel: Parcel): UserRank {
            // Arguments are read in constructor order to match writeToParcel. Each !! throws if a
            // null string comes back, which should not happen because the string properties are
            // non-nullable when written.
            return UserRank(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<UserRank?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is how the Android Parcelable
         * mechanism finds the factory when it rebuilds a UserRank.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserRank> = Creator()
    }
}

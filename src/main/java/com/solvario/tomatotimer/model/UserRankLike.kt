/*
 * Holds the ids liked today plus a count, decoded from JSON by Gson and made Parcelable. The list
 * is written length-first, so the reader knows how many ints to consume before it reads count.
 */
package com.solvario.tomatotimer.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserRankLike(
        @SerializedName("today_liked")
        var todayLiked: List<Int> = ArrayList(),
        var count: Int = 0
) : Resp(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(todayLiked.size)
        todayLiked.forEach { parcel.writeInt(it) }
        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UserRankLike> {
        override fun createFromParcel(parcel: Parcel): UserRankLike {
            return UserRankLike(arrayListOf<Int>().apply {
                // The readInt for the range end runs once, before looping. The list is built
                // before the final readInt argument is evaluated, so reads follow the write order:
                // size, ids, count.
                for (i in 0 until parcel.readInt()) {
                    add(parcel.readInt())
                }
            }, parcel.readInt())
        }

        override fun newArray(size: Int): Array<UserRankLike?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserRankLike> = Creator()
    }

}

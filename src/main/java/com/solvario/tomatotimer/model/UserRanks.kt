/*
 * Bundles a ranking list with today's liked ids for Gson decoding and Parcel transport. Each list
 * is written as its size followed by its items, and each user is nested by calling UserRank's own
 * writeToParcel. For two users and three ids, the parcel holds 2, both users' fields, 3, then the
 * three ints.
 */
package com.solvario.tomatotimer.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserRanks(
        var users: List<UserRank> = ArrayList(),
        @SerializedName("today_liked")
        var todayLiked: List<Int> = ArrayList()
) : Resp(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(users.size)
        users.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeInt(todayLiked.size)
        todayLiked.forEach { parcel.writeInt(it) }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UserRanks> {
        override fun createFromParcel(parcel: Parcel): UserRanks {
            return UserRanks(arrayListOf<UserRank>().apply {
                for (i in 0 until parcel.readInt()) {
                    // Calls UserRank's creator directly, because the entries were written with no
                    // type marker or null flag before their fields.
                    add(UserRank.CREATOR.createFromParcel(parcel))
                }
            }, arrayListOf<Int>().apply {
                for (i in 0 until parcel.readInt()) {
                    add(parcel.readInt())
                }
            })
        }

        override fun newArray(size: Int): Array<UserRanks?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserRanks> = Creator()
    }

}

/*
 * Holds ranking data for a tag: top users, new users, the caller's own rank, overall top users and
 * a group code. Gson fills it from JSON using the serialized names. It is passed between
 * components as a Parcelable. writeToParcel flattens the fields in a fixed order, and
 * Creator.createFromParcel reads them back in exactly that order, so the two must always change
 * together. Each UserRank entry is written and read by UserRank's own parcel methods.
 */
package com.solvario.tomatotimer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TagDetail(
        @SerializedName("top_users")
        var topUsers: List<UserRank> = arrayListOf(),
        @SerializedName("new_users")
        var newUsers: List<UserRank> = arrayListOf(),
        @SerializedName("my")
        var myInfo: UserRank = UserRank(),
        @SerializedName("total_top_users")
        var totalTopUsers: List<UserRank> = arrayListOf(),
        @SerializedName("group_code")
        var groupCode: String = ""
) : Resp(), Parcelable {

    // Lists are written as a size followed by the entries, without per-entry null markers
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // topUsers goes first because Creator reads this count before any other value.
        parcel.writeInt(topUsers.size)
        for (rank in topUsers) {
            rank.writeToParcel(parcel, 0)
        }
        parcel.writeInt(newUsers.size)
        for (rank in newUsers) {
            rank.writeToParcel(parcel, 0)
        }
        // myInfo has no count or null flag, so it must be non-null when written; Creator reads
        // exactly one UserRank at this point.
        myInfo.writeToParcel(parcel, 0)
        parcel.writeInt(totalTopUsers.size)
        for (rank in totalTopUsers) {
            rank.writeToParcel(parcel, 0)
        }
        // groupCode is last in the stream, after the totalTopUsers entries.
        parcel.writeString(groupCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TagDetail> {
        override fun createFromParcel(parcel: Parcel): TagDetail {
            // The loop counts down from the stored size, so a size of 0 gives an empty list; for
            // example, a size of 2 reads two UserRank entries and then reaches the newUsers count.
            var topCount = parcel.readInt()
            val topUsers = ArrayList<UserRank>(topCount)
            while (topCount != 0) {
                topUsers.add(UserRank.CREATOR.createFromParcel(parcel))
                topCount--
            }
            var newCount = parcel.readInt()
            val newUsers = ArrayList<UserRank>(newCount)
            while (newCount != 0) {
                newUsers.add(UserRank.CREATOR.createFromParcel(parcel))
                newCount--
            }
            // This matches the write order, where myInfo sits between the newUsers and
            // totalTopUsers lists.
            val myInfo = UserRank.CREATOR.createFromParcel(parcel)
            var totalCount = parcel.readInt()
            val totalTopUsers = ArrayList<UserRank>(totalCount)
            while (totalCount != 0) {
                totalTopUsers.add(UserRank.CREATOR.createFromParcel(parcel))
                totalCount--
            }
            // The !! throws NullPointerException if the string read back is null.
            val groupCode = parcel.readString()!!
            return TagDetail(topUsers, newUsers, myInfo, totalTopUsers, groupCode)
        }

        override fun newArray(size: Int): Array<TagDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TagDetail> = Creator()
    }

}

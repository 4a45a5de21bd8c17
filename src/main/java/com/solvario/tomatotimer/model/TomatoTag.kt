/*
 * A tag record that Gson fills from JSON through the SerializedName keys and that Android passes
 * between components as a Parcelable. The secondary constructor, reached through CREATOR, reads
 * the fields back in the exact order writeToParcel writes them. Booleans are sent as 1 or 0. The
 * companion also returns the tag held in TomatoStorage.shared.
 */
package com.solvario.tomatotimer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; Gson can use
 * it, and any key missing from the JSON keeps its default. id is the only var here.
 */
data class TomatoTag(
    @SerializedName("app_kind")
    val appKind: Int = 0,

    @SerializedName("badge")
    val badge: Int = 0,

    @SerializedName("en_title")
    val enTitle: String = "",

    @SerializedName("global_parent_id")
    val globalParentId: String = "",

    @SerializedName("group_code")
    val groupCode: String = "",

    @SerializedName("icon")
    val icon: String = "",

    @SerializedName("icon_id")
    val iconId: String = "",

    @SerializedName("id")
    var id: Int = 0,

    @SerializedName("is_added")
    val isAdded: Boolean = false,

    @SerializedName("is_all")
    val isAll: Boolean = false,

    @SerializedName("is_deleted")
    val isDeleted: Boolean = false,

    @SerializedName("is_group")
    val isGroup: Boolean = false,

    @SerializedName("parent_id")
    val parentId: Int = 0,

    @SerializedName("parent_tag_name")
    val parentTagName: String = "",

    @SerializedName("position")
    val position: Double = 0.0,

    @SerializedName("public_tag_id")
    val publicTagId: Int = 0,

    @SerializedName("title")
    val title: String = "",

    @SerializedName("token")
    val token: String = "",

    @SerializedName("total_times")
    val totalTimes: Int = 0,

    @SerializedName("used_count")
    val usedCount: Int = 0,

    @SerializedName("focusing_count")
    val focusingCount: Int = 0,

) : Parcelable {



    companion object{

        @JvmField
        val CREATOR = object : Parcelable.Creator<TomatoTag> {
            override fun createFromParcel(parcel: Parcel) = TomatoTag(parcel)
            override fun newArray(size: Int) = arrayOfNulls<TomatoTag>(size)
        }

        /**
         * Returns null whenever storage holds no current tag, so callers must handle that case.
         */
        fun current(): TomatoTag? {
            return TomatoStorage.shared.currentTag
        }

    }

    // Reads fields in the same order writeToParcel writes them.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
    )

    /**
     * This write order is the contract with the Parcel constructor, so a new field needs its write
     * and its read at the same position. No string written here is ever null, so the constructor's
     * !! holds.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(appKind)
        parcel.writeInt(badge)
        parcel.writeString(enTitle)
        parcel.writeString(globalParentId)
        parcel.writeString(groupCode)
        parcel.writeString(icon)
        parcel.writeString(iconId)
        parcel.writeInt(id)
        // A flag is written as 1 or 0 and read back as readInt() != 0. For example, isAdded = true
        // is written as 1, and 1 != 0 gives true.
        parcel.writeInt(if (isAdded) 1 else 0)
        parcel.writeInt(if (isAll) 1 else 0)
        parcel.writeInt(if (isDeleted) 1 else 0)
        parcel.writeInt(if (isGroup) 1 else 0)
        parcel.writeInt(parentId)
        parcel.writeString(parentTagName)
        parcel.writeDouble(position)
        parcel.writeInt(publicTagId)
        parcel.writeString(title)
        parcel.writeString(token)
        parcel.writeInt(totalTimes)
        parcel.writeInt(usedCount)
        parcel.writeInt(focusingCount)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}

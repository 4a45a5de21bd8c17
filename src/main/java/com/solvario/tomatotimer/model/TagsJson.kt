/*
 * Holds one tag record read from snake_case JSON by Gson and lets it pass between Android
 * components as a Parcelable. writeToParcel writes every field in constructor order, and the
 * nested Creator reads them back in that same order and passes them to the constructor by
 * position. Adding, removing or reordering a field means changing all three together.
 */
package com.solvario.tomatotimer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and JSON keys
 * that are absent keep these defaults.
 */
data class TagsJson(
    @SerializedName("app_kind")
    var appKind: Int = 0,
    @SerializedName("badge")
    var badge: Int = 0,
    @SerializedName("en_title")
    var enTitle: String = "",
    @SerializedName("global_parent_id")
    var globalParentId: String = "",
    @SerializedName("group_code")
    var groupCode: String = "",
    @SerializedName("icon")
    var icon: String = "",
    @SerializedName("icon_id")
    var iconId: Int = 0,
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("is_added")
    var isAdded: Boolean = false,
    @SerializedName("is_all")
    var isAll: Boolean = false,
    @SerializedName("is_deleted")
    var isDeleted: Boolean = false,
    @SerializedName("is_group")
    var isGroup: Boolean = false,
    @SerializedName("is_public")
    var isPublic: Boolean = false,          //公開關鍵字
    @SerializedName("parent_id")
    var parentId: Int = 0,
    @SerializedName("parent_tag_name")
    var parentTagName: String = "",           // 上一層關鍵字title
    @SerializedName("position")
    var position: Double = 0.0,
    @SerializedName("public_tag_id")
    var publicTagId: Int = 0,               //公開關鍵字id
    @SerializedName("title")
    var title: String = "",
    @SerializedName("token")
    var token: String = "",
    @SerializedName("total_times")
    var totalTimes: Int = 0,                  //關鍵字總時
    @SerializedName("used_count")
    var usedCount: Int = 0) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(appKind)
        parcel.writeInt(badge)
        // These properties are non-null String types, so the strings written here are never null,
        // which is what the !! on each readString relies on.
        parcel.writeString(enTitle)
        parcel.writeString(globalParentId)
        parcel.writeString(groupCode)
        parcel.writeString(icon)
        parcel.writeInt(iconId)
        parcel.writeInt(id)
        // Booleans are written as 1 or 0, and createFromParcel restores them with != 0, so isAdded
        // = true is written as 1 and read back as true.
        parcel.writeInt(if (isAdded) 1 else 0)
        parcel.writeInt(if (isAll) 1 else 0)
        parcel.writeInt(if (isDeleted) 1 else 0)
        parcel.writeInt(if (isGroup) 1 else 0)
        parcel.writeInt(if (isPublic) 1 else 0)
        parcel.writeInt(parentId)
        parcel.writeString(parentTagName)
        parcel.writeDouble(position)
        parcel.writeInt(publicTagId)
        parcel.writeString(title)
        parcel.writeString(token)
        parcel.writeInt(totalTimes)
        parcel.writeInt(usedCount)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TagsJson> {
        override fun createFromParcel(parcel: Parcel): TagsJson {
            // Reads match by position only, so swapping two adjacent ints such as iconId and id
            // would still compile but would silently exchange their values.
            return TagsJson(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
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
                parcel.readInt())
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<TagsJson?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TagsJson> = Creator()
    }
}

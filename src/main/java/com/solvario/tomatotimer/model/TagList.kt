/*
 * Holds the user's own tags and the public tags, filled by Gson from my_tags and public_tag. It is
 * parceled as two count-prefixed lists in that order. Creator.createFromParcel reads the lists
 * back in the same order and rebuilds each entry through TomatoTag's creator.
 */
package com.solvario.tomatotimer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TagList(
        @SerializedName("my_tags")
        var myTags: List<TomatoTag> = arrayListOf(),
        @SerializedName("public_tag")
        var publicTag: List<TomatoTag> = arrayListOf()
) : Resp(), Parcelable {

    // Lists are written as a size followed by the entries, without per-entry null markers
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(myTags.size)
        for (tag in myTags) {
            tag.writeToParcel(parcel, 0)
        }
        // publicTag follows the last myTags entry, so its count is only found once every myTags
        // entry has been read.
        parcel.writeInt(publicTag.size)
        for (tag in publicTag) {
            tag.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TagList> {
        override fun createFromParcel(parcel: Parcel): TagList {
            // The loop counts down from the stored size, and a size of 0 leaves myTags empty.
            var myCount = parcel.readInt()
            val myTags = ArrayList<TomatoTag>(myCount)
            while (myCount != 0) {
                myTags.add(TomatoTag.CREATOR.createFromParcel(parcel))
                myCount--
            }
            var publicCount = parcel.readInt()
            val publicTag = ArrayList<TomatoTag>(publicCount)
            while (publicCount != 0) {
                publicTag.add(TomatoTag.CREATOR.createFromParcel(parcel))
                publicCount--
            }
            return TagList(myTags, publicTag)
        }

        override fun newArray(size: Int): Array<TagList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android looks up this static field by name when it rebuilds a TagList.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TagList> = Creator()
    }
}

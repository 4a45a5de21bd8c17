/*
 * Holds a named, coded region tree and flattens it into a Parcel recursively. Name and code are
 * written first, then a 0 or 1 flag and, when 1, a child count followed by each child;
 * createFromParcel must read these in exactly the same order.
 */
package com.solvario.tomatotimer.model

import android.os.Parcel
import android.os.Parcelable

class Regions(val name: String, val code: String, val children: ArrayList<Regions>?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(code)
        // The flag keeps null children apart from an empty list; two children write 1, then 2,
        // then each child's own fields.
        if (children != null) {
            dest.writeInt(1)
            dest.writeInt(children.size)
            for (c in children) {
                c.writeToParcel(dest, 0)
            }

        } else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Regions> {
        override fun createFromParcel(parcel: Parcel): Regions {
            val name = parcel.readString()
            val code = parcel.readString()

            val childrenContent = parcel.readInt()
            val children: ArrayList<Regions>? =
                    if (childrenContent != 0) {
                        val size = parcel.readInt()
                        val arrayList = ArrayList<Regions>(size)
                        // Counts down from the stored size, rebuilding one nested region per pass
                        // through the same creator.
                        var i = size
                        while (i != 0) {
                            arrayList.add(CREATOR.createFromParcel(parcel))
                            i--
                        }
                        arrayList
                    } else {
                        null
                    }
            // These assertions throw if either string was written as null.
            return Regions(name!!, code!!, children)
        }

        override fun newArray(size: Int): Array<Regions?> {
            return arrayOfNulls(size)
        }
    }
}

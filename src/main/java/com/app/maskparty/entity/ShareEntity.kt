/*
 * Holds an icon string and a link string and lets them pass between Android components as a
 * Parcelable.
 */
package com.app.maskparty.entity

import android.os.Parcel
import android.os.Parcelable

data class ShareEntity(
    val icon: String? = "",
    var link: String? = "",
) : Parcelable {
    /**
     * Reads icon, then link, in the same order that writeToParcel writes them; changing the order
     * on only one side would swap the two fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareEntity> {
        override fun createFromParcel(parcel: Parcel): ShareEntity {
            return ShareEntity(parcel)
        }

        override fun newArray(size: Int): Array<ShareEntity?> {
            return arrayOfNulls(size)
        }
    }
}

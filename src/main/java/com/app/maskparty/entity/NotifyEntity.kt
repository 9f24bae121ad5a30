/*
 * Notification data (id, title, content, url) that implements Parcelable so it can be passed
 * through an Android Parcel. writeToParcel writes the four strings, the Parcel constructor reads
 * them back, and CREATOR rebuilds instances.
 */
package com.app.maskparty.entity

import android.os.Parcel
import android.os.Parcelable

data class NotifyEntity(
        var id: String? = null,
        val title: String? = null,
        var content: String? = null,
        val url: String? = null
) : Parcelable {
    /**
     * Reads the strings in the same order writeToParcel writes them; reordering only one side
     * would swap fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up CREATOR by name; newArray returns a null-filled array of the requested
     * size.
     */
    companion object CREATOR : Parcelable.Creator<NotifyEntity> {
        override fun createFromParcel(parcel: Parcel): NotifyEntity {
            return NotifyEntity(parcel)
        }

        override fun newArray(size: Int): Array<NotifyEntity?> {
            return arrayOfNulls(size)
        }
    }
}

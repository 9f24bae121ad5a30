/*
 * Holds one user's four rating scores, a total and an update time, and turns the scores into
 * labelled items. It also writes itself to an Android Parcel in a fixed field order, which the
 * Parcel constructor reads back in the same order.
 */
package com.app.maskparty.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonElement

data class EstimateEntity(
    var body_score: Float = 0f,
    var face_score: Float = 0f,
    var humour_score: Float = 0f,
    var patient_score: Float = 0f,
    var total: Int = 0,
    var updated_on: String = "",
    var to_user: JsonElement? = null
) : Parcelable {
    // to_user is not written to the parcel, so it comes back as null
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    /**
     * Builds a new four-item list on every call, in the order body, face, patient, humour, which
     * differs from the parcel order. Changing an item's score does not change this entity.
     */
    fun parseScore(): MutableList<EstimateItemEntity> {
        val list = mutableListOf<EstimateItemEntity>()
        list.add(EstimateItemEntity("身材", body_score))
        list.add(EstimateItemEntity("颜值", face_score))
        list.add(EstimateItemEntity("耐心", patient_score))
        list.add(EstimateItemEntity("有趣", humour_score))
        return list
    }

    /**
     * The write order (body, face, humour, patient, total, updated_on) must match the reads in the
     * Parcel constructor, or values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(body_score)
        parcel.writeFloat(face_score)
        parcel.writeFloat(humour_score)
        parcel.writeFloat(patient_score)
        parcel.writeInt(total)
        parcel.writeString(updated_on)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this object by the CREATOR name to rebuild entities from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<EstimateEntity> {
        override fun createFromParcel(parcel: Parcel): EstimateEntity {
            return EstimateEntity(parcel)
        }

        override fun newArray(size: Int): Array<EstimateEntity?> {
            return arrayOfNulls(size)
        }
    }


}
